/*
 * Stand-in for the SlidingMenu library's menu view, which no registry serves. In small: the menu
 * (the behind view) lies over the content on the side of the mode, at the behind width; toggle
 * shows and hides it, and a tap beside the open menu closes it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private View behind;
	private int mode = LEFT;
	private int behindWidth = LayoutParams.MATCH_PARENT;
	private int shadowWidth;
	private int touchModeAbove = TOUCHMODE_MARGIN;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(GONE);
		setBackgroundColor(Color.argb(96, 0, 0, 0));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(true);
			}
		});
	}

	/** Puts the menu's view behind the content. */
	public void setMenu(View view) {
		behind = view;
		behind.setClickable(true);
		addView(behind);
		placeBehind();
	}

	public void setMode(int mode) {
		this.mode = mode;
		placeBehind();
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
		placeBehind();
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void toggle(boolean animate) {
		setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
	}

	private void placeBehind() {
		if (behind != null)
			behind.setLayoutParams(new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT,
					mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT));
	}
}
