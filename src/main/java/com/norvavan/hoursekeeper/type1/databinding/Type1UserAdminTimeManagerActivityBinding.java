/*
 * Binds a layout to a TimeManagerActivity handler so that clicks on eleven views reach it. The
 * constructor resolves the views from the inflated tree into fields. invalidateAll and setHandler
 * set bits in mDirtyFlags and request a rebind, and executeBindings later uses those bits to
 * attach click listeners. The seven CheckBoxes in slots 3 to 9 send clicks to the handler's
 * clickWeeks, and startDay, endDay, startTime and endTime send them to clickDateTime. The inflate
 * and bind factories all end in the constructor, and bind first checks the root view's layout tag.
 */
package com.norvavan.hoursekeeper.type1.databinding;

import android.view.View;

import com.norvavan.hoursekeeper.type1.R;

public class Type1UserAdminTimeManagerActivityBinding extends android.databinding.ViewDataBinding
{
    /**
     * No included sub-layouts, so mapBindings is given null for the include table.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 12 to 20 hold views found by id. Slots 0
     * to 11 are views found by their binding tags, which the constructor then clears.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.imageView3, 13);
        sViewsWithIds.put(R.id.toolbar_title, 14);
        sViewsWithIds.put(R.id.switch_checkbox, 15);
        sViewsWithIds.put(R.id.weeks_layout, 16);
        sViewsWithIds.put(R.id.content_layout, 17);
        sViewsWithIds.put(R.id.end_time_layout, 18);
        sViewsWithIds.put(R.id.tomorrow_tip, 19);
        // This id comes from com.norvavan.hoursekeeper.R, not the imported type1 R, as does the
        // layout resource named in inflate.
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 20);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView commonCompleteBtn;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout contentLayout;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton endDay;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton endTime;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout endTimeLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView3;
    /**
     * Root LinearLayout at slot 0, kept private; the constructor only clears its binding tag.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 3 to 9 are seven CheckBoxes with no public field; their only binding is the clickWeeks
     * listener set in executeBindings.
     */
    @android.support.annotation.NonNull
    private final android.widget.CheckBox mboundView3;
    @android.support.annotation.NonNull
    private final android.widget.CheckBox mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.CheckBox mboundView5;
    @android.support.annotation.NonNull
    private final android.widget.CheckBox mboundView6;
    @android.support.annotation.NonNull
    private final android.widget.CheckBox mboundView7;
    @android.support.annotation.NonNull
    private final android.widget.CheckBox mboundView8;
    @android.support.annotation.NonNull
    private final android.widget.CheckBox mboundView9;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton startDay;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton startTime;
    @android.support.annotation.NonNull
    public final com.kyleduo.switchbutton.SwitchButton switchCheckbox;
    @android.support.annotation.NonNull
    public final android.widget.TextView tomorrowTip;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout weeksLayout;
    // variables
    @android.support.annotation.Nullable
    private com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity mHandler;
    /**
     * Cached clickWeeks listener, created on the first bind that has a non-null handler and reused
     * on later passes; it keeps the last handler given to setValue.
     */
    private com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminTimeManagerActivityBinding.OnClickListenerImpl mHandlerClickWeeksAndroidViewViewOnClickListener;
    /**
     * Cached clickDateTime listener, shared by the four RadioButtons; it is created and reused the
     * same way as the clickWeeks listener.
     */
    private com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminTimeManagerActivityBinding.OnClickListenerImpl1 mHandlerClickDateTimeAndroidViewViewOnClickListener;

