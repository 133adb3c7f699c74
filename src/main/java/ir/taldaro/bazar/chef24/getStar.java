/*
 * Shows a yes/no prompt in the app's bold font. Choosing yes stores a true "com2" flag in the
 * "sal" preferences, starts an intent built from a store details link and closes the screen.
 * Choosing no only closes the screen.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.taldaro.utils.SetFont;

public class getStar extends Activity {

	TextView yes;
	TextView no;
	/**
	 * Preferences file "sal". The yes handler writes the "com2" flag here.
	 */
	SharedPreferences prefComent2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.getstar);
		LinearLayout li = (LinearLayout) findViewById(R.id.getstar_lay);
		Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
		new SetFont(li, face).Apply();
		prefComent2 = getSharedPreferences("sal", MODE_PRIVATE);
		yes = (TextView) findViewById(R.id.yes);
		no = (TextView) findViewById(R.id.no);
		yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The action given here is replaced with ACTION_EDIT on the next line, before the
				// intent is started.
				Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("bazaar://details?id=com.example.app"));
			    i.setAction(Intent.ACTION_EDIT);
			    SharedPreferences.Editor newtask = prefComent2.edit();
				newtask.putBoolean("com2", true);
				// commit writes the flag synchronously, so it is stored before the store screen
				// opens and this screen finishes.
				newtask.commit();
			    startActivity(i);
			    finish();
			}
		});
		
		no.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
}
