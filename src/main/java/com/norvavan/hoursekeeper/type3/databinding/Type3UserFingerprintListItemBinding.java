/*
 * Wraps one row of the fingerprint list, which holds a name text and a check image under a root
 * LinearLayout. The constructor takes these three views from a single mapBindings call: the root
 * in slot 0, and name and check image in slots 1 and 2 from the static id map. Nothing is bound to
 * variables, so the dirty flag is the only state, set on creation and cleared by executeBindings.
 * Rows come from the inflate overloads or from bind on an already inflated view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;

public class Type3UserFingerprintListItemBinding extends ViewDataBinding {
    /**
     * Null because the row layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * View id to slot index: name goes to 1 and check image to 2.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    /**
     * One bit is used; while it is nonzero, hasPendingBindings reports true.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.check_image, 2);
    }

    public Type3UserFingerprintListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Size 3 is the root plus the two id-mapped slots.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        checkImage = (ImageView) bindings[2];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag, which bind checked before calling here.
        mboundView0.setTag(null);
        name = (TextView) bindings[1];
        // Records this binding on the row root, so DataBindingUtil can return it from that view.
        setRootTag(root);
        // Leaves a rebind pending, which changes nothing visible because executeBindings only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment is enough since 1 is the only flag bit.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to clear the flag.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id, though the value is neither kept nor used.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, no case applies, and false means no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only clears the flag; the copied value goes unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3UserFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and binding are handed to DataBindingUtil, with the optional parent and attach
        // flag.
        return (Type3UserFingerprintListItemBinding)DataBindingUtil.<Type3UserFingerprintListItemBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3UserFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the row gets no layout params from a container before the
        // tag check in bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static Type3UserFingerprintListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserFingerprintListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag also fails, since the literal's equals returns false for null.
        if (!"layout/type3_user_fingerprint_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3UserFingerprintListItemBinding(bindingComponent, view);
    }
}
