/*
 * Shows the tabdil layout without a title and, on devices at or below Ice Cream Sandwich, also
 * hides the ActionBarSherlock action bar.
 */
package ir.taldaro.bazar.chef24;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

public class tabdil extends SherlockActivity {

@Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         setContentView(R.layout.tabdil);
         // The bar is hidden only at or below API 14; newer versions keep whatever the theme
         // provides.
         if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH)   
        {
         ActionBar actionBar = getSupportActionBar();
         actionBar.hide();
       } 
     }
}
