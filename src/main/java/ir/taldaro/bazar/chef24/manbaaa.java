/*
 * Shows a static sources page. It sets the shared title bar's text, hides the bolan view and
 * applies the bundled bold font to every text view under manbaaa_lay.
 */
package ir.taldaro.bazar.chef24;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import ir.taldaro.utils.SetFont;

/**
 * Sources screen of menu entry 10: names where the recipes come from.
 */
public class manbaaa extends SherlockActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.manbaaa);
		TextView tv = (TextView) findViewById(R.id.action_title);
		tv.setText("منابع");
		findViewById(R.id.bolan).setVisibility(View.GONE);
		Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
		// SetFont also reaches text views inside nested layouts.
		new SetFont((LinearLayout) findViewById(R.id.manbaaa_lay), face).Apply();
	}
}
