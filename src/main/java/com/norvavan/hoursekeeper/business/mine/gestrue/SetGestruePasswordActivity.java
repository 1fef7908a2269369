/*
 * Screen for setting or changing the gesture lock, driven by the "type" extra. MODE_SET records a
 * gesture and confirms it. MODE_VERIFY first checks the saved gesture and then records and
 * confirms a new one. The unlock view reports drawings to GestureDrawListener and UnlockListener,
 * which read and write this activity's package-private fields password, mode and
 * oldPasswordVerified. They call resetDots or highlightDots to mirror the pattern on nine small
 * dots. In MODE_SET the back key is taken over by a press-twice-to-exit scheme whose flag is
 * static and is cleared by ExitHandler.
 */
package com.norvavan.hoursekeeper.business.mine.gestrue;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.SetGestruePasswordBinding;
import com.norvavan.hoursekeeper.library.base.BaseAntsActivity;

import java.util.ArrayList;

public class SetGestruePasswordActivity extends BaseAntsActivity<SetGestruePasswordBinding> {

    /**
     * Values expected in the "type" extra. Any other value, including the default 0, gives the
     * set-new-gesture layout with a visible back area.
     */
    public static final int MODE_VERIFY = 888;
    public static final int MODE_SET = 999;
    /**
     * Static so that ExitHandler can reset it. It is true only during the two seconds after a
     * first back press, and it is shared by all instances of this activity.
     */
    static boolean exitPending = false;
    private static Handler exitHandler = new ExitHandler();
    /**
     * First drawing of the new gesture, set by GestureDrawListener and compared with the
     * confirming drawing. It is null until the first drawing arrives.
     */
    String password;
    /**
     * Used only in MODE_VERIFY. It becomes true once the stored gesture has been redrawn
     * correctly; after that, drawings set and confirm a new gesture.
     */
    boolean oldPasswordVerified = false;
    int mode = 0;
    /**
     * Read from the "first" extra; when true, the skip text is shown.
     */
    private boolean first = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_gestrue_password;
    }

    @Override
    protected void initView() {
        // Each extra is read in its own try block, so a failure on one still lets the other be
        // read. On failure the field keeps its default.
        try {
            mode = getIntent().getIntExtra("type", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            first = getIntent().getBooleanExtra("first", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (first) {
            mDataBinding.skipText.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.skipText.setVisibility(View.GONE);
        }
        // unlock view modes: 33 checks the drawn gesture, 22 records a new one
        if (mode == MODE_VERIFY) {
            mDataBinding.introText.setText(R.string.gestrue_original);
            mDataBinding.backLayout.setVisibility(View.INVISIBLE);
            mDataBinding.gestureText.setVisibility(View.VISIBLE);
            mDataBinding.unlockView.setMode(33);
        } else if (mode == MODE_SET) {
            mDataBinding.introText.setText(R.string.gesture_draw);
            mDataBinding.backLayout.setVisibility(View.INVISIBLE);
            mDataBinding.gestureText.setVisibility(View.INVISIBLE);
            mDataBinding.unlockView.setMode(22);
        } else {
            mDataBinding.introText.setText(R.string.gesture_draw_new);
            mDataBinding.backLayout.setVisibility(View.VISIBLE);
            mDataBinding.gestureText.setVisibility(View.INVISIBLE);
        }

        mDataBinding.unlockView.setGestureListener(new GestureDrawListener(this));

        mDataBinding.unlockView.setOnUnlockListener(new UnlockListener(this));

        mDataBinding.skipText.setOnClickListener(new ResetPasswordClickListener(this));

        mDataBinding.gestureText.setOnClickListener(new LoginSkipClickListener(this));
    }

    @Override
    protected void initListener() {
        mDataBinding.setActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only MODE_SET takes over the back key; other modes fall through to normal handling.
        if (mode == MODE_SET && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press shows a tip and posts a message that ExitHandler handles after 2000 ms to
     * clear the flag. A second press before then exits the whole app.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.show(getResources().getString(R.string.app_click_again_exit_tip));
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            ActivityManager2.getInstance().exitApp();
        }
    }

    /**
     * 重置小点
     */
    final void resetDots() {
        // Ten zeros: highlightDots looks only for 1 to 9, so none match and every dot shows the
        // normal shape.
        ArrayList<Integer> ints = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ints.add(0);
        }
        highlightDots(ints);
    }

    final void highlightDots(ArrayList<Integer> dots) {
        highlightDots(new View[]{mDataBinding.point1, mDataBinding.point2, mDataBinding.point3,
                mDataBinding.point4, mDataBinding.point5, mDataBinding.point6,
                mDataBinding.point7, mDataBinding.point8, mDataBinding.point9}, dots);
    }

    /**
     * Shared with GesturePasswordActivity: points[i] shows dot i + 1.
     */
    static void highlightDots(View[] points, ArrayList<Integer> dots) {
        // Dot numbers start at 1. For example, dots [1, 5, 9] select points[0], points[4] and
        // points[8]. The points array needs at least nine entries.
        for (int i = 1; i < 10; i++) {
            int radiusShape = dots.contains(i) ? R.drawable.gestrue_radius_selected_shape : R.drawable.gestrue_radius_normal_shape;
            points[i - 1].setBackgroundResource(radiusShape);
        }
    }

}
