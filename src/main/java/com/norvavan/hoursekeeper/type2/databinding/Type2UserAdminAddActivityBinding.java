/*
 * Holds typed references to the views of the admin-add layout: the toolbar with its title and next
 * text, the nickname and phone fields, a contacts button and two radio buttons. The constructor
 * resolves them through sViewsWithIds and mapBindings, then marks a rebind as pending.
 * executeBindings only clears that mark, since no variables or expressions are bound. Instances
 * come from the static inflate overloads or from bind, which first checks the root's layout tag.
 */
package com.norvavan.hoursekeeper.type2.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type2.R;

/**
 * Binding for type2_user_admin_add_activity. Holds view references only.
 */
public class Type2UserAdminAddActivityBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the bindings array is the root, so the nine ids take slots 1 to 9; for
        // example, R.id.rb_1 at 7 becomes rb1.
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
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x1; a
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public Type2UserAdminAddActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 10 is the root plus the nine mapped views. A view of another class in any slot
        // makes its cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.contactsBtn = (ImageView) bindings[6];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the string bind checked, before setRootTag
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.nicknameEdittext = (EditText) bindings[4];
        this.phoneEdittext = (EditText) bindings[5];
        this.rb1 = (RadioButton) bindings[7];
        this.rb2 = (RadioButton) bindings[8];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarNext = (TextView) bindings[9];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Leaves hasPendingBindings true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No observable fields exist, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock hasPendingBindings reads; no view is changed.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type2UserAdminAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2UserAdminAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the layout id from the app module's R, while the view ids above come from the type2
        // R.
        return (Type2UserAdminAddActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type2_user_admin_add_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type2UserAdminAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2UserAdminAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_user_admin_add_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type2UserAdminAddActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2UserAdminAddActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before a binding is built.
        if (!"layout/type2_user_admin_add_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type2UserAdminAddActivityBinding(bindingComponent, view);
    }
}
