/*
 * Binds the home-screen fragment layout to typed fields and wires one click handler. The static
 * table maps view ids to slots in the array that mapBindings fills, and the constructor copies
 * each slot into a field. setHandler stores a MainHomeFragment and sets a dirty bit.
 * executeBindings later reads and clears the bits under the object lock. When the handler bit or
 * the full-refresh bit is set, it attaches or removes the click listener on the one text view that
 * has no id entry. The static inflate and bind methods build an instance from a layout resource or
 * from a view that is already inflated.
 */
package com.norvavan.hoursekeeper.type1.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;

public class Type1MainHomeFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the view's slot in the bindings array. Slots 0 and 1 have no entry: the
        // root and the text view with the click expression are found by their tags instead of by
        // id.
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

    /**
     * Starts with every bit set, so a bind is pending before the first executeBindings. Bit 0x1
     * marks a handler change and bit 0x2 a full refresh, as the flag mapping at the end of the
     * class records.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private MainHomeFragment mHandler;
    /**
     * Cached listener, reused across rebinds, so a new handler only changes the listener's target
     * instead of allocating another object.
     */
    private com.norvavan.hoursekeeper.type1.databinding.Type1MainHomeFragmentBinding.OnClickListenerImpl mHandlerOnTempPwdAndroidViewViewOnClickListener;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tempPwdView;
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
    public final TextView tvBattery;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBattery;

    public Type1MainHomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 slots: the root at 0, the tagged text view at 1, and the ids at slots 2 through 16.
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
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag that was used to locate this view. setRootTag below then links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.tempPwdView = (TextView) bindings[1];
        this.tempPwdView.setTag(null);
        this.tvBattery = (TextView) bindings[7];
        this.tvModel = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[3];
        this.vBattery = (View) bindings[6];
        setRootTag(root);
        // Schedules the first bind, so the listener state is applied even if setHandler is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit rather than ORing it in.
                // executeBindings treats this bit the same as a handler change, because it tests
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags, and true again after
            // any setHandler or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding holds. Any other id returns false and changes
        // nothing, and a non-MainHomeFragment object passed for id 1 fails the cast with a
        // ClassCastException.
        if (1 == variableId) {
            setHandler((MainHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable MainHomeFragment Handler) {
        this.mHandler = Handler;
        // Locked because executeBindings copies and zeroes the same field under this lock, so a
        // bit set here is not lost in the middle of that swap.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then schedules the rebind that actually moves the
        // handler into the listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public MainHomeFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0 to super), so no field change
        // ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together. A setHandler that arrives after this point
        // sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once into a local, so the whole pass uses one value.
        MainHomeFragment handler = mHandler;
        com.norvavan.hoursekeeper.type1.databinding.Type1MainHomeFragmentBinding.OnClickListenerImpl handlerOnTempPwdAndroidViewViewOnClickListener = null;

        // 0x3 covers the handler bit and the full-refresh bit. Example: setHandler(fragment)
        // leaves the flags at 0x1, so the cached listener is created or reused, and setValue
        // points it at the fragment and returns it. After setHandler(null), the local listener
        // stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handler != null) {
                    // read handler::onTempPwd
                    handlerOnTempPwdAndroidViewViewOnClickListener = (mHandlerOnTempPwdAndroidViewViewOnClickListener == null) ? (mHandlerOnTempPwdAndroidViewViewOnClickListener = new com.norvavan.hoursekeeper.type1.databinding.Type1MainHomeFragmentBinding.OnClickListenerImpl()) : mHandlerOnTempPwdAndroidViewViewOnClickListener;
                    handlerOnTempPwdAndroidViewViewOnClickListener = handlerOnTempPwdAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null removes any earlier listener, so clearing the handler also stops the
            // click.
            this.tempPwdView.setOnClickListener(handlerOnTempPwdAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static Type1MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. The four-argument overload goes through
        // DataBindingUtil, which creates the binding for this layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_main_home_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type1MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment. bind then checks the root's tag before
        // wrapping the view.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_main_home_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static Type1MainHomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1MainHomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of this layout, which carries this tag. Any other view, or a root
        // whose tag was changed, throws here.
        if (!"layout/type1_main_home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1MainHomeFragmentBinding(bindingComponent, view);
    }

    /**
     * Listener that forwards each click, together with the clicked view, to the stored fragment's
     * onTempPwd.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MainHomeFragment value;

        // Returns null when no handler is set, so no listener gets attached
        public OnClickListenerImpl setValue(MainHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View clickedView) {
            // value is non-null whenever this listener is attached. setValue returns null for a
            // null value, and executeBindings then attaches null instead of this listener.
            this.value.onTempPwd(clickedView);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
