/*
 * Shows the foods that a database search returns for up to four ingredients, which arrive as
 * intent extras, and lets an activated user open a food's detail screen. onCreate runs the query,
 * copies each cursor row into a foodListObjects in resultCollection, and hands that list to the
 * inner adapter, which builds one row per entry. A premium flag read from the "salam2" preferences
 * decides, row by row, whether a lock icon shows and whether a tap opens foodView or the ACtive
 * screen. onResume rereads that flag and redraws the list, so activating the app elsewhere takes
 * effect on return. onDestroy closes the cursor and then the database.
 */
package ir.taldaro.bazar.chef24;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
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

public class chibepazamRESult extends SherlockActivity {
    private mydatabase db;
    /**
     * Cursor and database stay open for the whole life of the activity and are closed only in
     * onDestroy.
     */
    private Cursor food;
    private myAdapter ma;
    ArrayList<foodListObjects> resultCollection = new ArrayList<foodListObjects>();
    private SharedPreferences preferences;
    /**
     * Set in onResume and read by getView and by each row's click listener.
     */
    private boolean mIsPremium1;
    final String KEY_ZANAN = "key_Active";
    @Override
    public void onResume(){
        // Reading the flag here rather than in onCreate means that returning from the activation
        // screen picks up the new value; onResume runs after onCreate, so ma is already set when
        // it is refreshed below.
        preferences = getSharedPreferences("salam2", 0);
        mIsPremium1 = preferences.getBoolean(KEY_ZANAN, false);
        // Rebuilds the visible rows so their lock icons and tap targets match the flag just read.
        ma.notifyDataSetChanged();
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.other_list);
        // Below API 14 the ActionBarSherlock bar is hidden as well; the layout's own action_title
        // view serves as the title.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        }
        TextView tv = (TextView) findViewById(R.id.action_title);
        tv.setText("می تونی اینا رو درست کنی :)");
        Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
        tv.setTypeface(face);
        // The shared other_list layout carries the bolan button, which favorited uses to replay
        // its audio guide; it has no use here, so it is hidden.
        findViewById(R.id.bolan).setVisibility(View.GONE);
        ListView lv = (ListView) findViewById(R.id.listcat2);
        db = new mydatabase(getApplicationContext());
        Intent in = getIntent();
        // The four extras "mat1" to "mat4" go straight to the query; a missing extra is passed on
        // as null.
        food = db.chibepazamC(in.getStringExtra("mat1"), in.getStringExtra("mat2"), in.getStringExtra("mat3"), in.getStringExtra("mat4"));
        // A new cursor sits before its first row, so moveToNext visits each row once; an empty
        // cursor leaves resultCollection empty.
        while (food.moveToNext()) {
            foodListObjects MO = new foodListObjects();
            MO.setCategori_id1(food.getInt(food.getColumnIndex("category_id_1")));
            MO.setCategori_id2(food.getInt(food.getColumnIndex("category_id_2")));
            MO.setId(food.getInt(food.getColumnIndex("_id")));
            MO.setFood_name(food.getString(food.getColumnIndex("food_name")));
            MO.setImage_name(food.getString(food.getColumnIndex("image_name")));
            MO.setMinutes(food.getInt(food.getColumnIndex("minutes")));
            MO.setFavorite(food.getInt(food.getColumnIndex("favorited")));
            MO.setHardness(food.getInt(food.getColumnIndex("hardness")));
            MO.setNote(food.getString(food.getColumnIndex("note")));
            MO.setPerson_number(food.getInt(food.getColumnIndex("person_number")));

            MO.setFavorite(food.getInt(food.getColumnIndex("favorited")));

            resultCollection.add(MO);
        }
        // With no matches the user gets a toast, and the adapter below is still attached and shows
        // an empty list.
        if (resultCollection.size() == 0) {
            Toast.makeText(getApplicationContext(), "نتیجه ای یافت نشد", Toast.LENGTH_LONG).show();
        }


        ma = new myAdapter();
        lv.setAdapter(ma);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        food.close();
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
            Typeface face = Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
            ImageView i_wall = (ImageView) view1.findViewById(R.id.image_of_food);
            Picasso
                    .with(getApplicationContext())
                    .load("file:///android_asset/images/" + resultCollection.get(position).getImage_name() + ".jpg")
                    .into(i_wall);
            SetFont fonts = new SetFont(li, face);
            fonts.Apply();
            tv.setText(resultCollection.get(position).getFood_name());
            tv2.setText(resultCollection.get(position).getMinutes() + " دقیقه ");
            ImageView iv = (ImageView) view1.findViewById(R.id.image_hardness);

            // Every item shows a lock until the app is activated
             final ImageView lock = (ImageView) view1.findViewById(R.id.lock);
            // The lock is only switched on here; for a premium user it keeps whatever visibility
            // the listitem layout gives it.
            if (position>=0){
                if (!mIsPremium1){
                    lock.setVisibility(View.VISIBLE);
                }

            }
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
                    // The field is read when the row is tapped, so an activation picked up by
                    // onResume applies without rebuilding the listener.
                    if (mIsPremium1) {
                        // Passes every field except the two category ids to foodView; the person
                        // count travels under the key "number".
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
                    else {

                        Intent in = new Intent(getApplicationContext(), ACtive.class);
                        startActivity(in);

                    }
                }
            });
            return view1;
        }
    }
}
