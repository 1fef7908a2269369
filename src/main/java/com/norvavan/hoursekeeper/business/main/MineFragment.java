/*
 * Profile tab. On each resume it loads the user's avatar and nickname from the application's user
 * info. Its click handlers, wired through the data-binding handler, open the feedback, about,
 * personal data and message center screens or a service web page, or offer to call the hotline.
 * Analytics page timing starts in onStart and ends in onStop.
 */
package com.norvavan.hoursekeeper.business.main;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.MainMineFragmentBinding;
import com.norvavan.hoursekeeper.business.mine.about.AboutActivity;
import com.norvavan.hoursekeeper.business.mine.feedback.FeedbackActivity;
import com.norvavan.hoursekeeper.business.mine.message.MessageCenterActivity;
import com.norvavan.hoursekeeper.business.mine.personal.PersonalDataActivity;
import com.norvavan.hoursekeeper.business.web.WebViewActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.umeng.analytics.MobclickAgent;

public class MineFragment extends BaseBindingFragment<MainMineFragmentBinding> {

    @Override
    protected int getContentLayout() {
        return R.layout.main_mine_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The avatar is cropped to a circle with a 2-wide white border, and the default head image
        // is shown if loading fails. Loading in onResume picks up a changed icon each time the
        // page becomes visible.
        RequestOptions requestOptions = new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(R.drawable.user_head_img).transform(new CircleBorderTransformation(getContext(), 2, getResources().getColor(R.color.white)));

        Glide.with(this).load(AntsApplication.getInstance().getUserInfo().getUserIcon())
                .apply(requestOptions)
                .into(mDataBinding.accountPhotoImg);


        mDataBinding.nickname.setText(AntsApplication.getInstance().getUserInfo().getNickName());
    }

    @Override
    public void onStart() {
        super.onStart();
        MobclickAgent.onPageStart("我的页面");
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("我的页面");
    }

    @Override
    protected void initListener() {
        // Lets the layout call the click methods below.
        mDataBinding.setHandler(this);
    }

    public void onFeedbackClick(View v)
    {
        startActivity(FeedbackActivity.class);
    }

    public void onAboutClick(View view) {
        startActivity(AboutActivity.class);
    }

    public void onCallAdminClick(View view) {
        String phone = mDataBinding.hotlineText.getText().toString();
        // Hyphens are removed only for dialling. A shown number "400-123-4567" appears as is in
        // the message and is dialled as "4001234567".
        String dialPhone = phone.replaceAll("-", "");
        // The call is placed from CallPhoneListener.onConfirm, which is registered here as the
        // dialog's dismiss listener.
        MessageDialog.create(getActivity())
                .setMessage(getString(R.string.user_admin_call_phone, phone))
                .setConfirmText(getString(R.string.user_admin_call))
                .setDismissListener(new CallPhoneListener(this, dialPhone))
                .show();
    }

    public void onPersonalDataClick(View view) {
        startActivity(PersonalDataActivity.class);
    }

    public void onServiceGuaranteeClick(View view){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // Test environments open the test server's copy of the page, and all others open the
        // production copy.
        if (ServerConfig.isTestEnvironment()) {
            intent.putExtra("KEY_URL","http://test-storage.example/file/static/service_guarantee.html");
        } else {
            intent.putExtra("KEY_URL","http://storage.example/file/static/service_guarantee.html");
        }
        startActivity(intent);
    }

    public void onMessageCenterClick(View view){
        startActivity(MessageCenterActivity.class);
    }

}
