/*
 * Displays one tip: the title from the "namee" extra goes in the header and the body from "textt"
 * below it, both in the bundled bold typeface.
 */
package ir.taldaro.bazar.chef24;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

public class TipsView extends SherlockActivity {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.tips_view);
        // Hides the layout's bolan button; this screen starts no audio.
        this.findViewById(R.id.bolan).setVisibility(View.GONE);
        Intent in = getIntent();
        TextView tv = (TextView) findViewById(R.id.action_title);
        // A missing extra makes getStringExtra return null, which TextView.setText shows as empty
        // text.
        tv.setText(in.getStringExtra("namee"));
        Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
        tv.setTextSize(19);
        tv.setTypeface(face);
        if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        }
        TextView tv2 = (TextView) findViewById(R.id.tipsText);
        tv2.setText(in.getStringExtra("textt"));
        tv2.setTypeface(face);

    }

}
