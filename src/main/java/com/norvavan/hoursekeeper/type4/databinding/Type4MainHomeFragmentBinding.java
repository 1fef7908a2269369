/*
 * Exposes the views of the home layout and wires one click: the TextView in slot 1 calls the
 * MainHomeFragment handler's onTempPwd. setHandler stores the fragment, sets dirty bit 0x1 and
 * asks for a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * flags under the lock and, when either bit is set, points the cached OnClickListenerImpl at the
 * current handler and installs it, or installs null when there is no handler.
 */
package com.norvavan.hoursekeeper.type4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;

/**
 * Binding for type4_main_home_fragment; the MainHomeFragment handler receives onTempPwd clicks.
 */
public class Type4MainHomeFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_button, 4);
        sViewsWithIds.put(R.id.ll_setting, 5);
        sViewsWithIds.put(R.id.v_battery, 6);
        sViewsWithIds.put(R.id.tv_battery, 7);
        sViewsWithIds.put(R.id.tv_model, 8);
        sViewsWithIds.put(R.id.iv_open, 9);
        sViewsWithIds.put(R.id.iv_progress, 10);
        sViewsWithIds.put(R.id.ll_temp, 11);
        sViewsWithIds.put(R.id.ll_items, 12);
        sViewsWithIds.put(R.id.ll_usermanage, 13);
        sViewsWithIds.put(R.id.ll_user_items, 14);
        sViewsWithIds.put(R.id.ll_add, 15);
        sViewsWithIds.put(R.id.ll_more, 16);
    }

    @NonNull
    public final ImageView ivOpen;
    @NonNull
    public final ImageView ivProgress;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    public final LinearLayout llBar;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final LinearLayout llItems;
    @NonNull
    public final LinearLayout llMore;
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    public final LinearLayout llTemp;
    @NonNull
    public final LinearLayout llUserItems;
    @NonNull
    public final LinearLayout llUsermanage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBattery;
    @Nullable
    private MainHomeFragment mHandler;
    /**
     * Kept across passes so a new handler only swaps the listener's target instead of allocating a
     * new object.
     */
    @Nullable
    private OnClickListenerImpl mHandlerOnTempPwdAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the handler changed and 0x2 means rebind everything; the initial -1 has both
     * set, so a binding counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public Type4MainHomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 slots: the root, the TextView in slot 1 that executeBindings gives a listener, and
        // the fifteen ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivOpen = (ImageView) bindings[9];
        this.ivProgress = (ImageView) bindings[10];
        this.llAdd = (LinearLayout) bindings[15];
        this.llBar = (LinearLayout) bindings[2];
        this.llButton = (LinearLayout) bindings[4];
        this.llItems = (LinearLayout) bindings[12];
        this.llMore = (LinearLayout) bindings[16];
        this.llSetting = (LinearLayout) bindings[5];
        this.llTemp = (LinearLayout) bindings[11];
        this.llUserItems = (LinearLayout) bindings[14];
        this.llUsermanage = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvBattery = (TextView) bindings[7];
        this.tvModel = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[3];
        this.vBattery = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; the 0x3 mask in executeBindings still catches it, so
            // the click listener is reapplied.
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
        // Variable id 1 is the handler; any other id returns false. A value that is not a
        // MainHomeFragment throws ClassCastException at the cast.
        if (1 == variableId) {
            setHandler((MainHomeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable MainHomeFragment Handler) {
        this.mHandler = Handler;
        // The bit is set before the rebind request so the scheduled pass sees the change;
        // notifyPropertyChanged(1) tells observers of this binding that variable 1 changed.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public MainHomeFragment getHandler() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainHomeFragment handler = mHandler;
        OnClickListenerImpl handlerOnTempPwdAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits: after setHandler the flags are 0x1, after invalidateAll 0x2,
        // and either passes. With a null handler the local listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                handlerOnTempPwdAndroidViewViewOnClickListener = (mHandlerOnTempPwdAndroidViewViewOnClickListener == null)
                        ? (mHandlerOnTempPwdAndroidViewViewOnClickListener = new OnClickListenerImpl())
                        : mHandlerOnTempPwdAndroidViewViewOnClickListener;
                // setValue returns the listener itself for a non-null fragment, so the same cached
                // object is reused with a new target.
                handlerOnTempPwdAndroidViewViewOnClickListener = handlerOnTempPwdAndroidViewViewOnClickListener.setValue(handler);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener here removes any earlier click handling from the TextView.
            this.mboundView1.setOnClickListener(handlerOnTempPwdAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static Type4MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<Type4MainHomeFragmentBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_main_home_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and binds through bind so the layout tag is checked.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_main_home_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static Type4MainHomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4MainHomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views of other layouts and a root whose tag this constructor already cleared;
        // the message carries the tag found.
        if (!"layout/type4_main_home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type4MainHomeFragmentBinding(bindingComponent, view);
    }

    /**
     * Click adapter holding a fragment reference; executeBindings keeps one instance and retargets
     * it with setValue.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MainHomeFragment value;

        public OnClickListenerImpl setValue(MainHomeFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller install no listener at all rather
            // than one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view unchanged to onTempPwd on the fragment set last.
            this.value.onTempPwd(arg0);
        }
    }
}
