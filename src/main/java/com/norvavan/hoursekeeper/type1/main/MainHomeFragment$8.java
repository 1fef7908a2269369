/*
 * Click listener for one user tile: it stores the captured LockUser through DeviceStorage, then
 * opens UserAdminDetailActivity from the fragment.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.view.View;

import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.UserAdminDetailActivity;

class MainHomeFragment$8 implements View.OnClickListener {
    final MainHomeFragment fragment;
    /**
     * The user is fixed when the listener is built, so each tile keeps its own LockUser even after
     * the list is refreshed.
     */
    final LockUser val$item;

    MainHomeFragment$8(MainHomeFragment mainHomeFragment, LockUser lockUser) {
        this.fragment = mainHomeFragment;
        this.val$item = lockUser;
    }

    @Override
    public void onClick(View view) {
        DeviceStorage.saveSettingDeviceUser(this.val$item);
        this.fragment.startActivity(UserAdminDetailActivity.class);
    }
}
