// Stand-in for com.image.loader (an image-loading facade of unknown origin; no registry serves it):
// the load options the app sets; ImageLoader hands them on to Glide.
package com.image.loader.options;

public class LoadOptions {

    /** Drawable shown while the image loads; 0 for none. */
    private int placeholder;

    public LoadOptions placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public int getPlaceholder() {
        return placeholder;
    }
}
