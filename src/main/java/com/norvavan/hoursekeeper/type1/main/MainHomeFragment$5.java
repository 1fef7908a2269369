/*
 * Fills the bottom user dialog once its layout is inflated. It wires the close button and gives
 * the no-scroll grid the fragment's shared adapter and an item-click handler.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.view.View;

import com.norvavan.base.framework.widget.NoScrollGridView;
import com.norvavan.hoursekeeper.type1.R;

import me.shaohui.bottomdialog.BottomDialog;

class MainHomeFragment$5 implements BottomDialog.ViewListener {
    final MainHomeFragment fragment;

    MainHomeFragment$5(MainHomeFragment mainHomeFragment) {
        this.fragment = mainHomeFragment;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.btn_close).setOnClickListener(new MainHomeFragment$5$1(this));
        NoScrollGridView noScrollGridView = (NoScrollGridView) view.findViewById(R.id.ngv_gv);
        // The adapter comes from a successful user-list fetch, so it is still null here if none
        // has succeeded yet.
        noScrollGridView.setAdapter(this.fragment.adapter);
        noScrollGridView.setOnItemClickListener(new MainHomeFragment$5$2(this));
    }
}
