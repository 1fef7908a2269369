/*
 * Shows three intro pages in a ViewPager before the app proper and lets the user leave through a
 * skip button or a swipe. initData builds the page list and adapter. GuidePageChangeListener
 * records currentPage and updates the skip label and dots, while GuideTouchListener stores touch
 * coordinates in downX, downY, upX and upY and calls enterApp on a left swipe from the last page.
 * enterApp opens the main screen or the login screen depending on initHttpClient's result.
 */
package com.norvavan.hoursekeeper.business.splash;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.GuideActivityBinding;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.splash.guide.GuideFirstFragment;
import com.norvavan.hoursekeeper.business.splash.guide.GuideSecondFragment;
import com.norvavan.hoursekeeper.business.splash.guide.GuideThirdFragment;
import com.norvavan.hoursekeeper.business.splash.pager.GuidePagerAdapter;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseAntsActivity<GuideActivityBinding> {
    private GuidePagerAdapter guideAdapter;
    /**
     * Touch coordinates written by GuideTouchListener; only the X values feed the swipe test.
     */
    float downX;
    float downY;
    LinearLayout.LayoutParams indicatorParams;
    List<Fragment> pages;
    float upX;
    float upY;
    /**
     * Index of the shown page, kept current by GuidePageChangeListener and read by the swipe test.
     */
    int currentPage = 0;

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.guide_activity;
    }

    @Override
    protected void setBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        this.indicatorParams = new LinearLayout.LayoutParams(-2, -2);
        this.indicatorParams.leftMargin = 10;
        this.indicatorParams.rightMargin = 10;
    }

    @Override
    protected void initListener() {
        this.mDataBinding.guideViewpager.setOnPageChangeListener(new GuidePageChangeListener(this));
        this.mDataBinding.guideViewpager.setOnTouchListener(new GuideTouchListener(this));
    }

    final void enterApp() {
        // A true result opens MainActivity with isGestrue set to -999, the same extra
        // SplashNavigationTask sends; otherwise the login screen opens.
        if (AntsApplication.getInstance2().initHttpClient()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isGestrue", -999);
            startActivity(intent);
            return;
        }
        startActivity(LoginActivity.class);
    }

    /**
     * Leaves from any page, unlike the swipe, which only works on the last one.
     */
    public void onSkip(View v) {
        enterApp();
    }

    @Override
    protected void initData() {
        // The list is filled before the adapter is created, and both listeners read its size to
        // find the last page.
        this.pages = new ArrayList();
        initPages();
        this.guideAdapter = new GuidePagerAdapter(getSupportFragmentManager(), this.pages);
        this.mDataBinding.guideViewpager.setAdapter(this.guideAdapter);
    }

    public void initPages() {
        // The order added here is the page order; GuidePageChangeListener's dot handling covers
        // exactly these three positions.
        this.pages.add(new GuideFirstFragment());
        this.pages.add(new GuideSecondFragment());
        this.pages.add(new GuideThirdFragment());
    }
}
