/*
 * Shows the same tabdil layout as tabdil, but with a transparent window background so that
 * whatever lies behind the activity shows through.
 */
package ir.taldaro.bazar.chef24;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

public class tabdil2 extends SherlockActivity {

@Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         setContentView(R.layout.tabdil);
         getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         // Uses the same API test as tabdil: the action bar is hidden only at or below
         // ICE_CREAM_SANDWICH, and later versions keep it.
         if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH)   
         {
         ActionBar actionBar = getSupportActionBar();
         actionBar.hide();
         } 
     }
}
