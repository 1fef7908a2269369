// Stand-in for DragIndicatorView (panyi's dragindicator; the app used its own variant, and no
// registry serves it): only what the app and the in-tree helpers (IconCenterRunnable,
// IconRemoveRunnable, TargetUpdateListener) use.
package com.xinlan.dragindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An unread badge that can be dragged off. While dragged, a copy of it follows the finger in the
 * window's root view ({@link #container}). Let go farther than three times its size from where it
 * was and it is dismissed (hidden, action a); otherwise the copy springs back and the badge shows
 * again (action c).
 */
public class DragIndicatorView extends TextView {

    /** Drag events: a dismissed, b drag started, c let go and sprung back. */
    public interface a_2 {
        void a(DragIndicatorView view);

        void b(DragIndicatorView view);

        void c(DragIndicatorView view);
    }

    private static final int DISMISS_FACTOR = 3;
    private static final long SPRING_BACK_MILLIS = 250;

    /** Root view of the window; holds the dragged copy. */
    ViewGroup container;
    private a_2 dismissAction;
    private Target target;
    /** Centre of the badge in container coordinates when the drag began. */
    private float startX;
    private float startY;
    private final int[] containerOnScreen = new int[2];

    public DragIndicatorView(Context context) {
        super(context);
    }

    public DragIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDismissAction(a_2 action) {
        this.dismissAction = action;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (target == null && startDrag()) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (target != null) {
                    target.moveTo(toContainerX(event), toContainerY(event));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (target != null) {
                    release(toContainerX(event), toContainerY(event));
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (target != null) {
                    springBack(target.x, target.y);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private float toContainerX(MotionEvent event) {
        return event.getRawX() - containerOnScreen[0];
    }

    private float toContainerY(MotionEvent event) {
        return event.getRawY() - containerOnScreen[1];
    }

    /** Puts a copy of the badge over it in the container and hides the badge itself. */
    private boolean startDrag() {
        View root = getRootView();
        if (!(root instanceof ViewGroup) || root == this || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        container = (ViewGroup) root;
        container.getLocationOnScreen(containerOnScreen);
        int[] self = new int[2];
        getLocationOnScreen(self);
        startX = self[0] - containerOnScreen[0] + getWidth() / 2f;
        startY = self[1] - containerOnScreen[1] + getHeight() / 2f;

        Bitmap copy = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(copy));
        ImageView icon = new ImageView(getContext());
        icon.setImageBitmap(copy);
        container.addView(icon, new ViewGroup.LayoutParams(getWidth(), getHeight()));
        icon.post(new IconCenterRunnable(this, icon, startX, startY));
        target = new Target(icon, startX, startY);

        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setVisibility(View.INVISIBLE);
        if (dismissAction != null) {
            dismissAction.b(this);
        }
        return true;
    }

    private void release(float x, float y) {
        double distance = Math.hypot(x - startX, y - startY);
        if (distance > DISMISS_FACTOR * Math.max(getWidth(), getHeight())) {
            ImageView icon = target.icon;
            target = null;
            container.post(new IconRemoveRunnable(this, icon));
            setVisibility(View.GONE);
            if (dismissAction != null) {
                dismissAction.a(this);
            }
        } else {
            springBack(x, y);
        }
    }

    /** Animates the copy back to the badge, then removes it and shows the badge again. */
    private void springBack(float x, float y) {
        final Target moving = target;
        target = null;
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), new AnimPoint(x, y),
                new AnimPoint(startX, startY));
        animator.setDuration(SPRING_BACK_MILLIS);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new TargetUpdateListener(moving));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.post(new IconRemoveRunnable(DragIndicatorView.this, moving.icon));
                setVisibility(View.VISIBLE);
                if (dismissAction != null) {
                    dismissAction.c(DragIndicatorView.this);
                }
            }
        });
        animator.start();
    }

    /** The dragged copy; moveTo centres it on a point of the container. */
    class Target {
        final ImageView icon;
        float x;
        float y;

        Target(ImageView icon, float x, float y) {
            this.icon = icon;
            this.x = x;
            this.y = y;
        }

        void moveTo(float x, float y) {
            this.x = x;
            this.y = y;
            icon.setX(x - (icon.getWidth() >> 1));
            icon.setY(y - (icon.getHeight() >> 1));
        }
    }

    private static class PointEvaluator implements TypeEvaluator<AnimPoint> {
        @Override
        public AnimPoint evaluate(float fraction, AnimPoint from, AnimPoint to) {
            return new AnimPoint(from.getX() + fraction * (to.getX() - from.getX()),
                    from.getY() + fraction * (to.getY() - from.getY()));
        }
    }
}
