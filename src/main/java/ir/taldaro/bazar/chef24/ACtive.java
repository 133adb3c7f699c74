/*
 * Sells the premium product through Bazaar billing and records it locally. onCreate builds the
 * screen, then activates at once if Bazaar already reports the product owned. Otherwise the buy
 * button runs a purchase and activates only when it succeeds. activate writes the flag and updates
 * the status text, so it needs tv to be set first.
 */
package ir.taldaro.bazar.chef24;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.farsitel.bazaar.billing.BazaarBilling;

import ir.taldaro.utils.SetFont;

/**
 * Premium purchase through Bazaar. An owned or bought premium product stores key_Active in
 * "salam2", which opens every food and removes the ads.
 */
public class ACtive extends SherlockActivity {
	static final String SKU_PREMIUM = "premium";
	final String KEY_ZANAN = "key_Active";
	TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active);
		TextView title = (TextView) findViewById(R.id.action_title);
		title.setText("نسخه کامل");
		findViewById(R.id.bolan).setVisibility(View.GONE);
		Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
		new SetFont((LinearLayout) findViewById(R.id.active_lay), face).Apply();
		tv = (TextView) findViewById(R.id.active_text);
		// tv is assigned just above because activate writes to it; each opening by an owner
		// rewrites the flag and shows the toast again.
		if (BazaarBilling.isOwned(this, SKU_PREMIUM))
			activate();
		findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BazaarBilling.purchase(ACtive.this, SKU_PREMIUM))
					activate();
				else
					Toast.makeText(getApplicationContext(), "خرید انجام نشد", Toast.LENGTH_LONG).show();
			}
		});
	}

	void activate() {
		SharedPreferences.Editor editor = getSharedPreferences("salam2", MODE_PRIVATE).edit();
		editor.putBoolean(KEY_ZANAN, true);
		// commit writes synchronously, so screens started afterwards already read the flag.
		editor.commit();
		tv.setText("نسخه کامل فعال است: همه غذاها باز شدند.");
		Toast.makeText(getApplicationContext(), "نسخه کامل فعال شد", Toast.LENGTH_LONG).show();
	}
}
