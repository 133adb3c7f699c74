/*
 * Carries one ingredient's food id, row id, name and amount. The name and value can be read back,
 * while the two ids are set but have no getter.
 */
package ir.taldaro.utils;

/**
 * One ingredient row of the material table.
 */
public class MaterialObjects {
    private int food_id;
    private int _id;
    private String name;
    private String value;

    public void setFood_id(int food_id) {
        this.food_id = food_id;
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
