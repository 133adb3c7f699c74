/*
 * onCreate prepares the service intent and its "time" extra. onResume, which runs after onCreate,
 * starts BroadcastService with that intent and registers the receiver, so the service gets the
 * duration set here. Each broadcast either finishes the activity or goes to updateUI, which writes
 * the time text, stops the service at "00:00:00" and moves the circular bar. The cancel button
 * acts only while the "hi" flag in the "service" preferences is true; it then resets the bar,
 * cancels notification 1, stops the service and leaves through onBackPressed.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.taldaro.utils.CircleProgressBar;
import ir.taldaro.utils.SetFont;

/**
 * Countdown screen. BroadcastService reports progress through "ir.taldaro.chef24.displayevent"
 * broadcasts, and the duration comes from the "timer_go" extra.
 */
public class timer_go extends Activity{
	Button btnStart;
	private static final String TAG = "BroadcastTest";
	TextView textViewTime;

	/**
	 * Assigned twice in onCreate. The second intent, built with the activity as context, is the
	 * one that carries "time" and is started and stopped everywhere else.
	 */
	private Intent intent;
	/**
	 * Copied from the "timer_go" extra, which defaults to 1 when absent.
	 */
	int time;
	
	CircleProgressBar circleProgressBar;
	
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		// an "int" extra of 5 tells the screen to close
		if (intent.getIntExtra("int", 0)==5) {
			finish();
		} else {
			updateUI(intent);
				}
				
		}
	};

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
		
		intent = new Intent(getApplicationContext(),BroadcastService.class);
		  circleProgressBar = (CircleProgressBar) findViewById(R.id.custom_progressBar);
	        circleProgressBar.setColor(Color.GREEN);
		LinearLayout li=(LinearLayout)findViewById(R.id.timer_go_lay);
		Typeface face = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
		SetFont sf=new SetFont(li,face);
		sf.Apply();
		
		
		btnStart = (Button) findViewById(R.id.btnStart);
		textViewTime = (TextView) findViewById(R.id.textViewTime);
		circleProgressBar.setProgressWithAnimation(0);
		intent = new Intent(this,BroadcastService.class);
		 Bundle b = new Bundle();
		
		 Intent inn=getIntent();
		 int set_timer=inn.getIntExtra("timer_go", 1);
		 // The label is only ever set to the cancel text here; unlike timer_go_low_android, no
		 // start text is ever shown.
		 btnStart.setText("لغو");
	
		 btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isRuning()){
					circleProgressBar.setProgressWithAnimation(0);
	    			if(Context.NOTIFICATION_SERVICE != null) {
	    				String ns = Context.NOTIFICATION_SERVICE;

	    				NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(ns);

	    				// Cancels notification id 1, the same id that timer_go_low_android
	    				// cancels.
	    				nMgr.cancel(1);
	    				stopService(intent);
	    				// onBackPressed here only calls super, so the activity finishes.
	    				onBackPressed();
	    				}
	    			
					} 
					
				}
				 
			 });
		time=set_timer;
		// Attached to the intent that onResume starts, so the service receives the duration under
		// "time".
		b.putInt("time", time);
		intent.putExtras(b);
	}

	@Override
	public void onResume() {
		 // When the launching intent has "what" set to true, the service is stopped and the bar
		 // reset before the service is started again with this intent's extras.
		 boolean what=getIntent().getBooleanExtra("what",false);
		if (what) {
			stopService(intent);
			circleProgressBar.setProgressWithAnimation(0);
		}
			
			// Without "what", startService is still called, so a service that is already running
			// receives another start with the same extras.
			startService(intent);
		registerReceiver(broadcastReceiver, new IntentFilter(
				BroadcastService.BROADCAST_ACTION));
		
		super.onResume();
	}

	

	private void updateUI(Intent intent) {
		String  ti= intent.getStringExtra("counter");
		textViewTime.setVisibility(View.VISIBLE);
		textViewTime.setText(ti);
		if (ti.equals("00:00:00")) {
			stopService(timer_go.this.intent);
		}
		// The "porg" float drives the bar and defaults to 1 when missing.
		circleProgressBar.setProgressWithAnimation(intent.getFloatExtra("porg", 1));
	}

	@Override
	protected void onPause() {
		// Leaving the foreground calls onBackPressed, so the screen finishes whenever it is
		// paused; the service is not stopped here.
		onBackPressed();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onResume; this is the only place the receiver is
		// released.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Returns the "hi" flag from the private "service" preferences, or false if it was never
	 * written.
	 */
	public Boolean isRuning() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences("service",MODE_PRIVATE);
		return pref.getBoolean("hi", false);
	}
	
} // end class
