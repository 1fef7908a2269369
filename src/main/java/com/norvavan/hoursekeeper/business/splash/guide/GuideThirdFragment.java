/*
 * Third onboarding page: supplies the guide_fragment3 layout to the binding base fragment, and its
 * empty view and listener hooks leave the page as the layout declares it.
 */
package com.norvavan.hoursekeeper.business.splash.guide;

import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.GuideFragment3Binding;

/**
 * <pre>
 *     desc  : 引导页面实现
 * </pre>
 */

public class GuideThirdFragment extends BaseBindingFragment<GuideFragment3Binding>{
    public GuideThirdFragment() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.guide_fragment3;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
