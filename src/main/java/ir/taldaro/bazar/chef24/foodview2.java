/*
 * Shows one recipe in detail. Name, picture, hardness, servings, favourite state and note come
 * from intent extras, while the ingredients and steps are queried from the local database by the
 * "_id" extra. Edits to the note and the favourite checkbox are written back to the database
 * immediately. Ingredients fill a ListView whose height is fixed to fit every row, and the steps
 * are joined into one TextView. The two cursors and the database opened in onCreate are closed in
 * onDestroy.
 */
package ir.taldaro.bazar.chef24;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.squareup.picasso.Picasso;

import ir.taldaro.database.mydatabase;
import ir.taldaro.utils.InstractionObjects;
import ir.taldaro.utils.MaterialObjects;
import ir.taldaro.utils.SetFont;
import ir.taldaro.utils.height;

import java.util.ArrayList;

public class foodview2 extends SherlockActivity {
    private mydatabase db;
    private Cursor material;
    private Cursor instruction;
    TextView food_name;
    TextView hardness;
    TextView time;
    TextView number;
    CheckBox favorite;
    EditText editText;
    ImageView hardness_image;
    ImageView image_food_header;
    /**
     * Ingredient rows for MaterialAdapter, filled once in onCreate.
     */
    ArrayList<MaterialObjects> ResultCollectionOfMaterial = new ArrayList<MaterialObjects>();
    /**
     * Step rows, filled alongside ResultCollectionOfInstaTEXT, one entry each per instruction row.
     */
    ArrayList<InstractionObjects> ResultCollectionOfInstruction = new ArrayList<InstractionObjects>();
    ArrayList<height> ResultCollectionOfInstaTEXT = new ArrayList<height>();
    ViewPager mPager;
    pagerAdapter mAdapter;

    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.foodview2);
	db = new mydatabase(getApplicationContext());
	LinearLayout li = (LinearLayout) findViewById(R.id.linear_in_foodView);
	Typeface face = Typeface.createFromAsset(getAssets(),
		"font/sansbold.ttf");
	SetFont setfont = new SetFont(li, face);
	setfont.Apply();
	
	food_name = (TextView) findViewById(R.id.food_Title_in_foodview);
	hardness = (TextView) findViewById(R.id.deficultyText);
	hardness_image = (ImageView) findViewById(R.id.image_hardness_in_foodview);
	time = (TextView) findViewById(R.id.time_in_foodview);
	number = (TextView) findViewById(R.id.number_of_person);
	favorite = (CheckBox) findViewById(R.id.favorite_in_foodview);
	editText = (EditText) findViewById(R.id.edit_note);
	image_food_header = (ImageView) findViewById(R.id.image_of_food_in_header);
	
	Intent in = getIntent();
	
	// Header picture from the bundled asset named by the "image_name" extra.
	Picasso.with(getApplicationContext()).load("file:///android_asset/images/" + in.getStringExtra("image_name") + ".jpg").into(image_food_header);

	editText.setText(in.getStringExtra("note"));

	// The watcher is added after the initial setText, so loading the stored note does not trigger
	// a database write.
	editText.addTextChangedListener(new TextWatcher() {

	    public void afterTextChanged(Editable s) {
		Intent fin = foodview2.this.getIntent();
		// Every change saves the whole note text again for the current recipe id, which defaults
		// to 1 when the extra is missing.
		db.SEtNOTE(editText.getText().toString(),
			fin.getIntExtra("_id", 1));
	    }

	    public void beforeTextChanged(CharSequence s, int start, int count,
		    int after) {

	    }

	    public void onTextChanged(CharSequence s, int start, int before,
		    int count) {

	    }
	});

	// favorite checkbox is set
	if (in.getIntExtra("favorited", 1) == 1) {
	    // A missing "favorited" extra defaults to 1, so the box starts checked; values other than
	    // 0 and 1 leave the layout default.
	    favorite.setChecked(true);
	} else if (in.getIntExtra("favorited", 1) == 0) {
	    favorite.setChecked(false);
	}
	// The listener is attached after the initial state is set, so only user toggles reach
	// SetFavorite or SetNOTFavorite.
	favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	    @Override
	    public void onCheckedChanged(CompoundButton buttonView,
		    boolean isChecked) {

		if (isChecked) {
		    Intent fin = getIntent();
		    db.SetFavorite(fin.getIntExtra("_id", 1));
		    Toast.makeText(getApplicationContext(), "ed",
			    Toast.LENGTH_LONG).show();
		} else {
		    Intent fin = getIntent();
		    db.SetNOTFavorite(fin.getIntExtra("_id", 1));
		    Toast.makeText(getApplicationContext(), "NOTed",
			    Toast.LENGTH_LONG).show();

		}
	    }
	});

	food_name.setText(in.getStringExtra("food_name"));
	// difficulty is set
	switch (in.getIntExtra("hardness", 2)) {
	// Hardness 1, 2 and 3 set the easy, normal and hard label and icon; the default is 2 when the
	// extra is absent, and other values leave both views unchanged.
	case 1:
	    hardness.setText("آسان");
	    hardness_image.setImageResource(R.drawable.easy);
	    break;
	case 2:
	    hardness.setText("متوسط");
	    hardness_image.setImageResource(R.drawable.normal);
	    break;
	case 3:
	    hardness.setText("سخت");
	    hardness_image.setImageResource(R.drawable.hard);
	    break;
	}

	// Servings default to 2 and are followed by a Persian unit word.
	number.setText(in.getIntExtra("number", 2) + " نفر ");

	// material list
	ListView list = (ListView) findViewById(R.id.material_in_foodview);
	// Ingredients for this recipe; the cursor stays open until onDestroy.
	material = db.getMaterial(in.getIntExtra("_id", 2));

	while (material.moveToNext()) {
	    MaterialObjects MO = new MaterialObjects();
	    MO.setFood_id(material.getInt(material.getColumnIndex("food_id")));
	    MO.set_id(material.getInt(material.getColumnIndex("_id")));
	    MO.setName(material.getString(material.getColumnIndex("name")));
	    MO.setValue(material.getString(material.getColumnIndex("value")));
	    ResultCollectionOfMaterial.add(MO);
	}
	MaterialAdapter ma2 = new MaterialAdapter();
	list.setAdapter(ma2);
	
	//height of list view is set
	DisplayMetrics displayMetrics = getApplicationContext().getResources()
		.getDisplayMetrics();
	// Each ingredient row is taken to be 62 dp tall; at density 2.0 that gives 124 px.
	int rowHeight = (int) TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP, 62, displayMetrics);
	ViewGroup.LayoutParams lp = list.getLayoutParams();
	// The list gets the full height of all its rows at once. For example, 5 rows at 124 px give
	// 620 px, so the list itself never needs to scroll.
	lp.height = list.getAdapter().getCount() * rowHeight;
	list.setLayoutParams(lp);

	//instruction list is created
	TextView instTv = (TextView) findViewById(R.id.instruction_in_foodview);
	instruction = db.getInstructions(in.getIntExtra("_id", 2));

	// Steps are joined into one string, each followed by a space and a blank line, and shown in a
	// single TextView instead of a list.
	String x ="";
	while (instruction.moveToNext()) {
	    InstractionObjects MO = new InstractionObjects();
	    height he =new height();
	    MO.setFood_id(instruction.getInt(instruction.getColumnIndex("food_id")));
	    MO.set_id(instruction.getInt(instruction.getColumnIndex("_id")));
	    MO.setText(instruction.getString(instruction
		    .getColumnIndex("text")));
	    he.setHeight(instruction.getString(instruction
		    .getColumnIndex("text")));
	    x+=instruction.getString(instruction
		    .getColumnIndex("text"))+" \n\n";
	    ResultCollectionOfInstaTEXT.add(he);
	    ResultCollectionOfInstruction.add(MO);
       }
	
	instTv.setText(x);
    }

    /**
     * Measures how tall the text would be when laid out in a throwaway TextView with the given
     * typeface, size in sp, equal padding on all sides and 2 px extra line spacing, wrapped at
     * most deviceWidth pixels wide.
     */
    public int getHeight(Context c, CharSequence text, int textSize, int deviceWidth, Typeface typeface,
		int padding) {

	    // to measure height
	    TextView textView = new TextView(c);
	    textView.setPadding(padding, padding, padding, padding);
	    textView.setTypeface(typeface);
	    textView.setLineSpacing(2, 1);// line spacing is customizable

	    // set content and size
	    textView.setText(text, TextView.BufferType.SPANNABLE);
	    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

	    // measure text height
	    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth,
		    View.MeasureSpec.AT_MOST);
	    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
		    View.MeasureSpec.UNSPECIFIED);
	    // Width is capped at deviceWidth and height is unconstrained, so the measured height is
	    // the full wrapped height of the text.
	    textView.measure(widthMeasureSpec, heightMeasureSpec);
	    return textView.getMeasuredHeight();

	}
    
    /**
     * Converts dp to pixels by the display density, rounded; for example, 10 dp at density 1.5
     * gives 15 px.
     */
    public int dpToPx(int dp) {
	DisplayMetrics displayMetrics = getApplicationContext()
		.getResources().getDisplayMetrics();
	int px = Math.round(dp
		* displayMetrics.density);
	return px;

    }
    /**
     * Divides by the font-scaled density, so 30 px at a scaledDensity of 2.0 gives 15 sp.
     */
    public float pixelsToSp(Context context, float px) {
	float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
	return px/scaledDensity;
    }

    protected void onDestroy() {
	super.onDestroy();
	// Both cursors were opened in onCreate; closing them before the database releases their
	// resources in order.
	material.close();
	instruction.close();
	db.close();

    }

    /**
     * Renders each ingredient as a name and value row in the sansbold font, inflating a new row on
     * every call.
     */
    public class MaterialAdapter extends BaseAdapter {

	@Override
	public int getCount() {
	    return ResultCollectionOfMaterial.size();
	}

	@Override
	public Object getItem(int position) {
	    return ResultCollectionOfMaterial.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

	    LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View view1 = mInflater.inflate(R.layout.list_item_material, null);
	    TextView tv_value = (TextView) view1
		    .findViewById(R.id.value_of_material);
	    tv_value.setText(ResultCollectionOfMaterial.get(position).getValue());
	    TextView tv_name = (TextView) view1
		    .findViewById(R.id.name_of_material);
	    tv_name.setText(ResultCollectionOfMaterial.get(position).getName());

	    RelativeLayout li = (RelativeLayout) view1
		    .findViewById(R.id.material_list_item_layout);
	    Typeface face = Typeface.createFromAsset(getAssets(),
		    "font/sansbold.ttf");
	    SetFont setfont = new SetFont(li, face);
	    setfont.Apply();
	    return view1;
	}

    }

    /**
     * Renders one instruction per row with the same font and 2 px extra line spacing as getHeight
     * measures with.
     */
    public class instractionAdapter extends BaseAdapter {

	@Override
	public int getCount() {
	    return ResultCollectionOfInstruction.size();
	}

	@Override
	public Object getItem(int position) {

	    return ResultCollectionOfInstruction.get(position);
	}

	@Override
	public long getItemId(int position) {

	    return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View view = mInflater.inflate(R.layout.list_item_instruction, null);
	    TextView tv_value = (TextView) view
		    .findViewById(R.id.text_of_instruction);
	    tv_value.setText(ResultCollectionOfInstruction.get(position)
		    .getText());
	    Typeface face = Typeface.createFromAsset(getAssets(),
			"font/sansbold.ttf");
		    
	    tv_value.setTypeface(face);
	    tv_value.setLineSpacing(2, 1);
	   
	    return view;

	}

    }

}
