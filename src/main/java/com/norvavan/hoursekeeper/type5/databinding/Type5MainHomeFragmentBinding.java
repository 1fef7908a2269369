/*
 * Binds the main home fragment's layout. It exposes most views as public fields and wires two
 * private text views to click methods on a MainHomeFragment handler. Setting the handler, directly
 * or through setVariable with id 1, marks a dirty bit and schedules a rebind. executeBindings then
 * reuses two cached listener objects, points them at the handler and installs them on the text
 * views. The dirty flags are shared by the setter, invalidateAll and executeBindings, and are
 * guarded by synchronizing on the binding.
 */
package com.norvavan.hoursekeeper.type5.databinding;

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

import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.main.MainHomeFragment;

/**
 * Binding for type5_main_home_fragment; the MainHomeFragment handler receives onTempPwd and
 * onOpenFar clicks.
 */
public class Type5MainHomeFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id lookups start at slot 3 because slots 0 to 2 hold the root and the two click-bound
        // text views, which are found by tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_button, 5);
        sViewsWithIds.put(R.id.ll_setting, 6);
        sViewsWithIds.put(R.id.tv_model, 7);
        sViewsWithIds.put(R.id.ll_battery, 8);
        sViewsWithIds.put(R.id.v_battery, 9);
        sViewsWithIds.put(R.id.tv_battery, 10);
        sViewsWithIds.put(R.id.ll_signal, 11);
        sViewsWithIds.put(R.id.iv_signal, 12);
        sViewsWithIds.put(R.id.tv_signal, 13);
        sViewsWithIds.put(R.id.iv_door, 14);
        sViewsWithIds.put(R.id.iv_open, 15);
        sViewsWithIds.put(R.id.iv_progress, 16);
        sViewsWithIds.put(R.id.ll_temp, 17);
        sViewsWithIds.put(R.id.ll_remote, 18);
        sViewsWithIds.put(R.id.ll_items, 19);
        sViewsWithIds.put(R.id.ll_usermanage, 20);
        sViewsWithIds.put(R.id.ll_user_items, 21);
        sViewsWithIds.put(R.id.ll_add, 22);
        sViewsWithIds.put(R.id.ll_more, 23);
    }

    // views
    @NonNull
    public final ImageView ivDoor;
    @NonNull
    public final ImageView ivOpen;
    @NonNull
    public final ImageView ivProgress;
    @NonNull
    public final ImageView ivSignal;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    public final LinearLayout llBar;
    @NonNull
    public final LinearLayout llBattery;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final LinearLayout llItems;
    @NonNull
    public final LinearLayout llMore;
    @NonNull
    public final LinearLayout llRemote;
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    public final LinearLayout llSignal;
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
    private final TextView mboundView2;
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvSignal;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBattery;
    // variables
    @Nullable
    private MainHomeFragment mHandler;
    /**
     * Cached listener for onTempPwd clicks. It is created on the first rebind with a non-null
     * handler and reused afterwards, with only its target swapped.
     */
    @Nullable
    private OnClickListenerImpl mHandlerOnTempPwdAndroidViewViewOnClickListener;
    /**
     * Same caching for the onOpenFar listener on the second text view.
     */
    @Nullable
    private OnClickListenerImpl1 mHandlerOnOpenFarAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public Type5MainHomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 24 slots: the root, the two click-bound text views, and ids 3 through 23.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.ivDoor = (ImageView) bindings[14];
        this.ivOpen = (ImageView) bindings[15];
        this.ivProgress = (ImageView) bindings[16];
        this.ivSignal = (ImageView) bindings[12];
        this.llAdd = (LinearLayout) bindings[22];
        this.llBar = (LinearLayout) bindings[3];
        this.llBattery = (LinearLayout) bindings[8];
        this.llButton = (LinearLayout) bindings[5];
        this.llItems = (LinearLayout) bindings[19];
        this.llMore = (LinearLayout) bindings[23];
        this.llRemote = (LinearLayout) bindings[18];
        this.llSetting = (LinearLayout) bindings[6];
        this.llSignal = (LinearLayout) bindings[11];
        this.llTemp = (LinearLayout) bindings[17];
        this.llUserItems = (LinearLayout) bindings[21];
        this.llUsermanage = (LinearLayout) bindings[20];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // The click-bound text views have their marker tags cleared after lookup, like the root.
        // They stay private and are touched only by executeBindings.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvBattery = (TextView) bindings[10];
        this.tvModel = (TextView) bindings[7];
        this.tvSignal = (TextView) bindings[13];
        this.tvTitle = (TextView) bindings[4];
        this.vBattery = (View) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full rebind. Together with the handler bit 0x1 it forms the mask 0x3
            // that executeBindings tests.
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
        // Variable id 1 is the handler, the same id passed to notifyPropertyChanged in setHandler;
        // other ids return false.
        if (1 == variableId) {
            setHandler((MainHomeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable MainHomeFragment Handler) {
        this.mHandler = Handler;
        // The bit is set under the lock so a concurrent executeBindings swapping the flags out
        // cannot wipe it. requestRebind then schedules the pass that attaches the listeners.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for property 1 before the rebind is
        // requested.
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
            // Snapshot then clear: a setHandler that arrives after this point sets the bit again
            // and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so both listeners in this pass are built from the same handler
        // value.
        MainHomeFragment handler = mHandler;
        OnClickListenerImpl handlerOnTempPwdAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlerOnOpenFarAndroidViewViewOnClickListener = null;

        // Either a new handler (0x1) or a full rebind (0x2) reaches this branch. With a null
        // handler, both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                // read handler::onTempPwd
                handlerOnTempPwdAndroidViewViewOnClickListener = (mHandlerOnTempPwdAndroidViewViewOnClickListener == null) ? (mHandlerOnTempPwdAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnTempPwdAndroidViewViewOnClickListener;
                // setValue returns the listener itself for a non-null handler, so on this path the
                // local is never null.
                handlerOnTempPwdAndroidViewViewOnClickListener = handlerOnTempPwdAndroidViewViewOnClickListener.setValue(handler);
                // read handler::onOpenFar
                handlerOnOpenFarAndroidViewViewOnClickListener = (mHandlerOnOpenFarAndroidViewViewOnClickListener == null) ? (mHandlerOnOpenFarAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnOpenFarAndroidViewViewOnClickListener;
                handlerOnOpenFarAndroidViewViewOnClickListener = handlerOnOpenFarAndroidViewViewOnClickListener.setValue(handler);
            }
        }
        // Runs for the same mask as above, so a null handler installs null listeners. For example,
        // setHandler(null) gives flags 0x1, skips the handler block, and both text views lose
        // their earlier listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(handlerOnTempPwdAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerOnOpenFarAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static Type5MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_main_home_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_main_home_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static Type5MainHomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5MainHomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes. Any other view, including an
        // untagged one, throws before the constructor casts the slots.
        if (!"layout/type5_main_home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5MainHomeFragmentBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private MainHomeFragment value;

        public OnClickListenerImpl setValue(MainHomeFragment value) {
            this.value = value;
            // A null target yields null, so executeBindings can pass the result straight to
            // setOnClickListener and remove the listener instead of installing one that calls
            // through null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onTempPwd on whatever handler setValue last stored, so
            // one instance follows handler changes.
            this.value.onTempPwd(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MainHomeFragment value;

        public OnClickListenerImpl1 setValue(MainHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onOpenFar(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
