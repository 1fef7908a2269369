/*
 * Binds the add-user screen's layout and exposes its toolbar, title, nickname and phone fields,
 * contacts button and next button as fields for the activity to use directly. It holds a
 * UserAdminAddActivity handler but wires nothing from it into the views. The dirty flags only mark
 * a pending pass, and executeBindings clears them without touching any view. Static inflate and
 * bind methods check the root tag before constructing.
 */
package com.norvavan.hoursekeeper.type4.databinding;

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
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.add.UserAdminAddActivity;

public class Type4UserAlarmAddActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 7 of the bindings array to views found by id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only bit value 2 (full rebind) is used. The constructor's -1 is replaced when invalidateAll
     * runs.
     */
    private long mDirtyFlags;
    @Nullable
    private UserAdminAddActivity mHandler;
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

    public Type4UserAlarmAddActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eight slots: the root at index 0 plus the seven views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contactsBtn = (ImageView) bindings[6];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root is a bound view, so only its mapping tag is cleared.
        this.mboundView0.setTag(null);
        this.nicknameEdittext = (EditText) bindings[4];
        this.phoneEdittext = (EditText) bindings[5];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarNext = (TextView) bindings[7];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Schedules one pass, which only resets the flags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the handler variable; any other id returns false. A wrongly typed value makes
        // the cast throw.
        if (1 != variableId) {
            return false;
        }
        setHandler((UserAdminAddActivity) variable);
        return true;
    }

    public void setHandler(@Nullable UserAdminAddActivity Handler) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so the views do
        // not change when this is called.
        this.mHandler = Handler;
    }

    @Nullable
    public UserAdminAddActivity getHandler() {
        return this.mHandler;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is not used afterward; clearing the flags is all this pass does, so
            // hasPendingBindings returns false after it.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type4UserAlarmAddActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_user_alarm_add_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_user_alarm_add_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4UserAlarmAddActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserAlarmAddActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing root tag throws a RuntimeException that shows the tag found.
        if ("layout/type4_user_alarm_add_activity_0".equals(view.getTag())) {
            return new Type4UserAlarmAddActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.nickname_edittext, 4);
        sViewsWithIds.put(R.id.phone_edittext, 5);
        sViewsWithIds.put(R.id.contacts_btn, 6);
        sViewsWithIds.put(R.id.toolbar_next, 7);
    }
}
