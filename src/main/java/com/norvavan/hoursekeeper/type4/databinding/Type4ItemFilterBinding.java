/*
 * Wraps a filter list item, a root LinearLayout with one TextView, and exposes the text view as
 * tvText. The inflate overloads either cast the result of DataBindingUtil.inflate or inflate the
 * layout themselves and pass the view to bind. bind builds the binding only when the root's tag
 * matches this layout. The constructor takes the root from slot 0 and the text view from slot 1,
 * then marks the binding dirty for executeBindings to clear.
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

public class Type4ItemFilterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps tv_text to slot 1; the root is always slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView tvText;
    /**
     * Kept nonzero from invalidateAll until executeBindings runs.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_text, 1);
    }

    public Type4ItemFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Length 2, the root plus tv_text, matching the casts from bindings[0] and bindings[1].
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag that bind matched is cleared, and setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.tvText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value leaves the binding pending until the requested rebind runs.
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
        // Returns true for any id and discards the object; there is no variable to store.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the mask under the lock shared with hasPendingBindings; no view is updated.
            long localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object2, int fieldId) {
        // No observed fields exist, so the result is always false.
        return false;
    }

    @NonNull
    public static Type4ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id and the tv_text id both come from com.norvavan.hoursekeeper.R.
        return (Type4ItemFilterBinding) DataBindingUtil.inflate(inflater, R.layout.type4_item_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.type4_item_filter, null, false), bindingComponent);
    }

    @NonNull
    public static Type4ItemFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in a RuntimeException that quotes the tag.
        if ("layout/type4_item_filter_0".equals(view.getTag())) {
            return new Type4ItemFilterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
