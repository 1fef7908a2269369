/*
 * Comparator that orders lock users by ascending numeric role, so smaller role values sort first;
 * Collections.sort keeps users with equal roles in their original order.
 */
package com.norvavan.hoursekeeper.type1.main;

import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;

import java.util.Comparator;

class MainHomeFragment$9$1 implements Comparator<LockUser> {
    final MainHomeFragment$9 this$1;

    MainHomeFragment$9$1(MainHomeFragment$9 mainHomeFragment$9) {
        this.this$1 = mainHomeFragment$9;
    }

    @Override
    public int compare(LockUser lockUser, LockUser lockUser2) {
        return Integer.valueOf(lockUser.getRole()).compareTo(Integer.valueOf(lockUser2.getRole()));
    }
}
