/*
 * Wraps the views of the type1_user_name_and_phone_change_activity layout, a LinearLayout root
 * with a toolbar, a title text and an editable field, in typed public fields. The inflate
 * overloads build the tree and hand it to DataBindingUtil.inflate or to bind. bind accepts only a
 * root carrying this layout's tag and calls the constructor, which maps the views by id into a
 * four-slot array. With no variables or observed fields, the dirty flag only says whether a rebind
 * is pending, and executeBindings clears it.
 */
package com.norvavan.hoursekeeper.type1.databinding;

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

import com.norvavan.hoursekeeper.type1.R;

public class Type1UserNameAndPhoneChangeActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three ids take slots 1 to 3; with the root in slot 0 that makes the size 4 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.change_lock_user, 3);
    }
    @NonNull
    public final EditText changeLockUser;
    /**
     * -1 after the super call, 1 once invalidateAll runs, 0 after executeBindings; every write
     * except the first holds the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public Type1UserNameAndPhoneChangeActivityBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        mDirtyFlags = -1;
        // Each cast below expects a Toolbar, TextView or EditText under the matching id; a
        // different type throws ClassCastException here.
        Object[] objects = mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds);
        changeLockUser = (EditText)objects[3];
        mboundView0 = (LinearLayout)objects[0];
        // Drops the root's layout tag after mapping.
        mboundView0.setTag(null);
        toolbar = (Toolbar)objects[1];
        toolbarTitle = (TextView)objects[2];
        // Lets the root view lead back to this binding.
        setRootTag(view);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run after the last invalidateAll.
            boolean flag = mDirtyFlags != 0 ? true : false;
            return flag;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        // Returns true for any id and value without storing anything, as this binding has no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        // No observed fields, so never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
            return;
        }
    }

    @NonNull
    public static Type1UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag) {
        // Default component, otherwise the four-argument overload; flag true adds the tree to
        // viewGroup.
        return inflate(layoutInflater, viewGroup, flag, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag, @Nullable DataBindingComponent dataBindingComponent) {
        return (Type1UserNameAndPhoneChangeActivityBinding)DataBindingUtil.inflate(layoutInflater, com.norvavan.hoursekeeper.R.layout.type1_user_name_and_phone_change_activity, viewGroup, flag, dataBindingComponent);
    }

    @NonNull
    public static Type1UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(layoutInflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_name_and_phone_change_activity, null, false), dataBindingComponent);
    }

    @NonNull
    public static Type1UserNameAndPhoneChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserNameAndPhoneChangeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A root with any other tag, or none, makes this throw RuntimeException showing the tag it
        // found.
        if (!"layout/type1_user_name_and_phone_change_activity_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new Type1UserNameAndPhoneChangeActivityBinding(dataBindingComponent, view);
        }
    }
}
