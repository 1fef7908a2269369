/*
 * Checks the user's gesture against the one in GestureStorage: UnlockView reports drawn dots to
 * onDotsSelected, which lights the nine point views, then passes the finished pattern to
 * onPasswordCheck. A match leads UnlockView to onUnlockSuccess, which closes the screen; a
 * mismatch leads to onUnlockFailure, which shows a toast and clears every point. Dot highlighting
 * is shared with the set screen through its static highlightDots.
 */
package com.norvavan.hoursekeeper.business.mine.gestrue;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.GesturePasswordBinding;
import com.norvavan.hoursekeeper.library.base.BaseAntsActivity;
import com.norvavan.hoursekeeper.library.common.GestureStorage;
import com.norvavan.hoursekeeper.view.UnlockView;

import java.util.ArrayList;

/**
 * Gesture check on app start or return (BaseAntsGPActivity navigates here): the stored gesture
 * closes this screen; "forgot" clears it and leads to login.
 */
@Route(path = "/app/gesture")
public class GesturePasswordActivity extends BaseAntsActivity<GesturePasswordBinding> implements UnlockView.OnUnlockListener {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_gesture_password;
    }

    @Override
    protected void initView() {
        mDataBinding.unlockView.setMode(33);
        mDataBinding.unlockView.setOnUnlockListener(this);
        // Each tap gets its own listener holding this activity.
        mDataBinding.gestureText.setOnClickListener(new LoginSkipClickListener(this));
    }

    /** Back sends the app to the background instead of skipping the check. */
    @Override
    public boolean isMainActivity() {
        return true;
    }

    @Override
    public void onDotsSelected(ArrayList<Integer> dots) {
        SetGestruePasswordActivity.highlightDots(points(), dots);
    }

    @Override
    public boolean onPasswordCheck(String pwd) {
        // A missing stored gesture gives equals(null), which is false, so the check fails; pwd
        // itself must be non-null.
        return pwd.equals(GestureStorage.getGesturePassword(getApplicationContext()));
    }

    @Override
    public void onUnlockSuccess() {
        finish();
    }

    @Override
    public void onUnlockFailure() {
        ToastUtil.show(R.string.gestrue_check_error);
        // An empty dot list leaves no point highlighted, resetting the indicator after a wrong
        // try.
        SetGestruePasswordActivity.highlightDots(points(), new ArrayList<Integer>());
    }

    /**
     * Builds a fresh array on each call, in point1 to point9 order, which highlightDots receives
     * as given.
     */
    private View[] points() {
        return new View[]{mDataBinding.point1, mDataBinding.point2, mDataBinding.point3,
                mDataBinding.point4, mDataBinding.point5, mDataBinding.point6,
                mDataBinding.point7, mDataBinding.point8, mDataBinding.point9};
    }
}
