/*
 * Login screen that signs a user in either with phone and password or through WeChat. On start it
 * fills in the last saved phone number, finishes every other activity through ActivityManager2 and
 * calls the application's logout. Button handlers bound through the data binding check the input,
 * then hand the request to RequestFactory with LoginCallback, or start the UMeng WeChat auth with
 * WeChatAuthListener. The package-private fields loader, progressDialog and wxAuthPending are
 * shared with those callbacks, so initView must have run before any callback fires.
 */
package com.norvavan.hoursekeeper.business.account.login;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.AccountLoginActivityBinding;
import com.norvavan.hoursekeeper.business.account.findback.FindbackPwdActivity;
import com.norvavan.hoursekeeper.business.account.register.RegisterActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsActivity;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

@Route(path = "/app/account/login")
public class LoginActivity extends BaseAntsActivity<AccountLoginActivityBinding>{

    private static final String TAG = "LoginActivity";

    /**
     * Set by WeChatAuthListener.onStart when the WeChat auth begins; onResume clears it and
     * dismisses the loader, so the loading dialog shown for the auth closes once this screen is
     * resumed again.
     */
    boolean wxAuthPending = false;

    @Override
    protected int getContentLayout() {
        return R.layout.account_login_activity;
    }

    /**
     * Loading dialog shared with LoginCallback, WeChatAuthListener and WeChatLoginCallback, which
     * show and dismiss it around each step.
     */
    LoadingDialogHelper loader;
    /**
     * Used by the login callbacks to show the success tip just before MainActivity replaces this
     * screen.
     */
    TipDialog progressDialog;

    @Override
    protected void initView() {
        loader = new LoadingDialogHelper(this);
        progressDialog = new TipDialog(this);
        // Fills the phone field from the access_phone preference.
        String phone = PreferenceUtils.getString(this, "access_phone", "");
        mDataBinding.phoneInput.setText(phone);
        /**
         * 清除用户信息
         */
        ActivityManager2.getInstance().finishAllExcept(LoginActivity.class);
        AntsApplication.getInstance2().logout();
    }

    @Override
    protected void initListener() {
        // The checkbox switches password masking, and the two watchers react to edits of the phone
        // and password fields.
        mDataBinding.passwordUndisplayCheckbox.setOnCheckedChangeListener(new LoginPasswordToggleListener(this));
        mDataBinding.setActivity(this);
        // The logo shortcut to ProtocolSettingActivity is attached only in the test environment.
        if (ServerConfig.isTestEnvironment()) {
            mDataBinding.logoIcon.setOnClickListener(new ProtocolClickListener(this));
        }
        mDataBinding.phoneInput.addTextChangedListener(new LoginPhoneTextWatcher(this));
        mDataBinding.passwordInput.addTextChangedListener(new LoginPasswordTextWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wxAuthPending) {
            wxAuthPending = false;
            loader.dismissAll();
        }
    }

    public void onRegister(View v) {
        startActivity(RegisterActivity.class);
    }

    public void onForgetPwd(View v) {
        startActivity(FindbackPwdActivity.class);
    }

    /**
     * Asks UMeng for WeChat user info with auth forced on every call (isNeedAuthOnGetUserInfo
     * true); the results arrive in WeChatAuthListener, which then logs in by openid.
     */
    public void onWxLogin(View v) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getApplicationContext()).setShareConfig(config);
        UMShareAPI.get(getApplicationContext()).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new WeChatAuthListener(this));
    }

    /**
     * The checks run in order (empty phone, phone format, empty password). The first one that
     * fails shows its toast and stops, so only input that passes all three reaches login.
     */
    public void onLoginBtn(View v) {
        String phone = mDataBinding.phoneInput.getText().toString();
        String password = mDataBinding.passwordInput.getText().toString();
        if (StringUtil.isEmpty(phone)) { // 电话号码空
            ToastUtil.show(R.string.common_phone_null);
        } else if (!PhoneValidator.isPhoneNumber(phone)) {// 格式
            ToastUtil.show(R.string.common_phone_error);
        } else if (StringUtil.isEmpty(password)) {
            ToastUtil.show(R.string.common_password_not_null);
        } else {
            login(phone, password);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are created in initView and are dismissed here so that neither outlives the
        // activity.
        loader.dismissAll();
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("requestCode:" + requestCode + "  resultCode:" + resultCode);
        // Forwards the result to UMShareAPI so that the WeChat auth started in onWxLogin can
        // complete and reach WeChatAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    /**
     * LoginCallback shows the loader when the request starts, dismisses it when the request ends,
     * and moves to MainActivity on success.
     */
    private void login(String phone, String password) {
        RequestFactory.loginWithPassword(phone, password, new LoginCallback(this));
    }
}
