/*
 * Activity for message settings that hands its layout resource to a generic base activity typed on
 * its binding class.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.MessageSettingActivityBinding;
import com.norvavan.hoursekeeper.library.base.BaseAntsActivity;

public class MessageSettingActivity extends BaseAntsActivity<MessageSettingActivityBinding> {
    @Override
    protected int getContentLayout() {
        // The base class receives this layout id through this hook.
        return R.layout.message_setting_activity;
    }



    @Override
    protected void initView() {
    }


}
