// Stand-in for com.image.loader (an image-loading facade of unknown origin; no registry serves it):
// only the members the app calls. Every request is handed on to the real Glide.
package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.image.loader.options.LoadOptions;

/**
 * ImageLoader.with(context).load(url)[.apply(options)].into(imageView).
 */
public class ImageLoader {

    private final Context context;
    private String url;
    private LoadOptions options;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader apply(LoadOptions options) {
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        RequestOptions requestOptions = new RequestOptions();
        if (options != null && options.getPlaceholder() != 0) {
            requestOptions = requestOptions.placeholder(options.getPlaceholder());
        }
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }
}
