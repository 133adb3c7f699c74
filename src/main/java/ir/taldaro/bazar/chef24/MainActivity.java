/*
 * Builds the home screen: a category list with two fixed rows followed by the food categories read
 * from the database, and a right-side sliding menu of eleven tools and links. onCreate wires the
 * views, fills resultCollection from a cursor for MyAdapter to read, and starts FollowRequest.
 * FollowRequest polls an ads status endpoint and decides whether the in-layout banner or the Adad
 * network is shown, using the premium flag that onResume reads from shared preferences. On first
 * launch an audio guide plays while the menu is toggled, and leaving the screen takes two back
 * presses.
 */
package ir.taldaro.bazar.chef24;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.squareup.picasso.Picasso;

import ir.adad.Adad;
import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.MahaliObjects;
import ir.tapsell.tapsellvideosdk.developer.DeveloperInterface;

import java.io.InputStream;
import java.net.URL;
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

public class MainActivity extends SlidingFragmentActivity {

	/**
	 * Labels of the two fixed rows at list positions 0 and 1; MyAdapter shows the database
	 * categories after them.
	 */
	String[] itemname = { "غذا های محلی", "غذاهای خارجی" };
	/**
	 * Menu labels, read by index in lsAdapter together with icone_slid. Both arrays must keep the
	 * same length and order, because lsAdapter counts rows by icone_slid and its click switch maps
	 * indexes 0 to 10 to fixed screens.
	 */
	String[] slide_names = { "علاقه مندی ها", "چی بپزم", "ترفند های آشپزی!", "سبد خرید",
			"ارسال دستور پخت شما :)", "تبدیل واحد", "تایمر", "یادداشت ها",
			"درباره ما", "ارتباط با ما", "منابع" };

	int[] icone_slid = { R.drawable.red_star, R.drawable.what, R.drawable.tarfand,
			R.drawable.basket, R.drawable.send, R.drawable.sync,
			R.drawable.timer_dark, R.drawable.yadasht, R.drawable.darbarema,
			R.drawable.email, R.drawable.web };

	private SlidingMenu sm;

	/**
	 * Asset name under font/ that both adapters apply to their row text.
	 */
	static String font1 = "sansbold.ttf";
	MediaPlayer mediaPlayer;

	ImageView ads_pic;
	LinearLayout ads;

	private mydatabase db;
	private Cursor cursor;

	ImageView search_in_actionbar;
	private int deviceWidth;

	/**
	 * Premium state, refreshed on each resume. When true, the ads status handler keeps Adad
	 * disabled and never loads the banner image.
	 */
	private boolean mIsPremium1;
	final String KEY_ZANAN = "key_Active";
	private SharedPreferences preferences;

	@Override
	protected void onResume() {

		// Read here rather than in onCreate, so a change made on another screen takes effect on
		// return. A missing key counts as not premium.
		preferences = this.getSharedPreferences("salam2",
				Context.MODE_PRIVATE);
		mIsPremium1 = preferences.getBoolean(KEY_ZANAN, false);
		super.onResume();

	}

	/**
	 * True for 2 s after a first back press; a second press inside that window leaves the screen.
	 */
	private boolean backPressedToExitOnce = false;
	// Set in onDestroy: no ad status request is sent again after it.
	private boolean destroyed;

	@Override
	protected void onDestroy() {
		destroyed = true;
		// The category cursor stays open from onCreate until this point.
		cursor.close();
		if (mediaPlayer != null)
			mediaPlayer.release();
		super.onDestroy();
	}

	/**
	 * Database categories shown from list position 2 on. The list is filled once in onCreate,
	 * before the adapter is attached.
	 */
	ArrayList<MahaliObjects> resultCollection = new ArrayList<MahaliObjects>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		new myshared(getApplicationContext());
		 DeveloperInterface.getInstance(this).init("YOUR_TAPSELL_APP_KEY", this);
		Adad.setDisabled(true);
		setContentView(R.layout.activity_main);

