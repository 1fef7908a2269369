/*
 * Shows the fast fingerprints stored for the current setting device and lets the user open one for
 * editing. reqData asks the server for the list and appends the result to dataList, which backs
 * the adapter. Every caller clears dataList first, so a reload replaces the rows instead of
 * duplicating them. onSuccess then shows either the list's refresh layout or the empty-state
 * layout, and both can be pulled to reload. Tapping a row passes that Fingerprint to
 * FastFingerprintChangeActivity, and coming back triggers onResume, which reloads the list.
 */
package com.norvavan.hoursekeeper.type5.main.lock.fingerprint;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5ActivityFastFingerprintBinding;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;
import com.norvavan.hoursekeeper.type5.protocol.params.FastFingerprintParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//门锁指纹管理
public class FastFingerprintActivity extends BaseAntsGPActivity<Type5ActivityFastFingerprintBinding> {
    /**
     * Shared with the adapter created in initView; changes made here appear after
     * notifyDataSetChanged is called.
     */
    List<Fingerprint> dataList = new ArrayList<>();
    Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;
    LockDevice lockDevice;
    FastFingerprintAdapter adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_activity_fast_fingerprint;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // The whole list arrives in one request, so only pull-to-refresh is used and load-more
        // stays off.
        mDataBinding.refreshLayout.setEnableLoadMore(false);
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared before reloading because onSuccess appends to dataList rather than
                // replacing it.
                dataList.clear();
                adapter.notifyDataSetChanged();
                reqData();
            }
        });

        // The empty-state layout is refreshable as well, so the user can retry while no
        // fingerprints are shown.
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
                // The key must match FastFingerprintChangeActivity.KEY_FINGERPRINT, which reads
                // the object back with getSerializableExtra.
                intent.putExtra("KEY_FINGERPRINT", dataList.get(position));
                startActivity(intent);
            }
        });
        // This screen sends nothing over this handle; it is kept only so onDestroy can disconnect
        // it.
        lockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one and the return from the edit screen
        // after a rename or delete. It depends on the adapter already created in initView.
        dataList.clear();
        adapter.notifyDataSetChanged();
        reqData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lockDevice != null) {
            lockDevice.disconnect();
        }
    }

    /**
     * Fetches the list for mDevice's id. The caller must empty dataList first, because results are
     * appended.
     */
    final void reqData() {
        FastFingerprintParams params = new FastFingerprintParams();
        params.setDeviceId(mDevice.getDeviceId());
        Type5ProtocolLockDevice.TYPE5.getFastFingerprintList(params, new ResultCallback<List<Fingerprint>>() {
            @Override
            public void onStart(Request request, int id) {
                super.onStart(request, id);
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<Fingerprint> response, int code, String msg) {
                // An empty response leaves dataList empty, so the else branch below shows the
                // empty-state layout.
                if (!response.isEmpty()) {
                    dataList.addAll(response);
                    adapter.notifyDataSetChanged();
                }

                if (dataList.size() > 0) {
                    mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                    mDataBinding.llNoMessage.setVisibility(View.GONE);
                } else {
                    mDataBinding.refreshLayout.setVisibility(View.GONE);
                    mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.showToast(error);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mProgressDialogUtil.dismissAll();
                // Ends the refresh animation on both layouts, since either one may have started
                // this request.
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.llNoMessage.finishRefresh();
            }
        });
    }
}
