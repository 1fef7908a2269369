/*
 * Shows one lock user's fingerprints and lets the alarm flag of each fingerprint be switched.
 * initView reads the selected device and user from DeviceStorage. initData then fetches that user
 * again from the server and stores the result back. updateUI copies the user's fingerprints into
 * mFingerprintList, the same list the adapter renders. Tapping a row sends a request with the
 * inverted alarm flag and flips the local flag only after the request succeeds, while each request
 * shows the loading dialog at start and dismisses it afterwards.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserFingerprintListActivityBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class UserFingerprintListActivity extends BaseAntsGPActivity<Type5UserFingerprintListActivityBinding> {
    public UserFingerprintListAdapter adapter;
    /**
     * Passed to the adapter when it is built, and only ever refilled in place by updateUI.
     */
    public List<Fingerprint> mFingerprintList;
    LockUser mLockUser;
    LoadingDialogHelper mProgressDialogUtil;
    private Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_user_fingerprint_list_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        // Without both a device and a user there is nothing to query or display, so the screen
        // shows a generic failure toast and closes before any dialog or list is set up.
        if (mDevice == null || mLockUser == null) {
            ToastUtil.showToast(R.string.common_oper_failed);
            finish();
            return;
        }
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mFingerprintList = new ArrayList<>();
        adapter = new UserFingerprintListAdapter(this, mFingerprintList);
        mDataBinding.listview.setAdapter(adapter);
        //设置头像
        RequestOptions requestOptions = new RequestOptions().
                centerCrop()
                .error(R.drawable.public_user_head_img)
                .transform(new CircleBorderTransformation(this));
        // Falls back to the default head image if the user icon fails to load, and applies the
        // circle border after the center crop.
        Glide.with(UserFingerprintListActivity.this).load(mLockUser.getUserIcon()).apply(requestOptions).into(mDataBinding.userIcon);
        mDataBinding.toolbarTitle.setText(getString(R.string.public_user_fingerprint_list_title, mLockUser.getRoleName()));
        mDataBinding.userName.setText(mLockUser.getRoleName());
        mDataBinding.userPhone.setText(mLockUser.getPhone());
    }

    @Override
    protected void initListener() {
        mDataBinding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mFingerprintList directly, because it holds the same entries,
                // in the same order, that the adapter shows.
                reqAlarmFinger(mFingerprintList.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        reqUserDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from another screen, such as the add screen, this re-renders from the
        // in-memory mLockUser without sending a new request.
        updateUI();
    }

    public void reqAlarmFinger(final Fingerprint fingerprint) {
        FingerprintRequest fingerprintRequest = new FingerprintRequest();
        // Sends the opposite of the current alarm flag, so a fingerprint whose alarm is on
        // produces a request with false.
        fingerprintRequest.setFingerprintAlarm(fingerprint.getFingerId(),fingerprint.getFingerName(),!fingerprint.isAlarmEnable());
        ProtocolApi.LockApi.FingerprintApi.addFingerprint(fingerprintRequest, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int tag) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int tag) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object obj, int tag, String msg) {
                // The local flag flips only once the server accepts, so a failed request leaves
                // the row as it was. The same Fingerprint object sits in the adapter's list, so
                // notifying the adapter redraws its check mark.
                fingerprint.setAlarmEnable(!fingerprint.isAlarmEnable());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int tag, String msg) {
                ToastUtil.showToast(R.string.common_oper_failed);
            }
        });
    }

    public void addFingerprint(View view) {
        Intent intent = new Intent(this, FingerAddActivity.class);
        // Tells the add screen that it was opened from this alarm list.
        intent.putExtra("key_is_alarm", true);
        startActivity(intent);
    }

    public void reqUserDetail() {
        if (mDevice == null || mLockUser == null) {
            return;
        }
        ProtocolApi.LockApi.findLockUser(mDevice.getDeviceId(), mLockUser.getUserId(), mLockUser.getPhone(), new ResultCallback<LockUser>() {
            @Override
            public void onStart(Request request, int tag) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int tag) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(LockUser obj, int tag, String msg) {
                // The server copy replaces the local user and is saved back, so later reads from
                // DeviceStorage see the same data.
                mLockUser = obj;
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                updateUI();
            }

            @Override
            public void onFailure(int tag, String msg) {
                ToastUtil.showToast(msg);
                // A failed fetch shows the server's message and closes the screen, because there
                // is no fresh list to show.
                finish();
            }
        });
    }

    /**
     * Rebuilds the shown list from mLockUser and switches between the list and the empty-list tip.
     */
    final void updateUI() {
        mFingerprintList.clear();
        if (mLockUser.getFingerprintList() == null) {
            // A user with no list receives the shared list, which was just cleared, so the copy
            // below adds nothing and the empty tip is shown.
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
        // users with role 11 get no add button
        if (mLockUser.getRole() == 11) {
            mDataBinding.toolbarAdd.setVisibility(View.GONE);
        }
    }
}
