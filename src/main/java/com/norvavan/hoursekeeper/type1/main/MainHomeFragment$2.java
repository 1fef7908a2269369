/*
 * Click listener that asks the held fragment to start SettingActivity through its
 * startActivity(Class) helper; the fragment reference is fixed when the listener is built.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.view.View;

import com.norvavan.hoursekeeper.type1.main.lock.SettingActivity;

class MainHomeFragment$2 implements View.OnClickListener {
    final MainHomeFragment fragment;

    MainHomeFragment$2(MainHomeFragment mainHomeFragment) {
        this.fragment = mainHomeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(SettingActivity.class);
    }
}
