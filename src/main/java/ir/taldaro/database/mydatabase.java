/*
 * Serves as the data layer for a recipe app on top of a prebuilt SQLite file, cooking.db, which
 * SQLiteAssetHelper supplies from the app's assets. Read methods open the readable database and
 * return cursors over the food, categories, material, instruction, tips and shopping tables,
 * leaving the caller to close them; only some are moved to the first row before being returned.
 * Write methods change favorite flags, notes and shopping items and close the database when done.
 * The two search methods build a WHERE clause from pieces that each end in "and", then finish it
 * with a constant 1 and a 60-row limit.
 */
package ir.taldaro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class mydatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "cooking.db";
    /**
     * The version stays 1, so onUpgrade runs only if this number is raised.
     */
    private static final int DATABASE_VERSION = 1;

    public mydatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * Delegates entirely to the helper's own upgrade handling, with no extra migration steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

    }

    /**
     * Returns only id, name and serving count for every food, already positioned on the first row.
     */
    public Cursor getAllFoods() {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String[] sqlSelect = {"_id", "food_name", "person_number"};
        String sqlTables = "food";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);
      c.moveToFirst();
        return c;
    }

    public Cursor getnumber() {
        SQLiteDatabase db = getReadableDatabase();

        String sqlTables = "food";

        // Matches at most 5 rows whose english or persian column starts with "hi".
        String Query = "SELECT * FROM " + sqlTables + " WHERE english like 'hi%' OR persian like 'hi%' limit 5";
        Cursor c = db.rawQuery(Query, null);
        return c;
    }

    public Cursor getmahali() {
        SQLiteDatabase db = getReadableDatabase();

        // The scalar subquery attaches one food image per category; SQLite takes the first
        // matching row, and img_name is null for a category that no food has as its primary
        // category.
        String Query = "SELECT *, (SELECT image_name FROM food WHERE category_id_1 = c.header_id)  as img_name FROM categories c WHERE header_id < 31 ;";
        // Callers get a cursor positioned before the first row.
        return db.rawQuery(Query, null);
    }

    public Cursor getFood(int header_id) {
        SQLiteDatabase db = getReadableDatabase();

        // Matches foods whose primary or secondary category equals header_id.
        String Query = "SELECT * FROM food where category_id_1=" + header_id + " OR " + "category_id_2=" + header_id + ";";
        return db.rawQuery(Query, null);
    }

    public Cursor getMaterial(int _id) {
        SQLiteDatabase db = getReadableDatabase();

        // Ingredient rows belonging to one food.
        String Query = "SELECT * FROM material where food_id=" + _id + ";";
        return db.rawQuery(Query, null);
    }

    public Cursor getInstructions(int _id) {
        SQLiteDatabase db = getReadableDatabase();

        // Instruction step rows belonging to one food.
        String Query = "SELECT * FROM instruction where food_id=" + _id + ";";
        return db.rawQuery(Query, null);
    }

    public Cursor getOtherFoodCat() {
        SQLiteDatabase db = getReadableDatabase();

        // Category ids 34 to 65 inclusive, with the same image lookup as getmahali.
        String Query = "SELECT *, (SELECT image_name FROM food WHERE category_id_1 = c.header_id)  as img_name FROM categories c WHERE header_id between 34 and 65 ; ";
        return db.rawQuery(Query, null);
    }

    public Cursor getKharejiFood() {
        SQLiteDatabase db = getReadableDatabase();

        // Category ids 66 to 99 inclusive, again with one image per category.
        String Query = "SELECT *, (SELECT image_name FROM food WHERE category_id_1 = c.header_id)  as img_name FROM categories c WHERE header_id between 66 and 99 ;";
        return db.rawQuery(Query, null);
    }

    /**
     * Sets favorited to 1, the value getFavorited filters on; SetNOTFavorite resets it to 0.
     */
    public void SetFavorite(int _id) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues val = new ContentValues();
        val.put("favorited", 1);
        db.update("food", val, "_id = " + _id, null);
        db.close();
    }

    public void SetNOTFavorite(int _id) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues val = new ContentValues();
        val.put("favorited", 0);
        db.update("food", val, "_id = " + _id, null);
        db.close();
    }

    public Cursor getFavorited() {
        SQLiteDatabase db = getReadableDatabase();

        String Query = "SELECT * FROM food where favorited=1 ;";
        return db.rawQuery(Query, null);
    }

    public Cursor Search(String food_name, int person_number, int person_number_2, int hardnessm, int minutes, int minutes_2) {
        SQLiteDatabase db = getReadableDatabase();

        // FLAG stays true until some criterion is added; with none, an empty result is returned
        // instead of the whole table.
        Boolean FLAG = true;
        String Query = "SELECT * FROM food where ";
        // user-entered words are bound as parameters
        List<String> args = new ArrayList<String>();
        if (!food_name.equals("")) {
            FLAG = false;
            // Each space-separated word must appear somewhere in food_name, so "rice chicken"
            // requires both words.
            String[] split = food_name.split(" ");
            for (String string : split) {
                Query += " food_name like ? and";
                args.add("%" + string + "%");
            }
        }
        // A serving or time range applies only when both of its bounds are nonzero, and hardness
        // only when it is nonzero.
        if (!(person_number == 0 || person_number_2 == 0)) {
            FLAG = false;
            Query += " person_number between " + person_number + " and " + person_number_2 + " and";
        }
        if (!(minutes == 0 || minutes_2 == 0)) {
            FLAG = false;
            Query += " minutes between " + minutes + " and " + minutes_2 + " and";
        }
        if (hardnessm != 0) {
            FLAG = false;
            Query += " hardness=" + hardnessm + " and";
        }
       Cursor  cursor;
        if (FLAG)
            cursor= db.rawQuery("SELECT * FROM food where 0", null);
        else {
            Log.d("query",Query);
            String[] selectionArgs = args.toArray(new String[args.size()]);
            // The trailing "and" is closed by the constant 1, e.g. with only hardness 2 the query
            // ends "hardness=2 and 1 LIMIT 60".
            cursor=db.rawQuery(Query + " 1 LIMIT 60", selectionArgs);
        }
        return  cursor;
    }


    public void SEtNOTE(String note, int _id) {
        SQLiteDatabase db = getWritableDatabase();


        ContentValues val = new ContentValues();
        val.put("note", note);
        db.update("food", val, "_id = " + _id, null);
        db.close();
    }

    public Cursor GETNOTE() {
        SQLiteDatabase db = getReadableDatabase();

        // Lists foods whose note is longer than one character; null notes and notes cleared to the
        // empty string drop out.
        String Query = "SELECT * FROM food where length(note) > 1 ; ";
        return db.rawQuery(Query, null);
    }
