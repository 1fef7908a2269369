/*
 * Registration screen for both a plain phone sign-up and the completion of a WeChat login that the
 * server answered with a registration request. The launching intent chooses the mode and, for
 * WeChat, supplies the access token and openid. While the screen is open, a Baidu location client
 * writes the current address and city code into LocationPrefs, and register() reads them when it
 * builds the request. The helper listeners and callbacks in this package read the binding, loader
 * and countDownTimer fields directly, and the get-SMS button's view tag shows whether a resend
 * countdown is running.
 */
package com.norvavan.hoursekeeper.business.account.register;

import android.view.View;

import com.norvavan.base.framework.util.PasswordValidator;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.TimeCountDown;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.AccountRegistActivityBinding;
import com.norvavan.hoursekeeper.library.base.BaseAntsActivity;
import com.norvavan.hoursekeeper.library.common.LocationPrefs;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.baidu.location.BDLocation;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class RegisterActivity extends BaseAntsActivity<AccountRegistActivityBinding> {
    private static final String TAG = "RegisterActivity";

    /**
     * Intent extra keys shared with WeChatLoginCallback, which starts this screen with type 3 and
     * both WeChat values.
     */
    public static final String EXTRA_REGISTER_TYPE = "register_type";
    public static final String EXTRA_WX_ACCESS_TOKEN = "wx_accesstoken";
    public static final String EXTRA_WX_OPENID = "wx_openid";

    TimeCountDown countDownTimer;

    LoadingDialogHelper loader;

    public LocationClient locationClient = null;

    private String wxAccessToken, wxOpenId;
    /**
     * Register type values; any value other than REGISTER_WX, including a missing extra, takes the
     * plain path in register().
     */
    private final static int REGISTER_NORMAL = 1;
    private final static int REGISTER_WX = 3;
    private int registerType = REGISTER_NORMAL;

    @Override
    protected int getContentLayout() {
        return R.layout.account_regist_activity;
    }

    @Override
    protected void initView() {

        if (getIntent() != null) {
            // A missing extra leaves the type at REGISTER_NORMAL, and the two WeChat values come
            // back null.
            registerType = getIntent().getIntExtra(EXTRA_REGISTER_TYPE, REGISTER_NORMAL);
            wxAccessToken = getIntent().getStringExtra(EXTRA_WX_ACCESS_TOKEN);
            wxOpenId = getIntent().getStringExtra(EXTRA_WX_OPENID);
        }

        loader = new LoadingDialogHelper(this);
        // 60000 ms in total with 1000 ms ticks gives a sixty-second resend wait, which
        // CountdownListener counts down.
        countDownTimer = new TimeCountDown(60 * 1000, 1000, new CountdownListener(this));
        //创建定位客户端
        locationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        LocationCallback myListener = new LocationCallback();
        locationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // The address detail is requested because LocationCallback builds the saved address from
        // the province, city and district.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }
    @Override
    protected void onDestroy() {
        // Stops the location client here in case the callback has not already stopped it.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }
    @Override
    protected void initListener() {
        mDataBinding.passwordUndisplayCheckbox.setOnCheckedChangeListener(new RegisterPasswordToggleListener(this));
        mDataBinding.serviceText.setOnClickListener(new AgreementClickListener(this));
        mDataBinding.setActivity(this);
        mDataBinding.phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        mDataBinding.phoneCodeInput.addTextChangedListener(new CodeTextWatcher(this));
        mDataBinding.passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }
    @Override
    public boolean isNeedLogin() {
        return false;
    }

    public void onGetSmsBtn(View v) {
        // A tag of 1 means the countdown is running, so a tap only shows a toast. A null tag (no
        // countdown yet) or 0 goes on to the phone checks. For example, a tap with 42 s left shows
        // common_sms_send and sends nothing.
        if (mDataBinding.getSmsText.getTag() != null && (int)mDataBinding.getSmsText.getTag() == 1) {
            ToastUtil.show(R.string.common_sms_send);
        } else {
            String phone = mDataBinding.phoneInput.getText().toString();
            if (StringUtil.isEmpty(phone)) { // 电话号码空
                ToastUtil.show(R.string.common_phone_null);
            } else if (!PhoneValidator.isPhoneNumber(phone)) {// 格式
                ToastUtil.show(R.string.common_phone_error);
            } else {
                // 发送验证码
                RequestFactory.sendRequestType0(phone, new SmsCodeCallback(this));
            }
        }
    }

    /**
     * The checks run in order (empty phone, phone format, empty password, password length, empty
     * code, agreement box) and the first failure stops the process. An unchecked agreement box
     * raises a one-button dialog instead of a toast.
     */
    public void onRegisterBtn(View v) {
        String phone = mDataBinding.phoneInput.getText().toString();
        String password = mDataBinding.passwordInput.getText().toString();
        String code = mDataBinding.phoneCodeInput.getText().toString();
        boolean agree = mDataBinding.serviceCheckbox.isChecked();

        if (StringUtil.isEmpty(phone)) { // 电话号码空
            ToastUtil.show(R.string.common_phone_null);
        } else if (!PhoneValidator.isPhoneNumber(phone)) {// 格式
            ToastUtil.show(R.string.common_phone_error);
        } else if (StringUtil.isEmpty(password)) {
            ToastUtil.show(R.string.common_password_not_null);
        } else if (!PasswordValidator.isValidLength(password)) {
            ToastUtil.show(R.string.common_password_length);
        } else if (StringUtil.isEmpty(code)) {
            ToastUtil.show(R.string.common_phone_code_not_null);
        } else if (!agree) {
            MessageDialog.create(this).setSingleButton(true).setMessage(getString(R.string.register_must_agree_service_tip)).show();
        } else {
            // 注册请求
            register(phone, password, code);
        }
    }

    private void register(String phone, String password, String code) {
        // WeChat mode sends the stored token and openid through updateUserProfile with
        // RegisterCallback; every other type calls registerUser with RegisterCallback2. Both
        // requests include whatever address and city code LocationPrefs holds when the button is
        // tapped, so a location that has not arrived yet is not waited for.
        if (registerType == REGISTER_WX) { // 微信注册
            RequestFactory.updateUserProfile(phone, password, code, wxAccessToken, wxOpenId, LocationPrefs.getLocationAddress(getApplicationContext()), LocationPrefs.getLocationCode(getApplicationContext()), new RegisterCallback(this));
        } else { // 普通注册
            RequestFactory.registerUser(phone, password, code, LocationPrefs.getLocationAddress(getApplicationContext()), LocationPrefs.getLocationCode(getApplicationContext()), new RegisterCallback2(this));

        }
    }

    /**
     * 实现定位回调监听
     */
    public class LocationCallback extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Saves on every callback. stop() is called only once getCountryCode() returns non-null.
            String countryCode = location.getCountryCode();
            // The province, city and district strings are joined directly, with no separator
            // between them.
            String address = location.getProvince() + location.getCity() + location.getDistrict();
            LocationPrefs.saveLocationAddress(getApplicationContext(), address);
            LocationPrefs.saveLocationCode(getApplicationContext(), location.getCityCode());
            if (countryCode != null) {
                locationClient.stop();
            }
        }
    }
}
