/*
 * Binds the type4_lock_detail_activity layout to a LockDetailActivity handler so that four rows
 * forward taps to the handler's device-name, reset, device-guide and device-update methods. Other
 * views, such as the toolbar and text fields, are exposed as fields for the activity to fill
 * itself. setHandler and invalidateAll set bits in a shared dirty mask and request a rebind.
 * executeBindings then reads the mask, retargets four cached listener objects at the current
 * handler and installs them on the rows. The handler must be set before a pass for the taps to do
 * anything.
 */
package com.norvavan.hoursekeeper.type4.databinding;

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

import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.main.lock.detail.LockDetailActivity;

public class Type4LockDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView fingerAllText;
    @NonNull
    public final TextView fingerUsedText;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView loginBtn;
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
    public final TextView phoneAllText;
    @NonNull
    public final TextView phoneUsedText;
    @NonNull
    public final TextView productText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 5 to 16; slots 1 to 4 are the clickable rows without ids in this table,
     * and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each of the four listener fields is created on the first pass that has a handler, then
     * reused and retargeted with setValue on later passes.
     */
    private OnClickListenerImpl mHandlerOnDeviceNameAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerOnResetAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerOnDeviceGuideAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlerOnDeviceUpdateAndroidViewViewOnClickListener;
    @Nullable
    private LockDetailActivity mHandler;
    /**
     * Bit 1 is set by setHandler and bit 2 by invalidateAll; executeBindings acts when either bit
     * is in the mask 3, and the -1 start keeps the binding pending until the constructor resets it
     * to 2.
     */
    private long mDirtyFlags = -1L;

    public Type4LockDetailActivityBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Seventeen slots: the root at 0, the four rows at 1 to 4 and the registered ids at 5 to
        // 16.
        Object[] views = mapBindings(component, view, 17, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) views[15];
        this.brandText = (TextView) views[9];
        this.fingerAllText = (TextView) views[14];
        this.fingerUsedText = (TextView) views[13];
        this.imageView3 = (ImageView) views[6];
        this.ivImage = (ImageView) views[8];
        this.loginBtn = (TextView) views[16];
        this.mboundView0 = (LinearLayout) views[0];
        // Clears the marker tags on the root and on the four rows after mapping, since all five
        // are reached through this binding's fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) views[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) views[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) views[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) views[4];
        this.mboundView4.setTag(null);
        this.phoneAllText = (TextView) views[12];
        this.phoneUsedText = (TextView) views[11];
        this.productText = (TextView) views[10];
        this.toolbar = (Toolbar) views[5];
        this.toolbarTitle = (TextView) views[7];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1 is recognised and routed to setHandler with a cast; any other id returns false
        // and changes nothing, while a value of the wrong type for id 1 throws ClassCastException.
        boolean z = true;
        switch (variableId) {
            case 1:
                setHandler((LockDetailActivity) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * Stores the handler, marks bit 1 dirty under the lock, notifies property 1 observers and
     * requests a rebind, so the rows pick up the new target on the next pass.
     */
    public void setHandler(@Nullable LockDetailActivity Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public LockDetailActivity getHandler() {
        return this.mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        OnClickListenerImpl androidViewViewOnClickListener = null;
        OnClickListenerImpl1 androidViewViewOnClickListener2 = null;
        OnClickListenerImpl2 androidViewViewOnClickListener3 = null;
        OnClickListenerImpl3 androidViewViewOnClickListener4 = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LockDetailActivity handler = this.mHandler;
        // Listeners are built only when a handler exists and a bit in mask 3 is set; with a null
        // handler all four locals stay null.
        if (!((dirtyFlags & 3) == 0 || handler == null)) {
            OnClickListenerImpl deviceNameListener;
            if (this.mHandlerOnDeviceNameAndroidViewViewOnClickListener == null) {
                deviceNameListener = new OnClickListenerImpl();
                this.mHandlerOnDeviceNameAndroidViewViewOnClickListener = deviceNameListener;
            } else {
                deviceNameListener = this.mHandlerOnDeviceNameAndroidViewViewOnClickListener;
            }
            // setValue returns the listener itself for a non-null handler and null otherwise, so
            // the value passed to the view follows the handler.
            androidViewViewOnClickListener = deviceNameListener.setValue(handler);
            OnClickListenerImpl1 resetListener;
            if (this.mHandlerOnResetAndroidViewViewOnClickListener == null) {
                resetListener = new OnClickListenerImpl1();
                this.mHandlerOnResetAndroidViewViewOnClickListener = resetListener;
            } else {
                resetListener = this.mHandlerOnResetAndroidViewViewOnClickListener;
            }
            androidViewViewOnClickListener2 = resetListener.setValue(handler);
            OnClickListenerImpl2 deviceGuideListener;
            if (this.mHandlerOnDeviceGuideAndroidViewViewOnClickListener == null) {
                deviceGuideListener = new OnClickListenerImpl2();
                this.mHandlerOnDeviceGuideAndroidViewViewOnClickListener = deviceGuideListener;
            } else {
                deviceGuideListener = this.mHandlerOnDeviceGuideAndroidViewViewOnClickListener;
            }
            androidViewViewOnClickListener3 = deviceGuideListener.setValue(handler);
            OnClickListenerImpl3 deviceUpdateListener;
            if (this.mHandlerOnDeviceUpdateAndroidViewViewOnClickListener == null) {
                deviceUpdateListener = new OnClickListenerImpl3();
                this.mHandlerOnDeviceUpdateAndroidViewViewOnClickListener = deviceUpdateListener;
            } else {
                deviceUpdateListener = this.mHandlerOnDeviceUpdateAndroidViewViewOnClickListener;
            }
            androidViewViewOnClickListener4 = deviceUpdateListener.setValue(handler);
        }
        // After construction the mask is 2, and 2 & 3 = 2, so the first pass always assigns the
        // rows; with no handler yet they get null listeners, which clears their clicks.
        if ((dirtyFlags & 3) != 0) {
            // The rows do not follow the listener numbering: row 1 gets device guide, row 2 device
            // name, row 3 device update and row 4 reset.
            this.mboundView1.setOnClickListener(androidViewViewOnClickListener3);
            this.mboundView2.setOnClickListener(androidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(androidViewViewOnClickListener4);
            this.mboundView4.setOnClickListener(androidViewViewOnClickListener2);
        }
    }

    @NonNull
    public static Type4LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type4LockDetailActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_lock_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_lock_detail_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4LockDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4LockDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws a RuntimeException
        // that reports it.
        if ("layout/type4_lock_detail_activity_0".equals(view.getTag())) {
            return new Type4LockDetailActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.iv_image, 8);
        sViewsWithIds.put(R.id.brand_text, 9);
        sViewsWithIds.put(R.id.product_text, 10);
        sViewsWithIds.put(R.id.phone_used_text, 11);
        sViewsWithIds.put(R.id.phone_all_text, 12);
        sViewsWithIds.put(R.id.finger_used_text, 13);
        sViewsWithIds.put(R.id.finger_all_text, 14);
        sViewsWithIds.put(R.id.bottom_layout, 15);
        sViewsWithIds.put(R.id.login_btn, 16);
    }

    /**
     * Forwards taps to the handler's onDeviceName; it is attached to a view only while setValue
     * has a non-null handler to return.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LockDetailActivity value;

        public OnClickListenerImpl setValue(LockDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onDeviceName(view);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, but a tap calls the handler's onReset.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private LockDetailActivity value;

        public OnClickListenerImpl1 setValue(LockDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onReset(view);
        }
    }

    /**
     * Same pattern, calling onDeviceGuide on the stored handler.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private LockDetailActivity value;

        public OnClickListenerImpl2 setValue(LockDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onDeviceGuide(view);
        }
    }

    /**
     * Same pattern, calling onDeviceUpdate on the stored handler.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private LockDetailActivity value;

        public OnClickListenerImpl3 setValue(LockDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onDeviceUpdate(view);
        }
    }
}
