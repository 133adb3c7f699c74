package ir.taldaro.bazar.chef24;

/**
 * Only the type of foodView's and foodview2's unused mAdapter field.
 */
public class pagerAdapter {
}