		// The action bar is hidden only on ICE_CREAM_SANDWICH and lower.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		final ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		}

		setBehindContentView(R.layout.sliding_layout);
		sm = getSlidingMenu();
		// This mode is replaced by the RIGHT mode set further down, so the menu opens only from
		// the right side.
		sm.setMode(SlidingMenu.LEFT_RIGHT);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		deviceWidth = metrics.widthPixels;

		// The menu takes two thirds of the screen width, e.g. 1080 px gives a 720 px menu.
		sm.setBehindWidth((deviceWidth * 2) / 3);
		sm.setShadowWidth(90);

		setSlidingActionBarEnabled(true);

		getSlidingMenu().setMode(SlidingMenu.RIGHT);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		ImageView sliding_imagebuton=(ImageView) findViewById(R.id.slide_button);
		ListView li = (ListView) findViewById(R.id.list_in_sliding);
		lsAdapter la = new lsAdapter();
		li.setAdapter(la);
		Adad.setTestMode(false);
		search_in_actionbar = (ImageView) findViewById(R.id.search_in_actionbar);
		search_in_actionbar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent in = new Intent(getApplicationContext(), search.class);
				startActivity(in);
			}
		});
		
		sliding_imagebuton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				sm.toggle(true);
				
			}
			
		});

		ListView gv = (ListView) findViewById(R.id.listcat);

		// Starts the ads status poll before ads and ads_pic are looked up below. Its result is
		// handled on the UI thread only after onCreate has returned, so both views are set by
		// then.
		new FollowRequest().execute();

		ads = (LinearLayout) findViewById(R.id.ads);
		ads_pic = (ImageView) findViewById(R.id.ads_pic);

		// The string array only seeds the base class; MyAdapter's getCount and getView read
		// itemname and resultCollection directly.
		ArrayAdapter<String> aa = new MyAdapter(this,
				android.R.layout.simple_list_item_1, R.id.categoory, itemname);

		db = new mydatabase(getApplicationContext());
		cursor = db.getOtherFoodCat();

		// Each row becomes a MahaliObjects holding header id, id, name and image name. An empty
		// cursor leaves only the two fixed rows.
		while (cursor.moveToNext()) {
			MahaliObjects MO = new MahaliObjects();
			MO.setHeaderId(cursor.getInt(cursor.getColumnIndex("header_id")));
			MO.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			MO.setName(cursor.getString(cursor.getColumnIndex("name")));
			MO.setImg_name(cursor.getString(cursor.getColumnIndex("img_name")));
			resultCollection.add(MO);
		}
		if (!isfirst()) {
			// first launch: play the audio guide and demonstrate the sliding menu
			mediaPlayer = MediaPlayer.create(this, R.raw.main);
			mediaPlayer.start();
			Toast.makeText(getApplicationContext(), "در حال پخش راهنمای صوتی",
					Toast.LENGTH_LONG).show();
			// Toggles the menu three times: now, after 4.5 s and after another 8 s (12.5 s in
			// total). The first launch is recorded as done only at the last step.
			toggle();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					toggle();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							toggle();
							setFirst(true);
						}// end of run
					}, 8000);
				}// end of run
			}, 4500);

		}
		gv.setAdapter(aa);

	}// onCreate Method

	/**
	 * Scales by the logical density, e.g. density 2 turns 10 dp into 20 px.
	 */
	public int dpToPx(int dp) {

		DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();

		int px = Math.round(dp * displayMetrics.density);       
		return px;  
	}  

	/**
	 * Inverse of dpToPx, using densityDpi over the 160 dpi baseline and no rounding, e.g. at 480
	 * dpi, 90 px gives 30 dp.
	 */
	public float pxtodp(float px1)
	{	Resources resources = getApplicationContext().getResources();
	DisplayMetrics metrics = resources.getDisplayMetrics();
	float dp = px1 / (metrics.densityDpi / 160f);
	return dp;}

	/**
	 * Stores true under "enter" in the "enterr" preferences, so isfirst returns true from then on;
	 * commit writes synchronously.
	 */
	public void setFirst(Boolean enter) {

		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"enterr", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("enter", true);
		editor.commit();
	}

	@Override
	public void onBackPressed() {

		// Second press within the window: the getStar screen is started first unless "com2" in
		// "sal" is true, and then the activity finishes.
		if ((backPressedToExitOnce)) {
			SharedPreferences sp2 = getSharedPreferences("sal",
					Context.MODE_PRIVATE);

			if (sp2.getBoolean("com2", false) == false) {
				Intent in = new Intent(getApplicationContext(), getStar.class);
				startActivity(in);
			}

			super.onBackPressed();

		} else {
			backPressedToExitOnce = true;
			Toast.makeText(getApplicationContext(),
					"برای خروج دوباره دکمه عقب را بزنید",
					Toast.LENGTH_LONG).show();
			// Clears the flag 2 s later, so two presses further apart than that each only show the
			// toast.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					backPressedToExitOnce = false;
				}
			}, 2000);

		}

	}

	/**
	 * Returns true once setFirst has run. A missing file or key gives false, which onCreate treats
	 * as the first launch.
	 */
	public Boolean isfirst() {

		SharedPreferences sh = getApplicationContext()
				.getSharedPreferences("enterr", MODE_PRIVATE);
		return sh.getBoolean("enter", false);
	}

	/**
	 * Turns the translucent status bar flag on or off.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			// Clearing with the complement leaves all other window flags as they were.
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Hands the URL to whatever app handles ACTION_VIEW for it.
	 */
	private void goToUrl (String url) {
		Uri uriUrl = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);
	}

	/**
	 * Loads a bitmap from the first URL off the UI thread and sets it on the given view; on
	 * failure the view receives null.
	 */
	class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap bitmap = null;
			try {
				InputStream in = new URL(urldisplay).openStream();
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return bitmap;
		}

		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
		}

	}

	/**
	 * Posts an empty form body to the ads status endpoint and maps the JSON reply to adsModel. Any
	 * exception, including an HTTP error status that RestTemplate throws on, yields null.
	 */
	public class FollowRequest extends AsyncTask<String, Void, adsModel> {
		private MultiValueMap<String, String> message;

		@Override
		protected void onPreExecute() {
			// Created on the UI thread and sent as the empty request body.
			message = new LinkedMultiValueMap<String, String>();
			super.onPreExecute();
		}

		@Override
		protected adsModel doInBackground(String... params) {
			ResponseEntity<adsModel> response = null;
			try {
				HttpHeaders requestHeaders = new HttpHeaders();
				requestHeaders.set("Connection", "Close");
				requestHeaders.setAccept(Collections
						.singletonList(new MediaType("application", "json")));
				HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(
						message, requestHeaders);

				// The true argument keeps the default message converters; the Jackson and string
				// converters are appended after them.
				RestTemplate restTemplate = new RestTemplate(true);
				restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
				restTemplate.getMessageConverters().add(
						new MappingJackson2HttpMessageConverter());
				restTemplate.getMessageConverters().add(
						new StringHttpMessageConverter());
				response = restTemplate.exchange(
						"http://recipes.example/android/ads/status", HttpMethod.POST,
						requestEntity, adsModel.class);
				return response.getBody();
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(final adsModel result) {
			try {

				// A null result asks again after 5 s, for as long as the screen is there.
				if (result == null) {
					new Handler().postDelayed(new Runnable() {
						public void run() {
							if (!destroyed)
								new FollowRequest().execute();
						}
					}, 5000);
				} else {
					// An active value of 0 hides the banner. A value of 1 shows the house banner
					// unless the user is premium. A value of 2 passes ads to the Adad network
					// unless premium. Any other value changes only the click target.
					if (result.getActive() == 0) {
						Adad.setDisabled(true);
						ads.setVisibility(View.GONE);

					} else if (result.getActive() == 1) {
						if (mIsPremium1) {

							Adad.setDisabled(true);
							ads.setVisibility(View.GONE);

						} else {
							Adad.setDisabled(true);
							// Each time the house banner is shown, a post also goes to the counter
							// endpoint; its reply is not read.
							new counter().execute();
							ads.setVisibility(View.VISIBLE);
							// The id is the query, e.g. id 7 gives "banner_54.jpg?id=7".
							Picasso.with(getApplicationContext()).load("http://recipes.example/contents/images/banner_54.jpg" + "?id=" +result.getId() )
									.into(ads_pic);
						}
					} else if (result.getActive() == 2) {
						if (mIsPremium1) {
							Adad.setDisabled(true);

						} else {
							ads.setVisibility(View.GONE);
							Adad.setDisabled(false);
						}

					}

					// Set for every non-null reply, whatever its active value. The URL is parsed
					// only when the image is tapped.
					ads_pic.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							Uri uriUrl = Uri.parse(result.getUrl());
							Intent launchBrowser = new Intent(
									Intent.ACTION_VIEW, uriUrl);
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
	 * Lists the two fixed rows, then one row per database category; a position p of 2 or more maps
	 * to resultCollection index p - 2.
	 */
	private class MyAdapter extends ArrayAdapter<String> {
		public MyAdapter(Context context, int resource, int textViewResourceId,
				String[] objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public int getCount() {

			// Two rows more than the category count, e.g. 5 categories give 7 rows.
			return resultCollection.size() + 2;

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = null;
			// A row is inflated anew on each call, so listeners set below never carry over to
			// another position.
			row = inflater.inflate(R.layout.listitem, parent, false);
			Typeface face = Typeface.createFromAsset(getAssets(), "font/"
					+ font1);
			TextView tv = (TextView) row.findViewById(R.id.food_title);
			TextView tv_time = (TextView) row.findViewById(R.id.food_time);
			tv_time.setVisibility(View.GONE);
			LinearLayout li = (LinearLayout) row
					.findViewById(R.id.linier_list_item);
			if (position <= 1) {
				tv.setText(itemname[position]);
			} else {
				tv.setText(resultCollection.get(position - 2).getName());
			}
			ImageView iv = (ImageView) row.findViewById(R.id.image_hardness);
			ImageView iv2 = (ImageView) row.findViewById(R.id.image_time);
			ImageView iv3 = (ImageView) row.findViewById(R.id.image_of_food);
			iv.setVisibility(View.GONE);
			iv2.setVisibility(View.GONE);
			if (position == 0) {
				iv3.setImageResource(R.drawable.local);
				li.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Intent in = new Intent(getApplicationContext(),
								mahaifood.class);
						startActivity(in);
					}
				});
			}
			if (position == 1) {
				iv3.setImageResource(R.drawable.international);

				li.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Intent in = new Intent(getApplicationContext(),
								kharejifood.class);
						startActivity(in);
					}
				});
			}

			if (position > 1) {
				// Category images come from assets/images by stored name plus .jpg, e.g. the name
				// kabab gives images/kabab.jpg.
				Picasso.with(getApplicationContext())
						.load("file:///android_asset/images/"
								+ resultCollection.get(position - 2)
										.getImg_name() + ".jpg").into(iv3);

				li.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Intent in = new Intent(getApplicationContext(),
								foodsList.class);
						// foodsList receives the category's header id and name, e.g. tapping
						// position 3 sends the data of resultCollection item 1.
						in.putExtra("header_id",
								resultCollection.get(position - 2)
										.getHeaderId());
						in.putExtra("namee", resultCollection.get(position - 2)
								.getName());
						startActivity(in);
					}
				});
			}

			tv.setTypeface(face);
			return row;
		}
	}

	/**
	 * Same request setup as FollowRequest but sent to the counter endpoint; the result is not
	 * used.
	 */
	public class counter extends AsyncTask<String, Void, adsModel> {
		private MultiValueMap<String, String> message;

		@Override
		protected void onPreExecute() {
			message = new LinkedMultiValueMap<String, String>();
			super.onPreExecute();
		}

		@Override
		protected adsModel doInBackground(String... params) {
			ResponseEntity<adsModel> response = null;
			try {
				HttpHeaders requestHeaders = new HttpHeaders();
				requestHeaders.set("Connection", "Close");
				requestHeaders.setAccept(Collections
						.singletonList(new MediaType("application", "json")));
				HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(
						message, requestHeaders);

				RestTemplate restTemplate = new RestTemplate(true);
				restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
				restTemplate.getMessageConverters().add(
						new MappingJackson2HttpMessageConverter());
				restTemplate.getMessageConverters().add(
						new StringHttpMessageConverter());
				response = restTemplate
						.exchange("http://recipes.example/android/ads/counter",
								HttpMethod.POST, requestEntity, adsModel.class);
				return response.getBody();
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(final adsModel result) {
			super.onPostExecute(result);
		}
		
	}
	/**
	 * Side menu rows. getItem returns null and getItemId returns 0, so a row is identified only by
	 * the position captured in getView.
	 */
	private class lsAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return icone_slid.length;
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			View row = null;
			LayoutInflater i = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = i.inflate(R.layout.sliding_list_item, arg2, false);
			TextView tv = (TextView) row.findViewById(R.id.slide_name_item);
			ImageView iv = (ImageView) row.findViewById(R.id.img_sliding_menu);
			
			
			Typeface face = Typeface.createFromAsset(getAssets(), "font/"+ font1);
			iv.setImageResource(icone_slid[arg0]);
			tv.setTypeface(face);
			tv.setText(slide_names[arg0]);
			// Only the first entry is drawn in red.
			if (arg0==0) {
				tv.setTextColor(Color.RED);}
			
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Each index opens a fixed screen or link, so this order must match
					// slide_names and icone_slid.
					switch (arg0) {
					case 0: {
						Intent in = new Intent(getApplicationContext(),
								favorited.class);
						startActivity(in);
					}
						break;
					case 1: {
						Intent in3 = new Intent(getApplicationContext(),
								chibepazam.class);
						startActivity(in3);
					}
						break;
					case 2: {
						Intent in4 = new Intent(getApplicationContext(),
								Tips.class);
						startActivity(in4);
					}
						break;
					case 3: {
						Intent in5 = new Intent(getApplicationContext(),
								kharidList.class);
						startActivity(in5);
					}
						break;
					case 4: {
						goToUrl("http://telegram.me/example_support");
					}
						break;
					case 5: {
						
						// API 14 and above opens tabdil; older versions open tabdil2.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						Intent in6 = new Intent(getApplicationContext(),
								tabdil.class);
						startActivity(in6);}
						else {
						Intent in6 = new Intent(getApplicationContext(),
								tabdil2.class);
						startActivity(in6);}
					}
						break;
					case 6: {
						Intent in7 = new Intent(getApplicationContext(),
								timerpicker.class);
						startActivity(in7);
					}
						break;
					case 7: {
						Intent in8 = new Intent(getApplicationContext(),
								NoteView.class);
						startActivity(in8);
					}
						break;
					case 8: {
						Uri uriUrl = Uri.parse("http://developer.example");
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(launchBrowser);
					}
						break;
					case 9: {
						Uri uriUr = Uri.parse("http://recipes.example/android/contactUs");
						Intent launchBrowser2 = new Intent(Intent.ACTION_VIEW, uriUr);
						startActivity(launchBrowser2);
					}
						break;
					case 10: {
						Intent in9 = new Intent(getApplicationContext(),
								manbaaa.class);
						startActivity(in9);
					}
						break;

					}
				}
			});

			return row;
		}//end of getView method

	}//end of Sliding menu adapter
}//end of activity
