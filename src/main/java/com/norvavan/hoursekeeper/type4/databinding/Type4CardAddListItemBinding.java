/*
 * Wraps an inflated type4_card_add_list_item row, exposing its root and three child views as
 * fields that are looked up once when the binding is built. Each static inflate overload ends in
 * either DataBindingUtil.inflate or bind, and bind checks the root's layout tag before calling the
 * constructor, which fills the fields through mapBindings and then clears that tag. No variables
 * are bound, so the dirty flags only record whether a rebind pass is still pending: set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.norvavan.hoursekeeper.type4.databinding;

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

import com.norvavan.hoursekeeper.type4.R;

/**
 * Binding for the type4_card_add_list_item row; no variables.
 */
public class Type4CardAddListItemBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so the ids take slots 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_img, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.ll_add, 3);
    }

    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    public final LinearLayout llImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public Type4CardAddListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root at slot 0 plus the three mapped ids; an id absent from the layout
        // leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llAdd = (LinearLayout) bindings[3];
        this.llImg = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind() checks for on this root.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty right away, so the first rebind pass is queued once construction
        // ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used since nothing is bound; requestRebind then schedules a pass
            // that runs executeBindings.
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
        boolean variableSet = true;
        // Returns true for any id and stores nothing, as this layout declares no variables.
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
            // Zeroing the flags under the lock is what makes hasPendingBindings return false after
            // a pass; there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4CardAddListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4CardAddListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<Type4CardAddListItemBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_card_add_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4CardAddListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4CardAddListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the root's XML layout params are not
        // resolved against any parent; bind then checks the tag.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_card_add_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static Type4CardAddListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4CardAddListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from a different layout carries a different tag, or null, and ends here
        // in a RuntimeException that names that tag.
        if (!"layout/type4_card_add_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type4CardAddListItemBinding(bindingComponent, view);
    }
}
