/*
 * Shows the fast fingerprints stored for the selected lock as the server returns them, and opens
 * FastFingerprintChangeActivity for a tapped entry. dataList is shared with
 * FastFingerprintAdapter, and every reload clears it and notifies the adapter before reqData
 * appends the response. Reloads run on each onResume and on a pull-to-refresh of either refresh
 * layout. refreshLayout wraps the list and llNoMessage is the empty state, and reqData swaps their
 * visibility depending on whether any data arrived. A LockDevice for the lock's address and
 * channel is obtained in initView and disconnected in onDestroy.
 */
package com.norvavan.hoursekeeper.type4.main.lock.fingerprint;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4ActivityFastFingerprintBinding;
import com.norvavan.hoursekeeper.type4.protocol.http.Type4ProtocolLockDevice;
import com.norvavan.hoursekeeper.type4.protocol.params.FastFingerprintParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class FastFingerprintActivity extends BaseAntsGPActivity<Type4ActivityFastFingerprintBinding> {

    /**
     * Handed by reference to the adapter; follow any change to it with notifyDataSetChanged.
     */
    List<Fingerprint> dataList = new ArrayList<>();

    FastFingerprintAdapter adapter;

    Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;
    LockDevice lockDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_activity_fast_fingerprint;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);

        // Only pull-down refresh is enabled, because reqData fetches the whole list in one call.
        mDataBinding.refreshLayout.setEnableLoadMore(false);
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 每次下拉刷新时清空之前的数据并重新添加
                dataList.clear();
                // Notifying right away empties the visible list, so item clicks cannot index stale
                // rows while the request runs.
                adapter.notifyDataSetChanged();
                reqData();
            }
        });

        // The empty-state view is also a refresh layout, so the user can pull it to retry when
        // nothing was found.
        mDataBinding.llNoMessage.setEnableLoadMore(false);
        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 每次下拉刷新时清空之前的数据并重新添加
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
                // The Fingerprint object itself travels in the intent under the KEY_FINGERPRINT
                // key.
                intent.putExtra("KEY_FINGERPRINT", dataList.get(position));
                startActivity(intent);
            }
        });
        // Obtains a LockDevice for the lock's Bluetooth address and channel code; in this class it
        // is used only to disconnect in onDestroy.
        lockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面回到前台时加载数据
        dataList.clear();
        // onResume also runs when the screen first appears, so this is the initial load as well.
        adapter.notifyDataSetChanged();
        reqData();
    }


    @Override
    protected void onDestroy() {
        //页面销毁时，断开指纹页面和蓝牙连接
        super.onDestroy();
        // Skips the disconnect when no LockDevice was obtained.
        if (lockDevice != null)
            lockDevice.disconnect();
    }

    final void reqData() {
        FastFingerprintParams fastFingerprintParams = new FastFingerprintParams();
        fastFingerprintParams.setDeviceId(mDevice.getDeviceId());
        Type4ProtocolLockDevice.TYPE4.getFastFingerprintList(fastFingerprintParams, new ResultCallback<List<Fingerprint>>() {
            @Override
            public void onStart(Request request, int id) {
                super.onStart(request, id);
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<Fingerprint> response, int id, String message) {

                // An empty response adds nothing; after a cleared reload this leads to the
                // empty-state layout below.
                if (!response.isEmpty()) {
                    dataList.addAll(response);
                    adapter.notifyDataSetChanged();
                }
                // 根据数据列表是否为空设置视图的可见性
                if (dataList.size() > 0) {
                    mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                    mDataBinding.llNoMessage.setVisibility(View.GONE);
                } else {
                    mDataBinding.refreshLayout.setVisibility(View.GONE);
                    mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int id, String message) {
                // On failure dataList stays as it was cleared and neither layout's visibility
                // changes.
                ToastUtil.show(message);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mProgressDialogUtil.dismissAll();
                // Either layout may have started the refresh, so both are finished.
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.llNoMessage.finishRefresh();
            }
        });

    }


}
