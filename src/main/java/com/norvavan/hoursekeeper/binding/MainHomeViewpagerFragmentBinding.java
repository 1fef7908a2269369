/*
 * Wraps a view inflated from the main_home_viewpager_fragment layout in a binding object that
 * exposes the SmartRefreshLayout root and the ViewPager inside it. Static inflate and bind methods
 * all end in the constructor, which fills both fields from mapBindings slots and marks the binding
 * dirty. The dirty flag is the only state the other methods share: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.norvavan.hoursekeeper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavan.hoursekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainHomeViewpagerFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // view_pager is slot 1; the root takes slot 0, so the array needs 2 entries.
        sViewsWithIds.put(R.id.view_pager, 1);
    }
    /**
     * Slot 0, the root view itself, so it is the same object the constructor received.
     */
    @NonNull
    public final SmartRefreshLayout rootLayout;

    @NonNull
    public final ViewPager viewPager;

    private long dirtyFlags = -1L;

    public MainHomeViewpagerFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = ((SmartRefreshLayout) bindings[0]);
        // Clearing the root's layout tag means bind() on this view a second time throws.
        this.rootLayout.setTag(null);
        this.viewPager = ((ViewPager) bindings[1]);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after any invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    /**
     * Returns true for every id and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

    }

    @NonNull
    public static MainHomeViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; DataBindingUtil picks the binding for the layout
        // id and the result is cast to this class.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainHomeViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((MainHomeViewpagerFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.main_home_viewpager_fragment, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static MainHomeViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainHomeViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then binds through the tag check.
        return bind(inflater.inflate(R.layout.main_home_viewpager_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static MainHomeViewpagerFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainHomeViewpagerFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/main_home_viewpager_fragment_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new MainHomeViewpagerFragmentBinding(bindingComponent, view);
    }
}
