/*
 * Shows the fast fingerprints registered for the device currently chosen in settings, reloading
 * them from the server each time the screen resumes and on pull-to-refresh. Every reload clears
 * dataList, notifies the adapter and then calls reqData, whose callback appends the server results
 * and switches between the list layout and the empty layout. Tapping a row opens
 * FastFingerprintChangeActivity with that fingerprint. A LockDevice obtained during setup is
 * disconnected when the activity is destroyed.
 */
package com.norvavan.hoursekeeper.type3.main.lock.fingerprint;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3ActivityFastFingerprintBinding;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;
import com.norvavan.hoursekeeper.type3.protocol.params.FastFingerprintParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 指纹列表
 *
 */

public class FastFingerprintActivity extends BaseAntsGPActivity<Type3ActivityFastFingerprintBinding> {
    Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;
    LockDevice lockDevice;
    /**
     * The adapter is built on this same list, so clearing or filling it here and then calling
     * notifyDataSetChanged is how the rows change.
     */
    List<Fingerprint> dataList = new ArrayList<>();
    FastFingerprintAdapter adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_activity_fast_fingerprint;
    }

    @Override
    protected void initView() {
        // mDevice supplies the device id for every request and the address and channel code for
        // the lock connection, and it is dereferenced below and in reqData without a null check.
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDataBinding.refreshLayout.setEnableLoadMore(false);
        // Clearing before reqData matters because onSuccess only appends, so without it a refresh
        // would show every fingerprint twice.
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dataList.clear();
                adapter.notifyDataSetChanged();
                reqData();
            }
        });
        // llNoMessage is also a refresh layout, so the empty state can be pulled to retry, and it
        // repeats the same clear-then-reload steps.
        mDataBinding.llNoMessage.setEnableLoadMore(false);
        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dataList.clear();
                adapter.notifyDataSetChanged();
                reqData();
            }
        });
        adapter = new FastFingerprintAdapter(getApplicationContext(), dataList);
        mDataBinding.fastFingerprintListview.setAdapter(adapter);
        mDataBinding.fastFingerprintListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FastFingerprintActivity.this, FastFingerprintChangeActivity.class);
                // The Fingerprint is read back with getSerializableExtra in
                // FastFingerprintChangeActivity under the same key.
                intent.putExtra(FastFingerprintChangeActivity.KEY_FINGERPRINT, dataList.get(position));
                startActivity(intent);
            }
        });
        // Within this class lockDevice is used again only by onDestroy, which disconnects it.
        lockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after a rename or delete in
        // FastFingerprintChangeActivity, so changes made there show up here.
        dataList.clear();
        adapter.notifyDataSetChanged();
        reqData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no lock connection was obtained.
        if (lockDevice != null) {
            lockDevice.disconnect();
        }
    }


    /**
     * Fetches the fingerprints of mDevice from the server and appends them to dataList, so every
     * caller clears the list first.
     */
    final void reqData() {
        FastFingerprintParams params = new FastFingerprintParams();
        params.setDeviceId(mDevice.getDeviceId());
        Type3ProtocolLockDevice.TYPE3.getFastFingerprintList(params, new ResultCallback<List<Fingerprint>>() {
            @Override
            public void onStart(Request request, int i) {
                super.onStart(request, i);
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<Fingerprint> model, int i, String s) {
                // An empty reply leaves dataList unchanged, and because callers clear it first,
                // the else branch below then shows llNoMessage.
                if (!model.isEmpty()) {
                    dataList.addAll(model);
                    adapter.notifyDataSetChanged();
                }
                // Exactly one of the two layouts is visible. For example, 3 fingerprints show
                // refreshLayout and hide llNoMessage, while 0 do the reverse.
                if (dataList.size() > 0) {
                    mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                    mDataBinding.llNoMessage.setVisibility(View.GONE);
                } else {
                    mDataBinding.refreshLayout.setVisibility(View.GONE);
                    mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure the layouts keep their visibility and dataList stays cleared, and the
                // server message is shown as a toast.
                ToastUtil.show(s);
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
                // Both layouts are told to finish refreshing because either one may have started
                // the reload.
                mProgressDialogUtil.dismissAll();
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.llNoMessage.finishRefresh();
            }
        });
    }


}
