/*
 * Click listener that opens UserAdminAddActivity and passes the fragment's current user list,
 * serialized to JSON by Gson, under the "jumpData" extra.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.content.Intent;
import android.view.View;

import com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.UserAdminAddActivity;
import com.google.gson.Gson;

class MainHomeFragment$3 implements View.OnClickListener {
    final MainHomeFragment fragment;

    MainHomeFragment$3(MainHomeFragment mainHomeFragment) {
        this.fragment = mainHomeFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), UserAdminAddActivity.class);
        // dataList is read at click time, so the extra holds the latest fetched list, or an empty
        // JSON array if no fetch has succeeded yet.
        intent.putExtra("jumpData", new Gson().toJson(this.fragment.dataList));
        this.fragment.startActivity(intent);
    }
}
