/*
 * Blends a TextView's color and text size during an Indicator transition, according to the
 * transition fraction v. Sizes and colors can be given directly or read from resources, and each
 * setter returns this so calls can be chained.
 */
package com.shizhefei.view.indicator.a;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.utils.ColorGradient;

public class a_2 implements Indicator.OnTransitionListener {
	// text size at the end of the transition
	private float a = -1;
	// text size at the start of the transition
	private float b = -1;
	// difference between end and start size
	private float d = -1;
	private ColorGradient c;
	// true when the sizes come from dimension resources (pixels)
	private boolean e = false;

	public a_2() {
	}

	public a_2(float endSize, float startSize, int beforeColor, int endColor) {
		a(beforeColor, endColor);
		a(endSize, startSize);
	}

	/**
	 * Stores the first argument in a and the second in b and caches their difference, so
	 * onTransition gives b at v = 0 and a at v = 1. For example, a = 20, b = 14 and v = 0.5 give
	 * 17.
	 */
	public final a_2 a(float endSize, float startSize) {
		e = false;
		this.a = endSize;
		this.b = startSize;
		d = endSize - startSize;
		return this;
	}

	public final a_2 a(Context context, int beforeColorId, int endColorId, int beforeSizeId, int endSizeId) {
		a(context, beforeColorId, endColorId);
		b(context, beforeSizeId, endSizeId);
		return this;
	}

	public final a_2 a(Context context, int beforeColorId, int endColorId) {
		Resources r = context.getResources();
		a(r.getColor(beforeColorId), r.getColor(endColorId));
		return this;
	}

	public final a_2 b(Context context, int beforeSizeId, int endSizeId) {
		Resources r = context.getResources();
		a((float) r.getDimensionPixelSize(beforeSizeId), (float) r.getDimensionPixelSize(endSizeId));
		// Set after the a(...) call because that call resets e to false; sizes read from resources
		// are in pixels.
		e = true;
		return this;
	}

	public final a_2 a(int beforeColor, int endColor) {
		c = new ColorGradient(endColor, beforeColor, 100);
		return this;
	}

	public TextView a(View view, int position) {
		return (TextView) view;
	}

	@Override
	public void onTransition(View view, int position, float v) {
		TextView textView = a(view, position);
		if (c != null) {
			// v is scaled to a step out of 100, so 0.37 becomes 37.
			textView.setTextColor(c.getColor((int) (v * 100)));
		}

		// The size changes only when both sizes are positive, so with the default -1 values only
		// the color changes.
		if (b > 0 && a > 0) {
			if (e) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, b + d * v);
			} else {
				// Without e, the value is taken in the default unit of setTextSize(float), which
				// is scaled pixels.
				textView.setTextSize(b + d * v);
			}
		}
	}
}
