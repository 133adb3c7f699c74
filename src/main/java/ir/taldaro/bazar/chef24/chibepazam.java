/*
 * Reads four text fields and, when the go view is tapped, starts chibepazamRESult with their
 * current texts as the extras mat1 to mat4.
 */
package ir.taldaro.bazar.chef24;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.taldaro.utils.SetFont;

public class chibepazam extends Activity{
    EditText mat1;
    EditText mat2;
    EditText mat3;
    EditText mat4;
    TextView tv;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chibepazam);
        // The bold typeface from assets is handed, together with the chibe_lay layout, to SetFont
        // before the fields are looked up.
        LinearLayout li = (LinearLayout) findViewById(R.id.chibe_lay);
        Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
        SetFont sf = new SetFont(li, face);
        sf.Apply();
        TextView tv = (TextView) findViewById(R.id.action_title);
        tv.setText("اول ببین تو یخچال چی دارین؟ بعدش میگم چی بپزی :)");
        // The four fields are kept as members so the click listener can read them when it fires.
        mat1= (EditText) findViewById(R.id.mat1);
        mat2 = (EditText) findViewById(R.id.mat2);
        mat3 = (EditText) findViewById(R.id.mat3);
        mat4 = (EditText) findViewById(R.id.mat4);
        TextView tv_go = (TextView) findViewById(R.id.chibepazam_go);
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Texts are read at tap time, so any edits made before tapping are sent; an empty
                // field is sent as an empty string, never null.
                Intent in = new Intent(getApplicationContext(),chibepazamRESult.class);
                in.putExtra("mat1",mat1.getText().toString());
                in.putExtra("mat2",mat2.getText().toString());
                in.putExtra("mat3",mat3.getText().toString());
                in.putExtra("mat4",mat4.getText().toString());
                startActivity(in);
            }
        });

    }
}
