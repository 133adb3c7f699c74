package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.farsitel.bazaar.billing.BazaarBilling;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import ir.adad.Adad;
import ir.tapsell.tapsellvideosdk.developer.DeveloperInterface;
import standin.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up: the stand-in servers serving, the device's media player, and small steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class RoboBase {
	protected Application app;

	@Before
	public void setUpDevice() throws ReflectiveOperationException {
		app = RuntimeEnvironment.getApplication();
		// Each test is a fresh process: no SDK singleton from an earlier test's Application.
		Field sdk = DeveloperInterface.class.getDeclaredField("_instance");
		sdk.setAccessible(true);
		sdk.set(null, null);
		AdServer.start();
		AdServer.reset();
		BazaarBilling.setPaid(false);
		Adad.setDisabled(false);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** Lets this test's ad requests finish, so that none answers into the next test. */
	@After
	public void drainRequests() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 250 && pool.getActiveCount() > 0; i++)
			Thread.sleep(20);
	}

	/** Shows the screen and keeps its controller, for a test that closes it. */
	protected <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup();
	}

	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		return launch(screen, intent).get();
	}

	protected <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	/** Runs the main looper until the condition holds (background work may still be running). */
	protected void settle(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	/** The next screen that this one started, which must be of the given class. */
	protected Intent next(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Follows the screen that this one started. */
	protected <T extends Activity> T follow(Activity from, Class<T> screen) {
		return start(screen, next(from, screen));
	}

	/** Taps a list row and follows the screen it opens. */
	protected <T extends Activity> T tap(Activity from, int list, int position, Class<T> screen) {
		row(from, list, position).findViewById(R.id.linier_list_item).performClick();
		return follow(from, screen);
	}

	protected View row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	protected int rows(Activity activity, int listId) {
		return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
	}

	protected String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** A list row built once its picture has loaded. */
	protected View pictured(Activity activity, int list, int position, int image) throws InterruptedException {
		settle(() -> ((ImageView) row(activity, list, position).findViewById(image)).getDrawable() != null);
		return row(activity, list, position);
	}

	protected SharedPreferences prefs(String file) {
		return app.getSharedPreferences(file, 0);
	}

	protected void setPremium() {
		prefs("salam2").edit().putBoolean("key_Active", true).commit();
	}
}
