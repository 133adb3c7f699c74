/*
 * Checks the row sets returned by the database's search and ingredient queries. It also checks
 * that closing each list query's cursor leaves no open-cursor report behind.
 */
package ir.taldaro.bazar.chef24;

import android.database.Cursor;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowCloseGuard;

import ir.taldaro.database.mydatabase;

import static org.junit.Assert.assertEquals;

/** Rules of mydatabase.Search (job 10) and chibepazamC (job 6), and the cursors of the list queries. */
public class DatabaseRulesTest extends RoboBase {

	/**
	 * Compares ids as sets, so row order and duplicates do not matter; passing no ids asserts an
	 * empty result.
	 */
	private void is(Cursor c, Integer... ids) {
		Set<Integer> got = new HashSet<>();
		while (c.moveToNext())
			got.add(c.getInt(c.getColumnIndex("_id")));
		assertEquals(new HashSet<>(Arrays.asList(ids)), got);
	}

	@Test
	public void searchAppliesEveryGivenFilter() {
		mydatabase db = new mydatabase(app);
		is(db.Search("خورش", 0, 0, 0, 0, 0), 2, 3, 4, 5, 6);
		is(db.Search("مرغ پلو", 0, 0, 0, 0, 0), 7);
		is(db.Search("", 8, 11, 0, 0, 0), 3, 12, 19);
		is(db.Search("", 0, 0, 0, 30, 60), 20, 21, 22);
		is(db.Search("", 0, 0, 3, 0, 0), 3, 9, 10, 15);
		// With no text and every number 0, the search returns nothing rather than the whole table.
		is(db.Search("", 0, 0, 0, 0, 0));
	}

	@Test
	public void whatToCookNeedsEveryIngredient() {
		mydatabase db = new mydatabase(app);
		is(db.chibepazamC("گوشت", "", "", ""), 1, 2, 4, 5, 6, 12, 20);
		// Adding ingredients narrows the result: only foods that contain all three remain.
		is(db.chibepazamC("گوشت", "پیاز", "سیب زمینی", ""), 2, 12);
		is(db.chibepazamC("برنج", "", "", "مرغ"), 7);
		is(db.chibepazamC("شکلات", "", "", ""));
		// All-blank ingredients match nothing at all.
		is(db.chibepazamC("", "", "", ""));
	}

	private Set<Throwable> openCursors() {
		Set<Throwable> open = new HashSet<>();
		for (Throwable t : ShadowCloseGuard.getErrors())
			if (String.valueOf(t.getMessage()).contains("AbstractCursor"))
				open.add(t);
		return open;
	}

	@Test
	public void listQueriesLeaveNoCursorOpenOnceTheirsIsClosed() {
		mydatabase db = new mydatabase(app);
		// Opening the database first puts any report it produces into the baseline taken below.
		db.getReadableDatabase();
		Set<Throwable> before = openCursors();
		for (Cursor c : new Cursor[] {db.getmahali(), db.getFood(1), db.getMaterial(1), db.getInstructions(1),
				db.getOtherFoodCat(), db.getKharejiFood(), db.Search("خورش", 0, 0, 0, 0, 0)})
			c.close();
		Set<Throwable> left = openCursors();
		// Only reports that are new since the baseline count toward the result.
		left.removeAll(before);
		assertEquals(Collections.emptySet(), left);
	}
}
