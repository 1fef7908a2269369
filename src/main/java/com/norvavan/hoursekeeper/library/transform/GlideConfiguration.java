package com.norvavan.hoursekeeper.library.transform;

import android.content.Context;

import com.a.a.c_2;
import com.a.a.d.b_2;
import com.a.a.d_2;
import com.a.a.f.c;
import com.a.a.k;

public class GlideConfiguration implements c {

    @Override
    public void a(Context context, c_2 glide, k register) {

    }

    @Override
    public void a(Context context, d_2 builder) {
        // PREFER_ARGB_8888 is the only setting applied; the other overload has an empty body.
        builder.a(b_2.PREFER_ARGB_8888);
    }
}
