/*
 * Places an ImageView so its center sits at a stored (x, y). It relies on measured size, so it
 * only gives correct results after the icon has been measured.
 */
package com.xinlan.dragindicator;

import android.widget.ImageView;

class IconCenterRunnable implements Runnable {

	final float x;
	final float y;
	final ImageView icon;
	final DragIndicatorView owner;

	IconCenterRunnable(final DragIndicatorView owner, final ImageView icon, final float x, final float y) {
		this.owner = owner;
		this.icon = icon;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		// 以 (x, y) 为中心放置图标
		icon.setX(x - (icon.getMeasuredWidth() >> 1));
		// Shifting right by one halves the size. A height of 40 at y 100 puts the top edge at 80.
		icon.setY(y - (icon.getMeasuredHeight() >> 1));
	}

}
