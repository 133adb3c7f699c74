/*
 * Shopping list screen backed by the local database. onCreate loads every row's id, name and value
 * into resultCollection and shows them through the adapter. A spoken guide plays automatically on
 * the first visit, controlled by a preference flag, and the speaker button replays it. The share
 * button sends the whole list as plain text. Each row's add image asks for confirmation and then
 * deletes the item from both the database and the list.
 */
package ir.taldaro.bazar.chef24;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.SetFont;
import ir.taldaro.utils.shopObjects;

import java.util.ArrayList;

public class kharidList  extends SherlockActivity{

	private mydatabase db;
	ListView lv;
	private Cursor cursor;
	ArrayList<shopObjects> resultCollection = new ArrayList<shopObjects>();
	myAdapter ma ;
	/**
	 * Holds the latest confirmation dialog so its negative button can dismiss it.
	 */
	AlertDialog all;
	String x;
	MediaPlayer mediaPlayer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shoplistview);
		mediaPlayer=MediaPlayer.create(this, R.raw.shopping);
		// isfirst is false until setFirst has run once, so the guide starts by itself only on the
		// first visit.
		if (!isfirst()) {
			mediaPlayer.start();
			Toast.makeText(getApplicationContext(), "در حال پخش راهنمای صوتی", Toast.LENGTH_LONG).show();
			setFirst(true);
			
		}
		
		findViewById(R.id.bolan).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mediaPlayer.start();
				Toast.makeText(getApplicationContext(), "در حال پخش راهنمای صوتی", Toast.LENGTH_LONG).show();
				
			}
		});
		
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {  
		    ActionBar actionBar = getSupportActionBar();  
		    actionBar.hide();

		}
		
		 TextView tv = (TextView)findViewById(R.id.action_title);
		 tv.setText("سبد خرید");
		 Typeface  face=Typeface.createFromAsset(getAssets(),"font/sansbold.ttf");
		 tv.setTypeface(face);
		 lv=(ListView)findViewById(R.id.listcat2);
		 db=new mydatabase(getApplicationContext());
		 
		 cursor=db.GETshopLIST();
		 
		 // moveToFirst followed by moveToPrevious leaves the cursor before the first row, so the
		 // loop starts from row one. With no rows the loop body never runs.
		 cursor.moveToFirst();
		 cursor.moveToPrevious();
		
		 while (cursor.moveToNext()) {
			 shopObjects MO= new shopObjects();
			 MO.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			 MO.setName(cursor.getString(cursor.getColumnIndex("name")));
			 MO.setValue(cursor.getString(cursor.getColumnIndex("value")));
			 resultCollection.add(MO);
			
		}
			ImageView iv = (ImageView) findViewById(R.id.share_actionbar);
			
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Rebuilt from the current list on every tap, so deleted items are left out.
					// Each item adds a line of name, three spaces and value, for example "a   2".
					x="سلام.لطفا این لیست رو تهیه کن\n\n";
					for (int i = 0; i < resultCollection.size(); i++) {
						x+=resultCollection.get(i).getName()+"   "+resultCollection.get(i).getValue()+"\n";
					}
			    	 Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			         sharingIntent.setType("text/plain");
			         sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			         sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, x);
			         startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری با"));
				}
			});
			ma = new myAdapter();
		    lv.setAdapter(ma);
	
	}
	
	
	/**
	 * The argument is ignored; true is always stored under "shop" in the "shop" preferences.
	 */
	public void setFirst(Boolean enter){
		SharedPreferences pref = getApplicationContext().getSharedPreferences("shop",
				getApplicationContext().MODE_PRIVATE);

		SharedPreferences.Editor editor = pref.edit();

		editor.putBoolean("shop", true);
		editor.commit();
	}
	
	public Boolean isfirst(){
		SharedPreferences getPrefs = getApplicationContext().getSharedPreferences(
				"shop", getApplicationContext().MODE_PRIVATE);

		// Defaults to false when the key has never been written.
		return getPrefs.getBoolean("shop", false);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops and releases the guide player, then closes the cursor before its database.
		mediaPlayer.stop();
		mediaPlayer.release();
		cursor.close();
		db.close();
	}
	public class myAdapter extends BaseAdapter{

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
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().
		            getSystemService( Context.LAYOUT_INFLATER_SERVICE );

		    // Here we're inflating our layout in convertView
		    convertView = layoutInflater.inflate(R.layout.shop_item, null);
		    TextView tv_value = (TextView) convertView.findViewById(R.id.value_of_material);
		    ImageView Add = (ImageView)convertView.findViewById(R.id.add_img);
		    Add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog is not cancelable, so only its two buttons close it.
					all = new AlertDialog.Builder(kharidList.this)
		            .setTitle("حذف از لیست خرید")
		            .setMessage("آیا میخواهید از لیست حذف کنید؟").setCancelable(false)
		            .setPositiveButton("بله", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int whichButton) {

							// Deletes the database row by its _id, then removes the item from the
							// list. notifyDataSetChanged rebuilds the rows, so later taps use the
							// shifted positions.
							db.DeletShopItem(resultCollection.get(position).get_id());
			            	resultCollection.remove(position);
			            	ma.notifyDataSetChanged();
		                }

		            })
		            .setNegativeButton("خیر", new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                	// Dismisses the dialog stored in all, which is the one just shown
		                	// because it is modal.
		                	all.dismiss();
		                }
		            })
		            .setIcon(android.R.drawable.ic_dialog_alert)
		            .show();
				}
			});
		    tv_value.setText(resultCollection.get(position).getValue());
		    TextView tv_name = (TextView) convertView.findViewById(R.id.name_of_material);
		    tv_name.setText(resultCollection.get(position).getName());
		    
		    RelativeLayout li=(RelativeLayout)convertView.findViewById(R.id.material_list_item_layout);
		    final Typeface face = Typeface.createFromAsset(getAssets(), "font/sansbold.ttf");
		    new SetFont(li, face).Apply();
		  
		    return convertView;
		}
		
	}
}
