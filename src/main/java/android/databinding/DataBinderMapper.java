package android.databinding;

import android.view.View;

/**
 * The mapper DataBindingUtil creates, as the data-binding build generates it: it hands on to the
 * generated table {@link i} of every layout's binding class.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = i.a;

    private final i mapper = new i();

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return mapper.a(bindingComponent, view, layoutId);
    }

    /** No layout of this app binds a merge root, so no layout maps to several views. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return mapper.a(tag);
    }

    String convertBrIdToString(int id) {
        return mapper.a(id);
    }
}
