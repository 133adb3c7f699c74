/*
 * A plain data holder pairing a note string with an integer id, each exposed through a getter and
 * setter; they start as null and zero.
 */
package ir.taldaro.utils;

public class noteObject {
    private String Note;
    private int _id;

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        this.Note = note;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
