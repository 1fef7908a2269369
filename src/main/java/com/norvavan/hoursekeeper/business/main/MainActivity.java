package com.norvavan.hoursekeeper.business.main;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.modular.ModelEntry;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.MainActivityBinding;
import com.norvavan.hoursekeeper.business.jpush.AntsJpushReceiver;
import com.norvavan.hoursekeeper.business.mine.about.AppUpdater;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.jpush.JPushCache;
import com.norvavan.jpush.bean.JBaseBean;
import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;

/**
 * The main screen after login: four tabs. Home holds the lock pager; records and alarms are the
 * screens of the module of the lock shown on the home page (set by the home page through
 * setFragmentCallback); mine is the account tab.
 */
@Route(path = "/app/main")
public class MainActivity extends BaseAntsGPActivity<MainActivityBinding> {

    private final MainHomeFragment2 homeFragment = new MainHomeFragment2();
    private final MineFragment mineFragment = new MineFragment();
    private Fragment shown;
    private ModelEntry modelEntry;
    private boolean checkBleOnResume;
    private boolean bleRequested;

    @Override
    protected int getContentLayout() {
        return R.layout.main_activity;
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    @Override
    protected void initView() {
        show(homeFragment);
    }

    @Override
    protected void initListener() {
        mDataBinding.radioGroupTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobutton_home) {
                    show(homeFragment);
                } else if (checkedId == R.id.radiobutton_mine) {
                    show(mineFragment);
                } else if (modelEntry != null) {
                    // Built anew each time, so the page reads the lock now chosen on the home page.
                    String route = checkedId == R.id.radiobutton_record
                            ? ModuleLoader.resolveRecordFragment(modelEntry)
                            : ModuleLoader.resolveAlarmFragment(modelEntry);
                    Object page = route == null ? null : ARouter.getInstance().build(route).navigation(MainActivity.this);
                    if (page instanceof Fragment) {
                        show((Fragment) page);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The automatic check: a dialog only when a newer version is out.
        new AppUpdater(this).checkForUpdate(false);
        // A notice tapped while the app was not running: opened once, as the receiver opens it now.
        JBaseBean notice = JPushCache.getCachedData();
        if (notice != null) {
            JPushCache.clearData();
            Bundle extras = new Bundle();
            extras.putString(JPushInterface.EXTRA_EXTRA, new Gson().toJson(notice));
            new AntsJpushReceiver().onNotificationOpened(this, extras);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth locks are opened over BLE: ask to turn Bluetooth on when one is listed.
        if (checkBleOnResume && !bleRequested && adapter != null && !adapter.isEnabled()) {
            bleRequested = true;
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    /** The module of the lock shown on the home page; the records and alarms tabs follow it. */
    public void setFragmentCallback(ModelEntry modelEntry) {
        this.modelEntry = modelEntry;
    }

    public void setCheckBleOnResume(boolean checkBleOnResume) {
        this.checkBleOnResume = checkBleOnResume;
    }

    private void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null && shown != homeFragment && shown != mineFragment) {
            transaction.remove(shown);
        } else if (shown != null) {
            transaction.hide(shown);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_frame, fragment);
        }
        transaction.commitAllowingStateLoss();
        shown = fragment;
    }
}
