/*
 * Edits one field of the current user, either the nickname or the address, chosen by the KEY_TYPE
 * intent extra, and sends the change to the server. initView validates the type and fills the text
 * box from AntsApplication's current user, and initListener hands the activity to the binding so
 * the layout can reach onSaveClick and onDeleClick. onSaveClick builds a fresh UserInfo carrying
 * the cached nickname, ID card and address, overwrites only the edited field and passes it to
 * saveUserInfo. Its SaveUserInfoCallback shows a loading dialog, copies the values back into
 * userInfo on success and closes the screen.
 */
package com.norvavan.hoursekeeper.business.mine.personal.msgchangemethod;

import android.text.InputFilter;
import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.DataModificationChangeActivityBinding;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

public class DataModificationChangeActivity extends BaseAntsGPActivity<DataModificationChangeActivityBinding> {
    public static final String KEY_TYPE = "key_type";
    public static final int TYPE_ADDRESS = 3;
    public static final int TYPE_NICKNAME = 1;
    /**
     * Shown and dismissed by SaveUserInfoCallback around the update request.
     */
    LoadingDialogHelper progressHelper;
    private int type = 0;
    /**
     * Cached current user; SaveUserInfoCallback writes the saved values back into this object only
     * after a successful update.
     */
    UserInfo userInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.data_modification_change_activity;
    }

    @Override
    protected void initView() {
        this.progressHelper = new LoadingDialogHelper(this);
        this.type = getIntent().getIntExtra(KEY_TYPE, 0);
        // Only 1 to 3 pass; a missing extra gives the default 0, which toasts a format error and
        // closes the screen before the user is read.
        if (this.type <= 0 || this.type > 3) {
            ToastUtil.show(R.string.error_data_format);
            finish();
            return;
        }
        this.userInfo = AntsApplication.getCurrentUser();
        switch (this.type) {
            case 1:
                this.mDataBinding.toolbarTitle.setText(R.string.user_name_change);
                // Nickname input is capped at 16 characters, while the address branch allows 128.
                this.mDataBinding.changePerson.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                this.mDataBinding.changePerson.setText(this.userInfo.getNickName());
                this.mDataBinding.changePerson.setHint(R.string.user_name_change_hint);
                return;
            case 2:
            default:
                return;
            case 3:
                this.mDataBinding.changePerson.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
                this.mDataBinding.toolbarTitle.setText(R.string.user_address_change);
                this.mDataBinding.changePerson.setText(this.userInfo.getAddress());
                this.mDataBinding.changePerson.setHint(R.string.user_address_change_hint);
                return;
        }
    }

    @Override
    protected void initListener() {
        // Gives the binding this activity so the layout's handlers can call onSaveClick and
        // onDeleClick.
        this.mDataBinding.setActivity(this);
    }

    public void onSaveClick(View view) {
        // The text is trimmed, so a value of only spaces counts as empty for the nickname check.
        String changeValue = this.mDataBinding.changePerson.getText().toString().trim();
        // Only the nickname must be non-empty; an empty address is sent as is.
        if (this.type == 1 && StringUtil.isEmpty(changeValue)) {
            ToastUtil.show(R.string.information);
            return;
        }
        // The request starts as a copy of all three cached values, so the server gets the
        // unchanged fields along with the edited one, and userInfo itself stays untouched until
        // the save succeeds.
        UserInfo info = new UserInfo();
        info.setNickName(this.userInfo.getNickName());
        info.setIdCard(this.userInfo.getIdCard());
        info.setAddress(this.userInfo.getAddress());
        switch (this.type) {
            case 1:
                // An unchanged value closes the screen without a request: the nickname Ann typed
                // as " Ann " trims to Ann, matches, and just finishes.
                if (StringUtil.isEqual(changeValue, this.userInfo.getNickName())) {
                    finish();
                    return;
                }
                info.setNickName(changeValue);
                saveUserInfo(info);
                return;
            case 2:
            default:
                return;
            case 3:
                if (StringUtil.isEqual(changeValue, this.userInfo.getAddress())) {
                    finish();
                    return;
                }
                info.setAddress(changeValue);
                saveUserInfo(info);
                return;
        }
    }

    public void saveUserInfo(UserInfo info) {
        // The callback keeps info so that it can copy exactly what was sent into userInfo once the
        // server confirms.
        RequestFactory.updateUserInfo(info, new SaveUserInfoCallback(this, info));
    }

    public void onDeleClick(View view) {
        this.mDataBinding.changePerson.setText("");
    }
}
