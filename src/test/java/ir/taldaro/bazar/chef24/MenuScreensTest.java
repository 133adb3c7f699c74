/*
 * Robolectric tests of the screens behind the sliding-menu entries: favourites, what-to-cook,
 * tips, the shopping list, notes, the web links with the rating screen, the conversion table and
 * sources. Data is seeded straight through mydatabase before a screen starts. Entries are opened
 * by clicking rows of list_in_sliding, and the started intent is then read or launched. Deletions
 * confirmed through a dialog are checked both on screen and in the database. Screens with an audio
 * guide go through their full lifecycle so the test can check that the player is released.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import ir.taldaro.database.mydatabase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 (favourites, what-to-cook, tips, shopping list, notes), 7 (web links) and 8 (conversion, sources). */
public class MenuScreensTest extends RoboBase {

	/**
	 * Returns the main screen so callers can read the intent the entry started.
	 */
	private MainActivity menu(MainActivity main, int entry) {
		row(main, R.id.list_in_sliding, entry).performClick();
		return main;
	}

	private MainActivity menu(int entry) {
		return menu(start(MainActivity.class), entry);
	}

	/**
	 * Idling the main looper lets any work queued by the button run before the assertions.
	 */
	private void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Closes the screen and checks that its audio guide's player was let go. */
	private void closeFreesTheGuide(ActivityController<?> screen, MediaPlayer guide) {
		screen.pause().stop().destroy();
		// END is the player's state after release, so reaching it shows that the screen let the
		// player go.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(guide).getState());
	}

