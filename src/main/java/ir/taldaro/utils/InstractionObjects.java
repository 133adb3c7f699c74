/*
 * Carries one step's food id, row id and text; only the text has a getter, so the ids cannot be
 * read back.
 */
package ir.taldaro.utils;

/**
 * One step row of the instruction table.
 */
public class InstractionObjects {
    private int food_id;
    private int _id;
    private String text;

    public void setFood_id(int food_id) {
        this.food_id = food_id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
