/*
 * Binds one row of the type4_user_admin_list_item layout: the root LinearLayout, two nested
 * LinearLayouts, three TextViews and an ImageView. A row is created through an inflate overload,
 * or an existing root is handed to bind(). bind() checks the tag and runs the constructor, which
 * slots each view with an id via mapBindings and casts the slots into fields. The constructor then
 * attaches the binding to the root and schedules a pass. With no variables or observable fields,
 * that pass only resets the dirty flag.
 */
package com.norvavan.hoursekeeper.type4.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvavan.hoursekeeper.type4.R;

public class Type4UserAdminListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids map to slots 1 to 6. Slot 0 is the row's root, located by its layout tag rather than
     * an id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_type_head, 1);
        sViewsWithIds.put(R.id.user_type, 2);
        sViewsWithIds.put(R.id.list_item, 3);
        sViewsWithIds.put(R.id.user_head_pic, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.phone, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout listItem;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView name;
    @android.support.annotation.NonNull
    public final android.widget.TextView phone;
    @android.support.annotation.NonNull
    public final android.widget.ImageView userHeadPic;
    @android.support.annotation.NonNull
    public final android.widget.TextView userType;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout userTypeHead;

    public Type4UserAdminListItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Passes 0 observable local fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // Seven slots hold indices 0 to 6. A new view at slot 7 needs this number raised to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slot 3 is a LinearLayout nested inside the row and is distinct from the root at slot 0,
        // which stays private as mboundView0.
        this.listItem = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With the layout tag gone, the static bind() rejects this row if called on it again.
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[5];
        this.phone = (android.widget.TextView) bindings[6];
        this.userHeadPic = (android.widget.ImageView) bindings[4];
        this.userType = (android.widget.TextView) bindings[2];
        this.userTypeHead = (android.widget.LinearLayout) bindings[1];
        // Attaches this binding to the row view so the library can retrieve it from that view
        // later.
        setRootTag(root);
        // The field begins as all ones; this call sets it to 0x1 and schedules the first pass once
        // every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables exist, so 0x1 means a full rebind.
                mDirtyFlags = 0x1L;
        }
        // The base class schedules a pass that calls executeBindings, and that method zeroes the
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first pass after construction, and after every later invalidateAll
            // until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so any id falls through and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Sharing the lock with invalidateAll means an invalidation that arrives after the
            // copy keeps its bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @android.support.annotation.NonNull
    public static Type4UserAdminListItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passing the list's parent with attachToRoot false lets the row's layout_ attributes
        // resolve against that parent without adding the row to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminListItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Takes the layout from com.norvavan.hoursekeeper.R while the slot ids come from the type4
        // R, so both must refer to the same resources.
        return android.databinding.DataBindingUtil.<Type4UserAdminListItemBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_user_admin_list_item, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminListItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminListItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row's layout_ attributes are not applied, and then runs
        // the tag check in bind().
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_user_admin_list_item, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminListItemBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminListItemBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only an untouched root of this row layout passes. A child view, another layout, or a row
        // already bound throws, and the message includes the tag found.
        if (!"layout/type4_user_admin_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type4UserAdminListItemBinding(bindingComponent, view);
    }
}
