/*
 * Connects the change_pass_activity layout to a ChangePassActivity: it exposes the layout's
 * toolbar, header image, three password inputs, two checkboxes and two text buttons as fields, and
 * routes clicks on the two buttons to the activity. Callers get an instance from inflate or bind
 * and then call setActivity. Each change sets a bit in mDirtyFlags and asks for a rebind. The next
 * executeBindings reads and clears those bits under the instance lock, then rebuilds the two click
 * listeners from the current activity.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.mine.changepassword.ChangePassActivity;

public class ChangePassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each listed view's resource id to its slot in the array that mapBindings returns. Slots
     * 0 to 2 (root, forget button, confirm button) are not listed; those views are reached through
     * their tags, which the constructor then clears.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.imageView3, 4);
        viewsWithIds.put(R.id.toolbar_title, 5);
        viewsWithIds.put(R.id.et_modify_pwd_current_pwd, 6);
        viewsWithIds.put(R.id.et_modify_pwd_new_pwd, 7);
        viewsWithIds.put(R.id.password_undisplay_checkbox, 8);
        viewsWithIds.put(R.id.et_modify_pwd_verify_pwd, 9);
        viewsWithIds.put(R.id.password_undisplay_checkbox1, 10);
    }
    // views
    @NonNull
    public final TextView forgetPwdButton;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final TextView makeSureButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CheckBox passwordUndisplayCheckbox;
    @NonNull
    public final CheckBox passwordUndisplayCheckbox1;
    @NonNull
    public final EditText currentPwdInput;
    @NonNull
    public final EditText newPwdInput;
    @NonNull
    public final EditText verifyPwdInput;
    // variables
    @Nullable
    private ChangePassActivity mActivity;
    // listeners
    private MakeSureClickListener mActivityOnMakeSureChangeAndroidViewViewOnClickListener;
    private ForgetPwdClickListener mActivityOnForgetPwdAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a changed activity and bit 0x2 a full rebind. Starting at -1L sets every bit,
     * so the state counts as pending even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ChangePassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the slot count: the highest index used, 10, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.forgetPwdButton = (TextView) bindings[1];
        // Clearing the tag leaves only the root tag that setRootTag writes as a layout marker.
        this.forgetPwdButton.setTag(null);
        this.headerImage = (ImageView) bindings[4];
        this.makeSureButton = (TextView) bindings[2];
        this.makeSureButton.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarTitle = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentPwdInput = (EditText) bindings[6];
        this.newPwdInput = (EditText) bindings[7];
        this.passwordUndisplayCheckbox = (CheckBox) bindings[8];
        this.passwordUndisplayCheckbox1 = (CheckBox) bindings[10];
        this.verifyPwdInput = (EditText) bindings[9];
        setRootTag(root);
        // Schedules the first binding pass, which attaches listeners for whatever activity is set
        // by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. The
                // replacement is harmless because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // variable id 1 is the activity
            if (1 == variableId) {
                // Only variable id 1 is accepted, and the value is cast, so an object of another
                // type throws ClassCastException. Any other id returns false.
                setActivity((ChangePassActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setActivity(@Nullable ChangePassActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // OR keeps a pending 0x2 from an earlier invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1 changed; the rebind request that follows
        // schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ChangePassActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (0 passed to super), so no field change
        // ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setActivity during this pass sets a
            // fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvavan.hoursekeeper.binding.ChangePassBinding.MakeSureClickListener activityOnClickMakeSureChangeOnClickAndroidViewViewOnClickListener = null;
        com.norvavan.hoursekeeper.binding.ChangePassBinding.ForgetPwdClickListener activityOnClickForgetPwdOnClickAndroidViewViewOnClickListener = null;
        com.norvavan.hoursekeeper.business.mine.changepassword.ChangePassActivity activity = mActivity;

        // The mask 0x3 covers both bits. For example, after setActivity(a) the flags are 0x1 and
        // 0x1 & 0x3 = 1; after invalidateAll they are 0x2 and 0x2 & 0x3 = 2. Either way both
        // listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null activity both locals stay null, so the buttons' click listeners are
                // set to null below. Each cached listener is created once and later only gets its
                // activity swapped.
                if (activity != null) {
                    // read activity::onMakeSureChangeClick
                    activityOnClickMakeSureChangeOnClickAndroidViewViewOnClickListener = (((mActivityOnMakeSureChangeAndroidViewViewOnClickListener == null) ? (mActivityOnMakeSureChangeAndroidViewViewOnClickListener = new MakeSureClickListener()) : mActivityOnMakeSureChangeAndroidViewViewOnClickListener).setActivity(activity));
                    // read activity::onForgetPwd
                    activityOnClickForgetPwdOnClickAndroidViewViewOnClickListener = (((mActivityOnForgetPwdAndroidViewViewOnClickListener == null) ? (mActivityOnForgetPwdAndroidViewViewOnClickListener = new ForgetPwdClickListener()) : mActivityOnForgetPwdAndroidViewViewOnClickListener).setActivity(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.forgetPwdButton.setOnClickListener(activityOnClickForgetPwdOnClickAndroidViewViewOnClickListener);
            this.makeSureButton.setOnClickListener(activityOnClickMakeSureChangeOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static ChangePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for it; the result is cast
        // to this type.
        return (ChangePassBinding)DataBindingUtil.<ChangePassBinding>inflate(inflater, R.layout.change_pass_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChangePassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.change_pass_activity, null, false), bindingComponent);
    }
    @NonNull
    public static ChangePassBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangePassBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs, including a view with no tag, raises a RuntimeException that
        // shows the tag found.
        if (!"layout/change_pass_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangePassBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class ForgetPwdClickListener implements android.view.View.OnClickListener{
        private ChangePassActivity value;
        public ForgetPwdClickListener setActivity(ChangePassActivity value) {
            this.value = value;
            // Returning null for a null activity lets executeBindings clear the button's listener
            // instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the stored activity's onForgetPwd.
            this.value.onForgetPwd(arg0);
        }
    }
    public static class MakeSureClickListener implements android.view.View.OnClickListener{
        private ChangePassActivity value;
        public MakeSureClickListener setActivity(ChangePassActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the stored activity's onMakeSureChangeClick.
            this.value.onMakeSureChangeClick(arg0);
        }
    }
}
