/*
 * Connects the account_regist_activity layout to a RegisterActivity. Fields hold typed views,
 * including phone, code and password inputs and two checkboxes. Clicks on the get-sms text and the
 * register text are forwarded to the activity. Setting the activity marks bit 0x1 dirty and
 * requests a rebind. executeBindings then installs two reused listener objects, or null listeners
 * if the activity is null. The inflate and bind overloads all reach the constructor, after bind
 * has checked the root view's layout tag.
 */
package com.norvavan.hoursekeeper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.norvavan.hoursekeeper.business.account.register.RegisterActivity;

public class AccountRegistActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.phone_input, 4);
        sViewsWithIds.put(R.id.phone_code, 5);
        sViewsWithIds.put(R.id.password_input, 6);
        sViewsWithIds.put(R.id.password_undisplay_checkbox, 7);
        sViewsWithIds.put(R.id.service_check, 8);
        sViewsWithIds.put(R.id.btn_service, 9);
    }

    /**
     * Bit 0x1 marks an activity change and bit 0x2 a full invalidate. The initial -1 keeps every
     * bit set until the constructor runs invalidateAll.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private RegisterActivity activity;
    /**
     * The two listener holders are created lazily on the first pass with a non-null activity and
     * reused afterwards.
     */
    private GetSmsClickListener getSmsListener;
    private RegisterBtnClickListener registerBtnListener;
    @NonNull public final TextView serviceText;
    @NonNull public final ImageView logoImage;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final EditText passwordInput;
    @NonNull public final CheckBox passwordUndisplayCheckbox;
    @NonNull public final EditText phoneCodeInput;
    @NonNull public final TextView getSmsText;
    @NonNull public final EditText phoneInput;
    @NonNull public final TextView registerText;
    @NonNull public final CheckBox serviceCheckbox;

    public AccountRegistActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 for the root and 1–9 for the views. The size must exceed the largest slot,
        // 9, used by R.id.btn_service.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The view stored from the btn_service slot lands in serviceText, and the service_check
        // slot lands in serviceCheckbox.
        this.serviceText = (TextView) bindings[9];
        this.logoImage = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput = (EditText) bindings[6];
        this.passwordUndisplayCheckbox = (CheckBox) bindings[7];
        this.phoneCodeInput = (EditText) bindings[5];
        this.getSmsText = (TextView) bindings[1];
        this.getSmsText.setTag(null);
        this.phoneInput = (EditText) bindings[4];
        this.registerText = (TextView) bindings[2];
        this.registerText.setTag(null);
        this.serviceCheckbox = (CheckBox) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, so a setActivity call afterwards leaves 0x3, and
                // both bits pass the mask in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Other ids return false, and an object that is not a
        // RegisterActivity throws a ClassCastException on the cast.
        if (1 == variableId) {
            setActivity((RegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the activity, sets bit 0x1 and notifies property 1, then requests a rebind. The
     * listeners change only when executeBindings runs.
     */
    public void setActivity(@Nullable RegisterActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RegisterActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps a flag set during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegisterActivity activity = this.activity;
        com.norvavan.hoursekeeper.binding.AccountRegistActivityBinding.GetSmsClickListener activityOnGetSmsBtnAndroidViewViewOnClickListener = null;
        com.norvavan.hoursekeeper.binding.AccountRegistActivityBinding.RegisterBtnClickListener activityOnRegisterBtnAndroidViewViewOnClickListener = null;

        // Either dirty bit rebuilds the listeners. For example, flags of 0x3 with a non-null
        // activity make both locals the reused listener objects.
        if ((dirtyFlags & 0x3L) != 0) {

                // When the activity is null both locals stay null, and the assignments below
                // remove the click handlers from both texts.
                if (activity != null) {
                    if (getSmsListener == null) {
                        getSmsListener = new GetSmsClickListener();
                    }
                    activityOnGetSmsBtnAndroidViewViewOnClickListener = getSmsListener.setActivity(activity);
                    if (registerBtnListener == null) {
                        registerBtnListener = new RegisterBtnClickListener();
                    }
                    activityOnRegisterBtnAndroidViewViewOnClickListener = registerBtnListener.setActivity(activity);
                }
        }
        // The same mask gates the view updates, so the views change only on a pass that recomputed
        // the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            this.getSmsText.setOnClickListener(activityOnGetSmsBtnAndroidViewViewOnClickListener);
            this.registerText.setOnClickListener(activityOnRegisterBtnAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static AccountRegistActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountRegistActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.account_regist_activity, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static AccountRegistActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountRegistActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.account_regist_activity, null, false), bindingComponent);
    }
    @NonNull
    public static AccountRegistActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountRegistActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from a different layout, or one with no tag, fails here with a
        // RuntimeException naming the tag it found.
        if (!"layout/account_regist_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountRegistActivityBinding(bindingComponent, view);
    }
    public static class GetSmsClickListener implements android.view.View.OnClickListener{
        private RegisterActivity activity;
        /**
         * Returns null when given null, so setOnClickListener with the result clears the handler.
         */
        public GetSmsClickListener setActivity(RegisterActivity value) {
            this.activity = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to onGetSmsBtn. It is installed only with a non-null
            // activity, so the field is set by then.
            this.activity.onGetSmsBtn(arg0); 
        }
    }
    public static class RegisterBtnClickListener implements android.view.View.OnClickListener{
        private RegisterActivity activity;
        public RegisterBtnClickListener setActivity(RegisterActivity value) {
            this.activity = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to onRegisterBtn, under the same rule as the get-sms
            // listener.
            this.activity.onRegisterBtn(arg0); 
        }
    }
}
