/*
 * Uses the same timer layout as timer_go, but ties BroadcastService to visibility: onResume
 * registers the receiver and starts the service, and onPause unregisters it and stops the service.
 * onCreate reads the duration; when "hi" is false, startTimer puts it on the service intent. When
 * "hi" is true, the service is started at once without a "time" extra. The button starts or stops
 * the service according to that flag. The inner receiver's updateUI shows the broadcast time,
 * stops the service at "00:00:00" and moves the bar.
 */
package ir.taldaro.bazar.chef24;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import ir.taldaro.utils.CircleProgressBar;
import ir.taldaro.utils.SetFont;

import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
@SuppressLint("NewApi")
public class timer_go2 extends SherlockActivity{
	Button btnStart;
	Button nStop;
	TextView textViewTime;

	private Intent intent;
	int time;
	String name;
	
	
	CircleProgressBar circleProgressBar;
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timer_go);
		 TextView tv;
		tv = (TextView)findViewById(R.id.action_title);
		tv.setText("تایمر");
		Typeface face2 = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
		tv.setTypeface(face2);
		
		// The only intent the class uses, so every start and stop, and the "time" extra, go
		// through it.
		intent = new Intent(getApplicationContext(),BroadcastService.class);
		  circleProgressBar = (CircleProgressBar) findViewById(R.id.custom_progressBar);
	        circleProgressBar.setColor(Color.GREEN);
		LinearLayout li=(LinearLayout)findViewById(R.id.timer_go_lay);
		Typeface face = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
		SetFont sf=new SetFont(li,face);
		sf.Apply();
		
		
		btnStart = (Button) findViewById(R.id.btnStart);
		textViewTime = (TextView) findViewById(R.id.textViewTime);
		// Stays hidden until the first broadcast reaches updateUI and makes it visible.
		textViewTime.setVisibility(View.GONE);
		
		 final Intent inn=getIntent();
		 
		 // The duration comes in the "timer_go" extra, as for timer_go.
		 time=inn.getIntExtra("timer_go", 1);
		 // If no service is running, only the extra is prepared here and the start waits for
		 // onResume; if one is running, it is started again at once.
		 if (!isRuning()) {
				startTimer();
				
			}else
				this.startService(intent);
		 btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Chooses between stop and start by the stored flag, and the button label is never
				// changed.
				if (isRuning()) {
					timer_go2.this.stopService(intent);
				} else {
					timer_go2.this.startService(intent);
				}
			}

		 });
		 
	}

		 
		 
	/**
	 * Splits millis into hours, the minutes left after whole hours and the seconds left after
	 * whole minutes, each zero-padded. For example, 3723000 gives 1 hour, 62-60=2 minutes and
	 * 3723-3720=3 seconds, so "01:02:03". Hours above 99 print with more digits.
	 */
	public String timeToString(int millis){
		 String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
			     TimeUnit.MILLISECONDS.toMinutes(millis) - 
			     TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
			     TimeUnit.MILLISECONDS.toSeconds(millis) - 
			     TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
		 return hms;
	}
	
	/**
	 * Hands the duration to BroadcastService under "time", as the other timer screens do.
	 */
	public void startTimer(){
		 // Makes a fresh bundle on each call; putExtras merges it into the intent and replaces any
		 // earlier "time".
		 Bundle b = new Bundle();
		 b.putInt("time", time);
			intent.putExtras(b);
			circleProgressBar.setProgressWithAnimation(0);
			 
		}
  

	@Override
	protected void onResume() {
		this.registerReceiver(broadcastReceiver, new IntentFilter(
				BroadcastService.BROADCAST_ACTION));
		// Only the field changes here. The "time" extra that startTimer already put on intent is
		// not updated, so the service still receives the earlier value.
		time= 60 * 1000 ;
		startService(intent);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Unregisters and stops together, so no broadcasts are handled and the service is stopped
		// while the screen is not visible.
		unregisterReceiver(broadcastReceiver);
		stopService(intent);
		super.onPause();
	}

	
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		updateUI(intent);
		}

		private void updateUI(Intent intent) {
			String  ti= intent.getStringExtra("counter");
			textViewTime.setVisibility(View.VISIBLE);
			textViewTime.setText(ti);
			// Stops the service once the broadcast text reads "00:00:00".
			if (ti.equals("00:00:00")) {
				stopService(timer_go2.this.intent);
				
			}
			// The "porg" float drives the bar and defaults to 1 when missing.
			circleProgressBar.setProgressWithAnimation(intent.getFloatExtra("porg", 1));
		}
	};
	

	
	/**
	 * Reads the "hi" flag that BroadcastService keeps, like timer_go and timer_go_low_android.
	 */
	public Boolean isRuning() {
	  SharedPreferences pref = getApplicationContext().getSharedPreferences("service",MODE_PRIVATE);
	  return pref.getBoolean("hi", false);
	}
	
   @Override
			public void onBackPressed() {
		super.onBackPressed();
	}
	
    /**
     * Cancels notificationID through the system NotificationManager; cancelling an id that is not
     * showing has no effect.
     */
    void CloseNotificationByID(int notificationID) {
		if(Context.NOTIFICATION_SERVICE != null) {
			String ns = Context.NOTIFICATION_SERVICE;

			NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(ns);

			nMgr.cancel(notificationID);
			}
		}	
}
