/*
 * When run, removes the stored ImageView from the container field of the owning DragIndicatorView.
 */
package com.xinlan.dragindicator;

import android.widget.ImageView;

class IconRemoveRunnable implements Runnable {

	final ImageView icon;
	final DragIndicatorView owner;

	IconRemoveRunnable(final DragIndicatorView owner, final ImageView icon) {
		this.owner = owner;
		this.icon = icon;
	}

	@Override
	public void run() {
		owner.container.removeView(icon);
	}

}
