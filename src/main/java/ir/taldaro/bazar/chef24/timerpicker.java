/*
 * Lets the user enter a timer duration in hours, minutes and seconds, then starts a countdown
 * screen with the total in seconds. onCreate attaches range filters to the three fields and fills
 * them from an incoming "mytime" extra. It also plays a spoken guide automatically on the first
 * visit, remembered in the "pick" preference, or whenever the help view is tapped. Tapping the
 * start view converts the fields to seconds and picks the countdown activity by Android version.
 * The MediaPlayer created in onCreate is shared by both play paths and released in onDestroy.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.taldaro.utils.SetFont;

public class timerpicker extends Activity {
    
	EditText tm, ts , th;
	TextView tv;
	MediaPlayer mediaPlayer;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timepicker);
		tm = (EditText) findViewById(R.id.editmin);
		ts = (EditText) findViewById(R.id.editsecond);
		th = (EditText) findViewById(R.id.edithor);
		tv = (TextView) findViewById(R.id.goimer);
		
		
		// EditText 
		tm.setFilters(new InputFilter[]{ new InputFilterMinMax("0", "59")});
		// Minutes and seconds accept 0 to 59 and hours 0 to 12, checked by InputFilterMinMax on
		// each edit.
		ts.setFilters(new InputFilter[]{ new InputFilterMinMax("0", "59")});
		th.setFilters(new InputFilter[]{ new InputFilterMinMax("0", "12")});
		
		//actionbar
		TextView title=(TextView)findViewById(R.id.action_title);
		title.setText("زمان تایمر را انتخاب کنید");
	     // jaigozin font
		LinearLayout li = (LinearLayout)findViewById(R.id.timepicker_lay);
		Typeface font = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
		SetFont setfont =new SetFont(li, font);
		setfont.Apply();
		//default time
		int myt = getIntent().getIntExtra("mytime", 0);
		// The "mytime" extra is read as minutes, defaulting to 0: below 60 it goes straight into
		// the minutes field, otherwise it is split, so 135 gives 2 hours and 15 minutes.
		if(myt<60){
			ts.setText("0");
			th.setText("0");
			tm.setText(myt+"");
		}
		
		else if(myt==60){
			ts.setText("0");
			th.setText("1");
			tm.setText("0");
		}
		
		
		else{
			ts.setText("0");
		th.setText((myt/60)+"");
		tm.setText((myt%60)+"");
		}
		//paxsh sotiii
		mediaPlayer = MediaPlayer.create(this, R.raw.timer);//avlii
		// The guide plays on its own only while the stored flag is still false; once setFirst has
		// stored true, later launches stay silent unless the user taps the replay view.
		if(isfirst()==false){
			mediaPlayer.start();
			Toast.makeText(getApplicationContext(), "در حال پخش راهنمای صوتی", Toast.LENGTH_LONG).show();
			setFirst(true);
		}
		findViewById(R.id.bolan).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mediaPlayer.start();
				Toast.makeText(getApplicationContext(), "در حال پخش راهنمای صوتی", Toast.LENGTH_LONG).show();
			}
		});
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				int h,m,s;
				// Blank fields count as zero.
				if(th.getText().toString().equals(""))  h=0; else h=Integer.parseInt(th.getText().toString());
				if(tm.getText().toString().equals(""))  m=0; else m=Integer.parseInt(tm.getText().toString());
				if(ts.getText().toString().equals(""))  s=0; else s=Integer.parseInt(ts.getText().toString());
				// Devices at Ice Cream Sandwich or newer get timer_go, older ones
				// timer_go_low_android; both receive the same two extras.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				Intent in = new Intent(getApplicationContext(), timer_go.class);
				// Total seconds, e.g. 1 h 2 m 5 s gives 3600 + 120 + 5 = 3725.
				in.putExtra("timer_go", (h*60*60) + (m*60) + s);
				in.putExtra("what", true);
				//full timer version
				startActivity(in);
				}else
				{
					Intent in = new Intent(getApplicationContext(), timer_go_low_android.class);
					in.putExtra("timer_go", (h*60*60) + (m*60) + s);
					in.putExtra("what", true);
					startActivity(in);
				}
			}
		});
	}
	public void setFirst(Boolean enter){
		SharedPreferences pref = getApplicationContext().getSharedPreferences("pick", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("pick", true);
		editor.commit();
	}
	public Boolean isfirst()
	{
		SharedPreferences settings = getApplicationContext().getSharedPreferences("pick", MODE_PRIVATE);
		return settings.getBoolean("pick", false);
	}
	/**
	 * Stops and frees the shared player, which is unusable after this.
	 */
	protected void onDestroy(){
	mediaPlayer.stop();
	mediaPlayer.release();
		super.onDestroy();
		}
		
		/**
		 * Accepts an edit only when the resulting number lies within min and max; returning null
		 * keeps the typed text, returning an empty string discards it.
		 */
		public class InputFilterMinMax implements InputFilter {

			private int min, max;

			public InputFilterMinMax(int min, int max) {
			    this.min = min;
			    this.max = max;
			}

			public InputFilterMinMax(String min, String max) {
			    this.min = Integer.parseInt(min);
			    this.max = Integer.parseInt(max);
			}

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			    try {
			        // Joins the current text with the typed characters and parses the result: with
			        // 0..59 and "5" present, typing "9" yields 59 and is kept, while "12" plus "3"
			        // in the hours field yields 123 and is dropped; a non-numeric result is also
			        // rejected.
			        int input = Integer.parseInt(dest.toString() + source.toString());
			        if (isInRange(min, max, input))
			            return null;
			    } catch (NumberFormatException nfe) { }
			    return "";
			}

			private boolean isInRange(int a, int b, int c) {
			    // Inclusive range test that works whichever bound is larger.
			    return b > a ? c >= a && c <= b : c >= b && c <= a;
			}
		}
}
