/*
 * Shows the fingerprints stored for the user selected in DeviceStorage and lets each row toggle
 * that fingerprint's alarm flag on the server. initView reads the device and user from storage and
 * binds an adapter to mFingerprintList. initData then fetches fresh user details, which are saved
 * back to storage and copied into the list by updateUI. Tapping a row sends the inverted flag, and
 * only after success flips the local flag and redraws. updateUI also runs in onRestart, so coming
 * back to this screen, for example from FingerAddActivity, redraws from the in-memory user.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint;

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
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserFingerprintListActivityBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class UserFingerprintListActivity extends BaseAntsGPActivity<Type4UserFingerprintListActivityBinding> {
    public UserFingerprintListAdapter adapter;
    /**
     * Backing list owned by the adapter. It holds the same Fingerprint objects as mLockUser's
     * list, so flipping a flag on a row's item also changes the user's data.
     */
    public List<Fingerprint> mFingerprintList;
    LockUser mLockUser;
    private Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;
    @Override
    protected int getContentLayout() {
        return R.layout.type4_user_fingerprint_list_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        // Without a selected device and user nothing below can run, so the screen closes. initData
        // checks the same condition before any network call.
        if (mDevice == null || mLockUser == null) {
            ToastUtil.show(R.string.common_oper_failed);
            finish();
            return;
        }
        mProgressDialogUtil = new LoadingDialogHelper(UserFingerprintListActivity.this);
        mFingerprintList = new ArrayList<>();
        adapter = new UserFingerprintListAdapter(this, mFingerprintList);
        mDataBinding.listview.setAdapter(adapter);
        RequestOptions options = new RequestOptions().centerCrop()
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mFingerprintList directly, which matches the adapter rows
                // because the adapter was built on this same list.
                reqAlarmFinger(mFingerprintList.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        if (mDevice == null || mLockUser == null) {
            return;
        }
        reqUserDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        updateUI();
    }

    /**
     * 通知后台 是否打开闯入报警
     */
    public void reqAlarmFinger(final Fingerprint fingerprint) {
        FingerprintRequest fingerprintRequest = new FingerprintRequest();
        // Requests the opposite of the current alarm flag. The fingerprint object itself stays
        // unchanged until the server accepts.
        fingerprintRequest.setFingerprintAlarm(fingerprint.getFingerId(), fingerprint.getFingerName(), !fingerprint.isAlarmEnable());
        ProtocolApi.LockApi.FingerprintApi.addFingerprint(fingerprintRequest, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                UserFingerprintListActivity.this.mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                UserFingerprintListActivity.this.mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object result, int id, String message) {
                // Toggles locally the same way the request did: a flag that was false was sent as
                // true and now becomes true.
                fingerprint.setAlarmEnable(!fingerprint.isAlarmEnable());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(R.string.common_oper_failed);
            }
        });
    }

    public void addFingerprint(View view) {
        Intent openPhoneServer = new Intent(this, FingerAddActivity.class);
        openPhoneServer.putExtra("key_is_alarm", true);
        startActivity(openPhoneServer);
    }

    public void reqUserDetail() {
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
            public void onSuccess(LockUser response, int id, String message) {
                // Replaces the user with the server copy and persists it, so updateUI and later
                // screens read the refreshed fingerprint list.
                mLockUser = response;
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                updateUI();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
                finish();
            }
        });
    }

    /**
     * Must run after initView, since it uses adapter, mFingerprintList and mLockUser without null
     * checks.
     */
    final void updateUI() {
        // Rebuilds the list from mLockUser each time, so repeated calls do not duplicate rows.
        mFingerprintList.clear();
        if (null == mLockUser.getFingerprintList()) {
            // A null list is replaced with mFingerprintList itself, which was just cleared. The
            // next addAll therefore adds nothing and the empty tip is shown, and from then on the
            // user and the adapter share one list.
            mLockUser.setFingerprintList(mFingerprintList);
        }
        mFingerprintList.addAll(mLockUser.getFingerprintList());
        if (mFingerprintList.size() == 0) {
            mDataBinding.listview.setVisibility(View.GONE);
            mDataBinding.noFingerTip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.listview.setVisibility(View.VISIBLE);
            mDataBinding.noFingerTip.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        if (mLockUser.getRole() == 11) { //该角色不显示添加按钮
            mDataBinding.toolbarAdd.setVisibility(View.GONE);
        }
    }
}
