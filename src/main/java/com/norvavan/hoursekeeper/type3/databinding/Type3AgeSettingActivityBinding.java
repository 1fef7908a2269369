/*
 * Gives typed fields for the root and 22 id-tagged views of the type3_age_setting_activity layout,
 * with no data variables or observed fields. bind confirms the root's layout tag before building
 * the object. The constructor then has mapBindings fill the slot array, casts each slot into its
 * field and keeps the root privately as mboundView0. Finally it attaches itself to the root view
 * and requests a first binding pass. mDirtyFlags is the only changing state: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it, each under the object's lock.
 */
package com.norvavan.hoursekeeper.type3.databinding;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;

public class Type3AgeSettingActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table for mapBindings. The root is slot 0 and ids fill slots 1 to 22, giving the
     * array size of 23 used below. Some ids come from com.norvavan.hoursekeeper.R rather than the
     * type3 R class. An id not found in the layout leaves its slot, and so its field, null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.num_0, 4);
        sViewsWithIds.put(R.id.num_1, 5);
        sViewsWithIds.put(R.id.num_2, 6);
        sViewsWithIds.put(R.id.num_3, 7);
        sViewsWithIds.put(R.id.num_4, 8);
        sViewsWithIds.put(R.id.num_5, 9);
        sViewsWithIds.put(R.id.ll_limit_type, 10);
        sViewsWithIds.put(R.id.rg_layout, 11);
        sViewsWithIds.put(R.id.ll_start_time, 12);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.start_day, 13);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.start_time, 14);
        sViewsWithIds.put(R.id.ll_times, 15);
        sViewsWithIds.put(R.id.ll_limit, 16);
        sViewsWithIds.put(R.id.et_times, 17);
        sViewsWithIds.put(R.id.ll_end_time, 18);
        sViewsWithIds.put(R.id.content_layout, 19);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.end_day, 20);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.end_time, 21);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 22);
    }

    // views
    @NonNull
    public final TextView commonCompleteBtn;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * endDay and endTime fill slots 20 and 21, and startDay and startTime fill slots 13 and 14;
     * all four are RadioButtons.
     */
    @NonNull
    public final RadioButton endDay;
    @NonNull
    public final RadioButton endTime;
    @NonNull
    public final EditText etTimes;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout llEndTime;
    @NonNull
    public final LinearLayout llLimit;
    /**
     * Slot 10 is cast to RadioButton, not LinearLayout. The view with this id must therefore be a
     * RadioButton, or construction throws ClassCastException.
     */
    @NonNull
    public final RadioButton llLimitType;
    @NonNull
    public final LinearLayout llStartTime;
    @NonNull
    public final LinearLayout llTimes;
    /**
     * The root view from slot 0 is kept private. Callers get the same view from getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * num0 to num5 fill slots 4 to 9 in order, each as a TextView.
     */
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
    public final RadioGroup rgLayout;
    @NonNull
    public final RadioButton startDay;
    @NonNull
    public final RadioButton startTime;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * Begins as -1L, so every bit is set and a binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public Type3AgeSettingActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 23 must exceed the largest slot in sViewsWithIds. Moving an id to slot 23
        // without raising this size would make mapBindings index past the array end.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.commonCompleteBtn = (TextView) bindings[22];
        this.contentLayout = (LinearLayout) bindings[19];
        this.endDay = (RadioButton) bindings[20];
        this.endTime = (RadioButton) bindings[21];
        this.etTimes = (EditText) bindings[17];
        this.imageView3 = (ImageView) bindings[2];
        this.llEndTime = (LinearLayout) bindings[18];
        this.llLimit = (LinearLayout) bindings[16];
        this.llLimitType = (RadioButton) bindings[10];
        this.llStartTime = (LinearLayout) bindings[12];
        this.llTimes = (LinearLayout) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping. setRootTag below then stores this
        // binding on that view.
        this.mboundView0.setTag(null);
        this.num0 = (TextView) bindings[4];
        this.num1 = (TextView) bindings[5];
        this.num2 = (TextView) bindings[6];
        this.num3 = (TextView) bindings[7];
        this.num4 = (TextView) bindings[8];
        this.num5 = (TextView) bindings[9];
        this.rgLayout = (RadioGroup) bindings[11];
        this.startDay = (RadioButton) bindings[13];
        this.startTime = (RadioButton) bindings[14];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Called last, after every field is set, so the rebind it schedules sees a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Accepts any variableId, returning true while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, which fits the zero observed fields given to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3AgeSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3AgeSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root. DataBindingUtil returns
        // the binding for this layout, created from the root's tag.
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_age_setting_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type3AgeSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3AgeSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the root gets no layout params
        // from a parent. bind then validates the tag.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_age_setting_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type3AgeSettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3AgeSettingActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: passing the root of type3_add_lock_device_activity fails, because its tag names
        // that layout. The exception text shows the tag that was found.
        if (!"layout/type3_age_setting_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3AgeSettingActivityBinding(bindingComponent, view);
    }
}
