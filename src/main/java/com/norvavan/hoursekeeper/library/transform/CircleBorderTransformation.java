/*
 * Glide transformation that crops a bitmap to a centred square and draws it as a filled circle,
 * optionally stroked with a border ring. The three-argument constructor converts the border width
 * from dp to pixels and builds the stroke paint. The one-argument constructor leaves borderPaint
 * null and borderWidth zero, so no ring is drawn. The requested outWidth and outHeight are
 * ignored.
 */
package com.norvavan.hoursekeeper.library.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 显示圆形头像
 *
 */

public class CircleBorderTransformation extends BitmapTransformation {
	private float borderWidth;
	private Paint borderPaint;

	public CircleBorderTransformation(Context context) {
		super(context);
	}

	public CircleBorderTransformation(Context context, int dp, int color) {
		super(context);
		// Uses the system display density; for example, 2 dp at density 3.0 gives a 6-pixel
		// border.
		float scale = Resources.getSystem().getDisplayMetrics().density;
		borderWidth = dp * scale;

		borderPaint = new Paint();
		borderPaint.setDither(true);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(color);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {

	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

		return cropToCircle(pool, toTransform);
	}

	private Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
		if (source == null) return null;

		// The side is the shorter edge minus half the border, truncated. A 200x300 source with a 6
		// px border gives 197, so x = (200-197)/2 = 1 and y = (300-197)/2 = 51.
		int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		// squared is exactly size by size, so the circle of radius r centred at (r, r) covers it
		// edge to edge.
		BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setAntiAlias(true);

		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // A stroke is centred on its path, so shrinking the radius by half the border width
            // keeps the whole ring inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }

		return result;
	}

}
