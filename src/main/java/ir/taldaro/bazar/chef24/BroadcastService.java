package ir.taldaro.bazar.chef24;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * Counts down the "time" extra (seconds) once a second. Each second it broadcasts the remaining
 * time as "counter" (HH:MM:SS) and the elapsed part as "porg" (0 to 100, CircleProgressBar's
 * scale); at zero it opens is_ready and tells the timer screen to close with "int" = 5, sent
 * with the last tick's extras, since every screen's receiver reads "counter". While it
 * counts, "hi" in the "service" preferences is true and notification 1 shows the remaining time.
 */
public class BroadcastService extends Service {
	public static final String BROADCAST_ACTION = "ir.taldaro.chef24.displayevent";
	private final Handler handler = new Handler();
	private int total;
	private int left;

	private final Runnable tick = new Runnable() {
		public void run() {
			if (left > 0)
				left--;
			Intent update = new Intent(BROADCAST_ACTION);
			update.putExtra("counter", timeToString(left));
			update.putExtra("porg", total == 0 ? 100f : (total - left) * 100f / total);
			sendBroadcast(update);
			if (left > 0) {
				showNotification();
				handler.postDelayed(this, 1000);
			} else {
				Intent ready = new Intent(getApplicationContext(), is_ready.class);
				ready.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(ready);
				sendBroadcast(new Intent(update).putExtra("int", 5));
				stopSelf();
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start without "time" (a screen coming back to a running timer) changes nothing.
		if (intent != null && intent.hasExtra("time")) {
			handler.removeCallbacks(tick);
			total = intent.getIntExtra("time", 0);
			left = total;
			setRunning(true);
			showNotification();
			handler.postDelayed(tick, 1000);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(tick);
		setRunning(false);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	static String timeToString(int seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	private void setRunning(boolean running) {
		getSharedPreferences("service", MODE_PRIVATE).edit().putBoolean("hi", running).commit();
	}

	private void showNotification() {
		Notification notification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.timer_dark).setContentTitle("تایمر")
				.setContentText(timeToString(left)).setOngoing(true).getNotification();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
	}
}
