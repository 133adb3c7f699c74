/*
 * Sets one typeface on every TextView below a given layout, descending into nested ViewGroups with
 * a fresh SetFont for each level. Only children are visited, and views of other kinds are left
 * alone.
 */
package ir.taldaro.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SetFont 
{
    private Typeface typeFace;
    private ViewGroup viewGroup;
 
    public SetFont(ViewGroup viewGroup, Typeface typeFace) {
        this.typeFace = typeFace;
        this.viewGroup = viewGroup;
    }
 
    public int Apply() {
        int efectedItems = 0;
        int count = viewGroup.getChildCount();
        View childView = null;
 
        for (int i = 0; i < count; i++) {
            childView = viewGroup.getChildAt(i);
            // EditText and Button both extend TextView, so the cast holds for any view this test
            // lets through. A TextView is never a ViewGroup, so the two branches do not overlap.
            if (childView instanceof TextView || childView instanceof EditText || childView instanceof Button) {
                ((TextView) childView).setTypeface(typeFace);
            } else if (childView instanceof ViewGroup) {
                // recursive call
                efectedItems += new SetFont((ViewGroup)childView, typeFace).Apply();
            }
        }
        return efectedItems;
    }
}
