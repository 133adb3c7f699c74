/*
 * Works like timer_go on its own layout, with a text-only countdown and no circular bar. onCreate
 * builds the BroadcastService intent with the "timer_go" duration under "time". onResume stops the
 * service when "what" is set, starts it and registers the receiver, and onDestroy unregisters it.
 * Each broadcast either finishes the screen or updates the time text, stopping the service at
 * "00:00:00". Unlike timer_go, pausing does not close the screen.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.taldaro.utils.SetFont;

public class timer_go_low_android extends Activity{
	Button btnStart;
	private static final String TAG = "BroadcastTest";
	TextView textViewTime;

	private Intent intent;
	int time;
	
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
		setContentView(R.layout.timer_go_low_android);
		 TextView tv;
		tv = (TextView)findViewById(R.id.action_title);
		tv.setText("تایمر");
		Typeface face2 = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
		tv.setTypeface(face2);
		
		// Replaced a few lines below by an intent built with the activity as context; only that
		// second intent receives the "time" extra.
		intent = new Intent(getApplicationContext(),BroadcastService.class);
		LinearLayout li=(LinearLayout)findViewById(R.id.timer_go_lay);
		Typeface face = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
		SetFont sf=new SetFont(li,face);
		sf.Apply();
		
		
		btnStart = (Button) findViewById(R.id.btnStart);
		textViewTime = (TextView) findViewById(R.id.textViewTime);
		intent = new Intent(this,BroadcastService.class);
		 Bundle b = new Bundle();
		
		 Intent inn=getIntent();
	
		 // The label is set from the "hi" flag 300 ms later rather than at once. A press while the
		 // flag is false does nothing, whatever the label says.
		 new Handler().postDelayed(new Runnable(){
		        public void run() {
		           
		    		if(isRuning())
		    		 btnStart.setText("لغو");
		    			 else
		    		 btnStart.setText("شروع");  
		        }
		}, 300);
		 btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isRuning()){
	    			if(Context.NOTIFICATION_SERVICE != null) {
	    				String ns = Context.NOTIFICATION_SERVICE;

	    				NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(ns);

	    				// Cancels id 1, as timer_go does, before stopping the service.
	    				nMgr.cancel(1);
	    				stopService(intent);
	    				
	    				// Closes with finish, where timer_go uses onBackPressed; both end the
	    				// activity.
	    				finish();
	    				}
	    			
					} 
					
				}
				 
			 });
		// Defaults to 1 when the launching intent has no "timer_go" extra.
		time=inn.getIntExtra("timer_go", 1);
		b.putInt("time", time);
		intent.putExtras(b);
	}

	@Override
	public void onResume() {
		 boolean what=getIntent().getBooleanExtra("what",false);
		// When "what" is true, the service is stopped first so that the next start receives this
		// intent's extras afresh.
		if (what) {
			stopService(intent);
		}
			
			startService(intent);
		registerReceiver(broadcastReceiver, new IntentFilter(
				BroadcastService.BROADCAST_ACTION));
		
		super.onResume();
	}

	

	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	private void updateUI(Intent intent) {
		String  ti= intent.getStringExtra("counter");
		textViewTime.setVisibility(View.VISIBLE);
		textViewTime.setText(ti);
		// Stops the service once the text reads "00:00:00"; this screen has no progress bar to
		// update.
		if (ti.equals("00:00:00")) {
			stopService(timer_go_low_android.this.intent);
		}
	}
	
	/**
	 * Returns the same "hi" flag from the "service" preferences that timer_go and timer_go2 read,
	 * or false if it was never written.
	 */
	public Boolean isRuning() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences("service",MODE_PRIVATE);
		return pref.getBoolean("hi", false);
	}
	
} // end class
