// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves:
// only the members this app calls, on a plain ListView whose rows slide aside to show their menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows each carry a menu built by the {@link SwipeMenuCreator}. Swiping a row in
 * the swipe direction slides its content aside and shows the menu's buttons beside it; tapping a
 * button calls the {@link OnMenuItemClickListener}, and the row closes again unless the listener
 * returns true. A tap elsewhere, or a swipe back, closes an open row.
 */
public class SwipeMenuListView extends ListView {

    /** Swipe towards the left; the menu shows at the row's right end. */
    public static final int DIRECTION_LEFT = 1;
    /** Swipe towards the right; the menu shows at the row's left end. */
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        /** Returns true to keep the row's menu open, false to close it. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int direction = DIRECTION_LEFT;

    private final int touchSlop;
    private float downX;
    private float downY;
    private Row touchRow;
    private int startOffset;
    private boolean swiping;
    private boolean swallowGesture;
    private Row openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction == DIRECTION_RIGHT ? DIRECTION_RIGHT : DIRECTION_LEFT;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        closeOpenRow();
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.setOffset(0);
            openRow = null;
        }
    }

    // ---- swiping ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                swallowGesture = false;
                touchRow = rowAt(ev.getX(), ev.getY());
                if (openRow != null && (openRow != touchRow || !openRow.isOnMenu(ev.getX()))) {
                    // A touch anywhere but on the open menu only closes it.
                    closeOpenRow();
                    swallowGesture = true;
                    return true;
                }
                startOffset = touchRow == null ? 0 : touchRow.offset;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (swallowGesture) {
                    return true;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!swiping && touchRow != null && touchRow.menuWidth() > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    downX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touchRow.setOffset(Math.round(startOffset - (ev.getX() - downX) * direction));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swallowGesture) {
                    swallowGesture = false;
                    return true;
                }
                // Only the distance dragged decides here: the row opens once it is past half the
                // menu's width. The library also opens or closes a row on a fast fling, whatever
                // its distance.
                if (swiping) {
                    swiping = false;
                    boolean open = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && touchRow.offset * 2 > touchRow.menuWidth();
                    touchRow.setOffset(open ? touchRow.menuWidth() : 0);
                    openRow = open ? touchRow : null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private Row rowAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Row && y >= child.getTop() && y < child.getBottom()
                    && x >= child.getLeft() && x < child.getRight()) {
                return (Row) child;
            }
        }
        return null;
    }

    private void onMenuButtonClick(Row row, int index) {
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen && row == openRow) {
            closeOpenRow();
        }
    }

    /** One list row: the app's own row view, with the menu's buttons laid beside it. */
    private final class Row extends ViewGroup {
        View content;
        SwipeMenu menu = new SwipeMenu();
        int position = AdapterView.INVALID_POSITION;
        int offset;

        Row(Context context) {
            super(context);
        }

        void bind(View newContent, SwipeMenu newMenu, int newPosition) {
            if (newContent != content) {
                if (content != null) {
                    removeView(content);
                }
                ViewGroup.LayoutParams lp = newContent.getLayoutParams();
                if (lp == null) {
                    lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                if (newContent.getParent() instanceof ViewGroup) {
                    ((ViewGroup) newContent.getParent()).removeView(newContent);
                }
                addView(newContent, 0, lp);
                content = newContent;
            }
            // Buttons are kept and restyled rather than replaced, so a relayout between a tap
            // and its click does not detach the tapped button and drop the click.
            List<SwipeMenuItem> items = newMenu.getMenuItems();
            while (getChildCount() - 1 > items.size()) {
                removeViewAt(getChildCount() - 1);
            }
            for (int i = 0; i < items.size(); i++) {
                TextView button;
                if (i + 1 < getChildCount()) {
                    button = (TextView) getChildAt(i + 1);
                } else {
                    button = newButton(i);
                    addView(button);
                }
                style(button, items.get(i));
            }
            boolean samePosition = newPosition == position && newMenu.getMenuItems().size() == menu.getMenuItems().size();
            menu = newMenu;
            position = newPosition;
            // A rebound row stays open when its position and button count are unchanged, whereas
            // the library closes the menu of a recycled row whenever it is rebound.
            if (!(samePosition && this == openRow)) {
                if (this == openRow) {
                    openRow = null;
                }
                offset = 0;
            }
        }

        private TextView newButton(final int index) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuButtonClick(Row.this, index);
                }
            });
            return button;
        }

        private void style(TextView button, SwipeMenuItem item) {
            button.setText(item.getTitle());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        /**
         * The offset jumps straight to its new value and the row is laid out again at once, while
         * the library's rows glide open and shut with a Scroller animation.
         */
        void setOffset(int newOffset) {
            offset = Math.max(0, Math.min(newOffset, menuWidth()));
            requestLayout();
            invalidate();
        }

        /** Whether x (in list coordinates) falls on the part of the row showing the menu. */
        boolean isOnMenu(float x) {
            float inRow = x - getLeft();
            return direction == DIRECTION_LEFT ? inRow >= getWidth() - offset : inRow < offset;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int contentWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            content.measure(contentWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            int height = content.getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                int buttonWidth = menu.getMenuItems().get(i - 1).getWidth();
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(content.getMeasuredWidth(), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int shift = -offset * direction;
            content.layout(shift, 0, shift + content.getMeasuredWidth(), content.getMeasuredHeight());
            int x = direction == DIRECTION_LEFT ? width - offset : offset - menuWidth();
            for (int i = 1; i < getChildCount(); i++) {
                View button = getChildAt(i);
                button.layout(x, 0, x + button.getMeasuredWidth(), button.getMeasuredHeight());
                x += button.getMeasuredWidth();
            }
        }
    }

    /** Wraps the app's adapter so that every row it makes comes inside a {@link Row}. */
    private final class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            View content = adapter.getView(position, row.content, parent);
            SwipeMenu menu = new SwipeMenu();
            // The creator runs on every getView call, so a fresh menu is built each time a row is
            // bound. The library runs it only when it builds a new row view and keeps that menu
            // when the row is recycled.
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            row.bind(content, menu, position);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
