/*
 * Binds the views of the type4_user_admin_add_activity layout to public fields: a Toolbar, two
 * TextViews, two EditTexts, two ImageViews and a RadioButton. Inflating through an inflate
 * overload, or passing an existing root to bind(), reaches the constructor. The constructor lets
 * mapBindings place each view that has an id into its slot, casts the slots into the fields,
 * stores the binding on the root and schedules a pass. The class declares no variables or
 * observable fields, so that pass only resets the dirty flag that hasPendingBindings reports.
 */
package com.norvavan.hoursekeeper.type4.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvavan.hoursekeeper.type4.R;

public class Type4UserAdminAddActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps eight view ids to slots 1 through 8. Slot 0 is reserved for the root, which mapBindings
     * places by its layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.nickname_edittext, 4);
        sViewsWithIds.put(R.id.phone_edittext, 5);
        sViewsWithIds.put(R.id.contacts_btn, 6);
        sViewsWithIds.put(R.id.rb_2, 7);
        sViewsWithIds.put(R.id.toolbar_next, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView contactsBtn;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView3;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.EditText nicknameEdittext;
    @android.support.annotation.NonNull
    public final android.widget.EditText phoneEdittext;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton rb2;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarNext;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;

    public Type4UserAdminAddActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 tells the base class that no observable local fields exist, matching the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0);
        // Nine slots cover indices 0 to 8. A new entry in sViewsWithIds needs this size raised to
        // its slot plus one, or mapBindings writes past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.contactsBtn = (android.widget.ImageView) bindings[6];
        this.imageView3 = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the layout tag means the root no longer passes the check in bind(), so binding
        // the same root twice through the static bind() throws.
        this.mboundView0.setTag(null);
        this.nicknameEdittext = (android.widget.EditText) bindings[4];
        this.phoneEdittext = (android.widget.EditText) bindings[5];
        // The cast must match the view class in the layout. If the rb_2 view were a CheckBox,
        // construction would throw ClassCastException here.
        this.rb2 = (android.widget.RadioButton) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarNext = (android.widget.TextView) bindings[8];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        // Hangs this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Runs last, after all fields are set. It overwrites the all-ones starting value of the
        // dirty flag with 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit is needed because no variables exist, so 0x1 means
                // everything.
                mDirtyFlags = 0x1L;
        }
        // The base class schedules a pass that finishes in executeBindings, and that method zeroes
        // this flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between construction, or any later invalidateAll, and the next executeBindings.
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
        // With zero observable fields no local field id is ever registered, so the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset share the lock with invalidateAll. A concurrent invalidateAll either
        // happens before the copy or leaves its bit set for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @android.support.annotation.NonNull
    public static Type4UserAdminAddActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null when none was
        // installed.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminAddActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root. The layout id comes
        // from com.norvavan.hoursekeeper.R, and the slot ids come from the type4 R.
        return android.databinding.DataBindingUtil.<Type4UserAdminAddActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_user_admin_add_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminAddActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminAddActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so layout_ attributes on the root element are ignored until a parent
        // is assigned. bind() then checks the tag.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_user_admin_add_activity, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminAddActivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminAddActivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view is the untouched root of this layout. A child view, another
        // layout's root, or an already bound root has a different tag, which the message shows.
        if (!"layout/type4_user_admin_add_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type4UserAdminAddActivityBinding(bindingComponent, view);
    }
}
