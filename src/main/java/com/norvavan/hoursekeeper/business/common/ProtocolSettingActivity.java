/*
 * Screen for viewing and changing the server address and HTTP/HTTPS choice, open without login.
 * initView fills the address field with host:port from the current ServerConfig base URL. It sets
 * the HTTPS box from the saved KEY_PROTOCOL_IS_HTTPS flag and keeps that flag in isHttps, so the
 * save listener can tell whether the protocol changed. The confirm button is wired only when
 * ServerConfig.isConfigurable() returns true.
 */
package com.norvavan.hoursekeeper.business.common;

import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.ProtocolSettingActivityBinding;
import com.norvavan.hoursekeeper.library.base.BaseAntsActivity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 通讯协议设置页面
 */

public class ProtocolSettingActivity extends BaseAntsActivity<ProtocolSettingActivityBinding>
{
    private static final String TAG = "ProtocolSettingActivity";
    /**
     * Protocol choice as loaded in initView; the save and dialog listeners compare it with the new
     * checkbox state.
     */
    boolean isHttps = false;
    
    @Override
    public boolean isNeedLogin()
    {
        return false;
    }
    
    @Override
    protected int getContentLayout()
    {
        return R.layout.protocol_setting_activity;
    }
    
    @Override
    protected void initView()
    {
        try
        {
            URL url = new URL(ServerConfig.getBaseUrl());
            mDataBinding.ipPortInput.setText(url.getHost()+":"+url.getPort());
            
            // If the base URL fails to parse, the exception skips this step, leaving isHttps false
            // and the box unchecked.
            isHttps = PreferenceUtils.getBoolean(mActivity,"KEY_PROTOCOL_IS_HTTPS",false);
            mDataBinding.httpsCheck.setChecked(isHttps);
        } catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void initListener()
    {
        if (ServerConfig.isConfigurable())
            mDataBinding.confirmButton.setOnClickListener(new ProtocolSaveClickListener(this));
    }
    


}
