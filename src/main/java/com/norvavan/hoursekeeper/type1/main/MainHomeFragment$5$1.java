/*
 * Close-button listener for the bottom user dialog; it reaches the fragment through the enclosing
 * view listener and dismisses mBottomDialog.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.view.View;

class MainHomeFragment$5$1 implements View.OnClickListener {
    final MainHomeFragment$5 this$1;

    MainHomeFragment$5$1(MainHomeFragment$5 mainHomeFragment$5) {
        this.this$1 = mainHomeFragment$5;
    }

    @Override
    public void onClick(View view) {
        this.this$1.fragment.mBottomDialog.dismiss();
    }
}
