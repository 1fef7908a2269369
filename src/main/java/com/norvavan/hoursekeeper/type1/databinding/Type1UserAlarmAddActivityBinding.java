/*
 * Gives typed fields for the views of a layout that has a toolbar, two EditTexts and an ImageView,
 * without applying any binding expressions. The constructor resolves eight views into fields. The
 * UserAdminAddActivity handler is only stored and returned, and executeBindings only clears
 * mDirtyFlags. The inflate and bind factories lead to the constructor, and bind first checks the
 * root's layout tag.
 */
package com.norvavan.hoursekeeper.type1.databinding;

import android.view.View;

import com.norvavan.hoursekeeper.type1.R;

public class Type1UserAlarmAddActivityBinding extends android.databinding.ViewDataBinding
{
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 are found by view id; slot 0, the root, is found by its binding tag.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.nickname_edittext, 4);
        sViewsWithIds.put(R.id.phone_edittext, 5);
        sViewsWithIds.put(R.id.contacts_btn, 6);
        sViewsWithIds.put(R.id.toolbar_next, 7);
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
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarNext;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;
    // variables
    @android.support.annotation.Nullable
    private com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.UserAdminAddActivity mHandler;

    /**
     * mapBindings fills an eight-slot array (0 to 7). Only the root's tag is cleared, because the
     * other views are matched by id and carry no binding tag.
     */
    public Type1UserAlarmAddActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contactsBtn = (android.widget.ImageView) bindings[6];
        this.imageView3 = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameEdittext = (android.widget.EditText) bindings[4];
        this.phoneEdittext = (android.widget.EditText) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarNext = (android.widget.TextView) bindings[7];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2). Here the bits are only tested for non-zero, so this value is
                // enough to mark the binding pending until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable, and other ids return false. A non-null object of the
        // wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setHandler((com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.UserAdminAddActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the handler. No dirty bit, property notification or rebind follows, and
     * executeBindings reads nothing from it.
     */
    public void setHandler(@android.support.annotation.Nullable com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.UserAdminAddActivity Handler) {
        this.mHandler = Handler;
    }
    @android.support.annotation.Nullable
    public com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.UserAdminAddActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags for zero under the lock, so hasPendingBindings reports false after the
        // pass; no view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static Type1UserAlarmAddActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type1UserAlarmAddActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Type1UserAlarmAddActivityBinding) android.databinding.DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_user_alarm_add_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type1UserAlarmAddActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then runs bind, so the same tag check applies as for an existing
     * view.
     */
    @android.support.annotation.NonNull
    public static Type1UserAlarmAddActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_alarm_add_activity, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type1UserAlarmAddActivityBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException when the view's tag is not this layout's marker, a null tag
     * included, instead of building a binding over the wrong views.
     */
    @android.support.annotation.NonNull
    public static Type1UserAlarmAddActivityBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/type1_user_alarm_add_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1UserAlarmAddActivityBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
