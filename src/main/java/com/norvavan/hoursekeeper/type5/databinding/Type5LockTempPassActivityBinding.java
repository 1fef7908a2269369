/*
 * Binds the temporary-password screen layout to typed view references, such as the toolbar with
 * its skip view, a SwitchButton, six views num0 to num5, the time rows and two action views. It
 * declares no variables and installs no listeners, so executeBindings only clears the dirty flag,
 * and callers drive every view through the public fields. Every inflate and bind factory ends in
 * the constructor. The layout marker tag check happens in bind, not in the constructor.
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
import com.kyleduo.switchbutton.SwitchButton;

public class Type5LockTempPassActivityBinding extends ViewDataBinding {
    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_skip, 4);
        sViewsWithIds.put(R.id.temp_pwd_switch, 5);
        sViewsWithIds.put(R.id.tip_text, 6);
        sViewsWithIds.put(R.id.temp_layout, 7);
        sViewsWithIds.put(R.id.ll_temp_pass, 8);
        sViewsWithIds.put(R.id.num_0, 9);
        sViewsWithIds.put(R.id.num_1, 10);
        sViewsWithIds.put(R.id.num_2, 11);
        sViewsWithIds.put(R.id.num_3, 12);
        sViewsWithIds.put(R.id.num_4, 13);
        sViewsWithIds.put(R.id.num_5, 14);
        sViewsWithIds.put(R.id.ll_time, 15);
        sViewsWithIds.put(R.id.tv_age_setting, 16);
        sViewsWithIds.put(R.id.ll_age_time, 17);
        sViewsWithIds.put(R.id.tv_aging, 18);
        sViewsWithIds.put(R.id.get_temp_pwd_btn, 19);
        sViewsWithIds.put(R.id.get_temp_pwd_share, 20);
    }
    /**
     * Starts as all ones, then invalidateAll in the constructor sets it to 0x1. hasPendingBindings
     * reports true whenever it is nonzero.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final TextView getTempPwdBtn;
    @NonNull
    public final TextView getTempPwdShare;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout llAgeTime;
    @NonNull
    public final LinearLayout llTempPass;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView num0;
    @NonNull
    public final TextView num1;
    @NonNull
    public final TextView num2;
    @NonNull
    public final TextView num3;
    @NonNull
    public final TextView num4;
    @NonNull
    public final TextView num5;
    @NonNull
    public final LinearLayout tempLayout;
    @NonNull
    public final SwitchButton tempPwdSwitch;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarSkip;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvAgeSetting;
    @NonNull
    public final TextView tvAging;

    public Type5LockTempPassActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty-one slots, because the array must reach the highest id slot, 20, with the root at
        // 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.getTempPwdBtn = (TextView) bindings[19];
        this.getTempPwdShare = (TextView) bindings[20];
        this.imageView3 = (ImageView) bindings[2];
        this.llAgeTime = (LinearLayout) bindings[17];
        this.llTempPass = (LinearLayout) bindings[8];
        this.llTime = (LinearLayout) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag, so that the check in bind fails for a root that is
        // already bound.
        this.mboundView0.setTag(null);
        this.num0 = (TextView) bindings[9];
        this.num1 = (TextView) bindings[10];
        this.num2 = (TextView) bindings[11];
        this.num3 = (TextView) bindings[12];
        this.num4 = (TextView) bindings[13];
        this.num5 = (TextView) bindings[14];
        this.tempLayout = (LinearLayout) bindings[7];
        // The cast throws ClassCastException if the layout's temp_pwd_switch view is not a
        // SwitchButton.
        this.tempPwdSwitch = (SwitchButton) bindings[5];
        this.tipText = (TextView) bindings[6];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarSkip = (TextView) bindings[4];
        this.toolbarTitle = (TextView) bindings[3];
        this.tvAgeSetting = (TextView) bindings[16];
        this.tvAging = (TextView) bindings[18];
        setRootTag(root);
        // Schedules the first pass. Since nothing is bound, that pass only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables exist in this layout, so any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (count 0 in the constructor), so there is never a
        // change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock is the pass's only effect. Afterwards hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new root is added to root. The layout id comes from the
        // app-level R class, while the view ids come from the type5 R class.
        return (Type5LockTempPassActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_lock_temp_pass_activity, root, attachToRoot, bindingComponent);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then runs bind's tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_lock_temp_pass_activity, null, false), bindingComponent);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockTempPassActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockTempPassActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched tag, such as null on a root that is already bound, throws with that tag in
        // the message.
        if (!"layout/type5_lock_temp_pass_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5LockTempPassActivityBinding(bindingComponent, view);
    }
}
