/*
 * Holds direct references to the name and time text views of the key-list item layout, so an
 * adapter can fill them without looking views up by id. An instance comes either from inflate,
 * which hands the layout to DataBindingUtil, or from bind, which first checks the root view's tag
 * and then builds the binding. The constructor pulls each view out of the tree by its slot index.
 * No variables or observable fields are bound, so the dirty-flag methods only track whether a
 * rebind is pending.
 */
package com.norvavan.hoursekeeper.type2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;

public class Type2ItemKeylistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each bound view id to its slot in the array that mapBindings returns; slot 0 holds the
     * root, so tv_name lands in slot 1 and tv_time in slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is already true before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
    }

    public Type2ItemKeylistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the root plus the two mapped ids; if a mapped id is missing from the
        // inflated layout, its slot stays null and the matching field is null.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's plain tag means a second bind call on this same view fails the tag
        // check and throws.
        this.rootLayout.setTag((Object) null);
        this.tvName = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only zeroes the flags so that hasPendingBindings turns false; no view is written
            // here.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type2ItemKeylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ItemKeylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type2ItemKeylistBinding) DataBindingUtil.inflate(inflater, R.layout.type2_item_keylist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type2ItemKeylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ItemKeylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_* attributes are not applied, and then
        // runs the tag check in bind on the new root.
        return bind(inflater.inflate(R.layout.type2_item_keylist, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static Type2ItemKeylistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ItemKeylistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also fails here, because equals on the literal returns false for
        // null, and the message then ends in "null".
        if (!"layout/type2_item_keylist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Type2ItemKeylistBinding(bindingComponent, view);
        }
    }
}
