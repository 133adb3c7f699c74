/*
 * Runs a recipe search from six intent extras, copies the matching rows into resultCollection and
 * lists them with a recycled view holder. The premium flag from the "salam2" preferences controls
 * the lock icon on each row. It also decides what a tap opens: foodView with the recipe's fields,
 * or the ACtive screen. onResume re-reads the flag and refreshes the list so the rows follow it.
 */
package ir.taldaro.bazar.chef24;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.squareup.picasso.Picasso;

import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.SetFont;
import ir.taldaro.utils.foodListObjects;

import java.util.ArrayList;

public class searchres extends SherlockActivity {

	ArrayList<foodListObjects> resultCollection = new ArrayList<foodListObjects>();
	private Cursor food;
	private mydatabase db;

	private boolean mIsPremium1;
	final String KEY_ZANAN = "key_Active";

	private myAdapter ma;
	private SharedPreferences preferences;

	@Override
	public void onResume() {

		preferences = getSharedPreferences("salam2",
				MODE_PRIVATE);
		mIsPremium1 = preferences
				.getBoolean(KEY_ZANAN, false);
		// ma is created in onCreate, which always runs before onResume, so it is set here. The
		// refresh redraws every lock icon and click target with the current flag.
		this.ma.notifyDataSetChanged();

		super.onResume();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.other_list);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"font/sansbold.ttf");
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
			actionBar.hide();
		}
		TextView tv = (TextView) findViewById(R.id.action_title);
		findViewById(R.id.bolan).setVisibility(View.GONE);
		final ListView lv = (ListView) findViewById(R.id.listcat2);
		db = new mydatabase(getApplicationContext());
		Intent in = this.getIntent();
		// Missing extras default to 0; a missing search text is passed as null.
		food = db.Search(in.getStringExtra("search"),
				in.getIntExtra("person1", 0), in.getIntExtra("person2", 0),
				in.getIntExtra("hardness", 0), in.getIntExtra("time1", 0),
				in.getIntExtra("time2", 0));
		// Each row becomes one foodListObjects; the column names must match those returned by
		// Search.
		while (food.moveToNext()) {
			foodListObjects MO = new foodListObjects();
			MO.setCategori_id1(food
					.getInt(food.getColumnIndex("category_id_1")));
			MO.setCategori_id2(food
					.getInt(food.getColumnIndex("category_id_2")));
			MO.setId(food.getInt(food.getColumnIndex("_id")));
			MO.setFood_name(food.getString(food.getColumnIndex("food_name")));
			MO.setImage_name(food.getString(food.getColumnIndex("image_name")));
			MO.setMinutes(food.getInt(food.getColumnIndex("minutes")));
			MO.setFavorite(food.getInt(food.getColumnIndex("favorited")));
			MO.setHardness(food.getInt(food.getColumnIndex("hardness")));
			MO.setNote(food.getString(food.getColumnIndex("note")));
			MO.setPerson_number(food.getInt(food.getColumnIndex("person_number")));
			MO.setFavorite(food.getInt(food.getColumnIndex("favorited")));
			resultCollection.add(MO);
		}
		// The toast shows only when the search matched nothing.
		if (resultCollection.size() == 0)
			Toast.makeText(getApplicationContext(), "هیچ غذایی موجود نیست", Toast.LENGTH_LONG)
			.show();
		tv.setText("نتیجه جست و جو:");
		tv.setTypeface(face);
		tv.setTextSize(20);
		ma = new myAdapter();
		lv.setAdapter(ma);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor stays open for the activity's lifetime and is closed before its database.
		food.close();
		db.close();
	}

	public  class myAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return resultCollection.size();
		}

		@Override
		public Object getItem(int position) {
			return resultCollection.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolderItem vItem;
			// A recycled row reuses its holder from the tag, so the view lookups run only once per
			// inflated row.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.listitem, parent, false);
				vItem =  new ViewHolderItem();
				vItem.tvtitle = (TextView) convertView.findViewById(R.id.food_title);
				vItem.tvtime = (TextView) convertView.findViewById(R.id.food_time);
				vItem.li = (LinearLayout) convertView.findViewById(R.id.linier_list_item);
				vItem.lock = (ImageView) convertView.findViewById(R.id.lock);
				vItem.ivhardness = (ImageView) convertView.findViewById(R.id.image_hardness);
				vItem.i_wall = (ImageView) convertView.findViewById(R.id.image_of_food);
				convertView.setTag(vItem);
			} else {
				vItem = (ViewHolderItem) convertView.getTag();
			}

			Typeface face = Typeface.createFromAsset(getAssets(),
					"font/sansbold.ttf");
			// Picasso replaces any pending load for a reused ImageView, so a recycled row shows
			// the current item's image.
			Picasso.with(getApplicationContext()).load("file:///android_asset/images/" + resultCollection.get(position).getImage_name() + ".jpg").into(vItem.i_wall);

			new SetFont(vItem.li, face).Apply();
			vItem.tvtitle.setText(resultCollection.get(position)
					.getFood_name());
			// The minutes value is followed by a unit label, e.g. 45 shows as "45 دقیقه".
			vItem.tvtime.setText(resultCollection.get(position).getMinutes()
					+ " دقیقه ");

			// Non-premium users see a lock on every item
			if (position >= 0) {
				if (!mIsPremium1) {
					vItem.lock.setVisibility(View.VISIBLE);
				} else {
					vItem.lock.setVisibility(View.GONE);

				}
			}

			// Hardness 1, 2 and 3 select the easy, normal and hard drawables; for other values no
			// image is set here.
			switch (resultCollection.get(position).getHardness()) {
			case 1:
				vItem.ivhardness.setImageResource(R.drawable.easy);
				break;
			case 2:
				vItem.ivhardness.setImageResource(R.drawable.normal);
				break;
			case 3:
				vItem.ivhardness.setImageResource(R.drawable.hard);
				break;
			}
			// The listener is replaced on each bind so a recycled row opens the item now at its
			// position. The premium flag is checked at tap time.
			vItem.li.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mIsPremium1 != false) {

						Intent in = new Intent(
								getApplicationContext(),
								foodView.class);
						in.putExtra("_id",
								resultCollection.get(position)
								.getId());
						in.putExtra("favorited",
								resultCollection.get(position)
								.getFavorite());
						in.putExtra("food_name",
								resultCollection.get(position)
								.getFood_name());
						in.putExtra("image_name",
								resultCollection.get(position)
								.getImage_name());
						in.putExtra("hardness",
								resultCollection.get(position)
								.getHardness());
						in.putExtra("minutes",
								resultCollection.get(position)
								.getMinutes());
						// The person count is sent under the key "number", not "person_number".
						in.putExtra(
								"number",
								resultCollection.get(
										position)
										.getPerson_number());
						in.putExtra("note",
								resultCollection.get(position)
								.getNote());
						startActivity(in);
					}
					else {

						Intent in = new Intent(
								getApplicationContext(),
								ACtive.class);
						startActivity(in);
					}
				}
			});

			return convertView;
		}

		/**
		 * Caches the row's child views so getView can skip repeated findViewById calls.
		 */
		final  class ViewHolderItem {
			TextView tvtitle, tvtime;
			ImageView ivhardness, i_wall, lock;
			LinearLayout li;
		}
	}

}
