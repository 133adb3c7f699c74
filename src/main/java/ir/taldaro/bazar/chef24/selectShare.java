/*
 * Shows a screen with two buttons, each opening a fixed web address through an ACTION_VIEW intent,
 * after applying the bold asset font to the root layout. The baz button goes through goToUrl; the
 * film button builds the same kind of intent inline.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import ir.taldaro.utils.SetFont;

public class selectShare extends Activity {
	Intent in;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	         super.onCreate(savedInstanceState);
	         // Requested before setContentView, as Android requires for window features.
	         requestWindowFeature(Window.FEATURE_NO_TITLE);
	         setContentView(R.layout.select_share);
	         LinearLayout li=(LinearLayout)findViewById(R.id.selectshare_lay);
	 		Typeface face = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
	 		SetFont sf=new SetFont(li,face);
	 		sf.Apply();
	 		
	 		 findViewById(R.id.baz).setOnClickListener(new View.OnClickListener()
	 	     {
	 	           @Override
	 	           public void onClick(View arg0)
	 	           {
	 	        	  goToUrl ( "http://telegram.me/example_support");
	 	          }
	 	         });
	 	    
	 		findViewById(R.id.film).setOnClickListener(new View.OnClickListener()
		     {
		           @Override
		           public void onClick(View arg0)
		           {
		        	   
		        	   Uri uriUr = Uri.parse("http://recipes.example/android/contactUs");
		               Intent launchBrowser2 = new Intent(Intent.ACTION_VIEW,uriUr);
		               
		               startActivity(launchBrowser2);
		          }
		         });
		        
	       }
	    
	    /**
	     * Parses url and hands it to whatever activity handles ACTION_VIEW for it; if none exists,
	     * startActivity throws ActivityNotFoundException.
	     */
	    private void goToUrl (String url) {
	    
	        Uri uriUrl = Uri.parse(url);
	        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
	        startActivity(launchBrowser);
	    }
	        }
