/*
 * Gives typed access to one type3_item_fast_fingerprint row: the root LinearLayout, exposed as
 * llRoot, and the tvName and tvTime text views. mapBindings fills a 3-slot array from the inflated
 * tree, placing the root at 0 and the ids from the static table at 1 and 2; the constructor casts
 * those slots into the fields. Unlike the other row bindings here, it makes the root public, so
 * callers can act on the whole row. Nothing is bound into the views, and the static factories
 * differ only in how the view is inflated before bind checks its tag.
 */
package com.norvavan.hoursekeeper.type3.databinding;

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

import com.norvavan.hoursekeeper.type3.R;

/** Binding for the type3_item_fast_fingerprint layout. */
public class Type3ItemFastFingerprintBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_name goes to slot 1 and tv_time to slot 2, matching the constructor's reads.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
    }

    // views
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    /**
     * The initial -1 marks all bits dirty; invalidateAll lowers it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public Type3ItemFastFingerprintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        // llRoot's tag is cleared once mapping has identified it, and setRootTag then records this
        // binding on the same view.
        this.llRoot.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock shared with executeBindings and hasPendingBindings.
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

    /**
     * Any id is reported as set; the value is not kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false: nothing is observed, so no field change schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3ItemFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3ItemFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<Type3ItemFastFingerprintBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_item_fast_fingerprint, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type3ItemFastFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3ItemFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attachment, the layout's own root comes back, and bind then
        // checks it.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_item_fast_fingerprint, null, false), bindingComponent);
    }

    @NonNull
    public static Type3ItemFastFingerprintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3ItemFastFingerprintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries exactly this layout's _0 tag.
        if (!"layout/type3_item_fast_fingerprint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3ItemFastFingerprintBinding(bindingComponent, view);
    }
}
