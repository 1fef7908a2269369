/*
 * Binds the admin-add screen layout to typed view fields. A static table maps each view id to a
 * slot in the array that mapBindings fills, and the constructor casts each slot into a public
 * field. The static inflate and bind methods are the only ways to get an instance. No variables or
 * observables are declared, so the dirty flag is the only state, and a rebind pass just clears it.
 */
package com.norvavan.hoursekeeper.type1.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type1.R;

public class Type1UserAdminAddActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so every bit reads dirty before the constructor's invalidateAll sets it to 1.
     * Any nonzero value makes hasPendingBindings report true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView contactsBtn;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText nicknameEdittext;
    @NonNull
    public final EditText phoneEdittext;
    @NonNull
    public final RadioButton rb1;
    @NonNull
    public final RadioButton rb2;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarNext;
    @NonNull
    public final TextView toolbarTitle;

    static {
        // Each id maps to a slot index. Slot 0 is kept for the root, so indexes run 1 to 9, and
        // the constructor reads those same numbers back. Changing an entry here means changing the
        // matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.nickname_edittext, 4);
        sViewsWithIds.put(R.id.phone_edittext, 5);
        sViewsWithIds.put(R.id.contacts_btn, 6);
        sViewsWithIds.put(R.id.rb_1, 7);
        sViewsWithIds.put(R.id.rb_2, 8);
        sViewsWithIds.put(R.id.toolbar_next, 9);
    }

    public Type1UserAdminAddActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 10 covers the root in slot 0 plus the nine ids above. If the layout puts a view
        // of a different class under one of these ids, the cast below throws ClassCastException.
        Object[] bindings = Type1UserAdminAddActivityBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        contactsBtn = (ImageView) bindings[6];
        imageView3 = (ImageView) bindings[2];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once the views are mapped, so the marker that bind
        // checked does not stay on the view.
        mboundView0.setTag(null);
        nicknameEdittext = (EditText) bindings[4];
        phoneEdittext = (EditText) bindings[5];
        rb1 = (RadioButton) bindings[7];
        rb2 = (RadioButton) bindings[8];
        toolbar = (Toolbar) bindings[1];
        toolbarNext = (TextView) bindings[9];
        toolbarTitle = (TextView) bindings[3];
        // Attaches this binding to the root view so it can be found from that view later.
        // invalidateAll then schedules the first rebind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the same lock that invalidateAll and
        // hasPendingBindings use keeps the three consistent. With no variables there is nothing to
        // apply, so the pass only marks the binding clean.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set before requestRebind, so the scheduled pass finds pending work, and
        // hasPendingBindings returns true until it runs.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; any id is reported as set and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @NonNull
    public static Type1UserAdminAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return Type1UserAdminAddActivityBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserAdminAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource comes from the main app R, while the view ids above come from the
        // type1 R. With attachToRoot true, the inflated view is added to root.
        return (Type1UserAdminAddActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_user_admin_add_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type1UserAdminAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return Type1UserAdminAddActivityBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserAdminAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then passes through
        // bind and its tag check.
        return Type1UserAdminAddActivityBinding.bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_admin_add_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type1UserAdminAddActivityBinding bind(@NonNull View view) {
        return Type1UserAdminAddActivityBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserAdminAddActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a view inflated from the detail layout carries the tag ending
        // "detail_activity_0" and fails here. A view with no tag also fails, and the message then
        // ends in "null".
        if (!"layout/type1_user_admin_add_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1UserAdminAddActivityBinding(bindingComponent, view);
    }
}
