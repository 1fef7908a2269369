package com.norvavan.hoursekeeper.library.base;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.norvavan.base.ui.BaseDataBindingActivity;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;

/**
 * App screen base. A screen that needs login (isNeedLogin, true unless overridden) opened with no
 * logged-in user sends the user to login and closes.
 */
public abstract class BaseAntsActivity<T extends ViewDataBinding> extends BaseDataBindingActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isNeedLogin() && !AntsApplication.isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        super.onCreate(savedInstanceState);
    }
}
