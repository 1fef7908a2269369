/*
 * Exposes the week text, the time text and the container layout of one main-record item, so an
 * adapter can fill them and add child views to llItems. Callers get an instance through inflate or
 * bind. bind accepts only a root view tagged for this layout, and the constructor then reads each
 * view from the slot array that mapBindings fills. Nothing is bound by expression: setVariable,
 * onFieldChange and executeBindings leave the views untouched, and mDirtyFlags only records
 * whether a rebind is still pending.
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

public class Type2ItemMainRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 1 because slot 0 is always the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout llItems;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvWeeks;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_time, 1);
        // tv_weeks and ll_items come from the type2 R class, while tv_time comes from the app R
        // class imported above; mapBindings matches on the integer value, so each must equal the
        // id the inflated layout actually uses.
        sViewsWithIds.put(com.norvavan.hoursekeeper.type2.R.id.tv_weeks, 2);
        sViewsWithIds.put(com.norvavan.hoursekeeper.type2.R.id.ll_items, 3);
    }

    public Type2ItemMainRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A size of 4 covers the root and the three mapped ids; raising an index in the static
        // block without raising this count would make the slot fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llItems = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // After this the root's plain tag is null, so calling bind again on this view throws
        // instead of building a second binding.
        this.rootLayout.setTag((Object) null);
        this.tvTime = (TextView) bindings[1];
        this.tvWeeks = (TextView) bindings[2];
        this.setRootTag(root);
        // invalidateAll runs last, after every field is assigned, so the rebind it requests never
        // sees an unset field.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 1 rather than OR-ing them in, since only one dirty bit is
            // used.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a concurrent
            // reset is never half-seen.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, even though nothing is stored.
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
            // Clearing the flags is the only effect; what is displayed is set from outside through
            // the public fields.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type2ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and returns the matching binding, which is cast to
        // this class.
        return (Type2ItemMainRecordBinding) DataBindingUtil.inflate(inflater, R.layout.type2_item_main_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type2ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ItemMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing no parent and false means the view is returned detached, and its root layout
        // params from the XML are dropped.
        return bind(inflater.inflate(R.layout.type2_item_main_record, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static Type2ItemMainRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ItemMainRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; a view of any other layout, or one already bound
        // here, throws RuntimeException.
        if (!"layout/type2_item_main_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Type2ItemMainRecordBinding(bindingComponent, view);
        }
    }
}
