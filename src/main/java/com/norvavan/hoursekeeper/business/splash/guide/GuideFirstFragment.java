/*
 * First onboarding page: supplies the guide_fragment1 layout to the binding base fragment and does
 * no view setup, so the page shows only what that layout declares.
 */
package com.norvavan.hoursekeeper.business.splash.guide;

import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.GuideFragment1Binding;

/**
 * <pre>
 *     desc  : 引导页面实现
 * </pre>
 */

public class GuideFirstFragment extends BaseBindingFragment<GuideFragment1Binding>{
    public GuideFirstFragment() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.guide_fragment1;
    }

    @Override
    protected void initView() {

    }
}
