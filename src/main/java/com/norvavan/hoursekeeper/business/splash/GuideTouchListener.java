/*
 * Watches raw touches on the guide's ViewPager so that a long left swipe on the last page enters
 * the app, recording the press and release coordinates in the activity's fields.
 */
package com.norvavan.hoursekeeper.business.splash;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.norvavan.hoursekeeper.R;

class GuideTouchListener implements View.OnTouchListener {
    final GuideActivity activity;

    GuideTouchListener(GuideActivity gVar) {
        this.activity = gVar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action goes straight to the
        // return.
        switch (event.getAction()) {
            case 0:
                this.activity.downX = event.getX();
                this.activity.downY = event.getY();
                break;
            case 1:
                this.activity.upX = event.getX();
                this.activity.upY = event.getY();
                WindowManager wm = (WindowManager) this.activity.getApplicationContext().getSystemService("window");
                Point point = new Point();
                wm.getDefaultDisplay().getSize(point);
                // For example, a 1080 px wide screen needs downX - upX of at least 270, such as a
                // press at 900 and a release at 600, giving 300.
                int screenWidth = point.x;
                // A left swipe of at least a quarter screen on the last page enters the app
                if (this.activity.currentPage == this.activity.pages.size() - 1 && this.activity.downX - this.activity.upX > 0.0f && this.activity.downX - this.activity.upX >= ((float) (screenWidth / 4))) {
                    this.activity.enterApp();
                    // The transition is overridden right after the new activity is started.
                    this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                    break;
                }
        }
        // Returning false leaves the event unconsumed, so the ViewPager still handles the touch
        // and scrolls normally.
        return false;
    }
}
