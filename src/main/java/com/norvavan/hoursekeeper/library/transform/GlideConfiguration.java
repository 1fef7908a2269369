/*
 * Configures Glide through the GlideModule hook so that decoded images prefer the ARGB_8888
 * format, which stores four bytes per pixel with a full alpha channel.
 */
package com.norvavan.hoursekeeper.library.transform;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry register) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // PREFER_ARGB_8888 is the only setting applied; registerComponents has an empty body.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
}
