/*
 * Wraps the views of the type1_lock_setting_activity layout and wires four rows to click methods
 * of a SettingActivity handler. The handler arrives through setHandler, or setVariable with id 1,
 * which sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. When either bit is
 * set, executeBindings points four cached listener objects at the current handler and installs
 * them. A click on the gateway, user admin, password change or lock info row then calls the
 * matching handler method with the clicked view. A null handler leaves every listener null, which
 * removes the rows' click listeners.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.main.lock.SettingActivity;

/**
 * Binding for type1_lock_setting_activity; row clicks go to the SettingActivity handler.
 */
public class Type1LockSettingActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // IDs start at slot 5. Slots 0 to 4 are the root and the four clickable rows, found by
        // their binding tags; slots 5 to 13 are views found by ID, making 14 slots in all.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.user_admin_layout, 8);
        sViewsWithIds.put(R.id.pwd_change_layout, 9);
        sViewsWithIds.put(R.id.lock_info_layout, 10);
        sViewsWithIds.put(R.id.textView2, 11);
        sViewsWithIds.put(R.id.ll_unbind, 12);
        sViewsWithIds.put(R.id.btn_unbind, 13);
    }

    @NonNull
    public final TextView btnUnbind;
    /**
     * Filled from slot 3; it is the gateway row, and executeBindings sets its click listener.
     */
    @NonNull
    public final LinearLayout gatewaySettingLayout;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout llUnbind;
    @NonNull
    public final LinearLayout lockInfoLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slots 1, 2 and 4 are the user admin, password change and lock info rows; they get listeners
     * but are private, so callers cannot reach them as fields.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    public final LinearLayout pwdChangeLayout;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final LinearLayout userAdminLayout;
    @Nullable
    private SettingActivity mHandler;
    /**
     * This and the next three fields cache one listener per handler method. Each is created on the
     * first pass that has a non-null handler and is reused after that; setValue only repoints it
     * at the current handler.
     */
    @Nullable
    private OnClickListenerImpl mHandlerOnPwdChangeAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mHandlerOnGatewaySettingAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mHandlerOnLockInfoAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mHandlerOnUserAdminClickAndroidViewViewOnClickListener;
    /**
     * All bits set until the constructor's invalidateAll stores 0x2; bit 0x1 means the handler
     * changed and bit 0x2 means rebind everything.
     */
    private long mDirtyFlags = -1L;

    public Type1LockSettingActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnUnbind = (TextView) bindings[13];
        this.gatewaySettingLayout = (LinearLayout) bindings[3];
        // Clears the binding tag mapBindings used to place this row in slot 3, as done below for
        // slots 0, 1, 2 and 4.
        this.gatewaySettingLayout.setTag(null);
        this.imageView3 = (ImageView) bindings[6];
        this.llUnbind = (LinearLayout) bindings[12];
        this.lockInfoLayout = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.pwdChangeLayout = (LinearLayout) bindings[9];
        this.textView2 = (TextView) bindings[11];
        this.toolbar = (Toolbar) bindings[5];
        this.toolbarTitle = (TextView) bindings[7];
        this.userAdminLayout = (LinearLayout) bindings[8];
        setRootTag(root);
        // Sets 0x2 and schedules the first pass. Since 0x2 & 0x3 is nonzero, that pass installs
        // the row listeners, or clears them if no handler has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Id 1 routes to setHandler, so a variable set by id gets the same dirty marking and
        // rebind as a direct call; other ids return false.
        if (1 == variableId) {
            setHandler((SettingActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable SettingActivity Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Marks only the handler bit. For example, flags 0x0 after a pass become 0x1, and 0x1
            // & 0x3 is nonzero, so the next executeBindings reinstalls the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 1, the same id setVariable accepts for the handler, before asking
        // for a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SettingActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setHandler that lands after
            // this point sets 0x1 again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingActivity handler = mHandler;
        OnClickListenerImpl handlerOnPwdChangeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlerOnGatewaySettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 handlerOnLockInfoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 handlerOnUserAdminClickAndroidViewViewOnClickListener = null;

        // Either bit leads here: 0x1 after setHandler, 0x2 after invalidateAll, and 0x3 when both
        // happened before one pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler the four locals stay null and the cached listener objects are
            // left as they were.
            if (handler != null) {
                // read handler::onPwdChange
                handlerOnPwdChangeAndroidViewViewOnClickListener = ((mHandlerOnPwdChangeAndroidViewViewOnClickListener == null) ? (mHandlerOnPwdChangeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnPwdChangeAndroidViewViewOnClickListener).setValue(handler);
                // read handler::onGatewaySetting
                handlerOnGatewaySettingAndroidViewViewOnClickListener = ((mHandlerOnGatewaySettingAndroidViewViewOnClickListener == null) ? (mHandlerOnGatewaySettingAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnGatewaySettingAndroidViewViewOnClickListener).setValue(handler);
                // read handler::onLockInfo
                handlerOnLockInfoAndroidViewViewOnClickListener = ((mHandlerOnLockInfoAndroidViewViewOnClickListener == null) ? (mHandlerOnLockInfoAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerOnLockInfoAndroidViewViewOnClickListener).setValue(handler);
                // read handler::onUserAdminClick
                handlerOnUserAdminClickAndroidViewViewOnClickListener = ((mHandlerOnUserAdminClickAndroidViewViewOnClickListener == null) ? (mHandlerOnUserAdminClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerOnUserAdminClickAndroidViewViewOnClickListener).setValue(handler);
            }
        }
        // Applies what the block above chose, in one step: a null handler clears all four click
        // listeners and a non-null one sets all four.
        if ((dirtyFlags & 0x3L) != 0) {
            this.gatewaySettingLayout.setOnClickListener(handlerOnGatewaySettingAndroidViewViewOnClickListener);
            // Listeners go on slots 1, 2 and 4, not on the userAdminLayout, pwdChangeLayout and
            // lockInfoLayout fields from slots 8 to 10.
            this.mboundView1.setOnClickListener(handlerOnUserAdminClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerOnPwdChangeAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerOnLockInfoAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static Type1LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type1LockSettingActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_lock_setting_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type1LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then routes through bind so the root's
        // tag is checked.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_lock_setting_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type1LockSettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockSettingActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one naming another layout fails equals and throws RuntimeException with
        // the tag in the message.
        if (!"layout/type1_lock_setting_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1LockSettingActivityBinding(bindingComponent, view);
    }

    /**
     * Forwards a click to onPwdChange of the handler it holds; installed on slot 2.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl setValue(SettingActivity value) {
            this.value = value;
            // Returns null for a null handler, so the caller stores null and installs no listener;
            // otherwise it returns itself, already repointed.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls through the handler stored by the latest setValue; executeBindings installs
            // this object only when that handler was non-null.
            this.value.onPwdChange(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, forwarding to onGatewaySetting; installed on slot 3.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl1 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onGatewaySetting(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onLockInfo; installed on slot 4.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl2 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onLockInfo(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onUserAdminClick; installed on slot 1.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl3 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onUserAdminClick(arg0);
        }
    }
}
