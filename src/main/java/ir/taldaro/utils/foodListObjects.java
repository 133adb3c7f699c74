/*
 * Plain holder for one food row, filled field by field through setters and read back through
 * getters. foodListObjects2 inherits it unchanged for the notes screen. No setter checks or
 * converts its value, so whatever the caller passes is kept as is.
 */
package ir.taldaro.utils;

/**
 * One row of the food table, as the food lists copy it out of their cursors.
 */
public class foodListObjects {
    /**
     * The two category ids are write-only: they are stored, but no getter exposes them.
     */
    private int categori_id1;
    private int categori_id2;
    private int id;
    private String food_name;
    private String image_name;
    private int minutes;
    /**
     * favorite, hardness and person_number keep the ints they were set to; no range is enforced.
     */
    private int favorite;
    private int hardness;
    private String note;
    private int person_number;

    public void setCategori_id1(int categori_id1) {
        this.categori_id1 = categori_id1;
    }

    public void setCategori_id2(int categori_id2) {
        this.categori_id2 = categori_id2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getHardness() {
        return hardness;
    }

    public void setHardness(int hardness) {
        this.hardness = hardness;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPerson_number() {
        return person_number;
    }

    public void setPerson_number(int person_number) {
        this.person_number = person_number;
    }
}
