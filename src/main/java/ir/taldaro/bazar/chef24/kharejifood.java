/*
 * Lists foreign dishes read from the local database and manages an ad banner from a remote status
 * reply. onCreate starts the status request, copies each cursor row into resultCollection and then
 * attaches the adapter. onResume refreshes the premium flag that the status reply handler reads.
 * The reply's active value and that flag decide whether the banner is shown, whether Adad is
 * disabled and whether a counter request is sent. A missing reply is retried until onDestroy sets
 * destroyed. Tapping a row opens foodsList for that dish.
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
import ir.taldaro.utils.MahaliObjects;
import ir.taldaro.utils.SetFont;

import java.util.ArrayList;
import java.util.Collections;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class kharejifood extends SherlockActivity {
	/**
	 * Opened in onCreate and closed in onDestroy together with the cursor it returned.
	 */
	private mydatabase db;
	ArrayList<MahaliObjects> resultCollection = new ArrayList<MahaliObjects>();
	private Cursor cursor;
	// Set in onDestroy: no ad status request is sent again after it.
	private boolean destroyed;
    /**
     * Read from the "salam2" preferences under KEY_ZANAN on each resume. When true, active values
     * 1 and 2 keep Adad disabled, and value 1 hides the banner.
     */
    private boolean mIsPremium1;
    private SharedPreferences preferences;
    final String KEY_ZANAN = "key_Active";
    /**
     * Banner container, made visible only for active value 1 on a non-premium user.
     */
    LinearLayout ads;
    ImageView ads_pic;
   
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.other_list);
		
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {  
		    ActionBar actionBar = getSupportActionBar();  
		    actionBar.hide();

		}
		
		 TextView tv = (TextView)findViewById(R.id.action_title);
		 tv.setText("غذا های خارجی");
		 Typeface  face=Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
		 tv.setTypeface(face);
		 
		 findViewById(R.id.bolan).setVisibility(View.GONE);
		 ListView lv = (ListView) findViewById(R.id.listcat2);
		 // The request starts before ads and ads_pic are assigned below. This works because
		 // onPostExecute runs on the main thread, which cannot happen until onCreate has returned.
		 new FollowRequest().execute();
		 ads = (LinearLayout) findViewById(R.id.ads);
		 ads_pic = (ImageView) findViewById(R.id.ads_pic);
		 db=new mydatabase(getApplicationContext());
			cursor=db.getKharejiFood();
			
			 
			 // A new cursor sits before its first row, so moveToNext visits every row once. With
			 // no rows the list stays empty.
			 while (cursor.moveToNext()) {
				 MahaliObjects MO= new MahaliObjects();
				 MO.setHeaderId(cursor.getInt(cursor.getColumnIndex("header_id")));
				 MO.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				 MO.setName(cursor.getString(cursor.getColumnIndex("name")));
				 MO.setImg_name(cursor.getString(cursor.getColumnIndex("img_name")));
				 resultCollection.add(MO);
				
			}
			
			// The adapter reads resultCollection directly, so the list is filled before the
			// adapter is attached.
			myAdapter ma = new myAdapter();
		    lv.setAdapter(ma);
	}

	@Override
    protected void onResume() {

        // Get current Purchase value from Shared Prefs
                preferences = getSharedPreferences("salam2", MODE_PRIVATE);
        // Reread on every resume, so a value changed while another screen was in front is used by
        // the next status reply.
        mIsPremium1 = preferences.getBoolean(KEY_ZANAN, false);

        super.onResume();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Closed only after the activity is marked destroyed. The cursor is closed before the
		// database that produced it.
		cursor.close();
		db.close();
	}
	
	
	/**
	 * Posts an empty form to the ad status endpoint and decodes the JSON body into adsModel. Any
	 * exception yields null, which onPostExecute treats as no answer.
	 */
	public class FollowRequest extends AsyncTask<String, Void, adsModel> {
		private MultiValueMap<String, String> message;
		
		@Override
		protected void onPreExecute() {
			message = new LinkedMultiValueMap<String, String>();
			super.onPreExecute();
		}

		
		@Override
	       protected adsModel doInBackground(String... args) {
	     	  adsModel result=null;
			try {
				
				 HttpHeaders requestHeaders = new HttpHeaders();
				 // Asks the server to close the connection after the reply and to answer in JSON.
				 requestHeaders.set("Connection", "Close");
				 requestHeaders.setAccept(Collections
                .singletonList(new MediaType("application","json")));
			        
				 HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String,String>>(message, requestHeaders);
		        
				 // true keeps RestTemplate's default message converters. Jackson and String
				 // converters are then appended after them.
				 RestTemplate restTemplate = new RestTemplate(true);
				 restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
		       
				 restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		       result = restTemplate.exchange("http://ads.example/android/ads/status", HttpMethod.POST, requestEntity, adsModel.class).getBody();
			} catch (Exception e) {
				
			}
	         	         
	       
	        
			return result;
	       }

		
		@Override
		protected void onPostExecute(final adsModel result) {
			
			try {
				
				// no answer: ask again after 5 s, while the screen is there
				if (result==null) {
					// The Handler is created in onPostExecute on the main thread, so the delayed
					// check and the new task also start there.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							if (!destroyed)
								new FollowRequest().execute();
						}
					}, 5000);
				}else {
					
					// Active 0 disables Adad and hides the banner for every user. Active 1 always
					// disables Adad; non-premium users also get the banner and a counter request.
					// Active 2 with premium only disables Adad; without premium it hides the
					// banner and enables Adad. Any other value changes nothing here.
					if (result.getActive()==0) {
	                	Adad.setDisabled(true);
	                	ads.setVisibility(View.GONE);
					}
					
					else if (result.getActive()==1) {
						 if (mIsPremium1) {
		                        
		                        Adad.setDisabled(true);
		                        ads.setVisibility(View.GONE);
		                        
		                    } else {
		                    	Adad.setDisabled(true);
		    					
		    					new counter().execute();
		    					ads.setVisibility(View.VISIBLE);
		    					
		    					
		    					// The banner image is chosen by the reply's id, for example id 7
		    					// appends ?id=7 to the image address.
		    					Picasso
		    					.with(getApplicationContext())
		    					.load("http://ads.example/contents/images/banner_54.jpg?id="+result.getId()
		    							)
		    					.into(ads_pic);
		                    }
					}
					
					else if (result.getActive()==2) {
						if (mIsPremium1){
							
							Adad.setDisabled(true);
							
						}else {
							
							ads.setVisibility(View.GONE);
	                        
	                        Adad.setDisabled(false);
						}
						
					}

					
					// Set for every non-null reply, even when the banner is hidden. Tapping the
					// image opens the reply's url in a browser.
					ads_pic.setOnClickListener(new View.OnClickListener() {
						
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
	
	
	/**
	 * Sends the same empty POST to the ad counter endpoint. It is started only when the banner is
	 * shown, and its decoded reply is not used.
	 */
	public class counter extends AsyncTask<String, Void, adsModel> {
		private MultiValueMap<String, String> message;
		
		@Override
		protected void onPreExecute() {
			message = new LinkedMultiValueMap<String, String>();
			super.onPreExecute();
		}

		
		@Override
	       protected adsModel doInBackground(String... args) {
	     	  adsModel result=null;
			try {
				
				 HttpHeaders requestHeaders = new HttpHeaders();
				 requestHeaders.set("Connection", "Close");
				 requestHeaders.setAccept(Collections
                .singletonList(new MediaType("application","json")));
			        
				 HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String,String>>(message, requestHeaders);
		        
				 RestTemplate restTemplate = new RestTemplate(true);
				 restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
		       
				 restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		       // Errors are swallowed, and result stays null without any retry.
		       result = restTemplate.exchange("http://ads.example/android/ads/counter", HttpMethod.POST, requestEntity, adsModel.class).getBody();
			} catch (Exception e) {
				
			}
	         	         
	       
	        
			return result;
	       }

		
		@Override
		protected void onPostExecute(final adsModel result) {
			
			super.onPostExecute(result);
		}

	}

	
	
	
	/**
	 * Rows map one to one onto resultCollection. getItemId is always 0, so rows are identified by
	 * position.
	 */
	public class myAdapter extends BaseAdapter{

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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().
		            getSystemService( Context.LAYOUT_INFLATER_SERVICE );

		    // Here we're inflating our layout in convertView
		    convertView = layoutInflater.inflate(R.layout.listitem, null);
		    TextView tv = (TextView) convertView.findViewById(R.id.food_title);
		    tv.setText(resultCollection.get(position).getName());
		    LinearLayout li=(LinearLayout)convertView.findViewById(R.id.linier_list_item);
		    final Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
		    new SetFont(li, face).Apply();
		    ImageView iv3=(ImageView) convertView.findViewById(R.id.image_of_food);
		    Picasso.with(getApplicationContext()).load("file:///android_asset/images/"+resultCollection.get(position).getImg_name()+".jpg").into(iv3);
		    ImageView iv = (ImageView) convertView.findViewById(R.id.image_hardness);
		    ImageView iv2 = (ImageView) convertView.findViewById(R.id.image_time);
		    // This list shows no hardness or time, so both icons and the time text are hidden.
		    iv.setVisibility(View.GONE);
		    iv2.setVisibility(View.GONE);
		    TextView tv2 = (TextView) convertView.findViewById(R.id.food_time);
		    tv2.setVisibility(View.GONE);
		    li.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The position captured at bind time selects the dish. Its name goes under
					// "namee" and its header id under "header_id".
					Intent in=new Intent(getApplicationContext(),foodsList.class);
					in.putExtra("namee", resultCollection.get(position).getName());
					in.putExtra("header_id", resultCollection.get(position).getHeaderId());
					startActivity(in);
					
				}
			});
		    return convertView;
		}
		
	}

}
