/*
 * Item-click handler for the bottom dialog's grid. Positions inside the fragment's dataList open
 * that user's details, and any position past its end opens the add-user screen.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.google.gson.Gson;

class MainHomeFragment$5$2 implements AdapterView.OnItemClickListener {
    final MainHomeFragment$5 this$1;

    MainHomeFragment$5$2(MainHomeFragment$5 mainHomeFragment$5) {
        this.this$1 = mainHomeFragment$5;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Positions 0 to size-1 map to users; with 3 users, position 3 or higher skips to the add
        // branch below.
        if (i < this.this$1.fragment.dataList.size()) {
            // The chosen user is saved through DeviceStorage before the detail screen is started.
            DeviceStorage.saveSettingDeviceUser(this.this$1.fragment.dataList.get(i));
            this.this$1.fragment.startActivity(UserAdminDetailActivity.class);
            return;
        }
        // Same "jumpData" JSON extra as the fragment's add button, built from the list as it is at
        // click time.
        Intent intent = new Intent(this.this$1.fragment.getActivity(), UserAdminAddActivity.class);
        intent.putExtra("jumpData", new Gson().toJson(this.this$1.fragment.dataList));
        this.this$1.fragment.startActivity(intent);
    }
}
