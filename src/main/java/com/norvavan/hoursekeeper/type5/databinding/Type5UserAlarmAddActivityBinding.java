/*
 * Binds the add-user screen's layout. The constructor finds the toolbar, the nickname and phone
 * fields, the contacts button and the next label by id and exposes them as public fields, which
 * the screen reads and wires up itself. A UserAdminAddActivity can be stored as the handler, but
 * no view here reads it, and a binding pass only clears the dirty bits. Instances come from the
 * static inflate and bind methods, which check that the root view belongs to this layout.
 */
package com.norvavan.hoursekeeper.type5.databinding;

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

import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.add.UserAdminAddActivity;

public class Type5UserAlarmAddActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 1 to 7 of the bindings array; slot 0 holds the root layout, which
     * is found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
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
    @Nullable
    private UserAdminAddActivity mHandler;
    private long mDirtyFlags;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarNext;
    @NonNull
    public final TextView toolbarTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.nickname_edittext, 4);
        sViewsWithIds.put(R.id.phone_edittext, 5);
        sViewsWithIds.put(R.id.contacts_btn, 6);
        sViewsWithIds.put(R.id.toolbar_next, 7);
    }

    public Type5UserAlarmAddActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set first; invalidateAll at the end of the constructor replaces them with
        // 2.
        this.mDirtyFlags = -1L;
        // Fills eight slots in a single walk over the view tree.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contactsBtn = (ImageView)bindings[6];
        this.imageView3 = (ImageView)bindings[2];
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root is the only view found by tag, so it is the only view whose tag is cleared.
        this.mboundView0.setTag((Object)null);
        this.nicknameEdittext = (EditText)bindings[4];
        this.phoneEdittext = (EditText)bindings[5];
        this.toolbar = (Toolbar)bindings[1];
        this.toolbarNext = (TextView)bindings[7];
        this.toolbarTitle = (TextView)bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is cast to UserAdminAddActivity. Any other id returns false, so the caller
        // can tell the value was not taken.
        if (1 == variableId) {
            this.setHandler((UserAdminAddActivity)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHandler(@Nullable UserAdminAddActivity Handler) {
        // Stores the handler without setting a dirty bit or scheduling a rebind.
        this.mHandler = Handler;
    }

    @Nullable
    public UserAdminAddActivity getHandler() {
        // Returns null until setHandler or setVariable with id 1 has stored a handler.
        return this.mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the bits under the lock is the whole pass, because no view
            // depends on the handler; after this, hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type5UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching the view to root
        // when attachToRoot is true.
        return (Type5UserAlarmAddActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_user_alarm_add_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAlarmAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view handed to bind is the layout's own root, which
        // carries the tag bind checks.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_user_alarm_add_activity, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static Type5UserAlarmAddActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAlarmAddActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a root that lacks this layout's tag, for example one
        // inflated from another layout.
        if (!"layout/type5_user_alarm_add_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Type5UserAlarmAddActivityBinding(bindingComponent, view);
        }
    }
}
