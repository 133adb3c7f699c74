/*
 * Builds a recipe search from a text field and three spinners. The spinner callbacks turn each
 * choice into stored values: a person range, a hardness index and a time range. The search button
 * and the keyboard's search action both start searchres with those values and the text as six
 * extras.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

public class search extends Activity {
	Spinner spinner1, spinner2, spinner3;
	TextView tv;
	EditText et;
	String search_text;
	/**
	 * p1 and p2 hold the person range, h1 the hardness choice, and t1 and t2 the time range. All
	 * are 0 until a spinner reports a selection.
	 */
	int p1, p2, h1, t1, t2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.header_search);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		spinner3 = (Spinner) findViewById(R.id.spinner3);
		tv = (TextView) findViewById(R.id.goToSearch);
		et = (EditText) findViewById(R.id.searchFild);
		spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps a choice to a person range, e.g. position 2 gives p1=4 and p2=7. Position 0
				// sets both to 0, and any position above 4 keeps the previous values.
				switch (position) {
				case 0:
					p2 = p1 = 0;
					break;
				case 1:
					p1 = 1;
					p2 = 3;
					break;
				case 2:
					p1 = 4;
					p2 = 7;
					break;
				case 3:
					p1 = 8;
					p2 = 11;
					break;
				case 4:
					p1 = 12;
					p2 = 20;
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The raw spinner position is sent as the hardness, so its order must match what
				// searchres expects.
				h1 = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spinner3.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps a choice to a minutes range, e.g. position 3 gives 60 to 120. Neighbouring
				// ranges share their end values, such as 30 and 60.
				switch (position) {
				case 0:
					t1 = 0;
					t2 = 0;
					break;
				case 1:
					t1 = 1;
					t2 = 30;
					break;
				case 2:
					t1 = 30;
					t2 = 60;
					break;
				case 3:
					t1 = 60;
					t2 = 120;
					break;
				case 4:
					t1 = 120;
					t2 = 240;
					break;
				case 5:
					t1 = 240;
					t2 = 1000;
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text is read when the button is tapped, so edits made after a spinner choice
				// are included.
				search_text = et.getText().toString();

				Intent in = new Intent(getApplicationContext(), searchres.class);
				in.putExtra("person1", p1);
				in.putExtra("person2", p2);
				in.putExtra("hardness", h1);
				in.putExtra("time1", t1);
				in.putExtra("time2", t2);
				in.putExtra("search", search_text);
				startActivity(in);
			}
		});
		et.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The keyboard's search action sends the same extras as the search button.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search_text = et.getText().toString();

					Intent in = new Intent(getApplicationContext(),
							searchres.class);
					in.putExtra("person1", p1);
					in.putExtra("person2", p2);
					in.putExtra("hardness", h1);
					in.putExtra("time1", t1);
					in.putExtra("time2", t2);
					in.putExtra("search", search_text);
					startActivity(in);
				}
				// Returning false leaves the editor action unconsumed, so the system still runs
				// its default handling.
				return false;
			}
		});
	}
}
