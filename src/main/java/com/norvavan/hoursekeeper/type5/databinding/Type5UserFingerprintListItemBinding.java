/*
 * Wraps one inflated fingerprint list row, exposing its name TextView and check ImageView as final
 * fields. mapBindings fills a slot array from the two-entry id table, and the constructor casts
 * the slots into the fields, tags the root and requests a rebind. Rows come from inflate or bind,
 * which checks the root's layout tag. No variables are declared, so the rebind only clears a dirty
 * flag.
 */
package com.norvavan.hoursekeeper.type5.databinding;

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

import com.norvavan.hoursekeeper.type5.R;

public class Type5UserFingerprintListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts name in slot 1 and check_image in slot 2. Slot 0 is the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.check_image, 2);
    }

    @NonNull
    public final ImageView checkImage;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero while a rebind is pending, and changed only inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView name;

    public Type5UserFingerprintListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Returns 3 slots. bindings[1] becomes the TextView name and bindings[2] the ImageView
        // checkImage.
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.checkImage = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag, so bind would reject this row if it were passed in again.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static Type5UserFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row layout comes from the base package R and is inflated without a parent before the
        // tag is checked.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static Type5UserFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent-aware path lets DataBindingUtil attach or not per attachToRoot.
        return (Type5UserFingerprintListItemBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5UserFingerprintListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserFingerprintListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, ends in the exception, which shows the tag found.
        if ("layout/type5_user_fingerprint_list_item_0".equals(view.getTag())) {
            return new Type5UserFingerprintListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag. Nothing else is bound.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit, then requestRebind runs outside the lock.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and reports success, because no variables exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields.
        return false;
    }
}
