/*
 * Shows cooking tips as a list of titles and opens TipsView with the tapped tip's title and text.
 * onCreate reads all rows of db.GetTips() into resultCollection, then myAdapter renders one title
 * per entry from that list. As on the notes screen, an audio guide plays by itself on the first
 * visit, remembered by a flag in the "tips" shared preferences, and the bolan view replays it.
 * onDestroy stops and releases the player and closes the cursor and database.
 */
package ir.taldaro.bazar.chef24;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.TipsObjects;

import java.util.ArrayList;

public class Tips extends SherlockActivity {
    private Cursor cursor;
    private mydatabase db;
    ArrayList<TipsObjects> resultCollection = new ArrayList<TipsObjects>();
    /**
     * Guide audio from R.raw.tips; it is released in onDestroy and must not be used after that.
     */
    MediaPlayer mediaPlayer;
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.other_list);
        // FEATURE_NO_TITLE affects only the platform window, so before Ice Cream Sandwich the
        // ActionBarSherlock bar is hidden explicitly and action_title acts as the header.
        if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        }
        TextView tv = (TextView) findViewById(R.id.action_title);
        tv.setText("ترفند های آشپزی");
        Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
        tv.setTypeface(face);
        mediaPlayer = MediaPlayer.create(this, R.raw.tips);
        // isfirst stays false until setFirst runs, so automatic playback happens only on the first
        // visit.
        if (!isfirst()){
            mediaPlayer.start();
            Toast.makeText(getApplicationContext(),"در حال پخش راهنمای صوتی",Toast.LENGTH_LONG).show();
            setFirst(true);
        }
        findViewById(R.id.bolan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.start();
                Toast.makeText(getApplicationContext(),"در حال پخش راهنمای صوتی",Toast.LENGTH_LONG).show();
            }
        });
        ListView lv = (ListView) findViewById(R.id.listcat2);
        db = new mydatabase(getApplicationContext());
        cursor = db.GetTips();
        // GetTips hands the cursor on its first row: step back before it, so the loop starts at
        // row 0. An empty cursor leaves the list empty.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {

            // Only _id, name and text are read; the name becomes the list title, and the text is
            // shown only in TipsView.
            TipsObjects MO = new TipsObjects();
            MO.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            MO.setName(cursor.getString(cursor.getColumnIndex("name")));
            MO.setText(cursor.getString(cursor.getColumnIndex("text")));
            resultCollection.add(MO);
        }
        myAdapter ma = new myAdapter();

        lv.setAdapter(ma);
    }
    /**
     * Stores true under key "tips" in the "tips" preferences file with a synchronous commit, so
     * isfirst returns true from then on.
     */
    public void setFirst(Boolean enter){

        SharedPreferences pref = getApplicationContext().getSharedPreferences("tips",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("tips", true);
        editor.commit();
    }
    public Boolean isfirst (){
        return getApplicationContext().getSharedPreferences("tips", MODE_PRIVATE).getBoolean("tips",false);

    }
    @SuppressWarnings("unused")
    @Override
    protected void onDestroy() {
        // Here super.onDestroy runs first; then the player is stopped and released, and the cursor
        // is closed before the database.
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
        cursor.close();
        db.close();
    }
    public class myAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return resultCollection.size();
        }

        @Override
        public Object getItem(int arg0) {
            return resultCollection.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Inflates a fresh tips_item row on each call and sets its title in the asset typeface;
         * arg1 is not reused.
         */
        @Override
        public View getView(final int position, View arg1, ViewGroup arg2) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.tips_item, null);
            final TextView tv1 = (TextView) view.findViewById(R.id.text_of_tips);
            tv1.setText(resultCollection.get(position).getName());
            Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
            tv1.setTypeface(face);
            RelativeLayout li = (RelativeLayout)view.findViewById(R.id.lay_addiiiiii);
            // The keys "namee" and "textt" must match those TipsView reads with getStringExtra; a
            // mismatch would leave its title or body empty.
            li.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getApplicationContext(), TipsView.class);
                    in.putExtra("namee", resultCollection.get(position).getName());
                    in.putExtra("textt",resultCollection.get(position).getText());
                    startActivity(in);
                }
            });
            return view;
        }
    }
}