	private void view(Activity from, String action, String url) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(action, i.getAction());
		assertEquals(url, i.getDataString());
	}

	@Test
	public void favouritesListMarkedFoodsAndOpenTheRecipe() throws InterruptedException {
		new mydatabase(app).SetFavorite(3);
		new mydatabase(app).SetFavorite(14);
		new mydatabase(app).SEtNOTE("شکر کمتر", 14);
		// Menu entry 0 opens favourites; the controller is kept so the screen can be destroyed
		// later.
		ActivityController<favorited> screen = launch(favorited.class, next(menu(0), favorited.class));
		favorited fav = screen.get();
		assertEquals(2, rows(fav, R.id.listcat2));
		// The second row carries food 14's note, so it is the food given a note above.
		pictured(fav, R.id.listcat2, 1, R.id.image_of_food).findViewById(R.id.linier_list_item).performClick();
		Intent recipe = next(fav, foodView.class);
		assertEquals("شکر کمتر", recipe.getStringExtra("note"));
		foodView food = start(foodView.class, recipe);
		assertEquals("فرنی", text(food, R.id.food_Title_in_foodview));
		// The recipe screen shows the favourite mark stored by SetFavorite.
		assertTrue(food.favorite.isChecked());
		closeFreesTheGuide(screen, fav.mediaPlayer);
	}

	@Test
	public void whatToCookListsFoodsWithEveryIngredientLockedUnlessPremium() {
		chibepazam ask = follow(menu(1), chibepazam.class);
		((EditText) ask.findViewById(R.id.mat1)).setText("برنج");
		((EditText) ask.findViewById(R.id.mat3)).setText("مرغ");
		ask.findViewById(R.id.chibepazam_go).performClick();
		Intent found = next(ask, chibepazamRESult.class);
		chibepazamRESult res = start(chibepazamRESult.class, found);
		assertEquals(1, rows(res, R.id.listcat2));
		View row = row(res, R.id.listcat2, 0);
		assertEquals("زرشک پلو با مرغ", text(row, R.id.food_title));
		// For a non-premium user the row shows a lock, and tapping it opens the purchase screen
		// instead of the recipe.
		assertEquals(View.VISIBLE, row.findViewById(R.id.lock).getVisibility());
		row.findViewById(R.id.linier_list_item).performClick();
		next(res, ACtive.class);

		setPremium();
		// The same result intent is started again after premium is set, so only the premium flag
		// differs.
		res = start(chibepazamRESult.class, found);
		row = row(res, R.id.listcat2, 0);
		assertEquals(View.GONE, row.findViewById(R.id.lock).getVisibility());
		row.findViewById(R.id.linier_list_item).performClick();
		assertEquals(7, next(res, foodView.class).getIntExtra("_id", 0));

		((EditText) ask.findViewById(R.id.mat1)).setText("شکلات");
		ask.findViewById(R.id.chibepazam_go).performClick();
		assertEquals(0, rows(follow(ask, chibepazamRESult.class), R.id.listcat2));
		assertEquals("نتیجه ای یافت نشد", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tipOpensItsText() {
		Tips tips = follow(menu(2), Tips.class);
		assertEquals(5, rows(tips, R.id.listcat2));
		View row = row(tips, R.id.listcat2, 0);
		assertEquals("برنج دانه دانه", text(row, R.id.text_of_tips));
		row.findViewById(R.id.lay_addiiiiii).performClick();
		TipsView tip = follow(tips, TipsView.class);
		assertEquals("برنج دانه دانه", text(tip, R.id.action_title));
		assertTrue(text(tip, R.id.tipsText).startsWith("برنج را چند ساعت پیش از پخت"));
	}

	@Test
	public void addedRowsMakeTheShoppingListWhichSharesAndDeletesThem() {
		MakeShopingList add = null;
		// Each item is added through its own MakeShopingList, started with the name and amount
		// extras that fill its two fields; adding finishes that screen.
		for (String[] item : new String[][] {{"شیر", "۱ لیتر"}, {"نان", "۲ عدد"}}) {
			add = start(MakeShopingList.class, new Intent().putExtra("Sname", item[0]).putExtra("Svalue", item[1]));
			assertEquals(item[0], text(add, R.id.Nameed));
			assertEquals(item[1], text(add, R.id.Valueed));
			add.findViewById(R.id.addlist).performClick();
			assertTrue(add.isFinishing());
		}
		// add is the last of those screens, and its list button opens the shopping list.
		add.findViewById(R.id.showwwkharidlist).performClick();
		next(add, kharidList.class);

		kharidList list = follow(menu(3), kharidList.class);
		assertEquals(2, rows(list, R.id.listcat2));
		list.findViewById(R.id.share_actionbar).performClick();
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		// Each shared line is the name, three spaces, the amount and a newline; the order of the
		// lines is not checked.
		assertTrue(shared, shared.contains("شیر   ۱ لیتر\n") && shared.contains("نان   ۲ عدد\n"));

		// Deleting row 0 asks for confirmation; after confirming, only the second item remains,
		// both on screen and in the stored list.
		row(list, R.id.listcat2, 0).findViewById(R.id.add_img).performClick();
		confirm();
		assertEquals(1, rows(list, R.id.listcat2));
		View left = row(list, R.id.listcat2, 0);
		assertEquals("نان", text(left, R.id.name_of_material));
		assertEquals("۲ عدد", text(left, R.id.value_of_material));
		Cursor stored = new mydatabase(app).GETshopLIST();
		assertEquals(1, stored.getCount());
		assertEquals(2, stored.getInt(0));
	}

	@Test
	public void notesListOpenAndDelete() throws InterruptedException {
		// Notes are seeded on foods 2 and 5, yet the list must show one row: the note on food 2.
		new mydatabase(app).SEtNOTE("کم نمک", 2);
		new mydatabase(app).SEtNOTE("x", 5);
		ActivityController<NoteView> screen = launch(NoteView.class, next(menu(7), NoteView.class));
		NoteView notes = screen.get();
		assertEquals(1, rows(notes, R.id.list_of_notes));
		View row = pictured(notes, R.id.list_of_notes, 0, R.id.fake);
		assertEquals("کم نمک", text(row, R.id.text_of_note));
		row.performClick();
		foodView food = follow(notes, foodView.class);
		assertEquals("خورش قیمه", text(food, R.id.food_Title_in_foodview));
		assertEquals("کم نمک", text(food, R.id.edit_note));

		// After the delete is confirmed, the list is empty and the stored notes report none.
		row.findViewById(R.id.del_not).performClick();
		confirm();
		assertEquals(0, rows(notes, R.id.list_of_notes));
		assertEquals(0, new mydatabase(app).GETNOTE().getCount());
		closeFreesTheGuide(screen, notes.mediaPlayer);
	}

	@Test
	public void webLinksOpenTheirAddresses() {
		MainActivity main = start(MainActivity.class);
		// Entries 4, 8 and 9 each start a view intent for their own address.
		view(menu(main, 4), Intent.ACTION_VIEW, "http://telegram.me/example_support");
		view(menu(main, 8), Intent.ACTION_VIEW, "http://developer.example");
		view(menu(main, 9), Intent.ACTION_VIEW, "http://recipes.example/android/contactUs");

		selectShare share = start(selectShare.class);
		share.findViewById(R.id.baz).performClick();
		view(share, Intent.ACTION_VIEW, "http://telegram.me/example_support");
		share.findViewById(R.id.film).performClick();
		view(share, Intent.ACTION_VIEW, "http://recipes.example/android/contactUs");

		// Two back presses in a row exit and open the rating screen, since com2 is not yet set.
		main.onBackPressed();
		main.onBackPressed();
		getStar later = follow(main, getStar.class);
		// Declining just finishes, starts nothing and leaves com2 unset; accepting starts an edit
		// intent for the store page, finishes and sets com2.
		later.findViewById(R.id.no).performClick();
		assertTrue(later.isFinishing());
		assertNull(shadowOf(later).getNextStartedActivity());
		assertFalse(prefs("sal").getBoolean("com2", false));
		getStar rate = start(getStar.class);
		rate.findViewById(R.id.yes).performClick();
		view(rate, Intent.ACTION_EDIT, "bazaar://details?id=com.example.app");
		assertTrue(rate.isFinishing());
		assertTrue(prefs("sal").getBoolean("com2", false));
	}

	@Test
	public void conversionTableAndSources() {
		tabdil table = follow(menu(5), tabdil.class);
		ArrayList<View> found = new ArrayList<>();
		// Exactly one view of the conversion table carries this line.
		table.getWindow().getDecorView().findViewsWithText(found, "۱ پیمانه = ۲۴۰ میلی لیتر", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		// Entry 10 opens the sources screen, whose onCreate sets this title.
		assertEquals("منابع", text(follow(menu(10), manbaaa.class), R.id.action_title));
	}
}
