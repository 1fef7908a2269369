/*
 * Moves a DragIndicatorView.Target to each animated position. The animator's values must be
 * AnimPoint objects, because every frame's value is cast to AnimPoint.
 */
package com.xinlan.dragindicator;

import android.animation.ValueAnimator;

class TargetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final DragIndicatorView.Target target;

	TargetUpdateListener(final DragIndicatorView.Target target) {
		this.target = target;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		final AnimPoint point = (AnimPoint) animation.getAnimatedValue();
		target.moveTo(point.getX(), point.getY());

	}
}
