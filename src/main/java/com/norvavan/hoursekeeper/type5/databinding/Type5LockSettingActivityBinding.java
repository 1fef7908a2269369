/*
 * Binds the lock settings screen layout to typed view references and routes clicks on four of its
 * rows to a SettingActivity handler. setHandler, or setVariable with id 1, stores the handler,
 * sets dirty bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2 instead. executeBindings
 * reacts to either bit by wrapping the handler in four cached listener objects and installing them
 * on the unnamed rows in slots 1 to 4. When no handler is set, those rows get null listeners. Each
 * listener forwards the clicked View to one handler method.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.main.lock.SettingActivity;

public class Type5LockSettingActivityBinding extends ViewDataBinding {
    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.user_admin_layout, 8);
        sViewsWithIds.put(R.id.pwd_change_layout, 9);
        sViewsWithIds.put(R.id.fast_fingerprint_layout, 10);
        sViewsWithIds.put(R.id.lock_info_layout, 11);
        sViewsWithIds.put(R.id.textView2, 12);
        sViewsWithIds.put(R.id.ll_unbind, 13);
        sViewsWithIds.put(R.id.btn_unbind, 14);
    }
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means invalidateAll. The initial all-ones
     * value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final TextView btnUnbind;
    @NonNull
    public final LinearLayout fastFingerprintLayout;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout llUnbind;
    @NonNull
    public final LinearLayout lockInfoLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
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
    /**
     * Stays null until setHandler is called. While it is null, executeBindings leaves the rows
     * without click listeners.
     */
    @Nullable
    private SettingActivity mHandler;
    /**
     * Each wrapper is created on the first rebind that has a handler and reused afterwards; later
     * rebinds only swap the handler it points to.
     */
    private OnClickListenerImpl mHandlerOnPwdChangeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerOnLockInfoAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerOnUserAdminClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlerOnFastFingerprintAndroidViewViewOnClickListener;

    public Type5LockSettingActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: root at 0, rows at 1 to 4, and ten id views at 5 to 14. For example,
        // R.id.btn_unbind lands in bindings[14].
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnUnbind = (TextView) bindings[14];
        this.fastFingerprintLayout = (LinearLayout) bindings[10];
        this.imageView3 = (ImageView) bindings[6];
        this.llUnbind = (LinearLayout) bindings[13];
        this.lockInfoLayout = (LinearLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout marker tag is cleared so that bind rejects the same root a second
        // time. The row tags are cleared the same way once their slots are filled.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.pwdChangeLayout = (LinearLayout) bindings[9];
        this.textView2 = (TextView) bindings[12];
        this.toolbar = (Toolbar) bindings[5];
        this.toolbarTitle = (TextView) bindings[7];
        this.userAdminLayout = (LinearLayout) bindings[8];
        setRootTag(root);
        // Queues the first binding pass, which installs null listeners until a handler exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable routed here, and it is the same id notifyPropertyChanged
        // reports in setHandler. A value that is not a SettingActivity throws ClassCastException
        // at the cast, and any other id returns false without storing anything.
        if (1 == variableId) {
            setHandler((SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable SettingActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Setting bit 0x1 makes the next executeBindings rebuild the listeners even if nothing
            // else changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only schedules the rebind, so the rows' listeners change when executeBindings runs, not
        // during this call.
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
        synchronized(this) {
            // Snapshot then clear, so a setHandler arriving while this pass runs sets a fresh bit
            // and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that all four listeners wrap the same handler, even if mHandler changes
        // during the pass.
        SettingActivity handler = mHandler;
        OnClickListenerImpl handlerOnPwdChangeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlerOnLockInfoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 handlerOnUserAdminClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 handlerOnFastFingerprintAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both the handler bit and the invalidateAll bit. For example, flags
        // of 0x1 after setHandler or 0x2 after invalidateAll both lead here.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the locals stay null, so the rows below get null listeners
                // and stop responding to clicks.
                if (handler != null) {
                    // read handler::onPwdChange
                    handlerOnPwdChangeAndroidViewViewOnClickListener = (mHandlerOnPwdChangeAndroidViewViewOnClickListener == null) ? (mHandlerOnPwdChangeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnPwdChangeAndroidViewViewOnClickListener;
                    // For a non-null handler, setValue returns the same cached object, so this
                    // reassignment keeps the reused instance.
                    handlerOnPwdChangeAndroidViewViewOnClickListener = handlerOnPwdChangeAndroidViewViewOnClickListener.setValue(handler);
                    // read handler::onLockInfo
                    handlerOnLockInfoAndroidViewViewOnClickListener = (mHandlerOnLockInfoAndroidViewViewOnClickListener == null) ? (mHandlerOnLockInfoAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnLockInfoAndroidViewViewOnClickListener;
                    handlerOnLockInfoAndroidViewViewOnClickListener = handlerOnLockInfoAndroidViewViewOnClickListener.setValue(handler);
                    // read handler::onUserAdminClick
                    handlerOnUserAdminClickAndroidViewViewOnClickListener = (mHandlerOnUserAdminClickAndroidViewViewOnClickListener == null) ? (mHandlerOnUserAdminClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerOnUserAdminClickAndroidViewViewOnClickListener;
                    handlerOnUserAdminClickAndroidViewViewOnClickListener = handlerOnUserAdminClickAndroidViewViewOnClickListener.setValue(handler);
                    // read handler::onFastFingerprint
                    handlerOnFastFingerprintAndroidViewViewOnClickListener = (mHandlerOnFastFingerprintAndroidViewViewOnClickListener == null) ? (mHandlerOnFastFingerprintAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerOnFastFingerprintAndroidViewViewOnClickListener;
                    handlerOnFastFingerprintAndroidViewViewOnClickListener = handlerOnFastFingerprintAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Row slots map to handler methods: 1 to onUserAdminClick, 2 to onPwdChange, 3 to
            // onFastFingerprint, 4 to onLockInfo.
            this.mboundView1.setOnClickListener(handlerOnUserAdminClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerOnPwdChangeAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerOnFastFingerprintAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerOnLockInfoAndroidViewViewOnClickListener);
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type5LockSettingActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_lock_setting_activity, root, attachToRoot, bindingComponent);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_lock_setting_activity, null, false), bindingComponent);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockSettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockSettingActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a root that is already
        // bound and had its tag cleared.
        if (!"layout/type5_lock_setting_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5LockSettingActivityBinding(bindingComponent, view);
    }
    /**
     * Reusable click adapter that forwards to onPwdChange. onClick dereferences value, so
     * executeBindings hands it to a view only after setValue has received a non-null handler.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private SettingActivity value;
        public OnClickListenerImpl setValue(SettingActivity value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener, rather than
            // one that would fail when clicked.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPwdChange(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onLockInfo.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private SettingActivity value;
        public OnClickListenerImpl1 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLockInfo(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onUserAdminClick.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private SettingActivity value;
        public OnClickListenerImpl2 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUserAdminClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onFastFingerprint.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private SettingActivity value;
        public OnClickListenerImpl3 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFastFingerprint(arg0); 
        }
    }
}
