/*
 * Fills the search screen's text field and three spinners, then checks the list that searchres
 * shows. find sets the enterr flag, starts MainActivity, opens search from the action-bar icon,
 * enters the criteria and follows goToSearch into searchres. title reads a result row's food name.
 */
package ir.taldaro.bazar.chef24;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.AdServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: search from the main screen's search icon to searchres. */
public class SearchTest extends RoboBase {

	private searchres find(String text, int persons, int hardness, int time) {
		prefs("enterr").edit().putBoolean("enter", true).commit();
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.search_in_actionbar).performClick();
		search s = follow(main, search.class);
		((TextView) s.findViewById(R.id.searchFild)).setText(text);
		((Spinner) s.findViewById(R.id.spinner1)).setSelection(persons);
		((Spinner) s.findViewById(R.id.spinner2)).setSelection(hardness);
		((Spinner) s.findViewById(R.id.spinner3)).setSelection(time);
		// Runs the spinners' posted selection callbacks before the search button reads them.
		shadowOf(Looper.getMainLooper()).idle();
		s.findViewById(R.id.goToSearch).performClick();
		return follow(s, searchres.class);
	}

	private String title(searchres r, int position) {
		return text(row(r, R.id.listcat2, position), R.id.food_title);
	}

	/**
	 * "خورش" with spinner positions 2, 2, 4 matches two stews, both locked for a user without
	 * premium. A locked search row opens ACtive, not selectPay as in foodsList.
	 */
	@Test
	public void allCriteriaNarrowTheListAndLockedRowsOpenThePremiumScreen() throws InterruptedException {
		searchres r = find("خورش", 2, 2, 4);
		assertEquals(2, rows(r, R.id.listcat2));
		assertEquals("خورش قیمه", title(r, 0));
		assertEquals("خورش کرفس", title(r, 1));
		View first = row(r, R.id.listcat2, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.lock).getVisibility());
		first.findViewById(R.id.linier_list_item).performClick();
		next(r, ACtive.class);
	}

	/**
	 * Empty text with positions 1, 3, 0 finds nothing and shows a toast. With premium, positions
	 * 3, 0, 5 find one open row, which opens food 12.
	 */
	@Test
	public void nothingFoundToastsAndPremiumRowsOpenTheRecipe() throws InterruptedException {
		searchres none = find("", 1, 3, 0);
		assertEquals(0, rows(none, R.id.listcat2));
		assertEquals("هیچ غذایی موجود نیست", ShadowToast.getTextOfLatestToast());

		setPremium();
		searchres r = find("", 3, 0, 5);
		assertEquals(1, rows(r, R.id.listcat2));
		assertEquals("آبگوشت", title(r, 0));
		View row = row(r, R.id.listcat2, 0);
		assertEquals(View.GONE, row.findViewById(R.id.lock).getVisibility());
		row.findViewById(R.id.linier_list_item).performClick();
		assertEquals(12, next(r, foodView.class).getIntExtra("_id", 0));
	}
}
