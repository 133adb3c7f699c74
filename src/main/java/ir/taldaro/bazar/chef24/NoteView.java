/*
 * Shows the user's saved recipe notes as a list, each row with the note text and its food picture,
 * and lets the user delete a note or open the food's detail screen. onCreate reads every row of
 * db.GETNOTE() into resultCollection once, and the inner noteAdapter renders rows from that list.
 * A delete removes the row from the database and from the list together, so the two stay aligned.
 * An audio guide plays by itself on the first visit, tracked by a flag in the "note" shared
 * preferences, and the bolan view replays it. onDestroy releases the player, database and cursor
 * opened in onCreate.
 */
package ir.taldaro.bazar.chef24;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.squareup.picasso.Picasso;

import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.foodListObjects2;

import java.util.ArrayList;

public class NoteView extends SherlockActivity {
    /**
     * Cursor returned by GETNOTE; it stays open for the activity's lifetime and is closed in
     * onDestroy.
     */
    private Cursor food;
    private mydatabase db;
    /**
     * In-memory copy of the note rows, filled once in onCreate; the adapter reads positions from
     * it, so a delete must remove the entry here as well as in the database.
     */
    ArrayList<foodListObjects2> resultCollection = new ArrayList<foodListObjects2>();

    /**
     * Audio guide created in onCreate; it starts automatically on the first visit or when bolan is
     * tapped, and is released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.note_view);
        // requestWindowFeature acts on the platform window, but before Ice Cream Sandwich
        // ActionBarSherlock draws its own bar, so that bar is hidden here and the layout's
        // action_title serves as the header.
        if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        }
        TextView tv = (TextView) findViewById(R.id.action_title);
        tv.setText("یادداشت های شما");
        Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
        tv.setTypeface(face);
        mediaPlayer = MediaPlayer.create(this, R.raw.notes);
        // isfirst stays false until setFirst has stored the flag, so the guide plays by itself
        // only on the first visit; later visits need the bolan button.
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
        ListView li = (ListView) findViewById(R.id.list_of_notes);
        noteAdapter na = new noteAdapter();
        db = new mydatabase(getApplicationContext());
        food = db.GETNOTE();
        // rewind the cursor so the loop starts from the first row
        food.moveToFirst();
        // moveToPrevious steps back before row 0, so the first moveToNext below lands on row 0; on
        // an empty cursor moveToNext returns false and the list stays empty.
        food.moveToPrevious();
        while (food.moveToNext()) {

            // Each row becomes one foodListObjects2 holding the columns that the row click later
            // forwards to foodView.
            foodListObjects2 MO = new foodListObjects2();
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
        // The adapter is attached after the list is filled, so the first layout pass already sees
        // every note.
        li.setAdapter(na);
    }
    /**
     * Writes true under key "note" in the "note" preferences file; commit writes synchronously
     * before returning.
     */
    public void setFirst(Boolean enter){

        SharedPreferences pref = getApplicationContext().getSharedPreferences("note",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("note", true);
        editor.commit();
    }
    /**
     * Reads the same key and returns false when nothing has been stored yet, which triggers the
     * automatic playback in onCreate.
     */
    public Boolean isfirst (){
        return getApplicationContext().getSharedPreferences("note", MODE_PRIVATE).getBoolean("note",false);

    }
    @SuppressWarnings("unused")
    @Override
    protected void onDestroy() {
        // Releases what onCreate acquired: the player is stopped and released, then the database
        // and the GETNOTE cursor are closed.
        mediaPlayer.stop();
        mediaPlayer.release();
        db.close();
        food.close();
        super.onDestroy();
    }
    /**
     * The most recently shown confirmation dialog; the No button dismisses it through this field.
     */
    AlertDialog all;
    /**
     * Adapter backed directly by resultCollection: getCount and getItem read the list, so its size
     * is the row count.
     */
    public class noteAdapter extends BaseAdapter {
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

        @SuppressLint({ "ViewHolder", "InflateParams" })
        @Override
        public View getView(final int position, View arg1, ViewGroup arg2) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; the recycled view arg1 is not reused.
            View view = inflater.inflate(R.layout.list_item_of_note, null);
            final TextView tv = (TextView) view.findViewById(R.id.text_of_note);
            ImageView iv = (ImageView) view.findViewById(R.id.fake);
            tv.setText(resultCollection.get(position).getNote());
            Picasso.with(getApplicationContext()).load("file:///android_asset/images/" + resultCollection.get(position).getImage_name() + ".jpg").into(iv);
            final View del = view.findViewById(R.id.del_not);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation before deleting; setCancelable(false) means the dialog
                    // closes only through one of its two buttons.
                    all = new AlertDialog.Builder(NoteView.this).setTitle("حذف از لیست خرید").setMessage("آیا میخواهید از لیست حذف کنید؟").setCancelable(false)
                            .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    @SuppressWarnings("unused") int which) {
                                    // position was captured when this row was bound. Deleting by
                                    // the stored _id first and then removing the same index from
                                    // the list keeps the two in step, and notifyDataSetChanged
                                    // rebinds the rows so later ones get their new positions.
                                    db.delete_note(resultCollection.get(position).getId());
                                    resultCollection.remove(position);
                                    noteAdapter.this.notifyDataSetChanged();
                                }
                            }).setNegativeButton("خیر", new DialogInterface.OnClickListener() {

                                public void onClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {

                                    all.dismiss();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                }
            });
            // Tapping the row opens foodView with this note's fields as extras; the person count
            // travels under the key "number", not "person_number".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            return view;
        }
    }
}
