/*
 * Saves the server address and HTTPS choice from ProtocolSettingActivity when its confirm button
 * is clicked. A non-empty address is applied to ServerConfig and persisted under KEY_PROTOCOL_URL.
 * An empty one passes null to ServerConfig.setBaseUrl and removes that key. The HTTPS flag is
 * persisted in both cases. A single-button dialog then reports the base URL and protocol, and its
 * ProtocolDialogListener closes the screen or the app when the dialog is dismissed.
 */
package com.norvavan.hoursekeeper.business.common;

import android.view.View;

import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;

class ProtocolSaveClickListener implements View.OnClickListener
{
    final ProtocolSettingActivity activity;

    ProtocolSaveClickListener(ProtocolSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String ipUrl = activity.mDataBinding.ipPortInput.getText().toString();
        boolean isHttps = activity.mDataBinding.httpsCheck.isChecked();

        //地址不为空时保存地址到配置文件
        if(StringUtil.isNotEmpty(ipUrl))
        {
            ServerConfig.setBaseUrl(ipUrl, isHttps);
            PreferenceUtils.put(activity.mActivity, "KEY_PROTOCOL_URL", ipUrl);
            PreferenceUtils.put(activity.mActivity, "KEY_PROTOCOL_IS_HTTPS", isHttps);
        }
        //地址为空时，去除配置文件记录的地址
        else
        {
            ServerConfig.setBaseUrl(null, isHttps);
            PreferenceUtils.remove(activity.mActivity, "KEY_PROTOCOL_URL");
            PreferenceUtils.put(activity.mActivity, "KEY_PROTOCOL_IS_HTTPS", isHttps);
        }


        // The message reads ServerConfig.getBaseUrl() after the update, so it shows the address as
        // ServerConfig now reports it rather than the raw input. The restart notice and the
        // alternate button text appear only when the HTTPS choice differs from activity.isHttps.
        MessageDialog.create(activity.mActivity).setSingleButton(true).setMessage("服务器地址："+ServerConfig.getBaseUrl()+"\n使用"+(isHttps ? "HTTPS" : "HTTP") + (activity.isHttps == isHttps ? "" : "\n协议切换，将重启应用"))
                .setConfirmText(activity.isHttps == isHttps ? "知道了" : "关闭应用").setDismissListener(new ProtocolDialogListener(this,isHttps)).show();

    }

}
