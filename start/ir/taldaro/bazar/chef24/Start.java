package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the device. With the stand-in servers of stubs/ serving, it launches
 * the manifest's launcher activity, lets its looper run, prints what the main screen shows and
 * saves a screenshot to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Runs the test class through JUnitCore, prints each failure's trace and exits 0 only if
	 * everything passed.
	 */
	public static void main(String[] args) {
		Result result = new JUnitCore().run(Start.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// AdServer must be serving before the launcher activity makes its requests.
		standin.AdServer.start();
		// The device's part: MediaPlayer plays the app's raw sounds.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Application app = RuntimeEnvironment.getApplication();
		// The launcher class is found from the package manager's launch intent, not fixed in code.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Thirty rounds of 100 ms looper time plus real sleeps give background threads about three
		// seconds to deliver before the lists are read.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		System.out.println("Categories:");
		print((ListView) activity.findViewById(R.id.listcat), R.id.food_title);
		System.out.println("Menu:");
		print((ListView) activity.findViewById(R.id.list_in_sliding), R.id.slide_name_item);

		View root = activity.getWindow().getDecorView();
		// NATIVE graphics mode lets the decor view draw real pixels into this bitmap. The bitmap
		// needs a laid-out, non-zero size.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main-screen.png");
	}

	/**
	 * Builds each row from the adapter and prints the text of its textId view.
	 */
	private static void print(ListView list, int textId) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			System.out.println("  " + ((TextView) row.findViewById(textId)).getText());
		}
	}
}
