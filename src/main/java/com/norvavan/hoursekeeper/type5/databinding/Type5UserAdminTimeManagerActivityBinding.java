/*
 * Binds the time-manager screen's layout. It finds the views by tag or by id, keeps the ones other
 * code reads as public fields, and routes clicks from four radio buttons and seven checkboxes to a
 * TimeManagerActivity handler. Setting the handler sets a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the dirty bits under the object's lock, builds or reuses
 * two cached listener objects around the handler, and installs them on the views. Clicks reach the
 * handler only after it is set and a binding pass has run.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.time.TimeManagerActivity;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds the views of one inflated copy of the layout. The static inflate and bind methods end in
 * this class's constructor.
 */
public class Type5UserAdminTimeManagerActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView commonCompleteBtn;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RadioButton endDay;
    @NonNull
    public final RadioButton endTime;
    @NonNull
    public final RelativeLayout endTimeLayout;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CheckBox mboundView3;
    @NonNull
    private final CheckBox mboundView4;
    @NonNull
    private final CheckBox mboundView5;
    @NonNull
    private final CheckBox mboundView6;
    @NonNull
    private final CheckBox mboundView7;
    @NonNull
    private final CheckBox mboundView8;
    @NonNull
    private final CheckBox mboundView9;
    @Nullable
    private TimeManagerActivity mHandler;
    /**
     * Cached listener wrappers. They are created on the first pass that has a handler and are then
     * reused, so each rebind only changes the handler they point at.
     */
    private Type5UserAdminTimeManagerActivityBinding.OnClickListenerImpl mHandlerClickWeeksAndroidViewViewOnClickListener;
    private Type5UserAdminTimeManagerActivityBinding.OnClickListenerImpl1 mHandlerClickDateTimeAndroidViewViewOnClickListener;
    /**
     * Pending-work bits: 1 means the handler changed, 2 means everything must be rebound, and zero
     * means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final RadioButton startDay;
    @NonNull
    public final RadioButton startTime;
    @NonNull
    public final SwitchButton switchCheckbox;
    @NonNull
    public final TextView tomorrowTip;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final LinearLayout weeksLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.imageView3, 13);
        sViewsWithIds.put(R.id.toolbar_title, 14);
        sViewsWithIds.put(R.id.switch_checkbox, 15);
        sViewsWithIds.put(R.id.weeks_layout, 16);
        sViewsWithIds.put(R.id.content_layout, 17);
        sViewsWithIds.put(R.id.end_time_layout, 18);
        sViewsWithIds.put(R.id.tomorrow_tip, 19);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 20);
    }

    public Type5UserAdminTimeManagerActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set before the views are looked up; invalidateAll at the end of the
        // constructor then replaces the bits with 2.
        this.mDirtyFlags = -1L;
        // Walks the view tree once and fills 21 slots: by tag for the bound views and by id for
        // the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.commonCompleteBtn = (TextView)bindings[20];
        this.contentLayout = (LinearLayout)bindings[17];
        this.endDay = (RadioButton)bindings[2];
        // Clearing the tag after lookup frees the view's tag for other uses; the same is done for
        // each tagged view below.
        this.endDay.setTag((Object)null);
        this.endTime = (RadioButton)bindings[11];
        this.endTime.setTag((Object)null);
        this.endTimeLayout = (RelativeLayout)bindings[18];
        this.imageView3 = (ImageView)bindings[13];
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView3 = (CheckBox)bindings[3];
        this.mboundView3.setTag((Object)null);
        this.mboundView4 = (CheckBox)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.mboundView5 = (CheckBox)bindings[5];
        this.mboundView5.setTag((Object)null);
        this.mboundView6 = (CheckBox)bindings[6];
        this.mboundView6.setTag((Object)null);
        this.mboundView7 = (CheckBox)bindings[7];
        this.mboundView7.setTag((Object)null);
        this.mboundView8 = (CheckBox)bindings[8];
        this.mboundView8.setTag((Object)null);
        this.mboundView9 = (CheckBox)bindings[9];
        this.mboundView9.setTag((Object)null);
        this.startDay = (RadioButton)bindings[1];
        this.startDay.setTag((Object)null);
        this.startTime = (RadioButton)bindings[10];
        this.startTime.setTag((Object)null);
        this.switchCheckbox = (SwitchButton)bindings[15];
        this.tomorrowTip = (TextView)bindings[19];
        this.toolbar = (Toolbar)bindings[12];
        this.toolbarTitle = (TextView)bindings[14];
        this.weeksLayout = (LinearLayout)bindings[16];
        // Records this binding on the root view so that DataBindingUtil can return it for that
        // view.
        this.setRootTag(root);
        // Schedules the first pass; no click listeners are installed before that pass runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than ORing them in. Since 2 falls inside the mask 3 that
            // executeBindings tests, the listener block runs even when the handler has not
            // changed.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, whether it came from the constructor,
            // invalidateAll or setHandler.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and its value is cast to TimeManagerActivity, so a value
        // of another type throws ClassCastException. Any other id returns false, which tells the
        // caller the value was not taken.
        if (1 == variableId) {
            this.setHandler((TimeManagerActivity)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHandler(@Nullable TimeManagerActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // ORs in bit 1 under the lock so that a pass clearing the flags at the same moment
            // cannot drop it. For example, flags 0 become 1, and 1 & 3 is nonzero, so the next
            // pass rewires the listeners.
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of the handler property, then schedules the pass that applies the new
        // handler.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public TimeManagerActivity getHandler() {
        return this.mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a setHandler call made while this
            // pass runs leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TimeManagerActivity Handler = this.mHandler;
        Type5UserAdminTimeManagerActivityBinding.OnClickListenerImpl Handler_clickWeeksAndroidViewViewOnClickListener = null;
        Type5UserAdminTimeManagerActivityBinding.OnClickListenerImpl1 Handler_clickDateTimeAndroidViewViewOnClickListener = null;
        // With a null handler both listener locals stay null, and the views below lose their click
        // listeners.
        if ((dirtyFlags & 3L) != 0L && Handler != null) {
            if (this.mHandlerClickWeeksAndroidViewViewOnClickListener == null) {
                Handler_clickWeeksAndroidViewViewOnClickListener = new Type5UserAdminTimeManagerActivityBinding.OnClickListenerImpl();
                this.mHandlerClickWeeksAndroidViewViewOnClickListener = Handler_clickWeeksAndroidViewViewOnClickListener;
            } else {
                Handler_clickWeeksAndroidViewViewOnClickListener = this.mHandlerClickWeeksAndroidViewViewOnClickListener;
            }

            // For a non-null handler, setValue returns the wrapper itself; its null branch cannot
            // be hit from here because the handler was already checked.
            Handler_clickWeeksAndroidViewViewOnClickListener = Handler_clickWeeksAndroidViewViewOnClickListener.setValue(Handler);
            if (this.mHandlerClickDateTimeAndroidViewViewOnClickListener == null) {
                Handler_clickDateTimeAndroidViewViewOnClickListener = new Type5UserAdminTimeManagerActivityBinding.OnClickListenerImpl1();
                this.mHandlerClickDateTimeAndroidViewViewOnClickListener = Handler_clickDateTimeAndroidViewViewOnClickListener;
            } else {
                Handler_clickDateTimeAndroidViewViewOnClickListener = this.mHandlerClickDateTimeAndroidViewViewOnClickListener;
            }

            Handler_clickDateTimeAndroidViewViewOnClickListener = Handler_clickDateTimeAndroidViewViewOnClickListener.setValue(Handler);
        }

        // Runs whenever bit 1 or bit 2 is set, even with no handler, so clearing the handler also
        // removes the listeners.
        if ((dirtyFlags & 3L) != 0L) {
            // The four radio buttons are wired to clickDateTime, and the seven checkboxes below
            // are wired to clickWeeks.
            this.endDay.setOnClickListener(Handler_clickDateTimeAndroidViewViewOnClickListener);
            this.endTime.setOnClickListener(Handler_clickDateTimeAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(Handler_clickWeeksAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(Handler_clickWeeksAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(Handler_clickWeeksAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(Handler_clickWeeksAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(Handler_clickWeeksAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(Handler_clickWeeksAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(Handler_clickWeeksAndroidViewViewOnClickListener);
            this.startDay.setOnClickListener(Handler_clickDateTimeAndroidViewViewOnClickListener);
            this.startTime.setOnClickListener(Handler_clickDateTimeAndroidViewViewOnClickListener);
        }

    }

    @NonNull
    public static Type5UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component that DataBindingUtil holds for the process.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the matching binding; the view is
        // attached to root when attachToRoot is true.
        return (Type5UserAdminTimeManagerActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_user_admin_time_manager_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root to bind, which checks its tag before
        // building the binding.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_user_admin_time_manager_activity, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static Type5UserAdminTimeManagerActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAdminTimeManagerActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's own tag. A view from any other layout, or one with no
        // tag, is rejected with a RuntimeException that names the tag found.
        if (!"layout/type5_user_admin_time_manager_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Type5UserAdminTimeManagerActivityBinding(bindingComponent, view);
        }
    }

    /**
     * Forwards a click on a day or time radio button, together with the clicked view, to the
     * handler's clickDateTime.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private TimeManagerActivity value;

        public Type5UserAdminTimeManagerActivityBinding.OnClickListenerImpl1 setValue(TimeManagerActivity value) {
            this.value = value;
            // Returns null for a null handler, so the caller installs no listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.clickDateTime(arg0);
        }
    }

    /**
     * Forwards a click on a day checkbox, together with the clicked view, to the handler's
     * clickWeeks.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private TimeManagerActivity value;

        public Type5UserAdminTimeManagerActivityBinding.OnClickListenerImpl setValue(TimeManagerActivity value) {
            this.value = value;
            // Same rule as the other wrapper: a null handler gives back null instead of this
            // wrapper.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.clickWeeks(arg0);
        }
    }
}
