/*
 * Compresses one image file into a JPEG at quality 60 in the cache's compress folder, off the main
 * thread. launch() must come after load and setListener: it calls onStart, runs compress() on a
 * new thread, then posts the file or any throwable to the main thread. compress() first reads only
 * the bounds, then decodes at a power-of-two subsample, then scales exactly down to the gear's
 * limit.
 */
package com.norvavan.base.framework.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses one image into a JPEG in the app's cache, off the main thread:
 * with(context).load(file).setGear(3).setListener(listener).launch().
 * Gear 3 scales the image down so its longer side is at most 1280 px; other gears keep the size.
 */
public class ImageCompressor {

    public static final int THIRD_GEAR = 3;
    private static final int THIRD_GEAR_MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private File file;
    /**
     * Gear defaults to 3, so the 1280 px limit applies unless another gear is set.
     */
    private int gear = THIRD_GEAR;
    private CompressListener listener;

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        this.file = file;
        return this;
    }

    public ImageCompressor setGear(int gear) {
        this.gear = gear;
        return this;
    }

    public ImageCompressor setListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        listener.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Throwable is caught, not just IOException, so an out-of-memory error during
                    // decoding also reaches onError instead of ending the thread silently.
                    final File out = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "ImageCompressor").start();
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and a file
        // it cannot read leaves them non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("not an image: " + file);
        }
        // Any other gear uses Integer.MAX_VALUE, so the subsample stays at 1 and the scaling step
        // is skipped.
        int maxSide = gear == THIRD_GEAR ? THIRD_GEAR_MAX_SIDE : Integer.MAX_VALUE;
        // Decode at a power-of-two subsample that still leaves at least maxSide, then scale exactly.
        int sample = 1;
        // For 4000x3000 with a limit of 1280, 4000/2 = 2000 is at least 1280, so the sample
        // becomes 2. Then 4000/4 = 1000 is below the limit, so the loop stops. The decode is about
        // 2000x1500, which is then scaled by 0.64 to 1280x960.
        while (Math.max(width, height) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxSide) {
            float scale = (float) maxSide / longer;
            // Math.max(1, ...) stops a very thin image from rounding one side to zero, which
            // createScaledBitmap rejects.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The millisecond prefix stops repeat runs on the same file from overwriting each other,
        // and the regex drops only the last extension, so photo.png becomes <millis>_photo.jpg.
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
