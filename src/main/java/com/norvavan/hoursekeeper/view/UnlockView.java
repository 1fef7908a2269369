/*
 * Turns a finger drag into a string of dot numbers and hands it to a listener. onSizeChanged lays
 * out the dot centres and radius that both hit() and onDraw read. onTouchEvent feeds every touch
 * point to hit(), which appends at most one new dot per event to selected; on lift, finish()
 * builds the string, clears the pad and reports the string according to the mode. selected,
 * drawing and the last touch point are the state shared between touch handling and drawing, and
 * every event ends with invalidate() so the pad redraws from that state.
 */
package com.norvavan.hoursekeeper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Gesture pattern pad: a 3x3 grid of dots numbered 1 to 9 row by row. A drawn pattern is the
 * string of its dot numbers in drawing order, e.g. "14789".
 * Mode 22 records: the pattern goes to OnGestureDrawListener. Mode 33 checks: the pattern goes to
 * OnUnlockListener.onPasswordCheck, then onUnlockSuccess or onUnlockFailure follows.
 */
public class UnlockView extends View {

    /**
     * setMode takes a plain int, and finish() treats any value other than MODE_CHECK like
     * recording.
     */
    private static final int MODE_RECORD = 22;
    private static final int MODE_CHECK = 33;

    public interface OnGestureDrawListener {
        void onGestureDraw(String password);
    }

    public interface OnUnlockListener {
        /** The dots drawn so far, in order; called each time one is added. */
        void onDotsSelected(ArrayList<Integer> dots);

        /**
         * Returning true leads to onUnlockSuccess and false to onUnlockFailure; the pad has
         * already been cleared when this runs.
         */
        boolean onPasswordCheck(String password);

        void onUnlockSuccess();

        void onUnlockFailure();
    }

    private int mode = MODE_RECORD;
    private OnGestureDrawListener gestureListener;
    private OnUnlockListener unlockListener;

    /**
     * Dot numbers in the order they were hit; no number occurs twice, because hit() skips dots
     * that are already selected.
     */
    private final ArrayList<Integer> selected = new ArrayList<>();
    /**
     * Indexed by dot number 1 to 9, so slot 0 is unused; onSizeChanged fills the slots, and they
     * stay zero until the view has a size.
     */
    private final float[] centerX = new float[10];
    private final float[] centerY = new float[10];
    /**
     * Radius of a drawn dot; a touch counts as a hit within twice this distance.
     */
    private float radius;
    /**
     * Last touch point, kept for the trailing line that onDraw draws from the last dot to the
     * finger.
     */
    private float touchX;
    private float touchY;
    /**
     * True from a down event until its up event; move and up events add dots only while it is set.
     */
    private boolean drawing;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnlockView(Context context) {
        this(context, null);
    }

    public UnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setColor(Color.LTGRAY);
        // Selected dots and connecting lines share one colour; unselected dots are light grey.
        selectedPaint.setColor(0xFFD93431);
        linePaint.setColor(0xFFD93431);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Switching modes drops any dots drawn so far.
        clear();
    }

    public void setGestureListener(OnGestureDrawListener listener) {
        this.gestureListener = listener;
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        this.unlockListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: as wide as allowed, and as high as wide unless the height is fixed smaller.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        // Under UNSPECIFIED the height equals the width; otherwise the height is capped, so a
        // 900-px-wide view with at most 600 px of height measures 900x600.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each dot sits in the middle of its third of the width and height: at 900x600 the cells
        // are 300x200, dot 5 (column 1, row 1) is at (450, 300) and dot 9 is at (750, 500).
        float cellW = w / 3f;
        float cellH = h / 3f;
        for (int dot = 1; dot <= 9; dot++) {
            centerX[dot] = cellW * ((dot - 1) % 3 + 0.5f);
            centerY[dot] = cellH * ((dot - 1) / 3 + 0.5f);
        }
        // Using the smaller cell side keeps the dots round inside non-square cells: 200/4 gives a
        // radius of 50 and a line width of about 16.7.
        radius = Math.min(cellW, cellH) / 4f;
        linePaint.setStrokeWidth(radius / 3f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch always starts a fresh pattern and discards the previous one.
                clear();
                drawing = true;
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    hit(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    hit(touchX, touchY);
                    drawing = false;
                    // drawing is reset here as well, because finish() returns early without
                    // clearing when no dot was hit.
                    finish();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without reporting anything.
                clear();
                break;
        }
        invalidate();
        // Returning true for the down event is what lets the view receive the move and up events
        // that follow.
        return true;
    }

    /** Adds the dot under (x, y), if any and not drawn yet. */
    private void hit(float x, float y) {
        for (int dot = 1; dot <= 9; dot++) {
            float dx = x - centerX[dot];
            float dy = y - centerY[dot];
            // Squared distances are compared, so the hit zone reaches 2·radius: with a radius of
            // 50, a touch within 100 px of a centre counts. Each event tests only its current
            // point, and the loop stops at the first new dot it finds.
            if (dx * dx + dy * dy <= radius * radius * 4 && !selected.contains(dot)) {
                selected.add(dot);
                if (unlockListener != null) {
                    // The listener gets a copy, so it cannot change the pad's own list.
                    unlockListener.onDotsSelected(new ArrayList<>(selected));
                }
                return;
            }
        }
    }

    private void finish() {
        // A drag that hit no dot reports nothing in either mode.
        if (selected.isEmpty()) {
            return;
        }
        StringBuilder password = new StringBuilder();
        for (Integer dot : selected) {
            password.append(dot);
        }
        // The pad is cleared before any listener runs, so the empty grid is what stays on screen
        // afterwards.
        clear();
        if (mode == MODE_CHECK) {
            // Check mode calls the unlock listener without a null test, so setOnUnlockListener
            // must have been called before a check pattern ends.
            if (unlockListener.onPasswordCheck(password.toString())) {
                unlockListener.onUnlockSuccess();
            } else {
                unlockListener.onUnlockFailure();
            }
        } else if (gestureListener != null) {
            gestureListener.onGestureDraw(password.toString());
        }
    }

    private void clear() {
        selected.clear();
        drawing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines are drawn first so that the circles drawn after them cover the line ends.
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX[from], centerY[from], centerX[to], centerY[to], linePaint);
        }
        // While the finger is down, a line follows it from the last dot hit.
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX[last], centerY[last], touchX, touchY, linePaint);
        }
        for (int dot = 1; dot <= 9; dot++) {
            canvas.drawCircle(centerX[dot], centerY[dot], radius, selected.contains(dot) ? selectedPaint : dotPaint);
        }
    }
}
