/*
 * Lists local-food categories read from the database and opens the food list for the category that
 * is tapped. onCreate copies each cursor row into resultCollection, which myAdapter then renders.
 * onCreate also starts FollowRequest. It asks a server for the ad status and retries every 5 s,
 * while the screen exists, until it gets an answer. The answer's active value, together with the
 * premium flag that onResume reads from preferences, decides whether the banner shows, whether
 * Adad is enabled and whether counter is posted. onDestroy closes the cursor and database and
 * stops further retries.
 */
package ir.taldaro.bazar.chef24;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.squareup.picasso.Picasso;

import ir.adad.Adad;
import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.MahaliObjects;
import ir.taldaro.utils.SetFont;

import java.util.ArrayList;
import java.util.Collections;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class mahaifood extends SherlockActivity {

	/**
	 * Rows copied from the database cursor, in cursor order; the adapter's positions index
	 * straight into this list.
	 */
	ArrayList<MahaliObjects> resultCollection = new ArrayList<MahaliObjects>();
	/**
	 * Kept open after the copy loop and closed only in onDestroy.
	 */
	private Cursor cursor;
	private mydatabase db;
	// Set in onDestroy: no ad status request is sent again after it.
	private boolean destroyed;

	LinearLayout ads;
	ImageView ads_pic;

	private SharedPreferences preferences;
	private boolean mIsPremium1;
	/**
	 * Preference key for the premium flag in the "salam2" preferences file; searchres reads the
	 * same key.
	 */
	final String KEY_ZANAN = "key_Active";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.other_list);
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
			actionBar.hide();
		}
		TextView tv = (TextView) findViewById(R.id.action_title);
		tv.setText("غذا های محلی");
		Typeface face = Typeface.createFromAsset(getAssets(),
				"font/sansbold.ttf");
		findViewById(R.id.bolan).setVisibility(View.GONE);
		tv.setTypeface(face);
		final ListView lv = (ListView) findViewById(R.id.listcat2);
		// Started before ads and ads_pic are assigned. onPostExecute runs later on the UI thread,
		// after onCreate has returned, so both views are set by the time it uses them.
		new FollowRequest().execute();
		ads = (LinearLayout) findViewById(R.id.ads);
		ads_pic = (ImageView) findViewById(R.id.ads_pic);

		db = new mydatabase(getApplicationContext());
		cursor = db.getmahali();
		// moveToNext starts before the first row, so this loop visits every row once; an empty
		// result leaves the list empty.
		while (cursor.moveToNext()) {
			MahaliObjects MO = new MahaliObjects();
			MO.setHeaderId(cursor.getInt(cursor.getColumnIndex("header_id")));
			MO.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			MO.setName(cursor.getString(cursor.getColumnIndex("name")));
			MO.setImg_name(cursor.getString(cursor.getColumnIndex("img_name")));
			resultCollection.add(MO);
		}
		myAdapter ma = new myAdapter();
		lv.setAdapter(ma);

	}

	@Override
	protected void onResume() {
		// Re-read on each resume so a premium flag that changed on another screen affects the next
		// ad decision.
		preferences = getSharedPreferences("salam2",
				MODE_PRIVATE);
		mIsPremium1 = preferences
				.getBoolean(KEY_ZANAN, false);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// The cursor is closed before the database that produced it.
		cursor.close();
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
			// Every row reports id 0; callers identify rows by position instead.
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			View view = arg1;
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call inflates a new row and does not use the recycled view passed in.
			view = inflater.inflate(R.layout.listitem, null);
			TextView tv = (TextView) view.findViewById(R.id.food_title);
			tv.setText(resultCollection.get(position).getName());
			LinearLayout li = (LinearLayout) view
					.findViewById(R.id.linier_list_item);
			Typeface face = Typeface.createFromAsset(getAssets(),
					"font/sansbold.ttf");
			new SetFont(li, face).Apply();
			ImageView iv = (ImageView) view.findViewById(R.id.image_hardness);
			ImageView iv2 = (ImageView) view.findViewById(R.id.image_time);
			ImageView iv3 = (ImageView) view.findViewById(R.id.image_of_food);
			Picasso.with(getApplicationContext()).load("file:///android_asset/images/" + resultCollection.get(position).getImg_name() + ".jpg").into(iv3);

			// The hardness and time icons and the time text are hidden, so a category row shows
			// only its title and image.
			iv.setVisibility(View.GONE);
			iv2.setVisibility(View.GONE);
			TextView tv2 = (TextView) view.findViewById(R.id.food_time);
			tv2.setVisibility(View.GONE);
			li.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in = new Intent(getApplicationContext(),
							foodsList.class);

					// The category name goes under the key "namee", and header_id tells foodsList
					// which category to show.
					in.putExtra("namee", resultCollection.get(position)
							.getName());
					in.putExtra("header_id", resultCollection.get(position)
							.getHeaderId());
					startActivity(in);

				}
			});
			return view;
		}
	}

	/**
	 * Posts an empty form body to the ad status endpoint and maps the JSON reply to adsModel. A
	 * null result means the request failed.
	 */
	public class FollowRequest extends AsyncTask<String, Void, adsModel> {
		private MultiValueMap<String, String> message;

		@Override
		protected void onPreExecute() {
			// Created fresh for each task; the empty map is sent as the request body.
			message = new LinkedMultiValueMap<String, String>();
			super.onPreExecute();
		}

		@Override
		protected adsModel doInBackground(String... urlStr) {
			adsModel model = null;
			try {
				HttpHeaders requestHeaders = new HttpHeaders();
				requestHeaders.set("Connection", "Close");
				requestHeaders.setAccept(Collections
						.singletonList(new MediaType("application", "json")));
				HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(
						message, requestHeaders);

				// The true argument registers the default message converters; the Jackson and
				// String converters are then appended to that list.
				RestTemplate restTemplate = new RestTemplate(true);
				restTemplate
				.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
				restTemplate.getMessageConverters().add(
						new MappingJackson2HttpMessageConverter());
				restTemplate.getMessageConverters().add(
						new StringHttpMessageConverter());

				ResponseEntity<adsModel> jsonResponse = restTemplate
						.exchange("http://cookbook.example/android/ads/status",
								HttpMethod.POST, requestEntity, adsModel.class);
				model = jsonResponse.getBody();
			} catch (Exception e) {

			}

			return model;

		}

		@Override
		protected void onPostExecute(final adsModel result) {
			try{
			// Request the ad status again after 5 s, while the screen is there, until an answer
			// arrives
			if (result == null) {
				// The Handler is created on the UI thread, so the retry runs there, as
				// AsyncTask.execute requires.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (!destroyed)
							new FollowRequest().execute();
					}
				}, 5000);
			} else {

				// Active 0 turns Adad off and hides the banner for everyone.
				if (result.getActive() == 0) {
					Adad.setDisabled(true);
					ads.setVisibility(View.GONE);
				} else if (result.getActive() == 1) {

					if (mIsPremium1) {
						Adad.setDisabled(true);
						ads.setVisibility(View.GONE);
					} else {
						// A non-premium user with active 1 gets the custom banner instead of Adad.
						// Each such showing posts one counter request.
						Adad.setDisabled(true);
						new counter().execute();

						ads.setVisibility(View.VISIBLE);
						// The server id is appended as a query value, e.g. id 7 gives
						// banner_54.jpg?id=7.
						Picasso.with(getApplicationContext()).load("http://cookbook.example/contents/images/banner_54.jpg?id="+result.getId()).into(ads_pic);
					}
				} else if (result.getActive() == 2) {
					// With active 2, premium users get Adad disabled and the banner visibility
					// unchanged. Others get the banner hidden and Adad enabled.
					if (mIsPremium1) {
						Adad.setDisabled(true);

					} else {
						ads.setVisibility(View.GONE);
						Adad.setDisabled(false);
					}
				}

				// Attached for any non-null result, whatever its active value.
				ads_pic.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {

						Uri uriUrl;
						uriUrl = Uri.parse(result.getUrl());
						String scheme = uriUrl.getScheme();
						// Only http and https links open. Any other scheme, or a link with no
						// scheme, is ignored.
						if (!"http".equalsIgnoreCase(scheme)
								&& !"https".equalsIgnoreCase(scheme)) {
							return;
						}
						Intent launchBrowser = new Intent(
								Intent.ACTION_VIEW, uriUrl);
						launchBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
						startActivity(launchBrowser);
					}
				});
			}
			} catch (Exception e) {
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Sends the same kind of empty POST to the counter endpoint. The reply is parsed but not used,
	 * and failures are swallowed.
	 */
	public class counter extends AsyncTask<String, Void, adsModel> {
		private MultiValueMap<String, String> message;

		@Override
		protected void onPreExecute() {
			message = new LinkedMultiValueMap<String, String>();
			super.onPreExecute();
		}

		@Override
		protected adsModel doInBackground(String... urlStr) {
			adsModel model = null;
			try {
				HttpHeaders requestHeaders = new HttpHeaders();
				requestHeaders.set("Connection", "Close");
				requestHeaders.setAccept(Collections
						.singletonList(new MediaType("application", "json")));

				HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(
						message, requestHeaders);

				RestTemplate restTemplate = new RestTemplate(true);
				restTemplate
				.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
				restTemplate.getMessageConverters().add(
						new MappingJackson2HttpMessageConverter());
				restTemplate.getMessageConverters().add(
						new StringHttpMessageConverter());

				ResponseEntity<adsModel> jsonResponse = restTemplate
						.exchange("http://cookbook.example/android/ads/counter",
								HttpMethod.POST, requestEntity, adsModel.class);
				model = jsonResponse.getBody();
			} catch (Exception e) {

			}

			return model;

		}

		@Override
		protected void onPostExecute(adsModel result) {
			// Nothing is done with the result, so the request is only a notification to the
			// server.
			super.onPostExecute(result);
		}

	}
}
