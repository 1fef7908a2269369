/*
 * Wraps the alarm settings screen and holds its views as final fields: a toolbar with an image and
 * a title, two SwitchButton toggles, three LinearLayout rows for the password, correlated-person
 * and fingerprint entries, and a text view. Every path from inflate() or bind() reaches the
 * constructor. The constructor fills ten slots from the view tree, keeps the root LinearLayout
 * private and invalidates the binding. No variables are declared. The only state is the dirty-flag
 * word, which invalidateAll, hasPendingBindings and executeBindings read or write while holding
 * the instance lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;
import com.kyleduo.switchbutton.SwitchButton;

public class Type3AlarmSettingActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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

    /**
     * Every bit is set at start, so the screen counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout alarmCorrelationPerson;
    @NonNull
    public final LinearLayout alarmFingerprint;
    @NonNull
    public final LinearLayout changeAlertPassword;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout rootLayout;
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

    public Type3AlarmSettingActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Ten slots are the root plus nine ids. An index at or above this count would fall outside
        // the array.
        final Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.alarmCorrelationPerson = (LinearLayout) bindings[7];
        this.alarmFingerprint = (LinearLayout) bindings[8];
        this.changeAlertPassword = (LinearLayout) bindings[5];
        this.imageView3 = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's plain tag after mapping. The binding itself is attached by setRootTag.
        this.rootLayout.setTag(null);
        // Slots 4 and 9 are both SwitchButton. Each cast must match the widget declared in the
        // layout, or construction fails with ClassCastException.
        this.openAlarmSetting = (SwitchButton) bindings[4];
        this.openFireAlarmSetting = (SwitchButton) bindings[9];
        this.textView = (TextView) bindings[6];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a nonzero flag under the lock, so hasPendingBindings turns true before the
            // rebind is requested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The method returns true for any id and keeps no value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the flags as one locked step, so two passes cannot both see the
            // same pending work.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root and the binding still wraps
        // the layout's own root view.
        return DataBindingUtil.<Type3AlarmSettingActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_alarm_setting_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates through bind(), the same check used for
        // views inflated elsewhere.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_alarm_setting_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type3AlarmSettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmSettingActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check uses this layout's first variant tag. Any other tag, including null, throws
        // RuntimeException.
        if (!"layout/type3_alarm_setting_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3AlarmSettingActivityBinding(bindingComponent, view);
    }
}
