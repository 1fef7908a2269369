/*
 * Shows the fingerprints of one lock user on the device chosen in settings, and lets a tap switch
 * each fingerprint's alarm flag on or off. initView reads the device and user from DeviceStorage
 * and fills the header. initData fetches the user's full record. updateUI copies that record's
 * fingerprints into mFingerprintList, which the adapter holds by reference, so a redraw needs only
 * notifyDataSetChanged. The user fetch and the alarm toggle share one loading dialog.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserFingerprintListActivityBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * desc   : 指纹列表
 */
public class UserFingerprintListActivity extends BaseAntsGPActivity<Type3UserFingerprintListActivityBinding> {

    /**
     * Same list instance given to the adapter; it is only cleared and refilled in place, so the
     * adapter keeps seeing the current rows.
     */
    public List<Fingerprint> mFingerprintList;
    public UserFingerprintListAdapter adapter;
    /**
     * Starts as the stored setting user and is replaced by the fetched record in reqUserDetail.
     */
    LockUser mLockUser;
    private Device mDevice;

    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_user_fingerprint_list_activity;
    }

    @Override
    protected void initView() {

        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        // Both are needed for the header and for the user request in initData. Without them
        // the screen closes.
        if (null == mDevice || mLockUser == null) {
            ToastUtil.showToast(R.string.common_oper_failed);
            finish();
            return;
        }

        mProgressDialogUtil = new LoadingDialogHelper(this);

        mFingerprintList = new ArrayList<>();
        adapter = new UserFingerprintListAdapter(this, mFingerprintList);
        mDataBinding.listview.setAdapter(adapter);

        // Crops the avatar to a bordered circle and falls back to the default head image if
        // loading fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.public_user_head_img)
                .transform(new CircleBorderTransformation(this));
        Glide.with(this).load(mLockUser.getUserIcon()).apply(options).into(mDataBinding.userIcon);
        mDataBinding.toolbarTitle.setText(getString(R.string.public_user_fingerprint_list_title, mLockUser.getRoleName()));
        mDataBinding.userName.setText(mLockUser.getRoleName());
        mDataBinding.userPhone.setText(mLockUser.getPhone());
    }

    @Override
    protected void initListener() {
        mDataBinding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mFingerprintList directly because the adapter was built on
                // that same list.
                reqAlarmFinger(mFingerprintList.get(i));
            }
        });
    }

    @Override
    protected void initData() {
        if (null == mDevice || mLockUser == null) {
            return;
        }
        // Repeats initView's check so no request is sent when the device or user is missing.
        reqUserDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws from the cached mLockUser on return to this screen without sending a new
        // request.
        updateUI();
    }

    public void reqAlarmFinger(final Fingerprint fingerprint) {
        FingerprintRequest fingerprintRequest = new FingerprintRequest();
        String fingerId = fingerprint.getFingerId();
        String fingerName = fingerprint.getFingerName();
        // Sends the opposite of the current flag; for example, a fingerprint with the alarm off is
        // sent with isAlarm true.
        boolean isAlarm = !fingerprint.isAlarmEnable();
        fingerprintRequest.setFingerprintAlarm(fingerId,fingerName,isAlarm);
        ProtocolApi.LockApi.FingerprintApi.addFingerprint(fingerprintRequest, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int id, String msg) {
                // Flips the local flag only after the server accepts, so a failed request leaves
                // the row unchanged.
                fingerprint.setAlarmEnable(!fingerprint.isAlarmEnable());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int id, String msg) {
                ToastUtil.showToast(R.string.common_oper_failed);
            }
        });
    }

    /**
     * 添加监控指纹
     */
    public void addFingerprint(View view){
        Intent intent = new Intent(this, FingerAddActivity.class);
        intent.putExtra("key_is_alarm", true);
        startActivity(intent);
    }

    /**
     * 获取用户详细信息
     */
    public void reqUserDetail() {
        // Looks the user up by device id, user id and phone, then stores and shows the fresh
        // record.
        ProtocolApi.LockApi.findLockUser(mDevice.getDeviceId(), mLockUser.getUserId(), mLockUser.getPhone(), new ResultCallback<LockUser>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(LockUser data, int id, String msg) {
                mLockUser = data;
                // Persists the fetched user so later reads of the setting user get the updated
                // record.
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                updateUI();
            }

            @Override
            public void onFailure(int id, String msg) {
                // Shows the server's message, then closes the screen because there is no valid
                // user record to display.
                ToastUtil.showToast(msg);
                finish();
            }
        });
    }

    /**
     * 更新UI
     */
    final void updateUI() {
        // When the user has no fingerprint list, the just-cleared activity list is attached to the
        // user as its list, so the empty tip is shown.
        mFingerprintList.clear();
        if (null == mLockUser.getFingerprintList()) {
            mLockUser.setFingerprintList(mFingerprintList);
        }
        mFingerprintList.addAll(mLockUser.getFingerprintList());

        // Switches between the list and the no-fingerprint tip, so exactly one of the two is
        // visible.
        if (mFingerprintList.size() == 0) {
            mDataBinding.listview.setVisibility(View.GONE);
            mDataBinding.noFingerTip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.listview.setVisibility(View.VISIBLE);
            mDataBinding.noFingerTip.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

        // A user whose role equals 11 gets no add button.
        if (mLockUser.getRole() == 11) {
            mDataBinding.toolbarAdd.setVisibility(View.GONE);
        }
    }
}
