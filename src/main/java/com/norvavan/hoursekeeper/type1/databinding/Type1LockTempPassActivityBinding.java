/*
 * Wraps the views of the type1_lock_temp_pass_activity layout as typed fields and binds no
 * variables. The fields include a SwitchButton from com.kyleduo.switchbutton, six text views num0
 * to num5, a count view, and the fetch and share controls. Each inflate and bind path ends in the
 * constructor, which has mapBindings fill a 17-slot array, copies the slots into the fields, tags
 * the root with this binding and schedules a first pass. That pass only clears the dirty flag that
 * invalidateAll sets, so all view content comes from callers.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.norvavan.hoursekeeper.type1.R;

/**
 * Binding for type1_lock_temp_pass_activity. Holds view references only.
 */
public class Type1LockTempPassActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, found through its layout tag, so IDs fill slots 1 to 16 in the order
        // they are put here.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_skip, 4);
        sViewsWithIds.put(R.id.temp_pwd_switch, 5);
        sViewsWithIds.put(R.id.tip_text, 6);
        sViewsWithIds.put(R.id.temp_layout, 7);
        // num_0 to num_5 take consecutive slots 8 to 13, so num0 to num5 in the constructor read
        // bindings[8] through bindings[13].
        sViewsWithIds.put(R.id.num_0, 8);
        sViewsWithIds.put(R.id.num_1, 9);
        sViewsWithIds.put(R.id.num_2, 10);
        sViewsWithIds.put(R.id.num_3, 11);
        sViewsWithIds.put(R.id.num_4, 12);
        sViewsWithIds.put(R.id.num_5, 13);
        sViewsWithIds.put(R.id.temp_count, 14);
        sViewsWithIds.put(R.id.get_temp_pwd_btn, 15);
        sViewsWithIds.put(R.id.get_temp_pwd_share, 16);
    }

    @NonNull
    public final TextView getTempPwdBtn;
    @NonNull
    public final TextView getTempPwdShare;
    @NonNull
    public final ImageView imageView3;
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
    public final TextView tempCount;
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
    private long mDirtyFlags = -1L;

    public Type1LockTempPassActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 is one more than the highest slot used above, 16; a new ID slot needs this count
        // raised to match.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.getTempPwdBtn = (TextView) bindings[15];
        this.getTempPwdShare = (TextView) bindings[16];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read to put the root in slot 0; setRootTag then
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        this.num0 = (TextView) bindings[8];
        this.num1 = (TextView) bindings[9];
        this.num2 = (TextView) bindings[10];
        this.num3 = (TextView) bindings[11];
        this.num4 = (TextView) bindings[12];
        this.num5 = (TextView) bindings[13];
        this.tempCount = (TextView) bindings[14];
        this.tempLayout = (LinearLayout) bindings[7];
        // Cast to the library's SwitchButton; if the temp_pwd_switch view were another class, this
        // cast would throw ClassCastException.
        this.tempPwdSwitch = (SwitchButton) bindings[5];
        this.tipText = (TextView) bindings[6];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarSkip = (TextView) bindings[4];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, as there are no variables.
            mDirtyFlags = 0x1L;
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
        // Accepts any id, stores nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flags under the lock is all this pass does, after which
            // hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type1LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type1LockTempPassActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_lock_temp_pass_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type1LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockTempPassActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then routes through bind so the root's
        // tag is checked before the constructor runs.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_lock_temp_pass_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type1LockTempPassActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockTempPassActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one naming another layout fails equals and throws RuntimeException with
        // the tag in the message.
        if (!"layout/type1_lock_temp_pass_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1LockTempPassActivityBinding(bindingComponent, view);
    }
}
