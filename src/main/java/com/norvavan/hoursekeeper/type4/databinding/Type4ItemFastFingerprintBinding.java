/*
 * Wraps a list item whose root LinearLayout is itself public as llRoot, next to a name and a time
 * TextView. The inflate overloads either cast DataBindingUtil's result or inflate the item layout
 * and pass it to bind, which insists on the item's tag. The constructor fills the three fields by
 * slot and marks the binding dirty. There are no variables, and executeBindings only clears the
 * dirty mask.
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

import com.norvavan.hoursekeeper.R;

public class Type4ItemFastFingerprintBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two text views are mapped, to slots 1 and 2; the root stays at slot 0 and is not
     * listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    /**
     * Any nonzero value means a rebind is still pending.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
    }

    public Type4ItemFastFingerprintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Array length 3: llRoot from slot 0, and tv_name and tv_time from the slots set above.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        // llRoot is the root view; clearing its layout tag lets setRootTag record this binding on
        // it.
        this.llRoot.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Makes hasPendingBindings true and requests a rebind that will run executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true whatever the id or object, since this item stores no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and reset under the lock; no view is changed from it.
        synchronized (this) {
            long localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object2, int fieldId) {
        // No fields are observed (0 passed to super), so nothing triggers a refresh.
        return false;
    }

    @NonNull
    public static Type4ItemFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Here the layout and the ids both come from the single imported
        // com.norvavan.hoursekeeper.R.
        return (Type4ItemFastFingerprintBinding) DataBindingUtil.inflate(inflater, R.layout.type4_item_fast_fingerprint, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4ItemFastFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached and without a parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.type4_item_fast_fingerprint, null, false), bindingComponent);
    }

    @NonNull
    public static Type4ItemFastFingerprintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemFastFingerprintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws a RuntimeException carrying the tag that was found.
        if ("layout/type4_item_fast_fingerprint_0".equals(view.getTag())) {
            return new Type4ItemFastFingerprintBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
