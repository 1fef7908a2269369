/*
 * Exposes the fragment_main_home_add layout, a LinearLayout root with one id-bearing child,
 * ll_add, as the final field llAdd. The static inflate overloads create the view tree, and bind
 * wraps an existing one after checking its layout tag. In the constructor, mapBindings fills a
 * two-slot array and each slot is cast to its field. A dirty flag, set by invalidateAll and
 * cleared by executeBindings under the instance lock, is the binding's only state.
 */
package com.norvavan.hoursekeeper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvavan.hoursekeeper.R;

/**
 * Binding for fragment_main_home_add, the home page for adding a lock.
 */
public class FragmentMainHomeAddBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ll_add is the only id in the table, so it takes slot 1 and the root takes slot 0.
        sViewsWithIds.put(R.id.ll_add, 1);
    }

    /**
     * Both llAdd and the root are LinearLayouts. The cast from slot 1 fails if ll_add becomes
     * another view type.
     */
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentMainHomeAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 2: the root plus ll_add.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llAdd = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once cleared, the tag no longer matches the string bind() checks for, so this root can't
        // be bound twice.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and true is returned, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMainHomeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainHomeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMainHomeAddBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main_home_add, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainHomeAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainHomeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_main_home_add, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainHomeAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainHomeAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag "layout/fragment_main_home_add_0" passes; any other tag, including
        // null, throws.
        if (!"layout/fragment_main_home_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainHomeAddBinding(bindingComponent, view);
    }
}
