/*
 * Wraps the lock settings layout in typed view fields and connects two clickable rows to a
 * SettingActivity handler. setHandler stores the handler, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then reuses one cached listener object per action, points it at the
 * handler and installs it, or installs null when there is no handler. Each listener class forwards
 * the clicked view to one handler method, so clicks reach the handler only after a binding pass
 * has run.
 */
package com.norvavan.hoursekeeper.type2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavan.hoursekeeper.type2.R;

public class Type2LockSettingActivityBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView3;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout lockInfoLayout;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView1;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView2;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout userAdminLayout;
    // variables
    @Nullable
    private com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity mHandler;
    // listeners
    private OnClickListenerImpl mHandlerOnLockInfoAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first pass that has a handler and is then kept, so later
     * passes only swap the handler inside it instead of allocating a new object.
     */
    private OnClickListenerImpl1 mHandlerOnUserAdminClickAndroidViewViewOnClickListener;
    // runtime flag mapping
    private long mDirtyFlags = 0xffffffffffffffffL;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 3 because slots 1 and 2 hold the two clickable layouts, which carry
        // binding tags that the constructor clears; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.user_admin_layout, 6);
        sViewsWithIds.put(R.id.textView2, 7);
    }

    public Type2LockSettingActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, the two tagged layouts at 1 and 2, and ids 3 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imageView3 = (android.widget.ImageView) bindings[4];
        this.lockInfoLayout = (android.widget.LinearLayout) bindings[2];
        this.lockInfoLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.toolbarTitle = (android.widget.TextView) bindings[5];
        this.userAdminLayout = (android.widget.LinearLayout) bindings[6];
        setRootTag(root);
        // Queues the first pass with only the catch-all bit 0x2, which still matches the 0x3 mask
        // in executeBindings, so the listeners get installed on that pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 goes through setHandler, so it also marks the binding dirty and requests a rebind; any
     * other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock, tells property listeners that variable 1 changed, and requests
     * a rebind, so the new handler, or null, reaches the click listeners on the next pass.
     * Example: setHandler(null) leaves both locals null in executeBindings, and both rows lose
     * their click listener.
     */
    public void setHandler(@Nullable com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity getHandler() {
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
            // Snapshots and clears the flags under the lock; a setHandler call that lands during
            // this pass sets 0x1 again and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity handler = mHandler;
        OnClickListenerImpl handlerOnLockInfo = null;
        OnClickListenerImpl1 handlerOnUserAdminClick = null;

        // 0x3 covers both the handler bit and the catch-all bit, so either a handler change or
        // invalidateAll rebuilds the listeners; with both bits clear nothing below runs.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handler != null) {
                    // read handler::onLockInfo
                    handlerOnLockInfo = mHandlerOnLockInfoAndroidViewViewOnClickListener;
                    if (handlerOnLockInfo == null) {
                    mHandlerOnLockInfoAndroidViewViewOnClickListener = handlerOnLockInfo = new OnClickListenerImpl();
                    }
                    // setValue returns null only for a null handler, and this branch runs only for
                    // a non-null one, so here it returns the cached listener itself.
                    handlerOnLockInfo = handlerOnLockInfo.setValue(handler);
                }
                if (handler != null) {
                    // read handler::onUserAdminClick
                    handlerOnUserAdminClick = mHandlerOnUserAdminClickAndroidViewViewOnClickListener;
                    if (handlerOnUserAdminClick == null) {
                    mHandlerOnUserAdminClickAndroidViewViewOnClickListener = handlerOnUserAdminClick = new OnClickListenerImpl1();
                    }
                    handlerOnUserAdminClick = handlerOnUserAdminClick.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The lock-info action goes on lockInfoLayout (slot 2) and the user-admin action on
            // mboundView1 (slot 1), not on userAdminLayout; passing null removes any earlier
            // listener.
            this.lockInfoLayout.setOnClickListener(handlerOnLockInfo);
            this.mboundView1.setOnClickListener(handlerOnUserAdminClick);
        }
    }
    @NonNull
    public static Type2LockSettingActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type2LockSettingActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Type2LockSettingActivityBinding)android.databinding.DataBindingUtil.<Type2LockSettingActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type2_lock_setting_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type2LockSettingActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type2LockSettingActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_lock_setting_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type2LockSettingActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type2LockSettingActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout, an untagged one included, before the
        // constructor reads the bindings.
        if (!"layout/type2_lock_setting_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type2LockSettingActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity value;
        public OnClickListenerImpl setValue(com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings pass the result straight to
            // setOnClickListener, which then clears the click listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the handler; value is set before this listener is
            // ever installed.
            this.value.onLockInfo(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity value;
        public OnClickListenerImpl1 setValue(com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same forwarding as the other listener, to onUserAdminClick.
            this.value.onUserAdminClick(arg0); 
        }
    }
}
