/*
 * Lists the recipes of one category, read from the local database by the "header_id" intent extra,
 * and gates the later part of the list behind a premium flag or a per-recipe unlock. onCreate
 * loads the cursor rows into resultCollection, which myAdapter renders; onResume re-reads the
 * premium flag and refreshes the rows. FollowRequest asks a server whether to show a banner,
 * another ad source or nothing, and retries every 5 s on failure until onDestroy sets destroyed. A
 * row tap opens either the recipe screen or the payment screen, depending on the same threshold
 * that decides the lock icon.
 */
package ir.taldaro.bazar.chef24;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.squareup.picasso.Picasso;

import ir.adad.Adad;
import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.SetFont;
import ir.taldaro.utils.foodListObjects;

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

public class foodsList extends SherlockActivity {
    private mydatabase db;
    private Cursor food;
    // Set in onDestroy: no ad status request is sent again after it.
    private boolean destroyed;
    /**
     * Backing list for myAdapter; it is filled once in onCreate and read by position in getView
     * and the row click handlers.
     */
    ArrayList<foodListObjects> resultCollection = new ArrayList<foodListObjects>();
    ImageView ads_pic;
    LinearLayout ads;
    myAdapter ma;
    /**
     * Premium state, read from preferences in onResume. It decides whether rows are locked and
     * which ads are shown.
     */
    private boolean mIsPremium1;
    private SharedPreferences preferences;
    /**
     * Key of the premium boolean inside the "salam2" preferences file.
     */
    final String KEY_ZANAN="key_Active";
    @Override
    public void onResume(){
	// Re-read on every resume, so a purchase made on another screen takes effect when the user
	// comes back; the flag defaults to false when it has never been stored.
	preferences = getSharedPreferences("salam2", MODE_PRIVATE);
	mIsPremium1 = preferences.getBoolean(KEY_ZANAN,false);
	// Redraws the rows so the lock icons follow the freshly read premium flag; ma is always set
	// here because onCreate runs before the first onResume.
	ma.notifyDataSetChanged();
	super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);

