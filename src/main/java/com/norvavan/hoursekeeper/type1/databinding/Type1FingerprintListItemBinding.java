/*
 * Wraps one fingerprint list row, giving typed access to its image container, its name text and
 * its add container. Rows are built either by inflating the layout or by binding an existing view
 * that carries the layout tag. The constructor maps the tree into a four-slot array and copies the
 * slots into fields. A locked dirty flag is set by invalidateAll, cleared by executeBindings and
 * read by hasPendingBindings. No data variables are bound.
 */
package com.norvavan.hoursekeeper.type1.databinding;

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
import android.widget.TextView;

import com.norvavan.hoursekeeper.type1.R;

public class Type1FingerprintListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_img, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.ll_add, 3);
    }
/**
 * Begins as all bits set, so a fresh row reports pending bindings.
 */
private long mDirtyFlags = -1;
    @NonNull
        public final LinearLayout llAdd;
    @NonNull
        public final LinearLayout llImg;
    /**
     * Private, so the row root is reached through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
        public final TextView name;
    
    public Type1FingerprintListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {        super(bindingComponent, root, 0);
        // Array size 4 equals the highest slot, 3, plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llAdd = (LinearLayout) bindings[3];
        this.llImg = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag on the row root after the views are mapped.
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[2];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flag to zero under the lock, which leaves hasPendingBindings false until
            // the next invalidation.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static Type1FingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1FingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil with the given parent and attach flag. The layout resource is the
        // app-level one, not the type1 R class used for the ids.
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_fingerprint_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type1FingerprintListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1FingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_fingerprint_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static Type1FingerprintListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1FingerprintListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this row layout, or one already bound, fails here with a
        // RuntimeException.
        if (!"layout/type1_fingerprint_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1FingerprintListItemBinding(bindingComponent, view);
    }
}
