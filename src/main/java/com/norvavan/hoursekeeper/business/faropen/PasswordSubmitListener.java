/*
 * Drives the digit-entry flow when RemoteOpenActivity's submit button is clicked. It reads the six
 * digit boxes and keeps progress in the activity's firstPassword, confirmPassword and
 * passwordVerified fields. With type 1 a new password is entered twice and sent through
 * updateRemotePassword once both entries match. Any other type first checks the entry against the
 * password stored in PassPrefs and sets passwordVerified on a match. It then runs the same
 * two-step entry. The notice text and the cleared boxes show which step comes next.
 */
package com.norvavan.hoursekeeper.business.faropen;

import android.view.View;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;

class PasswordSubmitListener implements View.OnClickListener
{
    final RemoteOpenActivity activity;


    PasswordSubmitListener(RemoteOpenActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view)
    {
        // Only the first box is tested. In this code the boxes are set by fillPasswordDigits,
        // which fills all six or none, so an empty first box means nothing has been entered.
        if("".equals(activity.mDataBinding.num0Text.getText().toString()))
        {
            ToastUtil.show(activity.getString(R.string.remote_setting_input));
        }else
        {
            //设置 远程开门 密码
            if(activity.type == 1)
            {
                //设置新 远程开门 密码 - 的第一次提交
                if(activity.firstPassword==null || "".equals(activity.firstPassword))
                {
                    // A null or empty firstPassword marks the first submission. The six boxes are
                    // joined in order, so boxes 1,2,3,4,5,6 give "123456".
                    activity.firstPassword = activity.mDataBinding.num0Text.getText().toString()+
                            activity.mDataBinding.num1Text.getText().toString()+
                            activity.mDataBinding.num2Text.getText().toString()+
                            activity.mDataBinding.num3Text.getText().toString()+
                            activity.mDataBinding.num4Text.getText().toString()+
                            activity.mDataBinding.num5Text.getText().toString();
                    // The notice switches to the re-entry prompt and the boxes are cleared, so the
                    // second entry starts empty.
                    activity.mDataBinding.noticeText.setText(activity.getString(R.string.remote_setting_input_again));

                    activity.mDataBinding.num0Text.setText("");
                    activity.mDataBinding.num1Text.setText("");
                    activity.mDataBinding.num2Text.setText("");
                    activity.mDataBinding.num3Text.setText("");
                    activity.mDataBinding.num4Text.setText("");
                    activity.mDataBinding.num5Text.setText("");

                }
                //设置新 远程开门 密码 - 的第二次提交
                else
                {
                    // Second submission: the entry is joined the same way and kept in
                    // confirmPassword, which SetPasswordCallback saves to PassPrefs on success.
                    activity.confirmPassword = activity.mDataBinding.num0Text.getText().toString()+
                            activity.mDataBinding.num1Text.getText().toString()+
                            activity.mDataBinding.num2Text.getText().toString()+
                            activity.mDataBinding.num3Text.getText().toString()+
                            activity.mDataBinding.num4Text.getText().toString()+
                            activity.mDataBinding.num5Text.getText().toString();

                    // A matching pair sends the request. firstPassword stays set, so if the
                    // request fails the next submission is treated as another confirmation.
                    if(activity.firstPassword.equals(activity.confirmPassword))
                    {
                        activity.updateRemotePassword(activity.confirmPassword);
                    }else
                    {
                        // On a mismatch firstPassword is reset to null, which sends the next
                        // submission back to the first-entry branch, and the notice asks for a new
                        // password.
                        ToastUtil.show(activity.getString(R.string.remote_setting_input_second));
                        activity.firstPassword = null;
                        activity.mDataBinding.num0Text.setText("");
                        activity.mDataBinding.num1Text.setText("");
                        activity.mDataBinding.num2Text.setText("");
                        activity.mDataBinding.num3Text.setText("");
                        activity.mDataBinding.num4Text.setText("");
                        activity.mDataBinding.num5Text.setText("");

                        activity.mDataBinding.noticeText.setText(activity.getString(R.string.remote_setting_new));

                    }
                }
            }

            //修改 远程开门 密码
            else
            {
                //如果已经通过原 远程开门 密码验证，则可以设置新密码
                if(activity.passwordVerified)
                {
                    //设置新 远程开门 密码 - 的第一次提交
                    if(activity.firstPassword==null || "".equals(activity.firstPassword))
                    {
                        // Same two-step entry as type 1, reached only after the stored password
                        // has been matched.
                        activity.firstPassword = activity.mDataBinding.num0Text.getText().toString()+
                                activity.mDataBinding.num1Text.getText().toString()+
                                activity.mDataBinding.num2Text.getText().toString()+
                                activity.mDataBinding.num3Text.getText().toString()+
                                activity.mDataBinding.num4Text.getText().toString()+
                                activity.mDataBinding.num5Text.getText().toString();
                        activity.mDataBinding.noticeText.setText(activity.getString(R.string.remote_setting_input_again));

                        activity.mDataBinding.num0Text.setText("");
                        activity.mDataBinding.num1Text.setText("");
                        activity.mDataBinding.num2Text.setText("");
                        activity.mDataBinding.num3Text.setText("");
                        activity.mDataBinding.num4Text.setText("");
                        activity.mDataBinding.num5Text.setText("");

                    }
                    //设置新 远程开门 密码 - 的第二次提交
                    else
                    {
                        activity.confirmPassword = activity.mDataBinding.num0Text.getText().toString()+
                                activity.mDataBinding.num1Text.getText().toString()+
                                activity.mDataBinding.num2Text.getText().toString()+
                                activity.mDataBinding.num3Text.getText().toString()+
                                activity.mDataBinding.num4Text.getText().toString()+
                                activity.mDataBinding.num5Text.getText().toString();

                        if(activity.firstPassword.equals(activity.confirmPassword))
                        {
                            activity.updateRemotePassword(activity.confirmPassword);
                        }else
                        {
                            ToastUtil.show(activity.getString(R.string.remote_setting_input_second));
                            activity.firstPassword = null;
                            activity.mDataBinding.num0Text.setText("");
                            activity.mDataBinding.num1Text.setText("");
                            activity.mDataBinding.num2Text.setText("");
                            activity.mDataBinding.num3Text.setText("");
                            activity.mDataBinding.num4Text.setText("");
                            activity.mDataBinding.num5Text.setText("");

                            activity.mDataBinding.noticeText.setText(activity.getString(R.string.remote_setting_new));

                        }
                    }
                }
                //否则说明还在进行 原 远程开门 密码 验证
                else
                {
                    // Verification step: the joined entry is compared with the password PassPrefs
                    // holds, as stored by registration or by SetPasswordCallback. A null or empty
                    // stored value, as saved after registering without a remote password, never
                    // equals a non-empty entry.
                    final String code = activity.mDataBinding.num0Text.getText().toString()+
                            activity.mDataBinding.num1Text.getText().toString()+
                            activity.mDataBinding.num2Text.getText().toString()+
                            activity.mDataBinding.num3Text.getText().toString()+
                            activity.mDataBinding.num4Text.getText().toString()+
                            activity.mDataBinding.num5Text.getText().toString();
                    final String originPassword = PassPrefs.getPass(activity.getApplicationContext());
                    //原密码验证通过
                    if(code.equals(originPassword))
                    {
                        // passwordVerified stays true for the life of this activity, so later
                        // submissions go to the new-password branch.
                        activity.passwordVerified = true;
                        activity.mDataBinding.noticeText.setText(activity.getString(R.string.remote_setting_new));
                        activity.mDataBinding.num0Text.setText("");
                        activity.mDataBinding.num1Text.setText("");
                        activity.mDataBinding.num2Text.setText("");
                        activity.mDataBinding.num3Text.setText("");
                        activity.mDataBinding.num4Text.setText("");
                        activity.mDataBinding.num5Text.setText("");

                        //原开门密码验证通过后隐藏小手势图标
                        activity.mDataBinding.gestureText.setVisibility(View.GONE);
                    }else
                    {
                        // A wrong entry leaves the boxes filled and passwordVerified false, so the
                        // user can retry.
                        ToastUtil.show(R.string.remote_check_error);
                    }
                }
            }
        }

    }
}
