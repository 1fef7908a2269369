/*
 * Connects the login layout's views to a LoginActivity. The fields hold typed references, and
 * clicks on the forget-password text, the login text, the wx-login layout and the register text
 * are routed to the activity. setVariable and setActivity store the activity, mark bit 0x1 dirty
 * and request a rebind. executeBindings then wraps the activity in four reusable click listener
 * objects, each forwarding onClick to one activity method, and installs them on those views. With
 * a null activity it installs null listeners instead, which removes the click handling. The static
 * inflate and bind overloads create instances, and bind checks the view's layout tag first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;

public class AccountLoginActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logo_icon, 5);
        sViewsWithIds.put(R.id.phone_input, 6);
        sViewsWithIds.put(R.id.password_input, 7);
        sViewsWithIds.put(R.id.password_undisplay_checkbox, 8);
    }

    /**
     * Bit 0x1 means the activity changed and bit 0x2 means a full invalidate. Starting at -1 keeps
     * every bit set until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private LoginActivity activity;
    /**
     * Each listener holder is created on the first pass that has a non-null activity. Later passes
     * reuse it and only swap the activity it points to.
     */
    private LoginClickListener loginListener;
    private WxLoginClickListener wxLoginListener;
    private ForgetPwdClickListener forgetPwdListener;
    private RegisterClickListener registerListener;
    @NonNull public final TextView forgetPwdText;
    @NonNull public final TextView loginText;
    @NonNull public final TextView logoIcon;
    @NonNull private final LinearLayout rootLayout;
    @NonNull private final LinearLayout wxLoginLayout;
    @NonNull public final EditText passwordInput;
    @NonNull public final CheckBox passwordUndisplayCheckbox;
    @NonNull public final EditText phoneInput;
    @NonNull public final TextView registerText;

    public AccountLoginActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 for the root and 1–8 for the views reached by tag or by id.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.forgetPwdText = (TextView) bindings[2];
        // Views captured through their binding tag get the tag cleared, so they no longer carry
        // that marker once stored.
        this.forgetPwdText.setTag(null);
        this.loginText = (TextView) bindings[3];
        this.loginText.setTag(null);
        this.logoIcon = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wxLoginLayout = (LinearLayout) bindings[4];
        this.wxLoginLayout.setTag(null);
        this.passwordInput = (EditText) bindings[7];
        this.passwordUndisplayCheckbox = (CheckBox) bindings[8];
        this.phoneInput = (EditText) bindings[6];
        this.registerText = (TextView) bindings[1];
        this.registerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so after the constructor the flags are exactly
                // 0x2. A later setActivity raises them to 0x3.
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
        // Variable id 1 is the only one this binding takes. Any other id returns false and changes
        // nothing, and an object of another type fails the cast with a ClassCastException.
        if (1 == variableId) {
            setActivity((LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the activity and marks it dirty. The views get their listeners when
     * executeBindings runs, not here.
     */
    public void setActivity(@Nullable LoginActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public LoginActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Takes a snapshot of the field so the whole pass uses one activity, even if setActivity
        // runs meanwhile.
        LoginActivity activity = this.activity;
        com.norvavan.hoursekeeper.binding.AccountLoginActivityBinding.LoginClickListener activityLoginOnLoginBtnAndroidViewViewOnClickListener = null;
        com.norvavan.hoursekeeper.binding.AccountLoginActivityBinding.WxLoginClickListener activityOnWxLoginAndroidViewViewOnClickListener = null;
        com.norvavan.hoursekeeper.binding.AccountLoginActivityBinding.ForgetPwdClickListener activityOnForgetPwdAndroidViewViewOnClickListener = null;
        com.norvavan.hoursekeeper.binding.AccountLoginActivityBinding.RegisterClickListener activityOnRegisterAndroidViewViewOnClickListener = null;

        // Either bit triggers the rebuild. For example, flags of 0x2 after construction with no
        // activity set leave all four locals null.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity no listener is created or updated, so the locals stay null
                // and the views below lose their click handlers.
                if (activity != null) {
                    if (loginListener == null) {
                        loginListener = new LoginClickListener();
                    }
                    // For a non-null activity, setActivity returns the listener itself, so the
                    // same object is installed again on each rebind.
                    activityLoginOnLoginBtnAndroidViewViewOnClickListener = loginListener.setActivity(activity);
                    if (wxLoginListener == null) {
                        wxLoginListener = new WxLoginClickListener();
                    }
                    activityOnWxLoginAndroidViewViewOnClickListener = wxLoginListener.setActivity(activity);
                    if (forgetPwdListener == null) {
                        forgetPwdListener = new ForgetPwdClickListener();
                    }
                    activityOnForgetPwdAndroidViewViewOnClickListener = forgetPwdListener.setActivity(activity);
                    if (registerListener == null) {
                        registerListener = new RegisterClickListener();
                    }
                    activityOnRegisterAndroidViewViewOnClickListener = registerListener.setActivity(activity);
                }
        }
        // Uses the same mask, so the views are touched only when their listeners may have changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.forgetPwdText.setOnClickListener(activityOnForgetPwdAndroidViewViewOnClickListener);
            this.loginText.setOnClickListener(activityLoginOnLoginBtnAndroidViewViewOnClickListener);
            this.wxLoginLayout.setOnClickListener(activityOnWxLoginAndroidViewViewOnClickListener);
            this.registerText.setOnClickListener(activityOnRegisterAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static AccountLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.account_login_activity, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static AccountLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.account_login_activity, null, false), bindingComponent);
    }
    @NonNull
    public static AccountLoginActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountLoginActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must name this layout; a view from any other layout, or with no tag, throws
        // before a binding is built.
        if (!"layout/account_login_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountLoginActivityBinding(bindingComponent, view);
    }
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private LoginActivity activity;
        /**
         * Returns null for a null activity, so the caller can hand the result straight to
         * setOnClickListener and clear the handler.
         */
        public LoginClickListener setActivity(LoginActivity value) {
            this.activity = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity. The listener is only installed after a
            // non-null activity was set, so the field is filled by then.
            this.activity.onLoginBtn(arg0); 
        }
    }
    public static class WxLoginClickListener implements android.view.View.OnClickListener{
        private LoginActivity activity;
        public WxLoginClickListener setActivity(LoginActivity value) {
            this.activity = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to onWxLogin, in the same way as the login listener.
            this.activity.onWxLogin(arg0); 
        }
    }
    public static class ForgetPwdClickListener implements android.view.View.OnClickListener{
        private LoginActivity activity;
        public ForgetPwdClickListener setActivity(LoginActivity value) {
            this.activity = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to onForgetPwd.
            this.activity.onForgetPwd(arg0); 
        }
    }
    public static class RegisterClickListener implements android.view.View.OnClickListener{
        private LoginActivity activity;
        public RegisterClickListener setActivity(LoginActivity value) {
            this.activity = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to onRegister.
            this.activity.onRegister(arg0); 
        }
    }
}
