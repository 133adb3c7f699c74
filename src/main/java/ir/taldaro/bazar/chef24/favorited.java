/*
 * Lists the foods that the database marks as favorited and opens a food's detail screen when a row
 * is tapped. onCreate loads rows from db.getFavorited() into resultCollection, and the inner
 * adapter turns each entry into a list row; unlike the search result screen, no premium check
 * gates the tap. An audio guide from R.raw.favorite plays by itself until a boolean in the "fav"
 * preferences, checked by isfirst and written by setFirst, has been stored, and tapping bolan
 * replays it at any time. onDestroy stops and releases the player and closes the cursor before the
 * database.
 */
package ir.taldaro.bazar.chef24;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.squareup.picasso.Picasso;

import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.SetFont;
import ir.taldaro.utils.foodListObjects;

import java.util.ArrayList;

public class favorited extends SherlockActivity {
    private mydatabase db;
    ArrayList<foodListObjects> resultCollection = new ArrayList<foodListObjects>();
    MediaPlayer mediaPlayer;
    private Cursor fav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.other_list);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        }
        TextView tv = (TextView) findViewById(R.id.action_title);
        tv.setText("غذا های مورد علاقه من");
        Typeface face = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
       // The player is kept in a field so that the automatic start, the bolan button and onDestroy
       // all share one instance.
       mediaPlayer = MediaPlayer.create(this,R.raw.favorite);
        // The audio guide plays automatically only on the first visit
        if (!isfirst()) {
            mediaPlayer.start();
            Toast.makeText(getApplicationContext(), "در حال پخش راهنمای صوتی", Toast.LENGTH_LONG).show();

            setFirst(true);
        }
        // Each tap calls start on the same player; the toast is shown on every tap.
        findViewById(R.id.bolan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.start();
                Toast.makeText(getApplicationContext(), "در حال پخش راهنمای صوتی", Toast.LENGTH_LONG).show();


            }
        });

        tv.setTypeface(face);
        ListView lv = (ListView) findViewById(R.id.listcat2);
        db = new mydatabase(getApplicationContext());
        Intent in = getIntent();
        fav = db.getFavorited();

        // The adapter reads resultCollection directly through getCount and getItem, so the rows
        // added by the loop below are what the list shows once it lays out.
        myAdapter ma = new myAdapter();
        lv.setAdapter(ma);
        // The cursor starts before its first row, so each favorited row is copied once; with no
        // favorites the list stays empty.
        while (fav.moveToNext()) {
            foodListObjects MO = new foodListObjects();
            MO.setCategori_id1(fav.getInt(fav.getColumnIndex("category_id_1")));
            MO.setCategori_id2(fav.getInt(fav.getColumnIndex("category_id_2")));
            MO.setImage_name(fav.getString(fav.getColumnIndex("image_name")));
            MO.setId(fav.getInt(fav.getColumnIndex("_id")));
            MO.setFood_name(fav.getString(fav.getColumnIndex("food_name")));
            MO.setMinutes(fav.getInt(fav.getColumnIndex("minutes")));
            MO.setFavorite(fav.getInt(fav.getColumnIndex("favorited")));
            MO.setHardness(fav.getInt(fav.getColumnIndex("hardness")));
            MO.setPerson_number(fav.getInt(fav.getColumnIndex("person_number")));
            MO.setNote(fav.getString(fav.getColumnIndex("note")));

            resultCollection.add(MO);
        }


    }



    /**
     * Stores true under the key "fav" in the "fav" preferences file; commit writes synchronously,
     * so the flag is saved before the method returns.
     */
    public void setFirst(Boolean enter) {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences("fav", MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean("fav", true);
        editor.commit();

    }
    /**
     * Reads the same key and file that setFirst writes, defaulting to false when nothing has been
     * stored yet.
     */
    public Boolean isfirst() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences("fav", MODE_PRIVATE);
        return pref.getBoolean("fav", false);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the guide so it does not keep playing after the screen is gone, and frees the
        // player. The cursor is closed before its database.
        mediaPlayer.stop();
        mediaPlayer.release();
        fav.close();
        db.close();

    }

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
            // Every row reports id 0; nothing in this file reads item ids.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view1;
            view1 = inflater.inflate(R.layout.listitem, null);
            final TextView tv = (TextView) view1.findViewById(R.id.food_title);
            TextView tv2 = (TextView) view1.findViewById(R.id.food_time);
            LinearLayout li = (LinearLayout) view1.findViewById(R.id.linier_list_item);
            ImageView i_wall = (ImageView) view1.findViewById(R.id.image_of_food);
            ImageView i_time = (ImageView) view1.findViewById(R.id.image_time);
            // This screen sets the time icon itself rather than relying on whatever the listitem
            // layout shows.
            i_time.setImageResource(R.drawable.time);
            // The image path is built from image_name plus ".jpg" under the app's assets/images
            // folder.
            Picasso
                    .with(getApplicationContext())
                    .load("file:///android_asset/images/" + resultCollection.get(position).getImage_name() + ".jpg")
                    .into(i_wall);
            Typeface face = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");

            SetFont fonts = new SetFont(li, face);
            fonts.Apply();
            tv.setText(resultCollection.get(position).getFood_name());
            tv2.setText(resultCollection.get(position).getMinutes() + " دقیقه ");
            ImageView iv = (ImageView) view1.findViewById(R.id.image_hardness);

            // Hardness values 1 to 3 map to the easy, normal and hard icons; any other value
            // leaves the layout's image unchanged.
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
                default:
                    break;
            }
            li.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Every tap opens foodView with the same extras the search result screen
                        // sends, with no activation check.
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
            });
            return view1;
        }
    }
}