/**
 * Returns a single-column cursor moved to the first row; for an unknown _id the cursor is empty.
 */
public Cursor GETNOTEone(int _id) {
    SQLiteDatabase db = getReadableDatabase();

    String Query = "SELECT note FROM food where _id= " + _id + " ;";
    Cursor x=db.rawQuery(Query, null);
    x.moveToFirst();
    return x;
}
    /**
     * Same pattern as GETNOTEone, but for the favorite flag.
     */
    public Cursor GetFavoritedOne(int _id) {
        SQLiteDatabase db = getReadableDatabase();

        String Query = "SELECT favorited FROM food where _id= " + _id + " ;";
        Cursor x=db.rawQuery(Query, null);
        x.moveToFirst();
        return x;
    }
    public Cursor GetTips() {
        SQLiteDatabase db = getReadableDatabase();

        String Query = "SELECT * FROM tips ;";
        Cursor x=db.rawQuery(Query, null);
        x.moveToFirst();
        return x;
    }
    public Cursor GETshopLIST() {
        SQLiteDatabase db = getReadableDatabase();

        String Query = "SELECT * FROM shopping ;";
        Cursor x=db.rawQuery(Query, null);
        x.moveToFirst();
        return x;
    }


    public Cursor chibepazamC(String mat1, String mat2, String mat3, String mat4) {
        SQLiteDatabase db = getReadableDatabase();
// Records whether at least one ingredient was given.
Boolean flag=false;
        String Query = "SELECT DISTINCT * FROM [food] where ";
        // ingredient names are bound as parameters
        List<String> args = new ArrayList<String>();

        if(!mat1.equals("")){
        // Each non-empty ingredient adds an AND-ed subquery, so a food is returned only if its
        // material names contain every given substring.
        Query+="_id IN (select food_id from material where name like ?) And ";
        args.add("%"+mat1+"%");flag=true;}
        if(!mat2.equals("")){
            Query+="_id IN (select food_id from material where name like ?) And  ";
            args.add("%"+mat2+"%");flag=true;}
        if(!mat3.equals("")){
            Query+="_id IN (select food_id from material where name like ?) And  ";
            args.add("%"+mat3+"%");flag=true;}
        if(!mat4.equals("")){
            Query+="_id IN (select food_id from material where name like ?)  And";
            args.add("%"+mat4+"%");flag=true;}
// With no ingredients, an empty result carrying the food columns is returned.
if(!flag){Query="SELECT * FROM [food] limit 0  ";
    return db.rawQuery(Query,null);}

        Log.d("fuck",Query+" 1");
        // Closes the trailing And with 1, as Search does, and caps results at 60.
        return db.rawQuery(Query + " 1 limit 60 ;", args.toArray(new String[args.size()]));
    }

    public void MakeShopingList(String name, String value) {
        SQLiteDatabase db = getWritableDatabase();


        ContentValues val = new ContentValues();
        val.put("name", name);
        val.put("value", value);
        // "name" is the null-column hack, used only if the values were empty.
        db.insert("shopping", "name", val);
        db.close();
    }

    public void DeletShopItem(int _id) {
        SQLiteDatabase db = getWritableDatabase();

        db.delete("shopping", "_id = " + _id, null);
        db.close();
    }

    /**
     * Clears a note by storing the empty string, which also removes the food from GETNOTE.
     */
    public void delete_note(int _id) {
        SQLiteDatabase db = getWritableDatabase();


        ContentValues val = new ContentValues();
        val.put("note", "");
        db.update("food", val, "_id = " + _id, null);
        db.close();
    }

    /**
     * Writes the note exactly as SEtNOTE does.
     */
    public void update_note(String note, int _id) {
        SQLiteDatabase db = getWritableDatabase();


        ContentValues val = new ContentValues();
        val.put("note", note);
        db.update("food", val, "_id = " + _id, null);
        db.close();
    }


}
