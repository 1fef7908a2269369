/*
 * Shows the card or fingerprint keys of the lock held by DeviceStorage as the setting device,
 * picked by the "type" intent extra. initView reads the device and type, sets the title and the
 * empty-state text, binds the adapter to dataList and wires item taps. onResume and both
 * pull-to-refresh listeners clear dataList and call getCardList or getKeyList by type. Both
 * fetches append the server list and switch between the list view and the empty view. A tap opens
 * LockKeyChangeActivity with the chosen entry, the whole list as JSON and the type.
 */
package com.norvavan.hoursekeeper.type2.main.coap;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import android.support.annotation.NonNull;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.adapter.KeyListAdapter;
import com.norvavan.hoursekeeper.type2.databinding.Type2ActivityKeyListBinding;
import com.norvavan.hoursekeeper.type2.protocol.http.Type2ProtocolLockDevice;
import com.norvavan.hoursekeeper.type2.protocol.response.LockKeyResp;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 2代门锁钥匙列表
 */
public class KeyListActivity extends BaseAntsGPActivity<Type2ActivityKeyListBinding> {

    private Device mDevice;

    /**
     * Only 1 takes the card branch below; any other value, including a stray extra, is handled as
     * fingerprints.
     */
    int type = 1; //1:卡 2:指纹

    /**
     * Built in initView; onResume and the refresh handlers call notifyDataSetChanged on it, so it
     * must exist before they run.
     */
    KeyListAdapter adapter;

    //数据源
    List<LockKeyResp> dataList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.type2_activity_key_list;
    }

    @Override
    protected void initView() {
        // Read once; both fetches send this device's id.
        mDevice = DeviceStorage.getSettingDevice();
        // If the extra is absent, getIntExtra returns 1, so the screen falls back to cards.
        try {
            //从上个页面传递过来数据类型
            type = getIntent().getIntExtra("type", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type == 1) {
            mDataBinding.toolbarTitle.setText(getString(R.string.public_keylist_title_card));
            mDataBinding.tvNotice.setText(R.string.public_keylist_no_card);
        } else {
            mDataBinding.toolbarTitle.setText(getString(R.string.public_keylist_title_fp));
            mDataBinding.tvNotice.setText(R.string.public_keylist_no_fp);
        }
        // The adapter gets the same dataList instance, so clearing or appending to that list and
        // then notifying is enough to redraw.
        adapter = new KeyListAdapter(getApplicationContext(), dataList, type);
        mDataBinding.lvList.setAdapter(adapter);
        mDataBinding.lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(KeyListActivity.this, LockKeyChangeActivity.class);
                // position indexes dataList directly, so the row order must match the list order.
                intent.putExtra("key", dataList.get(position));
                // The full list is sent as a Gson JSON string, so the next screen gets every
                // entry, not just the tapped one.
                intent.putExtra("data", new Gson().toJson(dataList));
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        // llNoMessage is itself a refresh layout, so the empty view can also be pulled to reload.
        mDataBinding.llNoMessage.setEnableLoadMore(false);
        initLisenter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clear first because the callbacks append with addAll; without this, each return to the
        // screen would add the same keys again.
        dataList.clear();
        adapter.notifyDataSetChanged();
        if (type == 1) {
            getCardList();
        } else {
            getKeyList();
        }
    }

    void initLisenter() {
        // The two listeners do the same reload, so the user can pull on whichever of the two
        // layouts is visible.
        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dataList.clear();
                adapter.notifyDataSetChanged();
                if (type == 1) {
                    getCardList();
                } else {
                    getKeyList();
                }
            }
        });
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dataList.clear();
                adapter.notifyDataSetChanged();
                if (type == 1) {
                    getCardList();
                } else {
                    getKeyList();
                }
            }
        });
    }


    //获取卡列表
    final void getCardList() {
        Type2ProtocolLockDevice.TYPE2.getCardList(mDevice.getDeviceId(), new ResultCallback<List<LockKeyResp>>() {
            @Override
            public void onSuccess(List<LockKeyResp> object, int rspCode, String msg) {
                // This appends, so the list has duplicates unless a clear ran before the request.
                // An empty result shows llNoMessage and hides the list.
                dataList.addAll(object);
                if (CollectionUtil.isNotEmpty(dataList)) {
                    mDataBinding.llNoMessage.setVisibility(View.GONE);
                    mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                    mDataBinding.refreshLayout.setEnableLoadMore(false);
                    adapter.notifyDataSetChanged();
                } else {
                    mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                    mDataBinding.refreshLayout.setVisibility(View.GONE);
                    mDataBinding.refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(int rspCode, String errMsg) {
                // On failure the list stays empty as cleared, and neither view's visibility
                // changes.
                ToastUtil.showToast(errMsg);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Both layouts are told to finish because either one may have started the refresh.
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.llNoMessage.finishRefresh();
            }
        });

    }

    //获取指纹列表
    final void getKeyList() {
        // Same flow as getCardList, but against the fingerprint endpoint.
        Type2ProtocolLockDevice.TYPE2.getFingerPrint(mDevice.getDeviceId(), new ResultCallback<List<LockKeyResp>>() {
            @Override
            public void onSuccess(List<LockKeyResp> object, int rspCode, String msg) {
                dataList.addAll(object);
                if (CollectionUtil.isNotEmpty(dataList)) {
                    mDataBinding.llNoMessage.setVisibility(View.GONE);
                    mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                    mDataBinding.refreshLayout.setEnableLoadMore(false);
                    adapter.notifyDataSetChanged();
                } else {
                    mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                    mDataBinding.refreshLayout.setVisibility(View.GONE);
                    mDataBinding.refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(int rspCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.llNoMessage.finishRefresh();
            }
        });


    }
}
