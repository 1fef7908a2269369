/*
 * Keeps the guide screen's state in step with the ViewPager. Each selected page is stored in the
 * activity's currentPage for the swipe check, the skip button's label changes on the last page,
 * and one of three dot images is highlighted. The scroll callbacks are required by the interface
 * but do nothing.
 */
package com.norvavan.hoursekeeper.business.splash;

import android.support.v4.view.ViewPager;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.GuideActivityBinding;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity gVar) {
        this.activity = gVar;
    }

    @Override
    public void onPageScrolled(int position, float vartion, int vartionPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // GuideTouchListener compares this value with the last index to decide whether a swipe may
        // enter the app.
        this.activity.currentPage = position;
        // The last page is pages.size() - 1, so with three pages position 2 shows the enter label
        // and positions 0 and 1 show the break label.
        if (position == this.activity.pages.size() - 1) {
            ((GuideActivityBinding) this.activity.mDataBinding).guideSkip.setText(R.string.app_guide_go_enter);
        } else {
            ((GuideActivityBinding) this.activity.mDataBinding).guideSkip.setText(R.string.app_guide_go_break);
        }
        // The dots are hard-wired to three views: position 1, for example, makes ivPoint2 red and
        // the other two normal, and a position above 2 changes the label but leaves the dots as
        // they were.
        switch (position) {
            case 0:
                ((GuideActivityBinding) this.activity.mDataBinding).ivPoint1.setImageResource(R.mipmap.icon_point_red);
                ((GuideActivityBinding) this.activity.mDataBinding).ivPoint2.setImageResource(R.mipmap.icon_point_normal);
                ((GuideActivityBinding) this.activity.mDataBinding).ivPoint3.setImageResource(R.mipmap.icon_point_normal);
                return;
            case 1:
                ((GuideActivityBinding) this.activity.mDataBinding).ivPoint1.setImageResource(R.mipmap.icon_point_normal);
                ((GuideActivityBinding) this.activity.mDataBinding).ivPoint2.setImageResource(R.mipmap.icon_point_red);
                ((GuideActivityBinding) this.activity.mDataBinding).ivPoint3.setImageResource(R.mipmap.icon_point_normal);
                return;
            case 2:
                ((GuideActivityBinding) this.activity.mDataBinding).ivPoint1.setImageResource(R.mipmap.icon_point_normal);
                ((GuideActivityBinding) this.activity.mDataBinding).ivPoint2.setImageResource(R.mipmap.icon_point_normal);
                ((GuideActivityBinding) this.activity.mDataBinding).ivPoint3.setImageResource(R.mipmap.icon_point_red);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }
}
