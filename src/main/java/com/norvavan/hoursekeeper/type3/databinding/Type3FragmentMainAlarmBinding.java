/*
 * Binds the views of the type3_fragment_main_alarm layout, including a bar with a lock name and
 * filter icon, setting buttons, two SmartRefreshLayouts and a ListView, and holds one variable, a
 * MainAlarmFragment handler. The constructor maps nine ids through mapBindings and marks itself
 * dirty. setVariable sends variable id 1 to setHandler, but the handler is only stored:
 * executeBindings reads no variable and just clears mDirtyFlags, so views change only through the
 * public fields.
 */
package com.norvavan.hoursekeeper.type3.databinding;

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
import android.widget.ListView;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.main.MainAlarmFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding for the type3_fragment_main_alarm layout. */
public class Type3FragmentMainAlarmBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Nine ids fill slots 1 to 9; listView is slot 9, inside refreshLayout in slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bar, 1);
        sViewsWithIds.put(R.id.tv_lockname, 2);
        sViewsWithIds.put(R.id.ll_button, 3);
        sViewsWithIds.put(R.id.iv_filter, 4);
        sViewsWithIds.put(R.id.ll_btn_setting, 5);
        sViewsWithIds.put(R.id.ll_setting, 6);
        sViewsWithIds.put(R.id.ll_no_message, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.listView, 9);
    }

    // views
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout llBar;
    @NonNull
    public final LinearLayout llBtnSetting;
    @NonNull
    public final LinearLayout llButton;
    /**
     * Typed as SmartRefreshLayout, the same class as refreshLayout, and read from slot 7.
     */
    @NonNull
    public final SmartRefreshLayout llNoMessage;
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvLockname;
    // variables
    @Nullable
    private MainAlarmFragment mHandler;
    /**
     * Starts at -1L, all bits set; invalidateAll later sets it to 0x2L, and both count as pending.
     */
    private long mDirtyFlags = -1L;

    public Type3FragmentMainAlarmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: nine ids plus the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivFilter = (ImageView) bindings[4];
        this.listView = (ListView) bindings[9];
        this.llBar = (LinearLayout) bindings[1];
        this.llBtnSetting = (LinearLayout) bindings[5];
        this.llButton = (LinearLayout) bindings[3];
        this.llNoMessage = (SmartRefreshLayout) bindings[7];
        this.llSetting = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so a second bind on this view would fail the tag check.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[8];
        this.tvLockname = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2L rather than 0x1L; because hasPendingBindings tests only for nonzero,
            // either value forces the next executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted and cast to MainAlarmFragment, so a value of another class throws
        // ClassCastException; any other id returns false to show that nothing was stored.
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((MainAlarmFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only, with no dirty bit and no requestRebind, so setting it alone
     * changes no view.
     */
    public void setHandler(@Nullable MainAlarmFragment Handler) {
        this.mHandler = Handler;
    }

    /**
     * Returns the last value given to setHandler, or null if none was set.
     */
    @Nullable
    public MainAlarmFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock; the handler is never read here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3FragmentMainAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3FragmentMainAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the caller's parent and attachToRoot through DataBindingUtil, so container layout
        // parameters apply.
        return DataBindingUtil.<Type3FragmentMainAlarmBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_fragment_main_alarm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type3FragmentMainAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3FragmentMainAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means no container layout parameters; the tag is then checked in bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_fragment_main_alarm, null, false), bindingComponent);
    }

    @NonNull
    public static Type3FragmentMainAlarmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3FragmentMainAlarmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's string, null included, throws here.
        if (!"layout/type3_fragment_main_alarm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3FragmentMainAlarmBinding(bindingComponent, view);
    }
}
