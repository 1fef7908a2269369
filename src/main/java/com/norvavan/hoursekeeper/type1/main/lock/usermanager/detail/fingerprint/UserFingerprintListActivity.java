/*
 * Shows the fingerprints of the lock user currently selected in DeviceStorage, with the user's
 * avatar, name and phone, and lets a tap toggle each fingerprint's alarm flag. initView reads the
 * device and user from DeviceStorage and builds the adapter on mFingerprintList. initData then
 * fetches the user from the server, saves it back to DeviceStorage and calls updateUI, which
 * refills mFingerprintList and switches between the list and an empty tip. A tap sends the
 * inverted alarm flag and flips the local flag only after the server reports success. onRestart
 * redraws from the held user without fetching it again.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserFingerprintListActivityBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//type1 指纹列表
public class UserFingerprintListActivity extends BaseAntsGPActivity<Type1UserFingerprintListActivityBinding> {
    private Device mDevice;
    LockUser mLockUser;
    /**
     * Display list handed to the adapter; updateUI refills this same instance in place rather than
     * replacing it, so the adapter keeps drawing from it.
     */
    public List<Fingerprint> mFingerprintList;
    public UserFingerprintListAdapter adapter;
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_user_fingerprint_list_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        // Without a device and a user nothing can be shown, so the screen closes here.
        if (mDevice == null || mLockUser == null) {
            ToastUtil.showToast(R.string.common_oper_failed);
            finish();
            return;
        }
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mFingerprintList = new ArrayList<Fingerprint>();
        adapter = new UserFingerprintListAdapter(this, mFingerprintList);
        mDataBinding.listview.setAdapter(adapter);

        // Crops the avatar and draws it as a bordered circle; a failed load falls back to the
        // default head image.
        RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.public_user_head_img).transform(new CircleBorderTransformation(this));
        Glide.with(this).load(mLockUser.getUserIcon()).apply(requestOptions).into(mDataBinding.userIcon);

        // The title is formatted with the user's role name, which is also shown as the user name.
        mDataBinding.toolbarTitle.setText(getString(R.string.public_user_fingerprint_list_title, mLockUser.getRoleName()));
        mDataBinding.userName.setText(mLockUser.getRoleName());
        mDataBinding.userPhone.setText(mLockUser.getPhone());
    }

    @Override
    protected void initListener() {
        //item 点击监听
        mDataBinding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row position i indexes mFingerprintList directly, because the adapter was built
                // on that list.
                reqAlarmFinger(mFingerprintList.get(i));
            }
        });
    }

    @Override
    protected void initData() {
        // Checked again so reqUserDetail never reads fields that initView left null before
        // finishing.
        if (mDevice == null || mLockUser == null) {
            return;
        }
        reqUserDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws from the user already held, for example after returning from FingerAddActivity;
        // it does not fetch the user again.
        updateUI();
    }

    public void reqAlarmFinger(final Fingerprint fingerprint) {
        FingerprintRequest request = new FingerprintRequest();
        // The request carries the fingerprint's id and name with the opposite of its current alarm
        // flag; the local object is left unchanged until the server replies.
        request.setFingerprintAlarm(fingerprint.getFingerId(), fingerprint.getFingerName(), !fingerprint.isAlarmEnable());
        ProtocolApi.LockApi.FingerprintApi.addFingerprint(request, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object result, int id, String message) {
                // Flipped only on success so the check mark matches the server; on failure the
                // flag stays as it was and a toast is shown.
                fingerprint.setAlarmEnable(!fingerprint.isAlarmEnable());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.showToast(R.string.common_oper_failed);
            }
        });
    }

    public void addFingerprint(View view) {
        Intent intent = new Intent(this, FingerAddActivity.class);
        // Opens the add screen with key_is_alarm set to true.
        intent.putExtra("key_is_alarm", true);
        startActivity(intent);
    }

    public void reqUserDetail() {
        ProtocolApi.LockApi.findLockUser(mDevice.getDeviceId(), mLockUser.getUserId(), mLockUser.getPhone(),
                new ResultCallback<LockUser>() {
                    @Override
                    public void onStart(Request request, int id) {
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(LockUser data, int id, String message) {
                        // The fetched user replaces the one read from DeviceStorage and is stored
                        // back, so its fingerprint list drives updateUI.
                        mLockUser = data;
                        DeviceStorage.saveSettingDeviceUser(mLockUser);
                        updateUI();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showToast(message);
                        // Shows the server's message and closes the screen, since there is no user
                        // data to display.
                        finish();
                    }
                });
    }

    final void updateUI() {
        mFingerprintList.clear();
        // A null list is replaced by the display list, which was just cleared, so addAll adds
        // nothing and the empty tip is shown.
        if (mLockUser.getFingerprintList() == null) {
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
        // Runs on every refresh; for other roles the add button keeps whatever visibility it
        // already has.
        if(mLockUser.getRole() == 11){
            mDataBinding.toolbarAdd.setVisibility(View.GONE);
        }
    }

}
