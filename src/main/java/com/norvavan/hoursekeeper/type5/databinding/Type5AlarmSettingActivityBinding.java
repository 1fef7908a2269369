/*
 * Connects the inflated alarm settings layout to typed references for its toolbar, title, two
 * switch buttons and three row containers, so screen code can reach them without findViewById. The
 * static id table gives each view a slot, mapBindings fills a ten-entry array from the view tree,
 * and the constructor casts each slot into a final field. The dirty-flag word only records whether
 * a binding pass is pending. With no variables or expressions, executeBindings just clears it.
 * Callers get an instance through inflate or bind, and bind rejects any view whose tag does not
 * name this layout.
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

/**
 * Binding for type5_alarm_setting_activity, the alarm and fire alarm settings screen.
 */
public class Type5AlarmSettingActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the
     * root, so nine entries here plus the root give the count of 10 passed in the constructor. An
     * id missing from this table gets no slot and no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.open_alarm_setting, 4);
        sViewsWithIds.put(R.id.change_alert_password, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.alarm_correlation_person, 7);
        sViewsWithIds.put(R.id.alarm_fingerprint, 8);
        sViewsWithIds.put(R.id.open_fire_alarm_setting, 9);
    }

    // views
    @NonNull
    public final LinearLayout alarmCorrelationPerson;
    @NonNull
    public final LinearLayout alarmFingerprint;
    @NonNull
    public final LinearLayout changeAlertPassword;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Both SwitchButton fields are cast from their slots in the constructor; if the layout puts
     * another view type at that id, the cast throws ClassCastException.
     */
    @NonNull
    public final SwitchButton openAlarmSetting;
    @NonNull
    public final SwitchButton openFireAlarmSetting;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs. Reads and writes happen under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public Type5AlarmSettingActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns an array of 10 where slot n holds the view whose id the table maps to n, and
        // slot 0 holds the root, matching the _0 suffix of the tag checked in bind.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.alarmCorrelationPerson = (LinearLayout) bindings[7];
        this.alarmFingerprint = (LinearLayout) bindings[8];
        this.changeAlertPassword = (LinearLayout) bindings[5];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker checked in bind. Calling bind
        // again on the same view therefore fails that check.
        this.mboundView0.setTag(null);
        this.openAlarmSetting = (SwitchButton) bindings[4];
        this.openFireAlarmSetting = (SwitchButton) bindings[9];
        this.textView = (TextView) bindings[6];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Narrows the flags to the one bit this binding uses and requests a first pass, so
        // executeBindings runs once even though it has nothing to apply.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored and every id is reported as
        // accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock so hasPendingBindings turns false after a
        // pass. The copy is not read again because no expressions exist to update.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type5AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil may attach the result to root. The layout resource is taken from the
        // base package R, while the view ids above come from the type5 R.
        return DataBindingUtil.<Type5AlarmSettingActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_alarm_setting_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params are applied, then runs the tag
        // check and constructor through bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_alarm_setting_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type5AlarmSettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmSettingActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound and so stripped of its tag, reaches the
        // throw below.
        if (!"layout/type5_alarm_setting_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5AlarmSettingActivityBinding(bindingComponent, view);
    }
}
