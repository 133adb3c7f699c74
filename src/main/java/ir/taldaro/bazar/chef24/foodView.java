/*
 * Shows one recipe from Intent extras and local database rows: title, difficulty, time, servings,
 * header picture, an ingredient list and the joined instruction text. A note editor and a favorite
 * checkbox write back to the database on every change. onCreate reads all of this on the main
 * thread and keeps the material and instruction cursors in fields, and onDestroy closes them and
 * then the database. In parallel, FollowRequest asks a status endpoint on a background thread. Its
 * result, together with the premium flag that onResume reads from preferences, decides whether the
 * banner is shown, whether counter runs and whether Adad is enabled.
 */
package ir.taldaro.bazar.chef24;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ir.adad.Adad;
import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.InstractionObjects;
import ir.taldaro.utils.MaterialObjects;
import ir.taldaro.utils.SetFont;
import ir.taldaro.utils.height;

import java.io.InputStream;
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

public class foodView extends SherlockActivity

{
	TextView number, food_name, hardness,time;
	CheckBox favorite;
	EditText editText;
	ImageView timer_go;
	ImageView hardnesss_image, image_food_header;
	ViewPager mPager; 
	LinearLayout ads ;
	pagerAdapter mAdapter;
	int H;
	private SharedPreferences preferences;
	StickyScrollView ssv;
	/**
	 * Premium flag, reloaded from preferences in every onResume; FollowRequest reads it only when
	 * a status result arrives, so a change takes effect on the next result.
	 */
	private boolean mIsPremium1 ;
	ImageView ads_pic;
	/**
	 * Opened in onCreate; onDestroy closes it only after the two cursors that came from it.
	 */
	private mydatabase db;
	// Set in onDestroy: no ad status request is sent again after it.
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foodview2);

		final ActionBar actionBar = getSupportActionBar();
		getSupportActionBar().setCustomView(R.layout.actionbar_foodview);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		getSupportActionBar().setIcon(android.R.color.transparent);
		getSupportActionBar().setTitle("");
		// Started before the ads views are looked up, which is still fine: onPostExecute runs on
		// the main thread, which is busy in onCreate until ads and ads_pic are assigned.
		new FollowRequest().execute();
		ads = (LinearLayout) findViewById(R.id.ads);
        ads_pic = (ImageView) findViewById(R.id.ads_pic);
        db = new mydatabase(getApplicationContext());

		// Runs one second later, after the first layout pass, and scrolls the sticky scroll view
		// to its own top offset rather than to a fixed zero.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ssv = (StickyScrollView) findViewById(R.id.ScrollView);
				ssv.scrollTo(0, ssv.getTop());

			}
		}, 1000);

		LinearLayout li = (LinearLayout) findViewById(R.id.linear_in_foodView);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"font/sansbold.ttf");

		// SetFont is given the root linear layout and the bold asset face; the list rows get the
		// same face separately in their adapters.
		SetFont sf = new SetFont(li, face);
		sf.Apply();
		timer_go = (ImageView) findViewById(R.id.timer_go);
		food_name = (TextView) findViewById(R.id.food_Title_in_foodview);
		hardness = (TextView) findViewById(R.id.deficultyText);
		hardnesss_image = (ImageView) findViewById(R.id.image_hardness_in_foodview);
		time = (TextView) findViewById(R.id.time_in_foodview);
		number = (TextView) findViewById(R.id.number_of_person);
		favorite = (CheckBox) findViewById(R.id.favorite_in_foodview);
		editText = (EditText) findViewById(R.id.edit_note);
		image_food_header = (ImageView) findViewById(R.id.image_of_food_in_header);
		// Every recipe field comes from this Intent; it is final because the click listeners below
		// read the minutes extra again when tapped.
		final Intent in = getIntent();
		
		findViewById(R.id.report).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),selectShare.class));
			}
		});

		// The picture may arrive after onCreate, so it is sized once it is there.
		Picasso.with(getApplicationContext()).load("file:///android_asset/images/"+ in.getStringExtra("image_name") + ".jpg").into(image_food_header, new Callback.EmptyCallback() {
			@Override
			public void onSuccess() {
				// Intrinsic sizes belong to the decoded drawable, read only once Picasso reports
				// success.
				int ivHeight = image_food_header.getDrawable().getIntrinsicHeight();
				int ivwidth = image_food_header.getDrawable().getIntrinsicWidth();
	
				Display display = getWindowManager().getDefaultDisplay();
				int width = display.getWidth();  // deprecated

				ViewGroup.LayoutParams lp2 = image_food_header.getLayoutParams();

				// scale the header image to the screen width, never shrinking it
				float scale = (float) width / ivwidth;
				// Example: a 600×400 picture on a 1080 px screen gives scale 1.8 and height 720.
				// On a 480 px screen the scale is 0.8, so the height stays at 400 while the width
				// still becomes 480.
				if (scale <= 1) {
					lp2.height = ivHeight;
				} else {
					lp2.height = (int) (ivHeight * scale);
				}

				lp2.width = width;
				image_food_header.setLayoutParams(lp2);
			}
		});

		
		
		

	
		
		timer_go.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in2 = new Intent(getApplicationContext(),timerpicker.class);
				// A missing minutes extra yields 0; the same value is passed on under the key
				// mytime.
				in2.putExtra("mytime", in.getIntExtra("minutes", 0));
				 startActivity(in2);
			}
		});
		time.setText(in.getIntExtra("minutes", 0)+ " دقیقه ");
		
		// Tapping the time label opens the same timer screen as timer_go, with the same minutes
		// value.
		time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in2 = new Intent(getApplicationContext(),timerpicker.class);
				in2.putExtra("mytime", in.getIntExtra("minutes", 0));
				 startActivity(in2);
			}
		});

		
		
		 
		 
	// Loaded before the TextWatcher is attached, so filling the editor here does not write the
	// note back to the database.
	Cursor note = db.GETNOTEone(in.getIntExtra("_id", 1));
	 note.moveToFirst();
	 editText.setText(note.getString(note.getColumnIndex("note")));
	 note.close();
	 
	 

	 
	 // Set before the change listener is attached, so loading shows no toast and writes nothing. A
	 // favorited value other than 0 or 1 leaves the checkbox in its layout state.
	 Cursor fav = db.GetFavoritedOne(in.getIntExtra("_id", 1));
	 fav.moveToFirst();
	 if(fav.getInt(fav.getColumnIndex("favorited"))== 1)
	 {
		 favorite.setChecked(true);
		
	 }
	 else if(fav.getInt(fav.getColumnIndex("favorited"))== 0)
	 {
		 favorite.setChecked(false);
	 }
	 fav.close();
	 
	 
	 
	 
	
	
	
	// Each edit writes the whole note text for this recipe's _id at once. There is no separate
	// save step.
	editText.addTextChangedListener(new TextWatcher() {
        
      
         

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
	@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
	@Override
		public void afterTextChanged(Editable s) {
			Intent fin = getIntent();
			db.SEtNOTE(editText.getText().toString(), fin.getIntExtra("_id", 1));
		}
    	
    });
	
	
	// Each toggle, checked or unchecked, updates the database row and shows a long toast.
	favorite.setOnCheckedChangeListener(new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			
			if(isChecked)
			{
				Intent fin = getIntent();
				db.SetFavorite(fin.getIntExtra("_id", 1));
				Toast.makeText(getApplicationContext(), "به علاقه مندی افزوده شد", Toast.LENGTH_LONG).show();
			}
			else
			{
				Intent fin = getIntent();
			db.SetNOTFavorite(fin.getIntExtra("_id", 1));
			Toast.makeText(getApplicationContext(), "از علاقه مندی حذف شد", Toast.LENGTH_LONG).show();

			}
		}
	});
	

		food_name.setText(in.getStringExtra("food_name"));
		// A missing extra defaults to 2. Values outside 1 to 3 leave both the label and the icon
		// as the layout defines them.
		switch (in.getIntExtra("hardness", 2)) {
		case 1:
			hardness.setText("آسان");
			hardnesss_image.setImageResource(R.drawable.easy);
			break;
		case 2:
			hardness.setText("متوسط");
			hardnesss_image.setImageResource(R.drawable.normal);
			break;
		case 3:
			hardness.setText("سخت");
			hardnesss_image.setImageResource(R.drawable.hard);
			break;
		}
		number.setText(in.getIntExtra("number", 2) + " نفر ");
		final ListView list = (ListView) findViewById(R.id.material_in_foodview);
		 // The cursor is kept in a field and closed in onDestroy. moveToNext from the start
		 // position visits every row, and an empty result gives an empty list.
		 material = db.getMaterial(in.getIntExtra("_id", 2));

		while (material.moveToNext()) {
			MaterialObjects MO = new MaterialObjects();
			MO.setFood_id(material.getInt(material
					.getColumnIndex("food_id")));
			MO.set_id(material.getInt(material
					.getColumnIndex("_id")));
			MO.setName(material.getString(material
					.getColumnIndex("name")));
			MO.setValue(material.getString(material
					.getColumnIndex("value")));
			// MaterialAdapter reads rows from this list by position.
			ResultCollectionOfMaterial.add(MO);
		
		}
		// here after getting information from database w put it on Result
		// colection of material
		MaterialAdapter ma = new MaterialAdapter();
		list.setAdapter(ma);
		
		// The list height is fixed at one 62 dp row per ingredient instead of being measured.
		// Example: 5 ingredients at density 2.0 give 5 × 124 = 620 px.
		Resources r = getApplicationContext().getResources();
		DisplayMetrics displayMetrics = r.getDisplayMetrics();
			int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,62, displayMetrics);
			ViewGroup.LayoutParams lp = list.getLayoutParams();
			lp.height = list.getAdapter().getCount() * rowHeight;
			
			
			
			list.setLayoutParams(lp);
		
		
		final TextView instTv = (TextView)findViewById(R.id.instruction_in_foodview);
		 // The instruction cursor is also kept open until onDestroy. Each row fills both an
		 // InstractionObjects and a height entry, and its text is appended to x.
		 instruction = db.getInstructions(in.getIntExtra("_id", 2));
		// Example: texts "A" and "B" build "A \n\nB \n\n", shown as a single block in instTv
		// rather than through a list adapter.
		String x = "";
		while (instruction.moveToNext()) {
			InstractionObjects MO = new InstractionObjects();
			height he = new height();
			MO.setFood_id(instruction.getInt(instruction
					.getColumnIndex("food_id")));
			MO.set_id(instruction.getInt(instruction
					.getColumnIndex("_id")));
			MO.setText(instruction.getString(instruction
					.getColumnIndex("text")));
			
			he.setHeight(instruction.getString(instruction
					.getColumnIndex("text")));
			x = x + instruction.getString(instruction
					.getColumnIndex("text")) + " \n\n";

			ResultCollectionOfInstaTEXT.add(he);

			ResultCollectionOfInstruction.add(MO);
		
		}
		// here after getting information from database w put it on Result
		// collection of instruction
		
		instTv.setText(x);
	}

	
	
	
	
	
	
	/**
	 * Measures a throwaway TextView styled like the instruction rows: the same padding on all four
	 * sides, the given typeface, line spacing +2, and textSize in sp. The width is at most
	 * deviceWidth and the height is unbounded, so the result is the wrapped text height in pixels.
	 */
	public int getHeight(Context context , CharSequence text, int textSize, int deviceWidth , Typeface typeface,int padding ) {
		  TextView textView = new TextView(context);
		  textView.setPadding(padding, padding, padding, padding);
		  textView.setTypeface(typeface);
		  textView.setLineSpacing(2,1);
		  textView.setText(text, BufferType.SPANNABLE);
		  textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		  int widthMeasureSpec = MeasureSpec.makeMeasureSpec(deviceWidth, MeasureSpec.AT_MOST);
		  int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		  textView.measure(widthMeasureSpec, heightMeasureSpec);
		  return textView.getMeasuredHeight();
		
}

	/**
	 * Example: 62 dp at density 2.625 gives 162.75, which rounds to 163 px.
	 */
	public int dpToPx(int dp) {
	    Resources r = getApplicationContext().getResources();
	    DisplayMetrics displayMetrics = r.getDisplayMetrics();
	    int px = Math.round(dp * displayMetrics.density);       
	    return px;
	}
	
	/**
	 * Divides by scaledDensity so that the user's font scale is included. Example: 42 px at 3.0
	 * gives 14 sp.
	 */
	public float pixelsToSp(Context context, float px) {
	    float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
	    return px/scaledDensity;
	}
	

	
	/**
	 * Decodes a bitmap from a URL off the main thread. If opening or decoding fails, null is
	 * returned and onPostExecute sets a null bitmap on the view.
	 */
	class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;

		}

		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap bitmap = null;
			try {
				InputStream in = new java.net.URL(urldisplay).openStream();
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
	 * Filled once in onCreate and read by MaterialAdapter by position.
	 */
	ArrayList<MaterialObjects> ResultCollectionOfMaterial = new ArrayList<MaterialObjects>();

	/**
	 * Filled alongside the joined text in onCreate; instractionAdapter reads it by position.
	 */
	ArrayList<InstractionObjects> ResultCollectionOfInstruction = new ArrayList<InstractionObjects>();

	ArrayList<height> ResultCollectionOfInstaTEXT = new ArrayList<height>();

	/**
	 * Inflates a new instruction row on every getView call without reusing convertView, and
	 * creates the face from assets each time.
	 */
	public class instractionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ResultCollectionOfInstruction.size();
		}

		@Override
		public Object getItem(int position) {
			return ResultCollectionOfInstruction.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = inflater.inflate(R.layout.list_item_instruction,
					null);
			TextView tv_value = (TextView) view
					.findViewById(R.id.text_of_instruction);
			tv_value.setText(ResultCollectionOfInstruction.get(position)
					.getText());

			Typeface face = Typeface.createFromAsset(getAssets(),
					"font/sansbold.ttf");
			tv_value.setTypeface(face);
			
			tv_value.setLineSpacing(2,1);

			return view;

		}

	}

	/**
	 * Backs the ingredient ListView; its count also sets the list height in onCreate.
	 */
	public class MaterialAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return ResultCollectionOfMaterial.size();
		}

		@Override
		public Object getItem(int position) {
			return ResultCollectionOfMaterial.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = inflater.inflate(
					R.layout.list_item_material, null);

			final TextView tv_value = (TextView) view
					.findViewById(R.id.value_of_material);
			
			ImageView Add = (ImageView) view.findViewById(R.id.add_img);
			
			// position is final, so each row's listener sends that row's name and value to
			// MakeShopingList as Sname and Svalue.
			Add.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent in = new Intent(getApplicationContext(),MakeShopingList.class);
					in.putExtra("Sname", ResultCollectionOfMaterial.get(position)
							.getName());
					in.putExtra("Svalue", ResultCollectionOfMaterial.get(position)
							.getValue());
					startActivity(in);
				}
			});
			
			tv_value.setText(ResultCollectionOfMaterial.get(position)
					.getValue());
			TextView tv_name = (TextView) view
					.findViewById(R.id.name_of_material);
			tv_name.setText(ResultCollectionOfMaterial.get(position).getName());


			RelativeLayout li = (RelativeLayout) view
					.findViewById(R.id.material_list_item_layout);
			// The face is built per row and applied to the row's RelativeLayout through SetFont.
			Typeface face = Typeface.createFromAsset(getAssets(),
					"font/sansbold.ttf");

			SetFont sf = new SetFont(li, face);
			sf.Apply();

			return view;
		}
	}


	


	

	/**
	 * Premium key read from the preferences file salam2, opened in mode 0 (private).
	 */
	final String KEY_ZANAN = "key_Active";
	protected void onResume() {
		// Read again on every resume, so returning to this screen picks up a flag changed
		// elsewhere.
		preferences = getSharedPreferences("salam2",0);
		mIsPremium1 = preferences.getBoolean(KEY_ZANAN, false);
		
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The destroyed flag stops a pending five-second retry from starting another
		// FollowRequest. The cursors are closed before the database they came from.
		super.onDestroy();
		destroyed = true;
		material.close();
		
		instruction.close();
		db.close();
		
	}

	/**
	 * Posts an empty form body to the counter endpoint. Its result is not used, and any failure
	 * only leaves the model null.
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
				// The request closes the connection after use and accepts JSON. RestTemplate(true)
				// registers the default converters, and Jackson and String converters are appended
				// to that list.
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
						.exchange(
								"http://recipes.example/android/ads/counter",
								HttpMethod.POST, requestEntity,
								adsModel.class);
				model = responseEntity.getBody();
			} catch (Exception e) {
			}
			return model;
		}

		@Override
		protected void onPostExecute(adsModel result) {
			

			super.onPostExecute(result);
		}
	}

	/**
	 * Asks the status endpoint which ad mode to use and applies it in onPostExecute on the main
	 * thread. It reschedules itself while no answer arrives.
	 */
	public class FollowRequest extends AsyncTask<String, Void, adsModel> {
		private MultiValueMap<String, String> message;

		@Override
		protected void onPreExecute() {
			message = new LinkedMultiValueMap<String, String>();

			super.onPreExecute();
		}

		@Override
		protected adsModel doInBackground(String... params) {
			// Stays null on any exception or on an empty body; onPostExecute treats both cases as
			// no answer.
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
						.exchange(
								"http://recipes.example/android/ads/status",
								HttpMethod.POST, requestEntity,
								adsModel.class);
				model = responseEntity.getBody();
			} catch (Exception e) {
			}
			return model;
		}

		@Override
		protected void onPostExecute(final adsModel result) {
			try {
				

				// Each retry creates a new task, since an AsyncTask instance can run only once.
				if(result ==null)
				{
					// no answer yet: ask again after 5 s, while the screen is there
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!destroyed)
								new FollowRequest().execute();
						}
					}, 5000);
					
				}
				else {
				// Active 0 hides the banner and disables Adad whatever the premium flag.
				if(result.getActive() == 0)
				{
					Adad.setDisabled(true);
					ads.setVisibility(View.GONE);
				}
				else if(result.getActive() == 1)
				{
					// Active 1 keeps Adad disabled in both branches. Only non-premium users see
					// the banner, which sends counter and loads the banner image with the result
					// id.
					if(mIsPremium1)
					{
						Adad.setDisabled(true);
						ads.setVisibility(View.GONE);
					}
					else
					{
						Adad.setDisabled(true);

						
				        new counter().execute();
				        ads.setVisibility(View.VISIBLE);
						Picasso.with(getApplicationContext()).load("http://recipes.example/contents/images/banner_54.jpg?id="+result.getId()).into(ads_pic);
					}
				}
				
				else if(result.getActive() == 2)
				{
					// Active 2 hides the banner and enables Adad for non-premium users. For
					// premium users it only disables Adad and leaves the banner visibility
					// unchanged.
					if(mIsPremium1)
					{
						Adad.setDisabled(true);
						
					}
					else
					{

						
						ads.setVisibility(View.GONE);
						Adad.setDisabled(false);
						
					}
				}
				
				// Attached for every non-null result, including active values where the banner is
				// hidden or that match no branch. A tap opens the result URL in a browser.
				ads_pic.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Uri uriUrl = Uri.parse(result.getUrl());
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
					startActivity(launchBrowser);
						
					}
				});
				 }
			} catch (Exception e) {
			}

			super.onPostExecute(result);
		}
	}

	

	private Cursor instruction ;
	private Cursor material ; 

	
	
	
	
};
