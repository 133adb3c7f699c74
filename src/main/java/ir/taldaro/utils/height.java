/*
 * A plain holder for one string value with a getter and setter.
 */
package ir.taldaro.utils;

public class height {
    private String height;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
