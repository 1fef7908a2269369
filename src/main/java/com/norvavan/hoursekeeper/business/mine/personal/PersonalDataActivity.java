/*
 * Runs the personal settings screen: nickname, phone, avatar, address, language, WeChat binding,
 * gesture lock and remote opening. The views are refilled from the shared user info in
 * AntsApplication on every onResume, so changes made on other screens or by the callbacks show up
 * when the user returns. Most work is delegated to listener and callback classes in this package.
 * They reach back through package-private fields such as progressDialog, passwordDialog and
 * mDataBinding, and through the helper methods that send requests. The dialogs they depend on are
 * created in initView.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.compress.ImageCompressor;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.PersonalDataActivityBinding;
import com.norvavan.hoursekeeper.business.faropen.RemoteOpenActivity;
import com.norvavan.hoursekeeper.business.mine.changepassword.ChangePassActivity;
import com.norvavan.hoursekeeper.business.mine.gestrue.SetGestruePasswordActivity;
import com.norvavan.hoursekeeper.business.mine.personal.msgchangemethod.DataModificationChangeActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.GestureStorage;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;
import com.norvavan.hoursekeeper.library.prefs.TempPassStore;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.view.AddressPicker;
import com.sherwin.photo.core.PhotoHelper;
import com.sherwin.photo.core.PhotoResultListener;
import com.sherwin.photo.crop.Crop;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class PersonalDataActivity extends BaseAntsGPActivity<PersonalDataActivityBinding> implements PhotoResultListener {

    @Override
    protected int getContentLayout() {
        return R.layout.personal_data_activity ;
    }

    /**
     * Holds the cropped avatar file; it is set in onPhotoCropped just before compression starts.
     */
    private File avatarFile ;

    MessageDialog confirmDialog;
    private UserMessageDialog photoDialog;
    private UserMessageDialog languageDialog;
    private UserMessageDialog wechatDialog;
    /**
     * Shared loading dialog, opened and closed by the avatar, address and WeChat callbacks and
     * also by onResume.
     */
    LoadingDialogHelper progressDialog ;
    /**
     * Asks for the password before remote opening may be turned off; its verify callback and
     * dismiss listener are attached in initView.
     */
    ImagePasswordDialog passwordDialog;
    AddressPicker addressPicker;
    /**
     * Set by WeChatAuthListener.onStart; onResume clears it and closes the loading dialog once the
     * screen comes back to the front.
     */
    boolean wechatAuthPending = false;

    @Override
    protected void onResume() {
        super.onResume();
        //人名
        mDataBinding.userNameText.setText(AntsApplication.getInstance().getUserInfo().getNickName());
        mDataBinding.phoneText.setText(AntsApplication.getInstance().getUserInfo().getPhone());
        // A null openid and an empty one both count as unbound.
        if(AntsApplication.getInstance().getUserInfo().getOpenId() != null && !"".equals(AntsApplication.getInstance().getUserInfo().getOpenId())){
            mDataBinding.wechatBindText.setText(R.string.person_wechat_bind);
        }else {
            mDataBinding.wechatBindText.setText(R.string.person_wechat_unbind);
        }
        // The state is set without events, so GestureSwitchListener does not run while the screen
        // syncs.
        mDataBinding.gestureSwitch.setCheckedImmediatelyNoEvent(GestureStorage.isGestureEnabled(getApplicationContext()));
        //头像
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.user_head_img)
                .transform(new CircleBorderTransformation(getHostActivity()));
        // A missing icon, or one that fails to load, falls back to the default head image.
        Glide.with(getApplicationContext()).load(AntsApplication.getInstance().getUserInfo().getUserIcon()).apply(options).into(mDataBinding.headImage);

        // The remote-open row is shown only while PassPrefs has a cached password; the switch is
        // then synced to status "1" without firing RemoteOpenSwitchListener.
        if(PassPrefs.isCache(getApplicationContext())){
            mDataBinding.faropenLayout.setVisibility(View.VISIBLE);
            if ("1".equals(AntsApplication.getUserInfo().getRemotePasswordStatus())) {
                mDataBinding.faropenSwitch.setCheckedImmediatelyNoEvent(true);
            } else {// 不允许
                mDataBinding.faropenSwitch.setCheckedImmediatelyNoEvent(false);
            }
        }else{
            mDataBinding.faropenLayout.setVisibility(View.GONE);
        }
        if (wechatAuthPending) {
            wechatAuthPending = false;
            progressDialog.dismissAll();
        }
        // Only null shows the not-set text; an empty address is shown as it is.
        if (AntsApplication.getInstance().getUserInfo().getUserAddress() != null) {
            mDataBinding.addressText.setText(AntsApplication.getInstance().getUserInfo().getUserAddress());
        } else {
            mDataBinding.addressText.setText(R.string.person_un_setting);
        }
    }

    @Override
    protected void initView() {
        confirmDialog = new MessageDialog(this) ;
        progressDialog = new LoadingDialogHelper(this) ;
        mDataBinding.setActivity(this);
        photoDialog = new UserMessageDialog(this, getString(R.string.common_camera), getString(R.string.common_gallery));
        // Option order matters here, because LanguageSelectListener maps index 0 to Simplified
        // Chinese and index 1 to English.
        languageDialog = new UserMessageDialog(this, "简体中文", "English");

        mDataBinding.gestureSwitch.setOnCheckedChangeListener(new GestureSwitchListener(this));
        passwordDialog = new ImagePasswordDialog(this);
        passwordDialog.setOnDismissListener(new FaropenDismissListener(this));
        passwordDialog.setListener(new FaropenVerifyCallback(this));
        mDataBinding.faropenSwitch.setOnCheckedChangeListener(new RemoteOpenSwitchListener(this));

        addressPicker = new AddressPicker();
        // PersonalDataLoader runs on a newly created thread, not on the UI thread.
        new Thread(new PersonalDataLoader(this)).start();
    }


    public void onHeadPicClick(View view) {//选择照片
        photoDialog.show(new AvatarSourceSelectListener(this));
    }

    public void onLogoutBtn(View view) {
        // The temporary password is cleared on the tap itself, before the confirmation dialog
        // appears.
        TempPassStore.clearTempPass(getHostActivity());
        MessageDialog.create(this).setMessage(getString(R.string.main_mine_logout_tip))
                .setDismissListener(new LogoutConfirmListener(this))
                .show();
    }

    public void onPersonNameClick(View view) {
        Intent intent = new Intent(this, DataModificationChangeActivity.class);
        intent.putExtra("key_type", 1);
        startActivity(intent);
    }

    public void onChangePwdClick(View view) {
        startActivity(ChangePassActivity.class);
    }

    public void onClickGesture(View view) {
        // The drawing screen opens only while the switch is on; otherwise only a toast is shown.
        if(mDataBinding.gestureSwitch.isChecked()){
            Intent in=new Intent(PersonalDataActivity.this, SetGestruePasswordActivity.class);
            // None stored yet: nothing to check first, so straight to drawing a new one (type 0).
            in.putExtra("type", GestureStorage.getGesturePassword(this) == null ? 0 : 888);
            startActivity(in);
        }else{
            ToastUtil.show(R.string.gestrue_first_open) ;
        }
    }


    /**
     * 远程开门
     */
    public void onClickFaropen(View view) {
        // Nothing happens unless PassPrefs has a cached password. With status "1",
        // RemoteOpenActivity opens with type 2; with any other status, a toast is shown.
        if (PassPrefs.isCache(getApplicationContext())) {
            if ("1".equals(AntsApplication.getUserInfo().getRemotePasswordStatus())) {
                // 运程密码设置过,允许
                mDataBinding.faropenSwitch.setCheckedImmediatelyNoEvent(true);
                Intent intent = new Intent(this, RemoteOpenActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
            } else {
                ToastUtil.show(getString(R.string.public_faropen_open_first));
            }
        }
    }




    /**
     * 微信是否绑定
     */
    public void onBindWeChat(View view){
        // A bound account gets a two-option dialog handled by WechatBindSelectListener, and an
        // unbound one gets a one-option dialog handled by PersonalItemClickListener. The dialog is
        // rebuilt on every tap so that its options follow the current openid.
        if(AntsApplication.getInstance().getUserInfo().getOpenId() != null && !"".equals(AntsApplication.getInstance().getUserInfo().getOpenId())){
            //已经绑定
            wechatDialog = new UserMessageDialog(this, getString(R.string.public_wechat_change_bind), getString(R.string.public_wechat_unbind));
            wechatDialog.show(new WechatBindSelectListener(this));
        }else{
            //未绑定
            wechatDialog = new UserMessageDialog(this,getString(R.string.public_wechat_bind));
            wechatDialog.show(new PersonalItemClickListener(this));
        }

    }

    public void onChangeLanguage(View view) {
        languageDialog.show(new LanguageSelectListener(this));
    }



    @Override
    public void onPhotoPicked(Uri path) {
        // The picked image is cropped to a square into PhotoHelper's crop output, and the crop is
        // started from this activity, so its result comes back through onActivityResult.
        Crop.of(path, PhotoHelper.getCropOutputUri()).asSquare().start(this);
    }

    @Override
    public void onPhotoCropped(Uri path) {
        avatarFile = new File(path.getPath());
        // Compression hands the file to AvatarUploadListener, which uploads it, and one loading
        // dialog covers both steps.
        ImageCompressor.with(this).load(avatarFile).setGear(3).setListener(new AvatarUploadListener(this)).launch();
    }

    @Override
    public void onPhotoStart() {
    }

    @Override
    public void onPhotoError(String text) {
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both PhotoHelper and UMShareAPI; without this, photo and crop
        // results and the WeChat authorization from authorizeWeChat would never reach their
        // listeners.
        PhotoHelper.with(this).onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void authorizeWeChat() {
        UMShareConfig config = new UMShareConfig();
        // Authorization is required whenever user info is fetched, so getPlatformInfo goes through
        // WeChat login and returns its data map to WeChatAuthListener.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getApplicationContext()).setShareConfig(config);
        UMShareAPI.get(getApplicationContext()).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new WeChatAuthListener(this));
    }

    /**
     * The reply goes to WeChatUnbindCallback, which clears the local openid on success.
     */
    final void unbindWeChat() {
        // fetchServerInfo sends CancelWeChatRequest(userId)
        RequestFactory.fetchServerInfo(AntsApplication.getInstance().getUserInfo().getUserId(), new WeChatUnbindCallback(this));
    }

    final void resetRemoteOpenSwitch() {
        // The local status is set to "0" before the server is told, so the sync below reads the
        // new value and leaves the switch off without firing its listener.
        AntsApplication.getUserInfo().setRemotePasswordStatus("0");
        setRemoteOpenEnabled(false);
        if ("1".equals(AntsApplication.getUserInfo().getRemotePasswordStatus())) {
            mDataBinding.faropenSwitch.setCheckedImmediatelyNoEvent(true);
        } else {// 不允许
            mDataBinding.faropenSwitch.setCheckedImmediatelyNoEvent(false);
        }
    }

    public void selectorCity(View view) {
        runOnUiThread(new ShowAddressPickerTask(this));

    }

    public void setRemoteOpenEnabled(boolean enabled) {
        // Only the server is told here; callers change the local remote-password status themselves
        // beforehand.
        RequestFactory.setNotification(AntsApplication.getUserInfo().getUserId(), enabled, new RemoteOpenCallback(this));
    }

    public void saveUserAddress(UserInfo info) {
        // The same info object goes to the callback so that, on success, it can copy the address
        // and code into the shared user info.
        RequestFactory.updateUserInfo(info, new AddressSaveCallback(this, info));
    }

}
