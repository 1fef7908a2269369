/*
 * Binds the time-manager screen's layout to a TimeManagerActivity handler so that taps on its
 * date, time and weekday controls reach that activity. The constructor maps the inflated view tree
 * into 21 slots, keeps the views as fields and schedules a first binding pass. setHandler records
 * the handler, marks it dirty and requests a rebind. executeBindings then clears the dirty bits
 * under the object's lock and installs two reusable click listeners: one sends the four start/end
 * radio buttons to clickDateTime, the other sends the seven checkboxes to clickWeeks. The static
 * inflate and bind methods check the root view's tag before building an instance.
 */
package com.norvavan.hoursekeeper.type4.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.time.TimeManagerActivity;
import com.kyleduo.switchbutton.SwitchButton;

public class Type4UserAdminTimeManagerActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the bindings array (slots 12 to 20) and is filled by
     * the static block; these views are looked up by id only and get no listeners.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first pass that has a handler, then kept and pointed at the current handler
     * through setValue on later passes.
     */
    private OnClickListenerImpl1 mHandlerClickDateTimeAndroidViewViewOnClickListener;
    private OnClickListenerImpl mHandlerClickWeeksAndroidViewViewOnClickListener;
    /**
     * Bit value 1 means the handler changed and bit value 2 means a full rebind was requested; it
     * is read and written only inside synchronized blocks.
     */
    private long mDirtyFlags;
    @Nullable
    private TimeManagerActivity mHandler;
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

    public Type4UserAdminTimeManagerActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 21 slots cover indexes 0 to 20: slot 0 is the root, slots 1 to 11 are the radio buttons
        // and checkboxes that get listeners, and slots 12 to 20 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.commonCompleteBtn = (TextView) bindings[20];
        this.contentLayout = (LinearLayout) bindings[17];
        this.endDay = (RadioButton) bindings[2];
        // Clears the tag that located this view during mapping; the bound views do the same below,
        // and the id-only views keep whatever tag they have.
        this.endDay.setTag(null);
        this.endTime = (RadioButton) bindings[11];
        this.endTime.setTag(null);
        this.endTimeLayout = (RelativeLayout) bindings[18];
        this.imageView3 = (ImageView) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.startDay = (RadioButton) bindings[1];
        this.startDay.setTag(null);
        this.startTime = (RadioButton) bindings[10];
        this.startTime.setTag(null);
        this.switchCheckbox = (SwitchButton) bindings[15];
        this.tomorrowTip = (TextView) bindings[19];
        this.toolbar = (Toolbar) bindings[12];
        this.toolbarTitle = (TextView) bindings[14];
        this.weeksLayout = (LinearLayout) bindings[16];
        setRootTag(root);
        // Puts the flags at 2, which is within mask 3, so the first executeBindings installs the
        // listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the -1 set in the constructor becomes 2. Any nonzero
            // value still reports pending bindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the handler variable; any other id returns false so the caller knows nothing was
        // set. A non-null value that is not a TimeManagerActivity makes the cast throw
        // ClassCastException.
        if (1 != variableId) {
            return false;
        }
        setHandler((TimeManagerActivity) variable);
        return true;
    }

    public void setHandler(@Nullable TimeManagerActivity Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // ORs in bit 1 so a pending full rebind (bit 2) is kept; requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public TimeManagerActivity getHandler() {
        return this.mHandler;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        OnClickListenerImpl1 handlerClickDateTimeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl handlerClickWeeksAndroidViewViewOnClickListener = null;
        synchronized (this) {
            // Takes a snapshot and clears the flags in one locked step, so a setHandler call made
            // during this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TimeManagerActivity handler = this.mHandler;
        // Mask 3 matches either bit. Listeners are created and retargeted only when a handler
        // exists. With a null handler both locals stay null.
        if ((dirtyFlags & 3) != 0 && handler != null) {
            if (this.mHandlerClickWeeksAndroidViewViewOnClickListener == null) {
                handlerClickWeeksAndroidViewViewOnClickListener = new OnClickListenerImpl();
                this.mHandlerClickWeeksAndroidViewViewOnClickListener = handlerClickWeeksAndroidViewViewOnClickListener;
            } else {
                handlerClickWeeksAndroidViewViewOnClickListener = this.mHandlerClickWeeksAndroidViewViewOnClickListener;
            }
            // setValue returns null only for a null value, and the handler here is non-null, so
            // this keeps the same instance.
            handlerClickWeeksAndroidViewViewOnClickListener = handlerClickWeeksAndroidViewViewOnClickListener.setValue(handler);
            if (this.mHandlerClickDateTimeAndroidViewViewOnClickListener == null) {
                handlerClickDateTimeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                this.mHandlerClickDateTimeAndroidViewViewOnClickListener = handlerClickDateTimeAndroidViewViewOnClickListener;
            } else {
                handlerClickDateTimeAndroidViewViewOnClickListener = this.mHandlerClickDateTimeAndroidViewViewOnClickListener;
            }
            handlerClickDateTimeAndroidViewViewOnClickListener = handlerClickDateTimeAndroidViewViewOnClickListener.setValue(handler);
        }
        // Runs even when the handler is null. Example: setHandler(null) sets flags to 1, 1 & 3 is
        // nonzero, and all eleven views get a null listener, which removes their click handling.
        if ((dirtyFlags & 3) != 0) {
            this.endDay.setOnClickListener(handlerClickDateTimeAndroidViewViewOnClickListener);
            this.endTime.setOnClickListener(handlerClickDateTimeAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerClickWeeksAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerClickWeeksAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handlerClickWeeksAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(handlerClickWeeksAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(handlerClickWeeksAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(handlerClickWeeksAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(handlerClickWeeksAndroidViewViewOnClickListener);
            this.startDay.setOnClickListener(handlerClickDateTimeAndroidViewViewOnClickListener);
            this.startTime.setOnClickListener(handlerClickDateTimeAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static Type4UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding from the layout. The id comes from the app's own R
        // class, not the type4 one, and the cast assumes that layout maps to this class.
        return (Type4UserAdminTimeManagerActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_user_admin_time_manager_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_user_admin_time_manager_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4UserAdminTimeManagerActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserAdminTimeManagerActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, including null, throws a
        // RuntimeException that shows the tag found.
        if ("layout/type4_user_admin_time_manager_activity_0".equals(view.getTag())) {
            return new Type4UserAdminTimeManagerActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards a click to clickDateTime on the stored activity. Because setValue returns null for
     * a null value, callers install no listener rather than one that would dereference null.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private TimeManagerActivity value;

        public OnClickListenerImpl1 setValue(TimeManagerActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view so the handler can tell which of the start/end day or time
            // buttons was tapped.
            this.value.clickDateTime(view);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private TimeManagerActivity value;

        public OnClickListenerImpl setValue(TimeManagerActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked checkbox so the handler can tell which of the seven weekday boxes
            // changed.
            this.value.clickWeeks(view);
        }
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.imageView3, 13);
        sViewsWithIds.put(R.id.toolbar_title, 14);
        sViewsWithIds.put(R.id.switch_checkbox, 15);
        sViewsWithIds.put(R.id.weeks_layout, 16);
        sViewsWithIds.put(R.id.content_layout, 17);
        sViewsWithIds.put(R.id.end_time_layout, 18);
        sViewsWithIds.put(R.id.tomorrow_tip, 19);
        // This id comes from the app's own R class, while the others come from the type4 R class.
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 20);
    }
}
