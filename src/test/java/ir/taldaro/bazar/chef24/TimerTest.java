/*
 * Covers the timer path. timerpicker collects hours, minutes and seconds. The timer_go screens
 * start BroadcastService with the seconds in "time", and the service broadcasts each second until
 * is_ready rings. tick advances the main looper one second, one countdown step. run creates the
 * service and delivers one start command. Results are read through the application's shadow:
 * started and stopped services, broadcasts, notifications and receivers.
 */
package ir.taldaro.bazar.chef24;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import standin.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9 (timer): timerpicker, timer_go screens, BroadcastService and is_ready. */
public class TimerTest extends RoboBase {

	private void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	/**
	 * startCommand passes flags 0 and startId 1.
	 */
	private ServiceController<BroadcastService> run(Intent service) {
		return Robolectric.buildService(BroadcastService.class, service).create().startCommand(0, 1);
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Menu row 6 opens timerpicker, and 0:0:3 becomes 3 seconds with what set to true. The service
	 * sets service.hi while it runs. The third tick finishes the screen and starts is_ready from
	 * the application context. is_ready must vibrate 700 ms and play R.raw.timeout, which relies
	 * on RoboBase's media info provider.
	 */
	@Test
	public void menuTimerCountsDownAndRingsAtZero() throws InterruptedException {
		prefs("enterr").edit().putBoolean("enter", true).commit();
		MainActivity main = start(MainActivity.class);
		row(main, R.id.list_in_sliding, 6).performClick();
		timerpicker picker = follow(main, timerpicker.class);
		picker.th.setText("0");
		picker.tm.setText("0");
		picker.ts.setText("3");
		picker.findViewById(R.id.goimer).performClick();
		Intent go = next(picker, timer_go.class);
		assertEquals(3, go.getIntExtra("timer_go", 0));
		assertTrue(go.getBooleanExtra("what", false));
		timer_go screen = start(timer_go.class, go);
		Intent service = shadowOf(screen).getNextStartedService();
		assertEquals(3, service.getIntExtra("time", 0));

		run(service);
		assertTrue(prefs("service").getBoolean("hi", false));
		tick();
		assertEquals("00:00:02", text(screen, R.id.textViewTime));
		tick();
		assertEquals("00:00:01", text(screen, R.id.textViewTime));
		assertNull(shadowOf(app).getNextStartedActivity());
		tick();
		assertTrue(screen.isFinishing());
		Intent ready = shadowOf(app).getNextStartedActivity();
		assertEquals(is_ready.class.getName(), ready.getComponent().getClassName());

		is_ready ring = start(is_ready.class, ready);
		assertEquals(700, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(ring.mediaPlayer.isPlaying());
		assertEquals(R.raw.timeout, shadowOf(ring.mediaPlayer).getSourceResId());
		ring.findViewById(R.id.okey).performClick();
		assertTrue(ring.isFinishing());
	}

	@Test
	public void cancelStopsARunningTimerOnly() {
		timer_go screen = start(timer_go.class, new Intent().putExtra("timer_go", 60).putExtra("what", true));
		Intent service = shadowOf(screen).getNextStartedService();
		// Clears the stop recorded at launch, so the later check sees only the cancel's stop.
		shadowOf(app).getNextStoppedService(); // onResume's restart
		// With no service started yet, the button must leave the screen open.
		screen.btnStart.performClick();
		assertFalse("nothing runs yet", screen.isFinishing());

		// While counting, the service posts notification 1. Cancel stops that same intent,
		// finishes the screen and removes the notification, and destroying the service clears
		// service.hi.
		ServiceController<BroadcastService> counting = run(service);
		assertNotNull(shadowOf(notifications()).getNotification(1));
		screen.btnStart.performClick();
		assertTrue(screen.isFinishing());
		assertEquals(service, shadowOf(app).getNextStoppedService());
		assertNull(shadowOf(notifications()).getNotification(1));
		counting.destroy();
		assertFalse(prefs("service").getBoolean("hi", true));
	}

	@Test
	public void otherTimerScreensHandTheSecondsToTheService() {
		// Two seconds reach 00:00:00 after two ticks, and the stop is recorded on the application.
		timer_go2 two = start(timer_go2.class, new Intent().putExtra("timer_go", 2));
		Intent service = shadowOf(two).getNextStartedService();
		assertEquals(2, service.getIntExtra("time", 0));
		run(service);
		tick();
		assertEquals("00:00:01", text(two, R.id.textViewTime));
		tick();
		assertEquals("00:00:00", text(two, R.id.textViewTime));
		assertEquals(service, shadowOf(app).getNextStoppedService());

		// The low-Android screen starts the service with 7 seconds. Destroying it must drop the
		// receivers for BROADCAST_ACTION by exactly one.
		ActivityController<timer_go_low_android> low = launch(timer_go_low_android.class, new Intent().putExtra("timer_go", 7));
		assertEquals(7, shadowOf(low.get()).getNextStartedService().getIntExtra("time", 0));
		Intent update = new Intent(BroadcastService.BROADCAST_ACTION);
		int listening = shadowOf(app).getReceiversForIntent(update).size();
		low.pause().stop().destroy();
		assertEquals("the screen lets its receiver go", listening - 1, shadowOf(app).getReceiversForIntent(update).size());
	}

	/**
	 * Hours accept 12 but clear 13. Minutes accept 59 typed digit by digit. A second 6 in seconds
	 * is refused, leaving "6", and a letter clears the field.
	 */
	@Test
	public void fieldsRefuseOutOfRangeAndNonNumbers() {
		timerpicker picker = start(timerpicker.class);
		EditText h = picker.th, m = picker.tm, s = picker.ts;
		h.setText("12");
		assertEquals("12", h.getText().toString());
		h.setText("13");
		assertEquals("", h.getText().toString());
		m.setText("5");
		m.append("9");
		assertEquals("59", m.getText().toString());
		s.setText("6");
		s.append("6");
		assertEquals("6", s.getText().toString());
		s.setText("x");
		assertEquals("", s.getText().toString());
	}

	/**
	 * The mytime minutes are split into hours and minutes, for example 135 becomes 2 and 15, and
	 * seconds start at 0.
	 */
	@Test
	public void minutesPrefillHoursAndMinutes() {
		String[][] cases = {{"45", "0", "45"}, {"60", "1", "0"}, {"135", "2", "15"}};
		for (String[] c : cases) {
			timerpicker picker = start(timerpicker.class, new Intent().putExtra("mytime", Integer.parseInt(c[0])));
			assertEquals(c[1], picker.th.getText().toString());
			assertEquals(c[2], picker.tm.getText().toString());
			assertEquals("0", picker.ts.getText().toString());
		}
	}

	/**
	 * 3725 s is 1:02:05, so one tick shows 01:02:04, and porg is 100/3725 after one second. A
	 * second start command with 2 replaces the countdown: the next tick adds exactly one
	 * broadcast, not two. The final tick sends porg 100 plus one with int 5, and the service stops
	 * itself.
	 */
	@Test
	public void serviceFormatsHoursReportsProgressAndRestarts() {
		ServiceController<BroadcastService> c = run(new Intent().putExtra("time", 3725));
		tick();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("01:02:04", last.getStringExtra("counter"));
		assertEquals(100f / 3725, last.getFloatExtra("porg", -1), 1e-6);
		int before = sent.size();
		c.get().onStartCommand(new Intent().putExtra("time", 2), 0, 2);
		tick();
		assertEquals("the old countdown is gone", before + 1, shadowOf(app).getBroadcastIntents().size());
		assertEquals("00:00:01", shadowOf(app).getBroadcastIntents().get(before).getStringExtra("counter"));
		tick();
		sent = shadowOf(app).getBroadcastIntents();
		assertEquals(100f, sent.get(before + 1).getFloatExtra("porg", -1), 0);
		assertEquals(5, sent.get(before + 2).getIntExtra("int", 0));
		assertTrue(shadowOf(c.get()).isStoppedBySelf());
	}
}
