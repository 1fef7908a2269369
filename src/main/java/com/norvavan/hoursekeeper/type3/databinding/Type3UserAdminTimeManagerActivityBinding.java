/*
 * Connects the time-manager screen's views to a TimeManagerActivity handler, so that taps on the
 * seven weekday checkboxes and on the start and end day and time radio buttons reach that handler.
 * The constructor copies the inflated view tree into typed fields by slot index and then marks
 * everything dirty. setHandler sets a dirty bit and requests a rebind. executeBindings later reads
 * and clears the dirty bits under a lock and attaches two reusable listener objects to the views.
 * The static inflate and bind methods build the binding, and bind refuses a root view whose tag
 * does not name this layout.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.time.TimeManagerActivity;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Only the radio buttons and checkboxes in slots 1 to 11 get listeners. The toolbar, switch,
 * layouts, tip text and complete button are exposed as fields for callers to use directly.
 */
public class Type3UserAdminTimeManagerActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.imageView3, 13);
        sViewsWithIds.put(R.id.toolbar_title, 14);
        sViewsWithIds.put(R.id.switch_checkbox, 15);
        sViewsWithIds.put(R.id.weeks_layout, 16);
        sViewsWithIds.put(R.id.content_layout, 17);
        sViewsWithIds.put(R.id.end_time_layout, 18);
        sViewsWithIds.put(R.id.tomorrow_tip, 19);
        // This id is read from the com.norvavan.hoursekeeper R class, not from the type3 R class
        // used by the other entries.
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 20);
    }

    /**
     * Starts as -1, with every bit set, so hasPendingBindings is true from creation until the
     * first executeBindings. Bit 0x1 marks a handler change and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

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

    /**
     * When this is null at bind time, executeBindings sets null listeners on all eleven views.
     */
    @Nullable
    private TimeManagerActivity mHandler;
    /**
     * These are created once, on the first bind that has a non-null handler, and then reused with
     * a new target on later binds.
     */
    private OnClickListenerImpl mHandlerClickWeeksAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerClickDateTimeAndroidViewViewOnClickListener;

    public Type3UserAdminTimeManagerActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 21-slot array. Slot numbers for id views follow sViewsWithIds, which is why the
        // casts below read fixed indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.commonCompleteBtn = (TextView) bindings[20];
        this.contentLayout = (LinearLayout) bindings[17];
        this.endDay = (RadioButton) bindings[2];
        // Each view taken from slots 0 to 11 has its tag cleared here.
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
        // invalidateAll runs last, after every field is set, because the rebind it requests reads
        // those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2 rather than adding to them. Either bit is enough
            // for executeBindings, which tests against 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, whether 0x1, 0x2 or the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for variable id 1. A non-null object of another type fails the cast
        // below with a ClassCastException.
        boolean variableSet = true;
        // variable id 1 is the handler
        if (1 == variableId) {
            setHandler((com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.time.TimeManagerActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable TimeManagerActivity Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses when it reads and
            // clears the flags, so a change is not lost between the two.
            mDirtyFlags |= 0x1L;
        }
        // Reports property 1, the same id that setVariable accepts for the handler.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public TimeManagerActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no field of this binding is an observable that could report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them inside the lock. A setHandler call made while the views
        // are being updated therefore leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OnClickListenerImpl handlerClickWeeksAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlerClickDateTimeAndroidViewViewOnClickListener = null;
        com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.time.TimeManagerActivity handler = mHandler;
        // 0x3 combines the handler bit and the invalidate bit. For example, right after the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 2, so this branch runs. If the handler is
        // still null at that point, both listeners stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                // read handler::clickWeeks
                handlerClickWeeksAndroidViewViewOnClickListener = (((mHandlerClickWeeksAndroidViewViewOnClickListener == null) ? (mHandlerClickWeeksAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerClickWeeksAndroidViewViewOnClickListener).setValue(handler));
                // read handler::clickDateTime
                handlerClickDateTimeAndroidViewViewOnClickListener = (((mHandlerClickDateTimeAndroidViewViewOnClickListener == null) ? (mHandlerClickDateTimeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerClickDateTimeAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The four radio buttons share the listener that calls clickDateTime. The seven
            // checkboxes below share the listener that calls clickWeeks, so the handler tells them
            // apart by the view passed in.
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
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
         /**
          * onClick calls this without a null check. setValue(null) returns null, so a listener
          * holding null is never returned for attaching.
          */
         private TimeManagerActivity value;

        public OnClickListenerImpl setValue(TimeManagerActivity _v) {
            value = _v;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
                 // Passes the tapped checkbox through, because one listener serves all seven.
                 value.clickWeeks(view) ;
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
         private TimeManagerActivity value;

        public OnClickListenerImpl1 setValue(TimeManagerActivity _v) {
            value = _v;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
                 value.clickDateTime(view) ;
        }
    }
    @NonNull
    public static Type3UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the com.norvavan.hoursekeeper R class.
        return (Type3UserAdminTimeManagerActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_user_admin_time_manager_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserAdminTimeManagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind, so the tag check below
        // still applies.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_user_admin_time_manager_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type3UserAdminTimeManagerActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserAdminTimeManagerActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root's tag is null or is any string other than this
        // layout's name.
        if (!"layout/type3_user_admin_time_manager_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3UserAdminTimeManagerActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
