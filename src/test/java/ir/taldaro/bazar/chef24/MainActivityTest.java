/*
 * Robolectric tests of the main screen: the category and menu lists, the first-launch guide and
 * menu demonstration, the double-press exit with its rating prompt, and how the banner and Adad
 * react to each ad-server status and to premium. Preferences seeded before start choose the path:
 * enter in enterr skips the first-launch behaviour, and com2 in sal skips the rating screen.
 * AdServer sets the status the screen will receive.
 */
package ir.taldaro.bazar.chef24;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.adad.Adad;
import ir.tapsell.tapsellvideosdk.services.tokenhelper.TokenHelper;
import standin.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 (the start), 13 (leaving) and 14 (banner ads) on the main screen. */
public class MainActivityTest extends RoboBase {

	private String title(MainActivity main, int position) {
		return text(row(main, R.id.listcat, position), R.id.food_title);
	}

	@Test
	public void firstLaunchListsCategoriesPlaysGuideAndDemonstratesMenu() {
		MainActivity main = start(MainActivity.class);
		assertEquals(5, rows(main, R.id.listcat));
		assertEquals("غذا های محلی", title(main, 0));
		assertEquals("غذاهای خارجی", title(main, 1));
		assertEquals("دسرها", title(main, 2));
		assertEquals("سالادها", title(main, 4));
		assertEquals(11, rows(main, R.id.list_in_sliding));
		// The Tapsell token is already set by the time start returns.
		assertEquals("YOUR_TAPSELL_APP_KEY", TokenHelper.getInstance().getToken(main));

		SlidingMenu menu = main.getSlidingMenu();
		assertTrue(main.mediaPlayer.isPlaying());
		assertEquals("در حال پخش راهنمای صوتی", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Advancing the main looper's clock runs the timed steps of the first-launch
		// demonstration. By 4.5 s the menu is closed, but the flag is not yet written.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
		assertEquals(View.GONE, menu.getVisibility());
		assertFalse(prefs("enterr").getBoolean("enter", false));
		// After a further 8 s, 12.5 s in all, the menu is open again and enter is stored as true.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertTrue(prefs("enterr").getBoolean("enter", false));

		// The second launch neither plays the guide nor opens the menu.
		MainActivity again = start(MainActivity.class);
		// Only the first launch creates the guide's player.
		assertNull(again.mediaPlayer);
		assertEquals(View.GONE, again.getSlidingMenu().getVisibility());
	}

	@Test
	public void slideButtonOpensMenuOnTheRightAndAnEntryOpensItsScreen() {
		prefs("enterr").edit().putBoolean("enter", true).commit();
		MainActivity main = start(MainActivity.class);
		SlidingMenu menu = main.getSlidingMenu();
		main.findViewById(R.id.slide_button).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		main.findViewById(R.id.slide_button).performClick();
		assertEquals(View.GONE, menu.getVisibility());

		row(main, R.id.list_in_sliding, 10).performClick();
		next(main, manbaaa.class);
		main.findViewById(R.id.search_in_actionbar).performClick();
		next(main, search.class);
	}

	@Test
	public void secondBackPressWithinTwoSecondsExitsAndAsksForARatingFirst() {
		prefs("enterr").edit().putBoolean("enter", true).commit();
		MainActivity main = start(MainActivity.class);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals("برای خروج دوباره دکمه عقب را بزنید", ShadowToast.getTextOfLatestToast());
		// 2.1 s is past the two-second window, so the next press counts as a first press again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		main.onBackPressed();
		assertFalse("a press after 2 s starts over", main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
		// Without com2 in sal, exiting opens the rating screen.
		next(main, getStar.class);

		prefs("sal").edit().putBoolean("com2", true).commit();
		MainActivity rated = start(MainActivity.class);
		rated.onBackPressed();
		rated.onBackPressed();
		assertTrue(rated.isFinishing());
		assertNull(shadowOf(rated).getNextStartedActivity());
	}

	private MainActivity answered(int active) throws InterruptedException {
		prefs("enterr").edit().putBoolean("enter", true).commit();
		AdServer.setActive(active);
		MainActivity main = start(MainActivity.class);
		// A click listener on the banner image shows that the ad-status reply has been handled.
		settle(() -> main.ads_pic.hasOnClickListeners());
		return main;
	}

	@Test
	public void bannerFollowsTheAdStatus() throws InterruptedException {
		MainActivity shown = answered(1);
		assertEquals(View.VISIBLE, shown.ads.getVisibility());
		assertTrue(Adad.isDisabled());
		// Showing the banner registers exactly one hit on the ad server's counter.
		settle(() -> AdServer.counterHits() == 1);
		shown.ads_pic.performClick();
		Intent open = shadowOf(shown).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(AdServer.BANNER_URL, open.getDataString());

		MainActivity adad = answered(2);
		assertEquals(View.GONE, adad.ads.getVisibility());
		assertFalse(Adad.isDisabled());

		// A status-0 reply hides the banner that status 1 showed and turns Adad off again.
		AdServer.setActive(0);
		// A fresh FollowRequest on the screen that already shows the banner re-reads the status,
		// which is now 0.
		shown.new FollowRequest().execute();
		settle(() -> shown.ads.getVisibility() == View.GONE);
		assertTrue(Adad.isDisabled());
	}

	@Test
	public void premiumUserSeesNoBannerAndNoAdad() throws InterruptedException {
		setPremium();
		MainActivity banner = answered(1);
		assertEquals(View.GONE, banner.ads.getVisibility());
		// For a premium user the banner stays hidden even at status 1, and the counter is never
		// hit.
		assertEquals(0, AdServer.counterHits());
		MainActivity adad = answered(2);
		assertTrue(Adad.isDisabled());
	}
}
