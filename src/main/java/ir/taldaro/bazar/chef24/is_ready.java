/*
 * Alert screen for a finished timer. On creation it sets the title, hides the speaker control,
 * vibrates for 700 ms and starts the timeout sound. Tapping the okey view closes it, tapping
 * anywhere else on the layout vibrates for 200 ms, and the back key only shows a toast. The player
 * created in onCreate is released in onDestroy.
 */
package ir.taldaro.bazar.chef24;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import ir.taldaro.utils.SetFont;

public class is_ready extends  SherlockActivity {

	TextView tv;
	EditText tm;
	EditText th;
	MediaPlayer mediaPlayer;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.is_ready);
		TextView title = (TextView)findViewById(R.id.action_title);
		title.setText("تایمر به اتمام رسید!");
		findViewById(R.id.bolan).setVisibility(View.GONE);
		// Final so that the layout's click listener below can reuse the same vibrator.
		final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); 
		v.vibrate(700);
		TextView tv = (TextView) findViewById(R.id.okey);
		RelativeLayout li=(RelativeLayout)findViewById(R.id.timefinish_lay);
		 Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
		 new SetFont(li, face).Apply();
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Tapping the background gives a short 200 ms pulse instead of closing the screen.
		li.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				v.vibrate(200);
			}
		});
		
		mediaPlayer=MediaPlayer.create(this, R.raw.timeout);
		mediaPlayer.start();
	}

	@Override
	protected void onDestroy() {
		// Frees the player started in onCreate, whether or not the sound has finished.
		mediaPlayer.release();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
	// super.onBackPressed is not called, so the back key leaves the screen open and okey stays the
	// way to dismiss it.
	Toast.makeText(getApplicationContext(), "بگو باشه", Toast.LENGTH_LONG).show();
	
		
	}

}
