package android.databinding;

import android.view.View;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.AccountLoginActivityBinding;
import com.norvavan.hoursekeeper.binding.GuideActivityBinding;
import com.norvavan.hoursekeeper.binding.GuideFragment1Binding;
import com.norvavan.hoursekeeper.binding.GuideFragment2Binding;
import com.norvavan.hoursekeeper.binding.GuideFragment3Binding;
import com.norvavan.hoursekeeper.binding.SplashActivityBinding;

/**
 * The mapper DataBindingUtil creates, as the data-binding build generates it. The generated table
 * of every layout is {@link i}; until all of its binding classes are in the build (README), this
 * maps the layouts of the screens that are.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 18;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.splash_activity:
                return SplashActivityBinding.bind(view, bindingComponent);
            case R.layout.guide_activity:
                return GuideActivityBinding.bind(view, bindingComponent);
            case R.layout.guide_fragment1:
                return GuideFragment1Binding.bind(view, bindingComponent);
            case R.layout.guide_fragment2:
                return GuideFragment2Binding.bind(view, bindingComponent);
            case R.layout.guide_fragment3:
                return GuideFragment3Binding.bind(view, bindingComponent);
            case R.layout.account_login_activity:
                return AccountLoginActivityBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /** No layout of this app binds a merge root, so no layout maps to several views. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/splash_activity_0":
                return R.layout.splash_activity;
            case "layout/guide_activity_0":
                return R.layout.guide_activity;
            case "layout/guide_fragment1_0":
                return R.layout.guide_fragment1;
            case "layout/guide_fragment2_0":
                return R.layout.guide_fragment2;
            case "layout/guide_fragment3_0":
                return R.layout.guide_fragment3;
            case "layout/account_login_activity_0":
                return R.layout.account_login_activity;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
