// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): the real AAR decodes
// GIFs with a native library built only for Android ABIs. The app uses it only as an ImageView
// that Glide loads the fingerprint animation into (Glide's GifDrawable animates by itself).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
