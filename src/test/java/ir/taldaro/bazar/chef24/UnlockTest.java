/*
 * Unlocks one locked food by a rewarded video, or every food by buying premium, starting from
 * selectPay. stews starts the foodsList directly with header_id 1. pay opens selectPay from a row.
 * watch plays the offered video and returns its result. State is read from the save_id, counterr
 * and salam2 preferences.
 */
package ir.taldaro.bazar.chef24;

import android.content.Intent;
import android.view.View;

import com.farsitel.bazaar.billing.BazaarBilling;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ir.tapsell.tapsellvideosdk.DirectAdMiddleActivity;
import standin.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11 (unlock one food by a rewarded video) and 12 (buy premium) from a locked food row. */
public class UnlockTest extends RoboBase {

	private foodsList stews() {
		return start(foodsList.class, new Intent().putExtra("header_id", 1).putExtra("namee", "خورش ها"));
	}

	private selectPay pay(foodsList list, int position) {
		row(list, R.id.listcat2, position).findViewById(R.id.linier_list_item).performClick();
		return follow(list, selectPay.class);
	}

	private int lock(foodsList list, int position) {
		return row(list, R.id.listcat2, position).findViewById(R.id.lock).getVisibility();
	}

	/** Clicks the film button, plays the offered video and hands its result back. */
	private void watch(selectPay pay) throws InterruptedException {
		pay.findViewById(R.id.film).performClick();
		// The ad screen is started after background work, so its start is polled.
		settle(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent asked = next(pay, DirectAdMiddleActivity.class);
		DirectAdMiddleActivity ad = Robolectric.buildActivity(DirectAdMiddleActivity.class, asked).setup().get();
		settle(ad::isFinishing);
		// Delivers the ad screen's result code and intent to selectPay, as the system would once
		// the ad closes.
		shadowOf(pay).receiveResult(asked, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
	}

	private int counter() {
		return prefs("counterr").getInt("counter", 0);
	}

	private boolean premium() {
		return prefs("salam2").getBoolean("key_Active", false);
	}

	/**
	 * With no video offered, the film button shows a toast and the counter stays 0. After a
	 * watched video, save_id holds key "3" with 3 and the counter is 1. Row 2 is then open and
	 * starts foodView with food 3.
	 */
	@Test
	public void watchingAnOfferedVideoUnlocksTheFood() throws InterruptedException {
		foodsList list = stews();
		assertEquals(View.VISIBLE, lock(list, 2));
		selectPay pay = pay(list, 2);
		pay.findViewById(R.id.film).performClick();
		settle(() -> "ویدیویی در دسترس نیست.بعدا تلاش کنید".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, counter());

		AdServer.offerVideo(7, 5);
		watch(pay);
		assertEquals(3, prefs("save_id").getInt("3", 0));
		assertEquals(1, counter());
		assertEquals(View.GONE, lock(list, 2));
		row(list, R.id.listcat2, 2).findViewById(R.id.linier_list_item).performClick();
		assertEquals(3, next(list, foodView.class).getIntExtra("_id", 0));
	}

	/**
	 * A video whose second offerVideo value is 0 shows a toast and leaves both the counter and
	 * save_id unchanged. With 5, each watch adds one, and reaching 200 sets the premium flag.
	 */
	@Test
	public void aZeroAwardUnlocksNothingAndThe200thUnlockMakesPremium() throws InterruptedException {
		prefs("counterr").edit().putInt("counter", 198).commit();
		selectPay pay = pay(stews(), 5);
		AdServer.offerVideo(7, 0);
		watch(pay);
		assertEquals("باید ویدیو را کامل مشاهده کنید تا غذا باز شود", ShadowToast.getTextOfLatestToast());
		assertEquals(198, counter());
		assertFalse(prefs("save_id").contains("6"));

		AdServer.offerVideo(7, 5);
		watch(pay);
		assertEquals(199, counter());
		assertFalse(premium());
		watch(pay);
		assertEquals(200, counter());
		assertTrue(premium());
	}

	/**
	 * Buying without payment shows a toast and writes no flag. A paid purchase sets premium and
	 * opens every row. After the preferences are cleared, merely starting ACtive sets the flag
	 * again.
	 */
	@Test
	public void buyingPremiumOpensEveryFoodOnlyWhenPaid() throws InterruptedException {
		selectPay pay = pay(stews(), 2);
		pay.findViewById(R.id.baz).performClick();
		ACtive active = follow(pay, ACtive.class);
		active.findViewById(R.id.buy).performClick();
		assertEquals("خرید انجام نشد", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs("salam2").contains("key_Active"));

		BazaarBilling.setPaid(true);
		active.findViewById(R.id.buy).performClick();
		assertTrue(premium());
		foodsList list = stews();
		for (int i = 0; i < rows(list, R.id.listcat2); i++)
			assertEquals(View.GONE, lock(list, i));

		prefs("salam2").edit().clear().commit();
		start(ACtive.class);
		assertTrue("already owned", premium());
	}
}
