/*
 * Lists the categories returned by db.getOtherFoodCat() and opens foodsList for the one the user
 * taps. onCreate copies every cursor row into resultCollection as a MahaliObjects holding
 * header_id, _id and name, then attaches myAdapter, which renders one row per list entry. The
 * cursor and database stay open until onDestroy closes them.
 */
package ir.taldaro.bazar.chef24;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.MahaliObjects;
import ir.taldaro.utils.SetFont;

import java.util.ArrayList;

public class OtherFoodCat extends SherlockActivity {
    private Cursor cursor;
    private mydatabase db;
    ArrayList<MahaliObjects> resultCollection = new ArrayList<MahaliObjects>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A custom action bar layout replaces the standard one: the custom view is enabled, the
        // home area is hidden, and the icon and title are blanked so only actionbarmain shows.
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setCustomView(R.layout.actionbarmain);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        getSupportActionBar().setIcon(android.R.color.transparent);
        getSupportActionBar().setTitle("");
        ListView lv = (ListView) findViewById(R.id.listcat);
        db = new mydatabase(getApplicationContext());
        cursor = db.getOtherFoodCat();
        // moveToNext is the first move, so every row is read only if the cursor arrives positioned
        // before row 0.
        while (cursor.moveToNext()) {

            MahaliObjects MO = new MahaliObjects();
            MO.setHeaderId(cursor.getInt(cursor.getColumnIndex("header_id")));
            MO.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            MO.setName(cursor.getString(cursor.getColumnIndex("name")));
            resultCollection.add(MO);
        }
        myAdapter ma = new myAdapter();

        lv.setAdapter(ma);
    }
    @SuppressWarnings("unused")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cursor.close();
        db.close();
    }
    /**
     * Adapter over resultCollection; getCount is the list's size and getItem returns the
     * MahaliObjects at that index.
     */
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

        @Override
        @SuppressWarnings("deprecation")
        public View getView(final int position, View arg1, ViewGroup arg2) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh listitem row is inflated on every call; the recycled view arg1 is not
            // reused.
            View view = inflater.inflate(R.layout.listitem, null);
            final TextView listTitle = (TextView) view.findViewById(R.id.food_title);
            listTitle.setText(resultCollection.get(position).getName());
            final LinearLayout li = (LinearLayout) view.findViewById(R.id.linier_list_item);
            // The typeface is loaded from assets again for each row and handed, together with the
            // row layout, to SetFont.
            Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
            SetFont sff = new SetFont(li, face);
            sff.Apply();
            ImageView iv1 = (ImageView) view.findViewById(R.id.image_hardness);
            ImageView iv2 = (ImageView) view.findViewById(R.id.image_time);
            // The row layout carries hardness and time widgets; category rows hide them with GONE
            // so they take no space.
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            TextView tv1 = (TextView) view.findViewById(R.id.food_time);
            tv1.setVisibility(View.GONE);
            // The click is set on the inner LinearLayout; foodsList receives the category name
            // under "namee" and its header_id, not the row's _id.
            li.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getApplicationContext(), foodsList.class);
                    in.putExtra("namee", resultCollection.get(position).getName());
                    in.putExtra("header_id", resultCollection.get(position).getHeaderId());
                    startActivity(in);
                }
            });

            return view;
        }
    }


}
