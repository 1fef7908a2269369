/*
 * Binds the type5_item_main_record layout by exposing its root LinearLayout, two TextViews and an
 * inner LinearLayout as fields that callers fill in directly. A view becomes this binding through
 * one of the inflate overloads or through bind, which first checks the root's layout tag. The
 * constructor then looks up each view once and files it by index. The binding holds no variables,
 * so invalidateAll, hasPendingBindings and executeBindings only set and clear a single dirty bit
 * and never change a view.
 */
package com.norvavan.hoursekeeper.type5.databinding;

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

public class Type5ItemMainRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings returns. Slot 0 is kept for the
        // root, which is found by its layout tag rather than an id, so the array needs 4 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(com.norvavan.hoursekeeper.type5.R.id.tv_weeks, 2);
        sViewsWithIds.put(com.norvavan.hoursekeeper.type5.R.id.ll_items, 3);
    }

    @NonNull
    public final LinearLayout llItems;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvWeeks;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public Type5ItemMainRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.llItems = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched on, now that the root has been mapped.
        this.mboundView0.setTag(null);
        this.tvTime = (TextView) bindings[1];
        this.tvWeeks = (TextView) bindings[2];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used here, and it stays set until executeBindings clears it.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, so an invalidateAll from another thread is
        // either taken by this pass or left pending for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type5ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.type5_item_main_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind, so the
        // tag check applies.
        return bind(inflater.inflate(R.layout.type5_item_main_record, null, false), bindingComponent);
    }

    @NonNull
    public static Type5ItemMainRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5ItemMainRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag, including a null tag, ends in a
        // RuntimeException that names the tag found.
        if (!"layout/type5_item_main_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5ItemMainRecordBinding(bindingComponent, view);
    }
}
