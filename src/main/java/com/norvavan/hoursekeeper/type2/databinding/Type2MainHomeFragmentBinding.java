/*
 * Wraps the home fragment layout in typed fields for twenty views plus the root, so fragment code
 * can reach each mapped view without lookups. The constructor maps everything once. A
 * MainHomeFragment handler can be stored and read back, but no view reads it, so executeBindings
 * only clears the dirty flags. The inflate and bind entry points check the root's tag and then
 * construct this class.
 */
package com.norvavan.hoursekeeper.type2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavan.hoursekeeper.type2.R;

public class Type2MainHomeFragmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings searches only for tagged views and the ids listed below.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivOpen;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivProgress;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivSignal;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llAdd;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llBar;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llButton;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llItems;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llModel;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llMore;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llPower;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llSetting;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llSignal;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llSignalPower;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llUserItems;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llUsermanage;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvBattery;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvModel;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSignal;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @android.support.annotation.NonNull
    public final android.view.View vBattery;
    // variables
    @Nullable
    private com.norvavan.hoursekeeper.type2.main.MainHomeFragment mHandler;
    // runtime flag mapping
    private long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // Gives each of the 20 ids its own slot, 1 to 20, in the order listed; slot 0 is the root.
        // If an id listed here is absent from the layout, its slot stays null and so does the
        // matching field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_button, 3);
        sViewsWithIds.put(R.id.ll_setting, 4);
        sViewsWithIds.put(R.id.ll_model, 5);
        sViewsWithIds.put(R.id.tv_model, 6);
        sViewsWithIds.put(R.id.ll_signal_power, 7);
        sViewsWithIds.put(R.id.ll_power, 8);
        sViewsWithIds.put(R.id.v_battery, 9);
        sViewsWithIds.put(R.id.tv_battery, 10);
        sViewsWithIds.put(R.id.ll_signal, 11);
        sViewsWithIds.put(R.id.iv_signal, 12);
        sViewsWithIds.put(R.id.tv_signal, 13);
        sViewsWithIds.put(R.id.iv_open, 14);
        sViewsWithIds.put(R.id.iv_progress, 15);
        sViewsWithIds.put(R.id.ll_items, 16);
        sViewsWithIds.put(R.id.ll_usermanage, 17);
        sViewsWithIds.put(R.id.ll_user_items, 18);
        sViewsWithIds.put(R.id.ll_add, 19);
        sViewsWithIds.put(R.id.ll_more, 20);
    }

    public Type2MainHomeFragmentBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 21 is the slot count: the root plus ids 1 to 20. Each field below is cast from its slot,
        // so a view of another type in the layout throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.ivOpen = (android.widget.ImageView) bindings[14];
        this.ivProgress = (android.widget.ImageView) bindings[15];
        this.ivSignal = (android.widget.ImageView) bindings[12];
        this.llAdd = (android.widget.LinearLayout) bindings[19];
        this.llBar = (android.widget.LinearLayout) bindings[1];
        this.llButton = (android.widget.LinearLayout) bindings[3];
        this.llItems = (android.widget.LinearLayout) bindings[16];
        this.llModel = (android.widget.LinearLayout) bindings[5];
        this.llMore = (android.widget.LinearLayout) bindings[20];
        this.llPower = (android.widget.LinearLayout) bindings[8];
        this.llSetting = (android.widget.LinearLayout) bindings[4];
        this.llSignal = (android.widget.LinearLayout) bindings[11];
        this.llSignalPower = (android.widget.LinearLayout) bindings[7];
        this.llUserItems = (android.widget.LinearLayout) bindings[18];
        this.llUsermanage = (android.widget.LinearLayout) bindings[17];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared; the
        // other views keep their own tags.
        this.mboundView0.setTag(null);
        this.tvBattery = (android.widget.TextView) bindings[10];
        this.tvModel = (android.widget.TextView) bindings[6];
        this.tvSignal = (android.widget.TextView) bindings[13];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.vBattery = (android.view.View) bindings[9];
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and queues the first pass.
        invalidateAll();
    }

    /**
     * Sets only the catch-all bit from the flag map; the handler bit 0x1 is never set anywhere in
     * this class.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings pass clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 casts and stores the handler; other ids return false, so the caller can tell the
     * variable was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.norvavan.hoursekeeper.type2.main.MainHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler without marking anything dirty or requesting a rebind.
     */
    public void setHandler(@Nullable com.norvavan.hoursekeeper.type2.main.MainHomeFragment Handler) {
        this.mHandler = Handler;
    }
    @Nullable
    public com.norvavan.hoursekeeper.type2.main.MainHomeFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; this layout has no expressions, so nothing is
        // bound to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type2MainHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2MainHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout resource comes from com.norvavan.hoursekeeper.R, while the view ids come from the
        // imported type2 R class.
        return (Type2MainHomeFragmentBinding)android.databinding.DataBindingUtil.<Type2MainHomeFragmentBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type2_main_home_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type2MainHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2MainHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so parent layout params are not applied and the root is
        // returned unattached, then checks its tag in bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_main_home_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static Type2MainHomeFragmentBinding bind(@NonNull android.view.View view) {
        // Uses the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2MainHomeFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/type2_main_home_fragment_0" passes; a view from
        // another layout, or an untagged one, throws with its tag in the message.
        if (!"layout/type2_main_home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type2MainHomeFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
