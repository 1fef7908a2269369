/*
 * Binds the lock detail screen. It exposes the toolbar, device image and used/total count texts,
 * and wires four clickable views to a LockDetailActivity handler. The handler arrives through
 * setHandler, or through setVariable with id 1, which sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings wraps the handler in four reusable listener
 * objects and installs them, or installs null listeners when the handler is null. Checking the
 * mask 0x3 means either a handler change or a full invalidation redoes the wiring.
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
import com.norvavan.hoursekeeper.type1.main.lock.detail.LockDetailActivity;

/**
 * Binding for type1_lock_detail_activity; clicks go to the LockDetailActivity handler.
 */
public class Type1LockDetailActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Id-mapped views start at slot 5 because slots 1 to 4 hold the click targets, which
        // mapBindings finds by binding tag instead of id. The highest slot, 17, sets the array
        // size of 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.iv_image, 8);
        sViewsWithIds.put(R.id.brand_text, 9);
        sViewsWithIds.put(R.id.product_text, 10);
        sViewsWithIds.put(R.id.card_used_text, 11);
        sViewsWithIds.put(R.id.card_all_text, 12);
        sViewsWithIds.put(R.id.phone_used_text, 13);
        sViewsWithIds.put(R.id.phone_all_text, 14);
        sViewsWithIds.put(R.id.finger_used_text, 15);
        sViewsWithIds.put(R.id.finger_all_text, 16);
        sViewsWithIds.put(R.id.bottom_layout, 17);
    }

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView cardAllText;
    @NonNull
    public final TextView cardUsedText;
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
    public final TextView phoneAllText;
    @NonNull
    public final TextView phoneUsedText;
    @NonNull
    public final TextView productText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Null until setHandler runs; executeBindings reads it to build the click listeners.
     */
    @Nullable
    private LockDetailActivity mHandler;
    /**
     * Each listener object is created on first use and reused on every later rebind; only its
     * target is replaced.
     */
    @Nullable
    private OnClickListenerImpl mHandlerOnDeviceNameAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mHandlerOnResetAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mHandlerOnDeviceGuideAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mHandlerOnDeviceUpdateAndroidViewViewOnClickListener;
    /**
     * All bits start set, so the first rebind treats both the handler bit and the invalidate bit
     * as dirty.
     */
    private long mDirtyFlags = -1L;

    public Type1LockDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 4 are the tagged click targets and slots 5 to 17 the id-mapped views; the
        // size 18 must exceed the largest index.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[17];
        this.brandText = (TextView) bindings[9];
        this.cardAllText = (TextView) bindings[12];
        this.cardUsedText = (TextView) bindings[11];
        this.fingerAllText = (TextView) bindings[16];
        this.fingerUsedText = (TextView) bindings[15];
        this.imageView3 = (ImageView) bindings[6];
        this.ivImage = (ImageView) bindings[8];
        this.loginBtn = (TextView) bindings[4];
        // loginBtn, like the three clickable rows, was found by its binding tag, which is cleared
        // once mapping is done.
        this.loginBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.phoneAllText = (TextView) bindings[14];
        this.phoneUsedText = (TextView) bindings[13];
        this.productText = (TextView) bindings[10];
        this.toolbar = (Toolbar) bindings[5];
        this.toolbarTitle = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means invalidate everything. It falls inside the 0x3 mask checked by
            // executeBindings, so the listeners are rebuilt.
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
        // Id 1 is the handler variable. Any other id is declined with false, so a caller can tell
        // that it does not belong to this layout.
        if (1 == variableId) {
            // Throws ClassCastException if variable is not a LockDetailActivity; null passes and
            // clears the handler.
            setHandler((LockDetailActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler, marks it dirty and schedules a rebind; passing null removes the click
     * listeners at the next rebind.
     */
    public void setHandler(@Nullable LockDetailActivity Handler) {
        this.mHandler = Handler;
        // Bit 0x1 marks the handler as changed; OR keeps an invalidate bit that is already
        // pending.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public LockDetailActivity getHandler() {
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
            // The snapshot and reset happen under the lock. A setHandler or invalidateAll after
            // this point sets the flags again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all four listeners get the same handler even if setHandler runs
        // during this pass.
        LockDetailActivity handler = mHandler;
        OnClickListenerImpl handlerOnDeviceNameAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlerOnResetAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 handlerOnDeviceGuideAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 handlerOnDeviceUpdateAndroidViewViewOnClickListener = null;

        // For example, after setHandler(activity) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // the listeners are rebuilt. At construction the flags are all ones, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler the four locals stay null, so the views below lose their click
            // listeners.
            if (handler != null) {
                // read handler::onDeviceName
                handlerOnDeviceNameAndroidViewViewOnClickListener = ((mHandlerOnDeviceNameAndroidViewViewOnClickListener == null) ? (mHandlerOnDeviceNameAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnDeviceNameAndroidViewViewOnClickListener).setValue(handler);
                // read handler::onReset
                handlerOnResetAndroidViewViewOnClickListener = ((mHandlerOnResetAndroidViewViewOnClickListener == null) ? (mHandlerOnResetAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnResetAndroidViewViewOnClickListener).setValue(handler);
                // read handler::onDeviceGuide
                handlerOnDeviceGuideAndroidViewViewOnClickListener = ((mHandlerOnDeviceGuideAndroidViewViewOnClickListener == null) ? (mHandlerOnDeviceGuideAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerOnDeviceGuideAndroidViewViewOnClickListener).setValue(handler);
                // read handler::onDeviceUpdate
                handlerOnDeviceUpdateAndroidViewViewOnClickListener = ((mHandlerOnDeviceUpdateAndroidViewViewOnClickListener == null) ? (mHandlerOnDeviceUpdateAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerOnDeviceUpdateAndroidViewViewOnClickListener).setValue(handler);
            }
        }
        // Uses the same mask as above. loginBtn gets onReset, mboundView1 onDeviceGuide,
        // mboundView2 onDeviceName and mboundView3 onDeviceUpdate.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loginBtn.setOnClickListener(handlerOnResetAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(handlerOnDeviceGuideAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerOnDeviceNameAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerOnDeviceUpdateAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static Type1LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type1LockDetailActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_lock_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type1LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then bind checks the tag; the clicks do nothing until a handler is
        // set.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_lock_detail_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type1LockDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException before the constructor runs.
        if (!"layout/type1_lock_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1LockDetailActivityBinding(bindingComponent, view);
    }

    /**
     * Click adapter that forwards to onDeviceName on the handler it holds; one instance is reused
     * across rebinds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LockDetailActivity value;

        public OnClickListenerImpl setValue(LockDetailActivity value) {
            this.value = value;
            // Returns null for a null handler, so the caller installs no listener instead of one
            // without a target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is installed, since setValue returns this
            // only for a non-null handler.
            this.value.onDeviceName(arg0);
        }
    }

    /**
     * Same pattern, forwarding clicks to onReset; installed on loginBtn.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private LockDetailActivity value;

        public OnClickListenerImpl1 setValue(LockDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onReset(arg0);
        }
    }

    /**
     * Forwards clicks to onDeviceGuide; installed on mboundView1.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private LockDetailActivity value;

        public OnClickListenerImpl2 setValue(LockDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onDeviceGuide(arg0);
        }
    }

    /**
     * Forwards clicks to onDeviceUpdate; installed on mboundView3.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private LockDetailActivity value;

        public OnClickListenerImpl3 setValue(LockDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onDeviceUpdate(arg0);
        }
    }
}
