package com.norvavan.hoursekeeper.business.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.FragmentMainHomeAddBinding;
import com.norvavan.hoursekeeper.business.main.capture.CaptureActivity;

/**
 * The trailing "add lock" page of the home pager. Tapping it opens the QR capture screen, which
 * opens the scanned lock type's add-lock route (ModuleLoader.resolveAddLockInterface).
 */
public class HomeIndicatorFragment extends BaseBindingFragment<FragmentMainHomeAddBinding> {

    /** Number of pager pages, this one included; it is the last dot. */
    private int indicatorCount;

    public void setIndicatorCount(int count) {
        this.indicatorCount = count;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_main_home_add;
    }

    @Override
    protected void initView() {
        // Page dots as the lock pages draw them, with the last (this page) highlighted.
        LinearLayout dots = new LinearLayout(getActivity());
        dots.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < indicatorCount; i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setImageResource(i == indicatorCount - 1
                    ? R.mipmap.public_icon_main_index_red : R.mipmap.public_icon_main_index_nor);
            dots.addView(dot);
        }
        ((ViewGroup) mDataBinding.getRoot()).addView(dots);
    }

    @Override
    protected void initListener() {
        mDataBinding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CaptureActivity.class);
            }
        });
    }
}
