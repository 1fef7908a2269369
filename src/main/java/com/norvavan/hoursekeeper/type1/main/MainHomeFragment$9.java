/*
 * Callback for the lock-user list request. On success it sorts users by role, rebuilds the tile
 * row, refills the fragment's dataList, creates or refreshes the adapter and switches between the
 * more and add buttons; on failure it toasts the message.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.view.View;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type1.adapter.UserManagerAdapter;
import com.norvavan.hoursekeeper.type1.databinding.Type1MainHomeFragmentBinding;

import java.util.Collections;
import java.util.List;

import okhttp3.Request;

class MainHomeFragment$9 extends ResultCallback<List<LockUser>> {
    final MainHomeFragment fragment;

    MainHomeFragment$9(MainHomeFragment mainHomeFragment) {
        this.fragment = mainHomeFragment;
    }

    @Override
    public void onStart(Request request, int i) {
    }

    @Override
    public void onSuccess(List<LockUser> list, int i, String str) {
        // Sorting comes before addUserItems, so the first four tiles hold the lowest roles.
        Collections.sort(list, new MainHomeFragment$9$1(this));
        this.fragment.addUserItems(list);
        // Refilling in place keeps the same list object the adapter holds, so notifyDataSetChanged
        // sees the new data.
        this.fragment.dataList.clear();
        this.fragment.dataList.addAll(list);
        if (this.fragment.adapter == null) {
            this.fragment.adapter = new UserManagerAdapter(this.fragment.mContext, this.fragment.dataList);
        } else {
            this.fragment.adapter.notifyDataSetChanged();
        }
        // Five or more users show the more button instead of add; with exactly four, add stays
        // visible.
        if (list.size() > 4) {
            ((Type1MainHomeFragmentBinding) this.fragment.mDataBinding).llMore.setVisibility(View.VISIBLE);
            ((Type1MainHomeFragmentBinding) this.fragment.mDataBinding).llAdd.setVisibility(View.GONE);
            return;
        }
        ((Type1MainHomeFragmentBinding) this.fragment.mDataBinding).llMore.setVisibility(View.GONE);
        ((Type1MainHomeFragmentBinding) this.fragment.mDataBinding).llAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int i, String str) {
        ToastUtil.show(str);
    }

    @Override
    public void onAfter(int i) {
    }
}
