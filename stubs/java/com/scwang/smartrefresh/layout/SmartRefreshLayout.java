// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x), which no registry serves:
// only the members this app calls, doing the pull-to-refresh and pull-up-to-load work with plain views.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view. Dragging down while the content is at its top reveals a header; let go
 * past the header's height and the layout holds it open and calls {@link OnRefreshListener} until
 * {@link #finishRefresh()}. Dragging up while the content is at its bottom does the same with a
 * footer and {@link OnLoadMoreListener} until {@link #finishLoadMore()}, when load-more is enabled
 * and there is more data. With auto load-more on, scrolling the content to its bottom starts
 * loading without a drag.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAG_DOWN = 1;
    private static final int STATE_DRAG_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** A drag moves the content by this fraction of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;

    private int state = STATE_IDLE;
    private float offset;
    private float downY;
    private final int touchSlop;
    private final int headerHeight;

    private int headerBackground = Color.TRANSPARENT;
    private int headerTextColor = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (enableAutoLoadMore && state == STATE_IDLE && canLoadMore() && isShown()
                    && canScroll(getContent(), -1) && !canScroll(getContent(), 1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density + 0.5f);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    // ---- the members the app calls ----

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Colour resources: the first fills the header and footer, the second colours their text. */
    @SuppressWarnings("deprecation")
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            headerBackground = getResources().getColor(colorIds[0]);
        }
        if (colorIds.length > 1) {
            headerTextColor = getResources().getColor(colorIds[1]);
        }
        invalidate();
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        invalidate();
        return this;
    }

    /** Ends a refresh: the header closes. */
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            settle(STATE_IDLE, 0);
        }
        return this;
    }

    /** Ends a load-more: the footer closes. */
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            settle(STATE_IDLE, 0);
        }
        return this;
    }

    /** Ends a load-more that found nothing: the footer closes and later pulls load nothing more. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    // ---- dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch: keep the gesture if a pull can follow.
                downY = ev.getY();
                return state == STATE_IDLE && (enableRefresh || canLoadMore() || noMoreData);
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (state != STATE_DRAG_DOWN && state != STATE_DRAG_UP && !startDrag(dy)) {
                    return state == STATE_IDLE;
                }
                if (state == STATE_DRAG_DOWN) {
                    moveTo(Math.max(0f, dy * DRAG_RATE));
                } else if (state == STATE_DRAG_UP) {
                    moveTo(Math.min(0f, dy * DRAG_RATE));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    /** Begins a pull when the finger has moved far enough in a direction the content can't scroll. */
    private boolean startDrag(float dy) {
        if (state == STATE_DRAG_DOWN || state == STATE_DRAG_UP) {
            return true;
        }
        if (state != STATE_IDLE || Math.abs(dy) < touchSlop) {
            return false;
        }
        View content = getContent();
        if (dy > 0 && enableRefresh && !canScroll(content, -1)) {
            state = STATE_DRAG_DOWN;
        } else if (dy < 0 && (enableLoadMore || noMoreData) && !canScroll(content, 1)) {
            state = STATE_DRAG_UP;
        } else {
            return false;
        }
        // Start the pull from where the finger is now, so the content doesn't jump by the slop.
        downY += dy > 0 ? touchSlop : -touchSlop;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void release(boolean up) {
        if (state == STATE_DRAG_DOWN) {
            if (up && offset >= headerHeight) {
                startRefresh();
            } else {
                settle(STATE_IDLE, 0);
            }
        } else if (state == STATE_DRAG_UP) {
            if (up && -offset >= headerHeight && canLoadMore()) {
                startLoadMore();
            } else {
                settle(STATE_IDLE, 0);
            }
        }
    }

    private void startRefresh() {
        settle(STATE_REFRESHING, headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        settle(STATE_LOADING, -headerHeight);
        loadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void settle(int newState, float newOffset) {
        state = newState;
        moveTo(newOffset);
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        invalidate();
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Whether the view, or a visible view inside it, can still scroll (direction -1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- header and footer ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        float top = offset > 0 ? 0 : getHeight() + offset;
        float bottom = offset > 0 ? offset : getHeight();
        if (headerBackground != Color.TRANSPARENT) {
            paint.setColor(headerBackground);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
        }
        paint.setColor(headerTextColor);
        float baseline = (top + bottom) / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(statusText(), getWidth() / 2f, baseline, paint);
    }

    private String statusText() {
        switch (state) {
            case STATE_REFRESHING:
                return "正在刷新...";
            case STATE_LOADING:
                return "正在加载...";
            case STATE_DRAG_DOWN:
                return offset >= headerHeight ? "释放立即刷新" : "下拉可以刷新";
            default:
                if (noMoreData) {
                    return "没有更多数据了";
                }
                return -offset >= headerHeight ? "释放立即加载" : "上拉加载更多";
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }
}