	setContentView(R.layout.other_list);
	// On older platforms the support action bar is hidden explicitly, since the title is drawn by
	// the layout's own action_title view.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	    ActionBar actionBar = getSupportActionBar();
	    actionBar.hide();
	}
	Intent in = getIntent();
	ListView lv = (ListView) findViewById(R.id.listcat2);

	Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
	TextView tv = (TextView) findViewById(R.id.action_title);
	tv.setText(in.getStringExtra("namee"));
	tv.setTypeface(face);

	// Starts the ad-status poll; its result is applied to the ads and ads_pic views, and the
	// window for lookup is short because onPostExecute runs on the main thread after the views
	// below are bound.
	new FollowRequest().execute();
	ads = (LinearLayout) findViewById(R.id.ads);
	ads_pic = (ImageView) findViewById(R.id.ads_pic);
	findViewById(R.id.bolan).setVisibility(View.GONE);

	
	db = new mydatabase(getApplicationContext());
	// Category id defaults to 2 when the extra is absent; the cursor stays open until onDestroy.
	food = db.getFood(in.getIntExtra("header_id", 2));
	ma = new myAdapter();
	lv.setAdapter(ma);

	// Each cursor row becomes one foodListObjects; the adapter is already attached, and the rows
	// show on the first layout pass.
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
    }

    
    /**
     * Marks a recipe as unlocked by storing its id under its own decimal string in the "save_id"
     * preferences, for example id 42 under key "42"; load_id reads it back.
     */
    public void save_ID(int _id) {
	SharedPreferences pref = getApplicationContext()
		.getSharedPreferences("save_id", 0);
	SharedPreferences.Editor editor = pref.edit();
	editor.putInt(_id + "", _id);
	editor.commit();

    }
    
    /**
     * Returns the saved value, or 0 when the id was never saved; callers treat 0 as still locked,
     * so an id of 0 reads back as locked either way.
     */
    public int load_id(int _id) {
	SharedPreferences pref = getApplicationContext()
		.getSharedPreferences("save_id", 0);
	return pref.getInt(_id + "", 0);

    }

    protected void onDestroy() {
	super.onDestroy();
	destroyed = true;
	// Cursor and database are released only here, and they are not touched after this point
	// because destroyed stops further polls.
	food.close();
	db.close();

    }

    /**
     * Fetches the ad status by POSTing an empty form to the status endpoint and applying the reply
     * on the UI thread; any failure yields null, which schedules another attempt.
     */
    public class FollowRequest  extends AsyncTask<String, Void, adsModel> {
	private MultiValueMap<String, String> message;

	@Override
	protected void onPreExecute() {

	    // Empty body; the request carries only headers.
	    message = new LinkedMultiValueMap<String, String>();

	    super.onPreExecute();
	}

	@Override
	protected adsModel doInBackground(String... params) {
	    adsModel model = null;
	    try {
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.set("Connection", "Close");
		requestHeaders.setAccept(Collections
			.singletonList(new MediaType("application", "json")));
		HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(
			message, requestHeaders);
		// The true argument keeps the default message converters; JSON and string converters are
		// appended so the body can be mapped into adsModel.
		RestTemplate restTemplate = new RestTemplate(true);
		restTemplate
			.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(
			new MappingJackson2HttpMessageConverter());
		restTemplate.getMessageConverters().add(
			new StringHttpMessageConverter());

		ResponseEntity<adsModel> responseEntity = restTemplate
			.exchange("http://recipes.example/android/ads/status",
				HttpMethod.POST, requestEntity,
				adsModel.class);
		model = responseEntity.getBody();
	    } catch (Exception e) {
		// Network, HTTP and parse errors all end up as null, which onPostExecute treats as "no
		// answer".
		model = null;
	    }
	    return model;
	}

	@Override
	protected void onPostExecute(final adsModel result) {
	    // SHOW ADVERTISMENT IMAGE
	    try {
		// no answer: ask again after 5 s, while the screen is there
		if (result == null) {
		    // The Handler is created on the main thread, so the retry runs there; each failure
		    // chains one new task 5000 ms later until the activity is destroyed.
		    new Handler().postDelayed(new Runnable() {
			public void run() {
			    if (!destroyed)
				new FollowRequest().execute();
			}
		    }, 5000);
		} else {
		    // Active 0 hides the banner and disables the ad library, active 1 shows the server
		    // banner to non-premium users, and active 2 hands ads to the ad library for
		    // non-premium users; other values change nothing.
		    if (result.getActive() == 0) {
			Adad.setDisabled(true);
			ads.setVisibility(View.GONE);
		    } else if (result.getActive() == 1) {
			// Premium users see no ads of either kind.
			if (mIsPremium1) {
			    Adad.setDisabled(true);
			    ads.setVisibility(View.GONE);
			} else {
			    // The library ads stay off while the banner is shown, and the counter request
			    // reports one display per successful status reply.
			    Adad.setDisabled(true);
			    new counter().execute();

			    ads.setVisibility(View.VISIBLE);
			    Picasso.with(getApplicationContext())
				    .load("http://recipes.example/contents/images/banner_54.jpg?id="
					    + result.getId()).into(ads_pic);

			}

		    } else if (result.getActive() == 2) {
			// For premium users only the library is disabled here; the banner keeps whatever
			// visibility it already had.
			if (mIsPremium1) {
			    Adad.setDisabled(true);
			} else {
			    ads.setVisibility(View.GONE);
			    Adad.setDisabled(false);
			}

		    }

		    // ON ADVERTISMENT CLICK
		    ads_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // The listener is set for any non-null reply, even when the banner is hidden, and
			    // it opens the reply's URL in a browser activity.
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
     * Same empty-form POST as FollowRequest, but to the counter endpoint; it is fired once per
     * banner display.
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

		ResponseEntity<adsModel> responseEntity = restTemplate
			.exchange("http://recipes.example/android/ads/counter",
				HttpMethod.POST, requestEntity,
				adsModel.class);
		model = responseEntity.getBody();
	    } catch (Exception e) {
		model = null;
	    }
	    return model;
	}

	/**
	 * The reply body is not used; the request matters only for its effect on the server.
	 */
	@Override
	protected void onPostExecute(final adsModel result) {

	    super.onPostExecute(result);
	}
    }
    
    /**
     * Renders resultCollection as list rows and routes taps to the recipe or payment screen.
     */
    public class myAdapter extends BaseAdapter {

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

	    // Every row reports id 0; rows are found by position instead.
	    return 0;
	}

	@Override
	public View getView(final int position, View convertView,
		ViewGroup parent) {
	    LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // A fresh row is inflated on each call, with convertView ignored, so each row's lock icon
	    // starts from the layout default.
	    View view1 = mInflater.inflate(R.layout.listitem, null);
	    TextView tv = (TextView) view1.findViewById(R.id.food_title);
	    TextView tv2 = (TextView) view1.findViewById(R.id.food_time);
	    LinearLayout li = (LinearLayout) view1.findViewById(R.id.linier_list_item);
	    ImageView i_wall = (ImageView) view1.findViewById(R.id.image_of_food);
	    ImageView t_wall = (ImageView) view1.findViewById(R.id.image_time);
	    t_wall.setImageResource(R.drawable.time);
	    // Recipe pictures are bundled assets named by image_name plus ".jpg".
	    Picasso.with(getApplicationContext()).load("file:///android_asset/images/" + resultCollection.get(position).getImage_name() + ".jpg").into(i_wall);

	    Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
	    SetFont setfont = new SetFont(li, face);
	    setfont.Apply();
	    tv.setText(resultCollection.get(position).getFood_name());
	    tv2.setText(resultCollection.get(position).getMinutes() + " دقیقه ");
	    final ImageView lock=(ImageView)view1.findViewById(R.id.lock);
	    
	// Rows from 35 percent of the list onward, using integer division, get the lock unless the
	// user is premium or the recipe was saved. For example, 20 rows give 20*35/100 = 7, so
	// positions 7 to 19 are locked, and 2 rows give 0, so every row is locked.
	if(position>=resultCollection.size()*35/100 && mIsPremium1==false
		&& load_id(resultCollection.get(position).getId()) == 0)
		lock.setVisibility(View.VISIBLE);

	    // difficulty
	    ImageView iv = (ImageView) view1.findViewById(R.id.image_hardness);
	    // Hardness 1, 2 and 3 pick the easy, normal and hard icons; any other value leaves the
	    // layout's default image.
	    switch (resultCollection.get(position).getHardness()) {
	    case 1:
		iv.setImageResource(R.drawable.easy);
		break;
	    case 2:
		iv.setImageResource(R.drawable.normal);
		break;
	    case 3:
		iv.setImageResource(R.drawable.hard);
		break;
	    }
	    li.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
		    // The test position > threshold - 1 is the same integer test as the lock icon's >=, so
		    // a tap on a locked row goes to payment and a tap on an unlocked row opens the recipe.
		    // Premium users go straight to the recipe.
		    if(position>resultCollection.size()*35/100-1 && 
			    load_id(resultCollection.get(position).getId())==0){
			if(mIsPremium1){
			    Intent in = new Intent(getApplicationContext(), foodView.class);
				in.putExtra("_id", resultCollection.get(position).getId());
				in.putExtra("favorited", resultCollection.get(position).getFavorite());
				in.putExtra("food_name", resultCollection.get(position).getFood_name());
				in.putExtra("image_name", resultCollection.get(position).getImage_name());
				in.putExtra("hardness", resultCollection.get(position).getHardness());
				in.putExtra("minutes", resultCollection.get(position).getMinutes());
				in.putExtra("number", resultCollection.get(position).getPerson_number());
				in.putExtra("note", resultCollection.get(position).getNote());
				startActivity(in);	    
			    
			}
			else {
			    // The payment screen receives only the recipe id, under "_idfood".
			    Intent in = new Intent(getApplicationContext(), selectPay.class);
				in.putExtra("_idfood", resultCollection.get(position).getId());
				
				startActivity(in);
				
			    
			}
		    }else{
		    Intent in = new Intent(getApplicationContext(), foodView.class);
		    in.putExtra("_id", resultCollection.get(position).getId());
		    in.putExtra("favorited", resultCollection.get(position).getFavorite());
		    in.putExtra("food_name", resultCollection.get(position).getFood_name());
		    in.putExtra("image_name", resultCollection.get(position).getImage_name());
		    in.putExtra("hardness", resultCollection.get(position).getHardness());
		    in.putExtra("minutes", resultCollection.get(position).getMinutes());
		    in.putExtra("number", resultCollection.get(position).getPerson_number());
		    in.putExtra("note", resultCollection.get(position).getNote());
		    startActivity(in);
		}
		}
	    });
	    return view1;

	}

    }
}
