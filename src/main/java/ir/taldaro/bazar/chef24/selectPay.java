/*
 * Lets the user unlock a recipe by watching a rewarded video, and keeps the unlock tallies in
 * shared preferences. Tapping the film button asks the video SDK whether a video can be shown; if
 * so, it shows one with request code 36. onActivityResult reads the award extra and, when it is
 * positive, passes the launching intent's "_idfood" to save_ID. save_ID records that id in
 * "save_id" and calls encrise. encrise reads the "counterr" counter, sets the KEY_ZANAN flag in
 * "salam2" once this unlock makes 200, and stores the count plus one through counter.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.taldaro.utils.SetFont;
import ir.tapsell.tapsellvideosdk.developer.CheckCtaAvailabilityResponseHandler;
import ir.tapsell.tapsellvideosdk.developer.DeveloperInterface;

public class selectPay extends Activity {
	/**
	 * Set to the launching intent only when an award arrives, and read only inside
	 * onActivityResult.
	 */
	Intent in;
	 /**
	  * Assigned only in encrise, to the "salam2" file where the all-unlocked flag is written.
	  */
	 private SharedPreferences preferences;
	
	 TextView tv;
	 /**
	  * Key of the boolean in "salam2" that encrise sets to true once 200 unlocks are counted.
	  */
	 final String KEY_ZANAN = "key_Active";
	 
	     @Override
	     protected void onCreate(Bundle savedInstanceState) {
	          super.onCreate(savedInstanceState);
	          // Window features must be requested before setContentView adds content, so this
	          // order is required.
	          requestWindowFeature(Window.FEATURE_NO_TITLE);
	          
	          setContentView(R.layout.select_pay);
	          LinearLayout li=(LinearLayout)findViewById(R.id.selectpay_lay);
	  		tv=(TextView)findViewById(R.id.tselectpay);
	  		Typeface face = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
	  		SetFont sf=new SetFont(li,face);
	  		sf.Apply();
	     
	  		findViewById(R.id.baz).setOnClickListener(new View.OnClickListener()
	  	     {
	  	           @Override
	  	           public void onClick(View arg0)
	  	           {
	  	        	   // The baz button opens the ACtive screen and passes no recipe id.
	  	        	   Intent I=new Intent(getApplicationContext(),ACtive.class);
	  	        	   startActivity(I);
	  	          }
	  	         });
	  		
	  		 // Uses the same "counterr" file and "counter" key that encrise and counter update, so
	  		 // the text shows the unlocks counted so far.
	  		 final SharedPreferences pref = getApplicationContext().getSharedPreferences("counterr",0);
	  		 int cc=pref.getInt("counter", 0);
	  		// The count is read only while the screen is being created, so an unlock earned while
	  		// the screen is open is not reflected in this text.
	  		tv.setText("با مشاهده این ویدیو این غذا برای شما باز میشود.در صورتی که ۲۰۰ غذا را به همین ترتیب باز نمایید همه غذا ها برای شما باز میشوند.و تبلیغات برنامه حذف میشوند. \nتا کنون "+pref.getInt("counter", 0)+" ویدیو را مشاهده نموده اید. ");
	  		findViewById(R.id.film).setOnClickListener(new View.OnClickListener()
	  	     {
	  	           @Override
	  	           public void onClick(View arg0)
	  	           {
	  	        	 Toast.makeText(getApplicationContext(), "کمی صبر کنید", Toast.LENGTH_LONG).show();
	  	        	// The availability check is asynchronous, and onResponse runs later with two
	  	        	// flags; request code 36 given to showNewVideo is the value onActivityResult
	  	        	// tests for.
	  	        	DeveloperInterface.getInstance(selectPay.this).checkCtaAvailability(selectPay.this,DeveloperInterface.DEFAULT_MIN_AWARD, 31, new CheckCtaAvailabilityResponseHandler() {
	  	    			
	  	    			@Override
	  	    			public void onResponse(Boolean connected, Boolean available) {
	  	    				System.err.println(connected+" "+available);
	  	    				// A video is shown only when both flags are true. When not connected,
	  	    				// the connection message wins; when connected but unavailable, the
	  	    				// no-video message is shown. For example, (true, false) reaches the
	  	    				// last branch.
	  	    				if (connected&&available) {
	  	    					DeveloperInterface.getInstance(selectPay.this).showNewVideo(selectPay.this, 36, DeveloperInterface.DEFAULT_MIN_AWARD, 32);
	  	    				}else if(!connected)
	  	    					Toast.makeText(getApplicationContext(), "ارتباط بر قرار نیست.اینترنت خود را چک کنید", Toast.LENGTH_LONG).show();
	  	    				else{
	  	    					Toast.makeText(getApplicationContext(), "ویدیویی در دسترس نیست.بعدا تلاش کنید", Toast.LENGTH_LONG).show();
	  	    				}
	  	    			}
	  	    		});
	  	        	
	  	          }
	  		});
	     }
	     
	 	@Override
	 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 		super.onActivityResult(requestCode, resultCode, data);
	 		
	 		// Any exception in this block, including one from a null data intent, is printed and
	 		// swallowed, so in that case nothing is unlocked.
	 		try {
	 			// 36 is the request code passed to showNewVideo
	 			if (requestCode==36) {
	 				// The award extra defaults to -1, so a missing extra and a zero award both
	 				// lead to the message asking the user to watch the whole video.
	 				if (data.getIntExtra("TAPSELL_DIRECT_AWARD_RESPONSE", -1)>0) {
	 					Toast.makeText(getApplicationContext(), "دستور غذای مورد نظر باز شد", Toast.LENGTH_LONG).show();
	 					in=getIntent();
	 					final int in_result=in.getIntExtra("_idfood", 0);
	 					// The id defaults to 0 when the launching intent has no "_idfood" extra; 0
	 					// is then saved and still counted.
	 					save_ID(in.getIntExtra("_idfood", 0));
	 					
	 				}else
	 					Toast.makeText(getApplicationContext(), "باید ویدیو را کامل مشاهده کنید تا غذا باز شود", Toast.LENGTH_LONG).show();
	 				
	 				// Diagnostic output only; these prints do not affect the unlock.
	 				System.err.println(data.hasExtra("TAPSELL_DIRECT_CONNECTED_RESPONSE"));
	 				System.err.println(data.hasExtra("TAPSELL_DIRECT_AVAILABLE_RESPONSE"));
	 				System.err.println(data.hasExtra("TAPSELL_DIRECT_AWARD_RESPONSE"));				
	 				
	 				System.err.println(data.getBooleanExtra("TAPSELL_DIRECT_CONNECTED_RESPONSE", false));
	 				System.err.println(data.getBooleanExtra("TAPSELL_DIRECT_AVAILABLE_RESPONSE", false));
	 				System.err.println(data.getIntExtra("TAPSELL_DIRECT_AWARD_RESPONSE", -1));
	 			}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	 	
		/**
		 * Stores each id under its own decimal string, with the id as the value; id 12 becomes key
		 * "12" holding 12. Unlocking the same id twice rewrites that entry but still raises the
		 * counter through encrise.
		 */
		public void save_ID(int _id){
			SharedPreferences pref = getApplicationContext().getSharedPreferences("save_id",0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(_id+"",_id);  // Storing integer
			editor.commit(); 
			encrise();
		  }
		/**
		 * Counts this unlock; the unlock that brings the count to 200 sets the flag. The flag is
		 * rewritten and the toast shown on every later unlock as well.
		 */
		public void encrise(){
			int now;
			SharedPreferences pref = getApplicationContext().getSharedPreferences("counterr",0);
			now=pref.getInt("counter",0);
			// Compares now+1 because the counter has not been raised yet. With 199 stored, this
			// unlock makes 200 and sets the flag.
			if (now+1>=200) {
				 preferences = getSharedPreferences("salam2", 0);
		            SharedPreferences.Editor newtask = preferences.edit();
		            newtask.putBoolean(KEY_ZANAN, true);
		            newtask.commit();
			Toast.makeText(getApplicationContext(), "همه غذاها باز شدند", Toast.LENGTH_LONG).show();
			}
			// Reads the counter again instead of reusing now; nothing writes it in between, so the
			// value stored becomes now+1.
			counter(pref.getInt("counter",0)+1);
		}
		/**
		 * Overwrites the stored count with num exactly as given, without adding to it or checking
		 * its range.
		 */
		public void counter(int num){
			SharedPreferences pref = getApplicationContext().getSharedPreferences("counterr",0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("counter",num);  // Storing integer
			editor.commit(); 
		}
	
}
