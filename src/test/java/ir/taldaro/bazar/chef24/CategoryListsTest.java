/*
 * Robolectric tests that walk from the main list into the category screens and then into foods
 * lists, checking row titles and the extras each foods screen receives. titles reads the
 * food_title of every row in a list. foods taps a row, asserts the opened foodsList's header_id
 * and namee extras and its title, and returns the screen for further checks.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** Jobs 2 and 3: the category screens and the foods list they open. */
public class CategoryListsTest extends RoboBase {

	private List<String> titles(Activity screen, int list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows(screen, list); i++)
			names.add(text(row(screen, list, i), R.id.food_title));
		return names;
	}

	/**
	 * A missing header_id reads as 0, so this passes only when the tap really sent the expected
	 * id.
	 */
	private foodsList foods(Activity from, int list, int position, int header, String name) {
		foodsList foods = tap(from, list, position, foodsList.class);
		Intent in = foods.getIntent();
		assertEquals(header, in.getIntExtra("header_id", 0));
		assertEquals(name, in.getStringExtra("namee"));
		assertEquals(name, text(foods, R.id.action_title));
		return foods;
	}

	@Test
	public void localAndInternationalRowsListTheirCategoriesAndOpenTheirFoods() {
		MainActivity main = start(MainActivity.class);
		mahaifood local = tap(main, R.id.listcat, 0, mahaifood.class);
		assertEquals("غذا های محلی", text(local, R.id.action_title));
		assertEquals(asList("خورش ها", "پلوها", "آش و سوپ"), titles(local, R.id.listcat2));
		// Row 1 of the local list is the rice category, which must open with header 2.
		foodsList polo = foods(local, R.id.listcat2, 1, 2, "پلوها");
		assertEquals(asList("زرشک پلو با مرغ", "عدس پلو", "باقالی پلو با ماهیچه"), titles(polo, R.id.listcat2));

		kharejifood foreign = tap(main, R.id.listcat, 1, kharejifood.class);
		assertEquals("غذا های خارجی", text(foreign, R.id.action_title));
		assertEquals(asList("ایتالیایی", "چینی"), titles(foreign, R.id.listcat2));
		// Row 1 of the foreign list opens header 67; both the category screens and foodsList use
		// the listcat2 id for their lists.
		foodsList chinese = foods(foreign, R.id.listcat2, 1, 67, "چینی");
		assertEquals(asList("مرغ ترش و شیرین"), titles(chinese, R.id.listcat2));
	}

	@Test
	public void otherCategoriesOpenTheirFoodsFromMainAndOtherFoodCat() {
		MainActivity main = start(MainActivity.class);
		foodsList drinks = foods(main, R.id.listcat, 3, 35, "نوشیدنی ها");
		assertEquals(asList("فالوده", "شربت آبلیمو", "دوغ"), titles(drinks, R.id.listcat2));

		OtherFoodCat other = start(OtherFoodCat.class);
		assertEquals(asList("دسرها", "نوشیدنی ها", "سالادها"), titles(other, R.id.listcat));
		foodsList salads = foods(other, R.id.listcat, 2, 36, "سالادها");
		assertEquals(asList("سالاد شیرازی", "سالاد الویه"), titles(salads, R.id.listcat2));
	}
}
