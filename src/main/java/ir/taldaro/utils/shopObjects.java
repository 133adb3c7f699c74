/*
 * Carries one shopping-list row with its id, item name and amount, each readable and writable.
 * Unlike the instruction, ingredient and tip holders, this one has a getter for the id.
 */
package ir.taldaro.utils;

/**
 * One row of the shopping table.
 */
public class shopObjects {
    private int _id;
    private String name;
    private String value;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
