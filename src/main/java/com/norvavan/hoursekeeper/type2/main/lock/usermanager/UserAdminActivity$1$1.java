package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;

import java.util.Comparator;

/**
 * Sorts users by ascending role, so role 1 comes first. Integer compareTo avoids the overflow that
 * subtracting roles could cause.
 */
class UserAdminActivity$1$1 implements Comparator<LockUser> {
    final UserAdminActivity$1 callback;

    UserAdminActivity$1$1(UserAdminActivity$1 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public int compare(LockUser o1, LockUser o2) {
        return Integer.valueOf(o1.getRole()).compareTo(Integer.valueOf(o2.getRole()));
    }
}
