/*
 * Click listener that forwards a tap to the held fragment's startOpen, which runs the door-open
 * sequence.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.view.View;

class MainHomeFragment$1 implements View.OnClickListener {
    final MainHomeFragment fragment;

    MainHomeFragment$1(MainHomeFragment mainHomeFragment) {
        this.fragment = mainHomeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startOpen();
    }
}
