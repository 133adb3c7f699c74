/*
 * Drives the category, food-list and recipe screens under Robolectric through RoboBase's helpers,
 * and checks what they show and which screens they start. The helpers chain together. stews taps
 * the first main category and then its first sub-row to reach a foodsList. open checks a row's
 * lock and reads the intent the row starts. recipe waits for the row's picture and then starts the
 * foodView. stored reads the food row with _id 1 straight from the database to see what the
 * screens wrote. banner and asked poll AdServer counters, and banner carries the last seen count
 * in hits from one call to the next.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import com.squareup.picasso.Picasso;

import ir.taldaro.database.mydatabase;
import standin.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 (foods list and its locks), 5 (recipe screens) and 14 on the category, list and recipe screens. */
public class RecipeTest extends RoboBase {

	/**
	 * Robolectric's shadow gives the resource id the hardness drawable was created from, so rows
	 * can be compared with R.drawable constants.
	 */
	private int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.image_hardness)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Row 0 of the main list opens mahaifood, and row 0 there opens the foodsList whose six foods
	 * the tests below expect.
	 */
	private foodsList stews() {
		return tap(tap(start(MainActivity.class), R.id.listcat, 0, mahaifood.class), R.id.listcat2, 0, foodsList.class);
	}

	/**
	 * The lock is asserted before the click so a wrong lock fails here, not later as an unexpected
	 * target screen. Locked rows must start selectPay and open rows foodView; the started intent
	 * is returned for its extras.
	 */
	private Intent open(foodsList list, int position, boolean locked) {
		View row = row(list, R.id.listcat2, position);
		assertEquals(locked ? View.VISIBLE : View.GONE, row.findViewById(R.id.lock).getVisibility());
		row.findViewById(R.id.linier_list_item).performClick();
		return next(list, locked ? selectPay.class : foodView.class);
	}

	/**
	 * Waits until the row's food picture has loaded, then starts the foodView with the intent that
	 * row produced.
	 */
	private foodView recipe(foodsList list, int position) throws InterruptedException {
		pictured(list, R.id.listcat2, position, R.id.image_of_food);
		return start(foodView.class, open(list, position, false));
	}

	/**
	 * The column name is put into the SQL text as given. The result of moveToFirst is not checked,
	 * so a missing food 1 fails at getString.
	 */
	private String stored(String column) {
		Cursor food = new mydatabase(app).getReadableDatabase().rawQuery("SELECT " + column + " FROM food WHERE _id = 1", null);
		food.moveToFirst();
		return food.getString(0);
	}

	/**
	 * With six rows the first two are open and the rest locked (35% of 6 is 2.1), unless the food
	 * is unlocked. An open row hands its id as _id to foodView, while a locked row hands it as
	 * _idfood to selectPay.
	 */
	@Test
	public void foodsListShowsEachFoodAndLocksTheRowsAfterTheFirst35Percent() throws InterruptedException {
		foodsList list = stews();
		assertEquals(6, rows(list, R.id.listcat2));
		View first = row(list, R.id.listcat2, 0);
		assertEquals("قورمه سبزی", text(first, R.id.food_title));
		assertEquals("180 دقیقه ", text(first, R.id.food_time));
		assertEquals(R.drawable.normal, icon(first));
		assertEquals(R.drawable.hard, icon(row(list, R.id.listcat2, 2)));
		assertEquals(R.drawable.easy, icon(row(list, R.id.listcat2, 5)));
		assertEquals(1, recipe(list, 0).getIntent().getIntExtra("_id", 0));
		assertEquals(3, open(list, 2, true).getIntExtra("_idfood", 0));
	}

	/**
	 * save_id keys are food ids as strings. Key "4" opens row 3 (food 4) past the boundary, while
	 * row 4 (food 5) stays locked. Once the salam2 premium flag is set, even the last row opens
	 * and carries the name and minutes.
	 */
	@Test
	public void lockFollowsThe35PercentBoundaryUnlockedIdsAndPremium() {
		prefs("save_id").edit().putInt("4", 4).commit();
		foodsList list = stews();
		assertEquals(2, open(list, 1, false).getIntExtra("_id", 0));
		assertEquals(4, open(list, 3, false).getIntExtra("_id", 0));
		assertEquals(5, open(list, 4, true).getIntExtra("_idfood", 0));

		setPremium();
		Intent premium = open(stews(), 5, false);
		assertEquals(6, premium.getIntExtra("_id", 0));
		assertEquals("خورش آلو اسفناج", premium.getStringExtra("food_name"));
		assertEquals(100, premium.getIntExtra("minutes", 0));
	}

	/**
	 * Favorite and note are read back from the database right after the click or setText, so both
	 * are written without any save step. Reopening the recipe must show them again, and a second
	 * click writes "0". The ingredient button passes name and amount to MakeShopingList. The time
	 * text and the timer button both hand 180 minutes to timerpicker.
	 */
	@Test
	public void recipeShowsTheFoodWritesFavoriteAndNoteAndOpensItsTools() throws InterruptedException {
		foodsList list = stews();
		foodView recipe = recipe(list, 0);
		View screen = recipe.getWindow().getDecorView();
		assertEquals("قورمه سبزی", text(screen, R.id.food_Title_in_foodview));
		assertEquals("متوسط", text(screen, R.id.deficultyText));
		assertEquals("180 دقیقه ", text(screen, R.id.time_in_foodview));
		assertEquals("6 نفر ", text(screen, R.id.number_of_person));
		assertEquals(6, rows(recipe, R.id.material_in_foodview));
		View beans = row(recipe, R.id.material_in_foodview, 2);
		assertEquals("لوبیا قرمز", text(beans, R.id.name_of_material));
		assertEquals("۱ پیمانه", text(beans, R.id.value_of_material));
		String steps = text(screen, R.id.instruction_in_foodview);
		assertTrue(steps.startsWith("سبزی قورمه را بشویید"));
		assertTrue(steps.contains("با حرارت ملایم جا بیفتد."));

		recipe.findViewById(R.id.favorite_in_foodview).performClick();
		assertEquals("1", stored("favorited"));
		((EditText) recipe.findViewById(R.id.edit_note)).setText("کم نمک");
		assertEquals("کم نمک", stored("note"));
		foodView again = recipe(list, 0);
		assertTrue(((CheckBox) again.findViewById(R.id.favorite_in_foodview)).isChecked());
		assertEquals("کم نمک", text(again.getWindow().getDecorView(), R.id.edit_note));
		again.findViewById(R.id.favorite_in_foodview).performClick();
		assertEquals("0", stored("favorited"));

		beans.findViewById(R.id.add_img).performClick();
		Intent add = next(recipe, MakeShopingList.class);
		assertEquals("لوبیا قرمز", add.getStringExtra("Sname"));
		assertEquals("۱ پیمانه", add.getStringExtra("Svalue"));
		recipe.findViewById(R.id.time_in_foodview).performClick();
		assertEquals(180, next(recipe, timerpicker.class).getIntExtra("mytime", 0));
		recipe.findViewById(R.id.timer_go).performClick();
		assertEquals(180, next(recipe, timerpicker.class).getIntExtra("mytime", 0));
		recipe.findViewById(R.id.report).performClick();
		next(recipe, selectShare.class);
	}

	/** Every open recipe of every list shows its header picture. */
	@Test
	public void everyOpenRecipeShowsItsPictureAfterBrowsingEveryList() throws InterruptedException {
		// Main rows 0 and 1 open category screens whose rows each open a foodsList, while later
		// main rows open a foodsList directly. In the end 8 lists hold 6 open rows.
		MainActivity main = start(MainActivity.class);
		List<foodsList> lists = new ArrayList<foodsList>();
		for (int row = 0; row < rows(main, R.id.listcat); row++) {
			if (row > 1) {
				lists.add(tap(main, R.id.listcat, row, foodsList.class));
			} else {
				Class<? extends Activity> screen = row == 0 ? mahaifood.class : kharejifood.class;
				Activity categories = tap(main, R.id.listcat, row, screen);
				for (int i = 0; i < rows(categories, R.id.listcat2); i++)
					lists.add(tap(categories, R.id.listcat2, i, foodsList.class));
			}
		}
		// Keys are row views, and each getView call builds a new one, so entries never collide.
		// Insertion order keeps the recipes opening list by list.
		Map<View, foodsList> open = new LinkedHashMap<View, foodsList>();
		for (foodsList list : lists)
			for (int i = 0; i < rows(list, R.id.listcat2); i++) {
				// The row is built only after its picture is in, and the view kept is the one
				// clicked later.
				View row = pictured(list, R.id.listcat2, i, R.id.image_of_food);
				if (row.findViewById(R.id.lock).getVisibility() == View.GONE)
					open.put(row, list);
			}
		assertEquals(8, lists.size());
		assertEquals(6, open.size());
		for (Map.Entry<View, foodsList> row : open.entrySet()) {
			row.getKey().findViewById(R.id.linier_list_item).performClick();
			foodView recipe = follow(row.getValue(), foodView.class);
			assertNotNull(((ImageView) recipe.findViewById(R.id.image_of_food_in_header)).getDrawable());
		}
	}

	/**
	 * Removing the picture's URI from Picasso's memory cache makes foodView load it afresh. Each
	 * poll advances the main looper 200 ms of fake time. The header must take the display's full
	 * width once the picture arrives.
	 */
	@Test
	public void recipeOpensBeforeItsPictureHasLoadedAndSizesItOnArrival() throws InterruptedException {
		String image = stored("image_name");
		Picasso.with(app).invalidate("file:///android_asset/images/" + image + ".jpg");
		foodView recipe = start(foodView.class, new Intent().putExtra("_id", 1).putExtra("image_name", image));
		ImageView header = (ImageView) recipe.findViewById(R.id.image_of_food_in_header);
		// Picasso hands loaded pictures over in batches, 200 ms apart.
		settle(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return header.getDrawable() != null;
		});
		assertEquals(recipe.getWindowManager().getDefaultDisplay().getWidth(), header.getLayoutParams().width);
	}

	/**
	 * foodview2 is given the intent built for foodView from row 1 (food 2), so it must read the
	 * same extras.
	 */
	@Test
	public void foodview2ShowsTheFoodFromTheExtras() {
		foodview2 recipe = start(foodview2.class, open(stews(), 1, false));
		View screen = recipe.getWindow().getDecorView();
		assertEquals("خورش قیمه", text(screen, R.id.food_Title_in_foodview));
		assertEquals("متوسط", text(screen, R.id.deficultyText));
		assertEquals("6 نفر ", text(screen, R.id.number_of_person));
		assertEquals(6, rows(recipe, R.id.material_in_foodview));
		assertEquals("لپه", text(row(recipe, R.id.material_in_foodview, 1), R.id.name_of_material));
		assertTrue(text(screen, R.id.instruction_in_foodview).startsWith("پیاز را سرخ کنید"));
	}

	/**
	 * AdServer.counterHits() value seen at the last banner check.
	 */
	private int hits;

	/**
	 * Waits for the banner image to get a click listener, requires the ads container to be
	 * visible, and then waits for the counter to pass hits. Storing the new count makes the next
	 * screen add its own hit.
	 */
	private void banner(Activity screen) throws InterruptedException {
		settle(() -> screen.findViewById(R.id.ads_pic).hasOnClickListeners());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ads).getVisibility());
		settle(() -> AdServer.counterHits() > hits);
		hits = AdServer.counterHits();
	}

	/**
	 * The order matters because hits carries over from screen to screen.
	 */
	@Test
	public void categoryListAndRecipeScreensShowTheBannerAndCountIt() throws InterruptedException {
		MainActivity main = start(MainActivity.class);
		banner(main);
		mahaifood local = tap(main, R.id.listcat, 0, mahaifood.class);
		banner(local);
		banner(tap(main, R.id.listcat, 1, kharejifood.class));
		foodsList list = tap(local, R.id.listcat2, 0, foodsList.class);
		banner(list);
		banner(recipe(list, 0));
	}

	/** Waits for the n-th status request and for every screen to have taken its reply. */
	private void asked(int n) throws InterruptedException {
		// AsyncTask's shared pool; an active count of 0 means no request is still running.
		ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		settle(() -> AdServer.statusHits() >= n && requests.getActiveCount() == 0);
		// A request started just after the first check would still be counted, so the pool is
		// checked idle again. The exact count must then equal n, so an extra request fails.
		Thread.sleep(200);
		settle(() -> requests.getActiveCount() == 0);
		assertEquals(n, AdServer.statusHits());
	}

	/**
	 * Each screen is launched with the extras it needs while AdServer is down. One request comes
	 * on launch, and 5 s of looper time brings exactly one more. After the screen is destroyed, 10
	 * s bring none. before is read per screen, so the counts are relative.
	 */
	@Test
	public void unansweredStatusIsAskedAgainAfterAPauseUntilTheScreenCloses() throws InterruptedException {
		Map<Class<? extends Activity>, Intent> screens = new LinkedHashMap<Class<? extends Activity>, Intent>();
		screens.put(MainActivity.class, new Intent());
		screens.put(mahaifood.class, new Intent());
		screens.put(kharejifood.class, new Intent());
		screens.put(foodsList.class, new Intent().putExtra("header_id", 1));
		screens.put(foodView.class, new Intent().putExtra("_id", 1).putExtra("image_name", stored("image_name")));
		AdServer.setDown(true);
		for (Map.Entry<Class<? extends Activity>, Intent> screen : screens.entrySet()) {
			int before = AdServer.statusHits();
			ActivityController<? extends Activity> open = launch(screen.getKey(), screen.getValue());
			asked(before + 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			asked(before + 2);
			open.pause().stop().destroy();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			asked(before + 2);
		}
	}
}
