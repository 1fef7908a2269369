/*
 * Keeps typed references to the user-add screen's views, found by id in the inflated layout: the
 * toolbar, title, nickname and phone fields, contacts button and next button. A
 * UserAdminAddActivity handler is accepted through setVariable or setHandler, but setHandler only
 * stores it. It sets no dirty bit, and executeBindings only clears the flags without touching any
 * view. The static inflate and bind methods build the binding, and bind checks the root's tag
 * first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.add.UserAdminAddActivity;

public class Type3UserAlarmAddActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 hold the id views. Slot 0 is the root layout, whose tag the constructor
        // clears.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.nickname_edittext, 4);
        sViewsWithIds.put(R.id.phone_edittext, 5);
        sViewsWithIds.put(R.id.contacts_btn, 6);
        sViewsWithIds.put(R.id.toolbar_next, 7);
    }

    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings clears it.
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
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarNext;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Read only by getHandler. No listener or view in this class uses it.
     */
    @Nullable
    private UserAdminAddActivity mHandler;

    public Type3UserAlarmAddActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an 8-slot array whose indexes follow sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contactsBtn = (ImageView) bindings[6];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameEdittext = (EditText) bindings[4];
        this.phoneEdittext = (EditText) bindings[5];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarNext = (TextView) bindings[7];
        this.toolbarTitle = (TextView) bindings[3];
        // invalidateAll runs after every field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the 0x2 bit, replacing any pending bits. executeBindings ignores which bit it
            // is, since it has no views to update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag bit remains, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for variable id 1. An object that is not a UserAdminAddActivity fails
        // the cast with a ClassCastException.
        boolean variableSet = true;
        // variable id 1 is the handler
        if (1 == variableId) {
            setHandler((UserAdminAddActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Does not touch mDirtyFlags or request a rebind, so setting the handler leaves
     * hasPendingBindings unchanged.
     */
    public void setHandler(@Nullable UserAdminAddActivity Handler) {
        this.mHandler = Handler;
    }
    @Nullable
    public UserAdminAddActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing here is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. After this, hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static Type3UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the com.norvavan.hoursekeeper R class.
        return (Type3UserAlarmAddActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_user_alarm_add_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes through bind and its tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_user_alarm_add_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type3UserAlarmAddActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserAlarmAddActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is null or is another layout's name causes a RuntimeException.
        if (!"layout/type3_user_alarm_add_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3UserAlarmAddActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
