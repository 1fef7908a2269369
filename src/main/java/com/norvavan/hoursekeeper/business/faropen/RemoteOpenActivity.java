/*
 * Screen for setting (type 1) or changing (type 2) the remote-open password, chosen by the "type"
 * extra of the launching Intent. initView creates the PasswordDialog and ProgressDialog that the
 * listener and callback classes use. It then adjusts the title, notice and gesture link for the
 * mode and wires the input area, submit button and gesture link. Digits flow from
 * PasswordInputCallback into the six boxes. PasswordSubmitListener checks them and calls
 * updateRemotePassword, and the gesture link calls fetchRemotePassword.
 */
package com.norvavan.hoursekeeper.business.faropen;

import android.app.ProgressDialog;
import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.RemoteOpenBinding;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsActivity;
import com.norvavan.hoursekeeper.library.dialog.PasswordDialog;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

/**
 * 远程开门设置 页面
 * 远程开门 修改密码页面
 */

public class RemoteOpenActivity extends BaseAntsActivity<RemoteOpenBinding>
{

    PasswordDialog passwordDialog;
    ProgressDialog progressDialog;

    /**
     * initView shows the change-mode texts only for 2, while PasswordSubmitListener runs the plain
     * two-step entry only for 1.
     */
    int type = 1;   //1:表示设置 远程开门密码
                    //2:表示修改 远程开门密码

    String firstPassword = null;
    String confirmPassword = null;

    boolean passwordVerified = false; //密码验证通过

    @Override
    protected int getContentLayout()
    {
        return R.layout.activity_remote_open;
    }

    @Override
    protected void initView()
    {
        // getExtras() is read directly, so the activity must be started with extras; a missing
        // "type" key reads as 0.
        type = getIntent().getExtras().getInt("type");

        passwordDialog = new PasswordDialog(this);
        progressDialog = new ProgressDialog(this);

        mDataBinding.tempPassLayout.setOnClickListener(new ShowDialogClickListener(this));
        if(type == 2)
        {
            mDataBinding.toolbarTitle.setText(getString(R.string.remote_setting_title_edit));
            mDataBinding.noticeText.setText(getString(R.string.public_faropen_edit));
            mDataBinding.gestureText.setVisibility(View.VISIBLE);
        }
        else
        {
            mDataBinding.toolbarTitle.setText(getString(R.string.remote_setting_title));
            mDataBinding.gestureText.setVisibility(View.GONE);
        }

        passwordDialog.setListener(new PasswordInputCallback(this));

        mDataBinding.loginButton.setOnClickListener(new PasswordSubmitListener(this));

        mDataBinding.gestureText.setOnClickListener(new FetchPasswordClickListener(this));

    }

    /**
     * 密码被输入完成后-分别显示到六个文本框中
     */
    final void fillPasswordDigits(String password)
    {
        // Any length other than six, such as a five-digit entry, leaves the boxes untouched and
        // only shows a toast. So the boxes are filled all together or not at all.
        if(StringUtil.isNotEmpty(password)&&password.length()==6)
        {
            mDataBinding.num0Text.setText(String.valueOf(password.charAt(0)));
            mDataBinding.num1Text.setText(String.valueOf(password.charAt(1)));
            mDataBinding.num2Text.setText(String.valueOf(password.charAt(2)));
            mDataBinding.num3Text.setText(String.valueOf(password.charAt(3)));
            mDataBinding.num4Text.setText(String.valueOf(password.charAt(4)));
            mDataBinding.num5Text.setText(String.valueOf(password.charAt(5)));
        }else
        {
            ToastUtil.show(getString(R.string.remote_setting_pass));
        }
    }

    /**
     * 以空密码提交远程开门密码请求
     */
    final void fetchRemotePassword ()
    {
        final String userId = AntsApplication.getUserInfo().getUserId();

        RequestFactory.submitRating(userId,"",new FetchPasswordCallback(this));
    }


    /**
     * 修改远程开门密码
     */
    final void updateRemotePassword(String password)
    {
        final String userId = AntsApplication.getUserInfo().getUserId();

        RequestFactory.submitRating(userId,password, new SetPasswordCallback(this));
    }





}
