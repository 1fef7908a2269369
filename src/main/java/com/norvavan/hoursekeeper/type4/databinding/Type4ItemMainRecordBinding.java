/*
 * Holds typed references to the views of the type4_item_main_record layout: a root LinearLayout,
 * two TextViews and an inner LinearLayout. Both inflating the layout and wrapping an already
 * inflated view end in the constructor. The constructor fills the fields by slot and requests a
 * first rebind. No variables are bound, so a binding pass only clears the pending flag and never
 * touches a view.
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

public class Type4ItemMainRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout llItems;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvWeeks;
    /**
     * Non-zero means a pass is owed; it starts at -1, so the binding reads as pending even before
     * the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public Type4ItemMainRecordBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Four slots: index 0 for the root and 1 to 3 for the ids registered in sViewsWithIds.
        Object[] views = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.llItems = (LinearLayout) views[3];
        this.mboundView0 = (LinearLayout) views[0];
        // Clears the layout marker tag on the root once it is mapped; setRootTag then attaches
        // this binding to the view.
        this.mboundView0.setTag(null);
        this.tvTime = (TextView) views[1];
        this.tvWeeks = (TextView) views[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as handled while storing nothing; this class has no variable fields to
        // assign.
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
            // Zeroing the flags under the instance lock is the whole pass; hasPendingBindings then
            // returns false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type4ItemMainRecordBinding) DataBindingUtil.inflate(inflater, R.layout.type4_item_main_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then routes through bind so the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.type4_item_main_record, null, false), bindingComponent);
    }

    @NonNull
    public static Type4ItemMainRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemMainRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, null included, throws
        // a RuntimeException that shows the tag found.
        if ("layout/type4_item_main_record_0".equals(view.getTag())) {
            return new Type4ItemMainRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(com.norvavan.hoursekeeper.type4.R.id.tv_weeks, 2);
        sViewsWithIds.put(com.norvavan.hoursekeeper.type4.R.id.ll_items, 3);
    }
}
