// Stand-in for the crop part of com.sherwin.photo, which no registry serves: only what the app
// calls. The crop is done at once (no crop screen): the centred square of the source image.
package com.sherwin.photo.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.sherwin.photo.core.PhotoResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crop.of(source, output).asSquare().start(activity): writes the cropped JPEG to output (a file
 * Uri) and tells the activity, a PhotoResultListener, through onPhotoCropped or onPhotoError.
 */
public class Crop {

    private final Uri source;
    private final Uri output;
    private boolean square;

    private Crop(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static Crop of(Uri source, Uri output) {
        return new Crop(source, output);
    }

    public Crop asSquare() {
        square = true;
        return this;
    }

    public void start(Activity activity) {
        PhotoResultListener listener = (PhotoResultListener) activity;
        try {
            crop(activity);
        } catch (IOException e) {
            listener.onPhotoError(e.getMessage());
            return;
        }
        listener.onPhotoCropped(output);
    }

    private void crop(Activity activity) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        Bitmap result = bitmap;
        if (square) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        }
        OutputStream out = new FileOutputStream(new File(output.getPath()));
        try {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
