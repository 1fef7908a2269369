/*
 * Connects the rows of the personal_data_activity screen to click handlers on a
 * PersonalDataActivity held as layout variable 1. The constructor resolves 20 views in one
 * mapBindings pass. Views 1 to 9 are click targets found by layout tag, and views 10 to 19 are
 * found by id. setActivity stores the activity, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll uses bit 0x2. executeBindings then either points nine reusable listener objects at
 * the activity and installs them, or removes every listener when the activity is null. Each
 * listener class forwards onClick to one handler method on the stored activity.
 */
package com.norvavan.hoursekeeper.binding;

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

import com.norvavan.hoursekeeper.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.norvavan.hoursekeeper.business.mine.personal.PersonalDataActivity;

/**
 * Binding for personal_data_activity. Its rows forward clicks to the PersonalDataActivity variable.
 */
public class PersonalDataActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id'd views start at slot 10 because slots 1 to 9 belong to the clickable rows, which
        // mapBindings finds by their binding tags rather than by id. The root takes slot 0.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.imageView3, 11);
        sViewsWithIds.put(R.id.toolbar_title, 12);
        sViewsWithIds.put(R.id.head_image, 13);
        sViewsWithIds.put(R.id.user_name_text, 14);
        sViewsWithIds.put(R.id.phone_text, 15);
        sViewsWithIds.put(R.id.gesture_switch, 16);
        sViewsWithIds.put(R.id.faropen_switch, 17);
        sViewsWithIds.put(R.id.wechat_bind_text, 18);
        sViewsWithIds.put(R.id.address_text, 19);
    }

    @NonNull
    public final TextView addressText;
    @NonNull
    public final LinearLayout faropenLayout;
    @NonNull
    public final SwitchButton faropenSwitch;
    @NonNull
    public final SwitchButton gestureSwitch;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView wechatBindText;
    /**
     * The only layout variable, and the target of every installed click listener; while it is
     * null, no row has a listener.
     */
    @Nullable
    private PersonalDataActivity mActivity;
    /**
     * Listener objects are created once, on first need, and kept here so that later rebinds reuse
     * them instead of allocating new ones.
     */
    private OnClickListenerImpl mActivityOnHeadPicClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActivityOnPersonNameClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActivityOnChangePwdClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActivityOnClickGestureAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActivityOnClickFaropenAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mActivityOnBindWeChatAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mActivitySelectorCityAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mActivityOnChangeLanguageAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mActivityOnLogoutBtnAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the activity changed and bit 0x2 means invalidateAll was called. The initial
     * -1 has both bits on, so the first rebind installs the listeners.
     */
    private long mDirtyFlags = -1L;

    public PersonalDataActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty slots hold the root, the nine tagged rows and the ten id'd views, which use
        // indices up to 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.addressText = (TextView) bindings[19];
        this.faropenLayout = (LinearLayout) bindings[5];
        // faropenLayout is both public and a tagged click target, so its tag is cleared just as it
        // is for the private rows.
        this.faropenLayout.setTag(null);
        this.faropenSwitch = (SwitchButton) bindings[17];
        this.gestureSwitch = (SwitchButton) bindings[16];
        this.headImage = (ImageView) bindings[13];
        this.imageView3 = (ImageView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.phoneText = (TextView) bindings[15];
        this.toolbar = (Toolbar) bindings[10];
        this.toolbarTitle = (TextView) bindings[12];
        this.userNameText = (TextView) bindings[14];
        this.wechatBindText = (TextView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2, not 0x1, so a full invalidation stays distinct from an activity change;
            // both fall inside the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts, and it must hold a PersonalDataActivity
        // or the cast throws. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setActivity((PersonalDataActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the activity that every row forwards its clicks to. Passing null makes the next rebind
     * remove all nine listeners.
     */
    public void setActivity(@Nullable PersonalDataActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public PersonalDataActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask under the lock, so a setActivity call arriving during the
        // rebind marks the binding dirty again instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so a setActivity on another thread cannot change the activity
        // partway through this pass.
        PersonalDataActivity activity = mActivity;
        OnClickListenerImpl activityOnHeadPicClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 activityOnPersonNameClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 activityOnChangePwdClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 activityOnClickGestureAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 activityOnClickFaropenAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 activityOnBindWeChatAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 activitySelectorCityAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 activityOnChangeLanguageAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 activityOnLogoutBtnAndroidViewViewOnClickListener = null;

        // True on the first pass, because the initial mask is -1, and after either setActivity or
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity, all nine locals stay null, and the block below calls
            // setOnClickListener(null) on every row.
            if (activity != null) {
                // Example: on the first pass the field is null, so a new OnClickListenerImpl is
                // stored and pointed at the activity. On a later pass with another activity, the
                // same object is repointed, and setValue returns it because the value is non-null.
                activityOnHeadPicClickAndroidViewViewOnClickListener = ((mActivityOnHeadPicClickAndroidViewViewOnClickListener == null) ? (mActivityOnHeadPicClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnHeadPicClickAndroidViewViewOnClickListener).setValue(activity);
                activityOnPersonNameClickAndroidViewViewOnClickListener = ((mActivityOnPersonNameClickAndroidViewViewOnClickListener == null) ? (mActivityOnPersonNameClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityOnPersonNameClickAndroidViewViewOnClickListener).setValue(activity);
                activityOnChangePwdClickAndroidViewViewOnClickListener = ((mActivityOnChangePwdClickAndroidViewViewOnClickListener == null) ? (mActivityOnChangePwdClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityOnChangePwdClickAndroidViewViewOnClickListener).setValue(activity);
                activityOnClickGestureAndroidViewViewOnClickListener = ((mActivityOnClickGestureAndroidViewViewOnClickListener == null) ? (mActivityOnClickGestureAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActivityOnClickGestureAndroidViewViewOnClickListener).setValue(activity);
                activityOnClickFaropenAndroidViewViewOnClickListener = ((mActivityOnClickFaropenAndroidViewViewOnClickListener == null) ? (mActivityOnClickFaropenAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mActivityOnClickFaropenAndroidViewViewOnClickListener).setValue(activity);
                activityOnBindWeChatAndroidViewViewOnClickListener = ((mActivityOnBindWeChatAndroidViewViewOnClickListener == null) ? (mActivityOnBindWeChatAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mActivityOnBindWeChatAndroidViewViewOnClickListener).setValue(activity);
                activitySelectorCityAndroidViewViewOnClickListener = ((mActivitySelectorCityAndroidViewViewOnClickListener == null) ? (mActivitySelectorCityAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mActivitySelectorCityAndroidViewViewOnClickListener).setValue(activity);
                activityOnChangeLanguageAndroidViewViewOnClickListener = ((mActivityOnChangeLanguageAndroidViewViewOnClickListener == null) ? (mActivityOnChangeLanguageAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mActivityOnChangeLanguageAndroidViewViewOnClickListener).setValue(activity);
                activityOnLogoutBtnAndroidViewViewOnClickListener = ((mActivityOnLogoutBtnAndroidViewViewOnClickListener == null) ? (mActivityOnLogoutBtnAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mActivityOnLogoutBtnAndroidViewViewOnClickListener).setValue(activity);
            }
        }
        // Installs the listeners, or null, on every row whenever either dirty bit is set, so the
        // rows always match the current activity.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(activityOnHeadPicClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(activityOnPersonNameClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(activityOnChangePwdClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(activityOnClickGestureAndroidViewViewOnClickListener);
            // Slot 5 is the public faropenLayout, so it is set through that field rather than
            // through an mboundView field.
            this.faropenLayout.setOnClickListener(activityOnClickFaropenAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(activityOnBindWeChatAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(activitySelectorCityAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(activityOnChangeLanguageAndroidViewViewOnClickListener);
            // mboundView9 is a TextView, not a row layout, and its clicks reach onLogoutBtn.
            this.mboundView9.setOnClickListener(activityOnLogoutBtnAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static PersonalDataActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalDataActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PersonalDataActivityBinding) DataBindingUtil.inflate(inflater, R.layout.personal_data_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonalDataActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalDataActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.personal_data_activity, null, false), bindingComponent);
    }

    @NonNull
    public static PersonalDataActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalDataActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/personal_data_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalDataActivityBinding(bindingComponent, view);
    }

    /**
     * Forwards a click on the head picture row (slot 1) to onHeadPicClick on the stored activity.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PersonalDataActivity value;

        /**
         * Stores the activity and returns this, or null when the activity is null; executeBindings
         * calls it only with a non-null activity.
         */
        public OnClickListenerImpl setValue(PersonalDataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // onClick relies on value being non-null, which holds because the listener is
            // installed only after setValue got a non-null activity.
            this.value.onHeadPicClick(arg0);
        }
    }

    /**
     * Handles the name row (slot 2) by calling onPersonNameClick.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private PersonalDataActivity value;

        public OnClickListenerImpl1 setValue(PersonalDataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onPersonNameClick(arg0);
        }
    }

    /**
     * Handles the password row (slot 3) by calling onChangePwdClick.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private PersonalDataActivity value;

        public OnClickListenerImpl2 setValue(PersonalDataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onChangePwdClick(arg0);
        }
    }

    /**
     * Handles the gesture row (slot 4) by calling onClickGesture.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private PersonalDataActivity value;

        public OnClickListenerImpl3 setValue(PersonalDataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickGesture(arg0);
        }
    }

    /**
     * Handles faropenLayout (slot 5) by calling onClickFaropen.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private PersonalDataActivity value;

        public OnClickListenerImpl4 setValue(PersonalDataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickFaropen(arg0);
        }
    }

    /**
     * Handles the WeChat row (slot 6) by calling onBindWeChat.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private PersonalDataActivity value;

        public OnClickListenerImpl5 setValue(PersonalDataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onBindWeChat(arg0);
        }
    }

    /**
     * Handles the city row (slot 7) by calling selectorCity.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private PersonalDataActivity value;

        public OnClickListenerImpl6 setValue(PersonalDataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.selectorCity(arg0);
        }
    }

    /**
     * Handles the language row (slot 8) by calling onChangeLanguage.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private PersonalDataActivity value;

        public OnClickListenerImpl7 setValue(PersonalDataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onChangeLanguage(arg0);
        }
    }

    /**
     * Handles the logout text (slot 9) by calling onLogoutBtn.
     */
    public static class OnClickListenerImpl8 implements View.OnClickListener {
        private PersonalDataActivity value;

        public OnClickListenerImpl8 setValue(PersonalDataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onLogoutBtn(arg0);
        }
    }
}
