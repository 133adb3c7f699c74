/*
 * Carries one tip's row id, title and body text; the title and text have getters, while the id is
 * write-only.
 */
package ir.taldaro.utils;

/**
 * One row of the tips table.
 */
public class TipsObjects {
    private int _id;
    private String name;
    private String text;

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