    /**
     * Declares zero observed fields to the base class, then fills the fields from the array that
     * mapBindings returns. Views located by binding tag have the tag cleared after lookup.
     * setRootTag links the root view to this binding, and invalidateAll schedules the first pass.
     */
    public Type1UserAdminTimeManagerActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 21 slots (0 to 20), so no entry in sViewsWithIds may use a slot above 20.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.commonCompleteBtn = (android.widget.TextView) bindings[20];
        this.contentLayout = (android.widget.LinearLayout) bindings[17];
        this.endDay = (android.widget.RadioButton) bindings[2];
        this.endDay.setTag(null);
        this.endTime = (android.widget.RadioButton) bindings[11];
        this.endTime.setTag(null);
        this.endTimeLayout = (android.widget.RelativeLayout) bindings[18];
        this.imageView3 = (android.widget.ImageView) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.CheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.startDay = (android.widget.RadioButton) bindings[1];
        this.startDay.setTag(null);
        this.startTime = (android.widget.RadioButton) bindings[10];
        this.startTime.setTag(null);
        this.switchCheckbox = (com.kyleduo.switchbutton.SwitchButton) bindings[15];
        this.tomorrowTip = (android.widget.TextView) bindings[19];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[12];
        this.toolbarTitle = (android.widget.TextView) bindings[14];
        this.weeksLayout = (android.widget.LinearLayout) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2). executeBindings tests the mask 0x3, so this bit alone
                // re-applies every listener. Assigning, rather than OR-ing, replaces the initial
                // all-ones value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts. Any other id returns false and stores
        // nothing. A non-null object of the wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setHandler((com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, then sets bit 0 (0x1) under the lock so the next executeBindings sees
     * the new value. notifyPropertyChanged(1) reports the change to property id 1, and
     * requestRebind schedules the pass. A null handler is allowed and leads to both listener
     * locals being null on the next pass.
     */
    public void setHandler(@android.support.annotation.Nullable com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. A change that arrives during this pass then
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mHandler once, so both listeners in this pass point at the same handler.
        com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity handler = mHandler;
        com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminTimeManagerActivityBinding.OnClickListenerImpl handlerClickWeeksAndroidViewViewOnClickListener = null;
        com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminTimeManagerActivityBinding.OnClickListenerImpl1 handlerClickDateTimeAndroidViewViewOnClickListener = null;

        // Both flag bits lead here: 0x1 from setHandler and 0x2 from invalidateAll. With mask 0x3,
        // a flags value of 0x1, 0x2 or 0x3 rebuilds the listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler both listener locals stay null, and the calls below then
                // remove the click listeners. Otherwise each cached listener is created on first
                // use, re-pointed at the handler by setValue and returned.
                if (handler != null) {
                    // read handler::clickWeeks
                    handlerClickWeeksAndroidViewViewOnClickListener = ((mHandlerClickWeeksAndroidViewViewOnClickListener == null) ? (mHandlerClickWeeksAndroidViewViewOnClickListener = new com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminTimeManagerActivityBinding.OnClickListenerImpl()) : mHandlerClickWeeksAndroidViewViewOnClickListener).setValue(handler);
                    // read handler::clickDateTime
                    handlerClickDateTimeAndroidViewViewOnClickListener = ((mHandlerClickDateTimeAndroidViewViewOnClickListener == null) ? (mHandlerClickDateTimeAndroidViewViewOnClickListener = new com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminTimeManagerActivityBinding.OnClickListenerImpl1()) : mHandlerClickDateTimeAndroidViewViewOnClickListener).setValue(handler);
                }
        }
        // Uses the same mask as the block above, so listeners are set in exactly the passes that
        // computed them. Each listener instance is shared by several views.
        if ((dirtyFlags & 0x3L) != 0) {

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

    /**
     * Uses DataBindingUtil's default DataBindingComponent.
     */
    @android.support.annotation.NonNull
    public static Type1UserAdminTimeManagerActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate chooses the binding class from the layout, and the cast relies on
     * this layout resource yielding this class.
     */
    @android.support.annotation.NonNull
    public static Type1UserAdminTimeManagerActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Type1UserAdminTimeManagerActivityBinding) android.databinding.DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_user_admin_time_manager_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type1UserAdminTimeManagerActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the layout tag
     * check applies.
     */
    @android.support.annotation.NonNull
    public static Type1UserAdminTimeManagerActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_admin_time_manager_activity, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type1UserAdminTimeManagerActivityBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException when the view's tag is not this layout's marker, including when the
     * tag is null. Calling equals on the literal keeps a null tag from causing a
     * NullPointerException.
     */
    @android.support.annotation.NonNull
    public static Type1UserAdminTimeManagerActivityBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/type1_user_admin_time_manager_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1UserAdminTimeManagerActivityBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that receives clicks. It is overwritten on every pass that has a non-null
         * handler.
         */
        private com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity value;
        /**
         * Returns null for a null handler, so the caller installs no listener; the field is
         * overwritten in either case.
         */
        public OnClickListenerImpl setValue(com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view unchanged to the handler's clickWeeks.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickWeeks(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it dispatches to clickDateTime and serves the four
     * RadioButtons.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity value;
        public OnClickListenerImpl1 setValue(com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickDateTime(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
