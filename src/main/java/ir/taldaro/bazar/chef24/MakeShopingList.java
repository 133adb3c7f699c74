/*
 * Edit screen for one shopping list entry, with fields prefilled from the Sname and Svalue extras.
 * The add button stores the name and value through the database and closes the screen, cancel only
 * closes it, and a third button opens the full list. The database helper opened in onCreate is
 * closed in onDestroy.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.SetFont;

public class MakeShopingList extends Activity {

	EditText value, name;
	private mydatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop_item_edit);
		Intent in = getIntent();
		db = new mydatabase(getApplicationContext());
		LinearLayout li = (LinearLayout) findViewById(R.id.shop_lay);
		Typeface face = Typeface.createFromAsset(getAssets(), "font/"
				+ "sansbold.ttf");
		SetFont setfont = new SetFont(li, face);
		setfont.Apply();

		value = ((EditText) findViewById(R.id.Valueed));
		name = ((EditText) findViewById(R.id.Nameed));
		// A missing extra gives null, and setText then leaves the field empty.
		value.setText(in.getStringExtra("Svalue"));
		name.setText(in.getStringExtra("Sname"));
		findViewById(R.id.addlist).setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {
						// The current field text is saved as is, with empty fields passed on as
						// empty strings.
						db.MakeShopingList(name.getText().toString(), value
								.getText().toString());
						finish();

					}

				});
		findViewById(R.id.cancelbt).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View arg0) {
						finish();
					}

				});
		findViewById(R.id.showwwkharidlist).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View arg0) {

						Intent in5 = new Intent(getApplicationContext(),
								kharidList.class);
						startActivity(in5);

					}

				});

	}

	/**
	 * Closes the helper created in onCreate; no database call may follow it.
	 */
	protected void onDestroy() {
		db.close();
		super.onDestroy();

	}

}
