/*
 * Wraps the screen for changing a lock user's name and phone, exposing its toolbar, toolbar title
 * and one EditText as final fields. Three ids map to slots 1 to 3, and the root LinearLayout takes
 * slot 0. The constructor fills every field from one mapBindings pass, then marks the binding
 * dirty. With no variables or observables, executeBindings only clears that flag, so the binding
 * never changes view contents. The static inflate and bind methods are the entry points, and bind
 * checks the root's tag before construction.
 */
package com.norvavan.hoursekeeper.type3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;

public class Type3UserNameAndPhoneChangeActivityBinding extends ViewDataBinding {
    /**
     * Null: this layout includes no others.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each mapped view id its slot in the array returned by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText changeLockUser;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * One dirty bit; it is nonzero from construction until executeBindings runs.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 since 0 belongs to the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        // All three ids come from the type3 R class, while the layout comes from
        // com.norvavan.hoursekeeper.R. An id absent from the layout leaves its field null.
        sViewsWithIds.put(R.id.change_lock_user, 3);
    }

    public Type3UserNameAndPhoneChangeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Replaced by 1 in invalidateAll before the constructor returns.
        mDirtyFlags = -1L;
        // The size 4 is the root in slot 0 plus the three mapped slots.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        changeLockUser = (EditText) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        // Removes the "layout/..._0" marker that bind validated.
        mboundView0.setTag(null);
        toolbar = (Toolbar) bindings[1];
        toolbarTitle = (TextView) bindings[2];
        // Stores the binding on the root view, so DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
        // Leaves the binding dirty, and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only flag 1 exists, so assignment replaces any earlier value.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between construction or invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, though the layout declares no variables and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no observables are tracked, so changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flag under the lock; the local copy is not used afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds this binding.
        return (Type3UserNameAndPhoneChangeActivityBinding)DataBindingUtil.<Type3UserNameAndPhoneChangeActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_user_name_and_phone_change_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root gets no container layout params; bind still verifies the
        // tag.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_user_name_and_phone_change_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type3UserNameAndPhoneChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserNameAndPhoneChangeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails both for a tag from another layout and for a null tag, and throws a
        // RuntimeException that names the tag it found.
        if (!"layout/type3_user_name_and_phone_change_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3UserNameAndPhoneChangeActivityBinding(bindingComponent, view);
    }
}
