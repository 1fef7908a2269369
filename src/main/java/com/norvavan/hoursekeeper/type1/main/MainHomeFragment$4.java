/*
 * Click listener that asks the held fragment to show its bottom dialog of lock users through
 * popWindow.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.view.View;

class MainHomeFragment$4 implements View.OnClickListener {
    final MainHomeFragment fragment;

    MainHomeFragment$4(MainHomeFragment mainHomeFragment) {
        this.fragment = mainHomeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.popWindow();
    }
}
