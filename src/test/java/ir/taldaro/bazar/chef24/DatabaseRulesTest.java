package ir.taldaro.bazar.chef24;

import android.database.Cursor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import ir.taldaro.database.mydatabase;

import static org.junit.Assert.assertEquals;

/** Rules of mydatabase.Search (job 10) and chibepazamC (job 6). */
public class DatabaseRulesTest extends RoboBase {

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
		is(db.Search("", 0, 0, 0, 0, 0));
	}

	@Test
	public void whatToCookNeedsEveryIngredient() {
		mydatabase db = new mydatabase(app);
		is(db.chibepazamC("گوشت", "", "", ""), 1, 2, 4, 5, 6, 12, 20);
		is(db.chibepazamC("گوشت", "پیاز", "سیب زمینی", ""), 2, 12);
		is(db.chibepazamC("برنج", "", "", "مرغ"), 7);
		is(db.chibepazamC("شکلات", "", "", ""));
		is(db.chibepazamC("", "", "", ""));
	}
}
