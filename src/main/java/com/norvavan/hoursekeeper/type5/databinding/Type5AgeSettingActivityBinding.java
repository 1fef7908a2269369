/*
 * Binds the views of the type5_age_setting_activity layout to typed public fields, so callers can
 * reach each view without searching the tree. A static table maps 22 view ids to slot numbers. The
 * constructor passes that table to mapBindings, which walks the inflated tree and returns a
 * 23-slot array with the root in slot 0, and each field is cast from its slot. Every inflate
 * overload ends in the constructor, either through DataBindingUtil.inflate or through bind, which
 * first checks the root's layout tag. No variables are bound, so mDirtyFlags only records whether
 * a rebind is pending, and executeBindings just clears it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type5.R;

public class Type5AgeSettingActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the index of its slot in the array that mapBindings returns. Index 0 is
     * kept for the root, so the entries use 1 to 22 and the constructor asks for 23 slots. Adding
     * a view needs a new entry here, a larger count and a new field cast from that slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView commonCompleteBtn;
    @NonNull
    public final LinearLayout contentLayout;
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
     * The constructor casts this field to RadioButton, so it throws ClassCastException if the view
     * with this id in the layout has another type.
     */
    @NonNull
    public final RadioButton llLimitType;
    @NonNull
    public final LinearLayout llStartTime;
    @NonNull
    public final LinearLayout llTimes;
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
     * Nonzero while a rebind is pending. Only the value 1 is set here, and executeBindings resets
     * it to 0. It is read and written only inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.toolbar, 1);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.imageView3, 2);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.toolbar_title, 3);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.num_0, 4);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.num_1, 5);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.num_2, 6);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.num_3, 7);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.num_4, 8);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.num_5, 9);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.ll_limit_type, 10);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.rg_layout, 11);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.ll_start_time, 12);
        // This id, like the layout resource, comes from the com.norvavan.hoursekeeper R class, not the
        // type5 one. It must match an id in the inflated layout, or its slot is left empty.
        Type5AgeSettingActivityBinding.sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.start_day, 13);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.start_time, 14);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.ll_times, 15);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.ll_limit, 16);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.et_times, 17);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.ll_end_time, 18);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(R.id.content_layout, 19);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.end_day, 20);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.end_time, 21);
        Type5AgeSettingActivityBinding.sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 22);
    }

    public Type5AgeSettingActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 tells the base class that there are no observable fields to watch, so
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // invalidateAll overwrites this -1 at the end of the constructor, so a new binding starts
        // with the flags at 1 and reports pending bindings.
        this.mDirtyFlags = -1L;
        // Puts each view whose id appears in sViewsWithIds into its slot. If an id is missing from
        // the layout, its slot stays null, and the matching @NonNull field is then null as well.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 23, Type5AgeSettingActivityBinding.sIncludes, Type5AgeSettingActivityBinding.sViewsWithIds);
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
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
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
        // Stores this binding on root so that DataBindingUtil can find it from the view later.
        this.setRootTag(root);
        // Marks everything dirty and requests a rebind. The rebind runs later through
        // executeBindings, not inside this call.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock and does nothing else, because no view in
            // this layout takes a bound value. Running it only ends the pending state.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type5AgeSettingActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AgeSettingActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and finds its binding class. When
        // attachToRoot is true and root is not null, it also adds the view to root. The result is
        // cast back to this type.
        return (Type5AgeSettingActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_age_setting_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5AgeSettingActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AgeSettingActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and with attachToRoot false, so the root's layout
        // params are not resolved against a parent. The new tree then goes through bind and its
        // tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_age_setting_activity, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static Type5AgeSettingActivityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AgeSettingActivityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this exact tag after inflation. A child view, or
        // the root of another layout, fails the check. For example, a view tagged
        // layout/type5_alarm_correlation_item_0 throws, and the message shows that tag.
        if (!"layout/type5_age_setting_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5AgeSettingActivityBinding(bindingComponent, view);
    }
}
