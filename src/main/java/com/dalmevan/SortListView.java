/*
 * Builds a frame layout that stacks a ListView with no dividers, a hidden centered letter dialog
 * and a side bar along the right edge, and places them by hand in onLayout. Touching a letter on
 * the side bar scrolls the list through LetterTouchListener, which uses the adapter's section
 * lookup. The adapter stays null until setAdapter is called or a subclass sets it, so filter needs
 * one first.
 */
package com.dalmevan;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevan.comparator.DisplayUtils;

public class SortListView extends FrameLayout {
	protected ListView listView;
	protected TextView dialogView;
	protected SideBar sideBar;
	protected ContactAdapter adapter;
	protected Context context;

	public SortListView(Context context) {
		super(context);
		this.context = context;
		// initViews runs from the constructor, before any subclass field initializers. Overrides
		// that use listView must therefore call super.initViews first and must not rely on such
		// fields.
		initViews();
	}

	public SortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public SortListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	protected void initViews() {
		listView = new ListView(context);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		LayoutParams contentViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(listView, contentViewParams);

		dialogView = new TextView(context);
		dialogView.setBackgroundResource(R.drawable.search_index_radius_shape);
		dialogView.setGravity(Gravity.CENTER);
		dialogView.setTextColor(Color.parseColor("#000000"));
		dialogView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(context, 30));
		dialogView.setVisibility(View.INVISIBLE);
		// The dialog is a square whose side is a third of the screen width.
		LayoutParams dialogParams = new LayoutParams(DisplayUtils.getScreenWidth(context) / 3,
				DisplayUtils.getScreenWidth(context) / 3);
		this.addView(dialogView, dialogParams);

		sideBar = new SideBar(context);
		LayoutParams sideBarParams = new LayoutParams(DisplayUtils.dpToPx(context, 30), LayoutParams.MATCH_PARENT);
		this.addView(sideBar, sideBarParams);
		sideBar.setTextView(dialogView);
		bindSideBarListener();
	}

	/**
	 * 设置右侧触摸监听
	 */
	private void bindSideBarListener() {
		// 该字母首次出现的位置
		sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Any child other than these three is laid out at zero size in the top-left corner.
			int cl = 0, ct = 0, cr = 0, cb = 0;
			// The list fills the frame, and the side bar sits flush right at its measured height.
			if (child == listView) {
				cl = 0;
				ct = 0;
				cr = getMeasuredWidth();
				cb = getMeasuredHeight();
			} else if (child == dialogView) {
				// Centers the dialog; e.g. a 1080x1920 frame with a 360x360 dialog gives 360,780
				// to 720,1140.
				cl = (getMeasuredWidth() - w) / 2;
				ct = (getMeasuredHeight() - h) / 2;
				cr = (w + getMeasuredWidth()) / 2;
				cb = (h + getMeasuredHeight()) / 2;
			} else if (child == sideBar) {
				cl = getMeasuredWidth() - w;
				cr = getMeasuredWidth();
				ct = 0;
				cb = h;
			}
			child.layout(cl, ct, cr, cb);
		}
	}

	public void setAdapter(ContactAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}

	public void filter(String filterStr) {
		adapter.filter(filterStr);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
		listView.setOnItemClickListener(clickListener);
	}

	public ListView getListView() {
		return listView;
	}

	public TextView getDialogView() {
		return dialogView;
	}

	public SideBar getSideBar() {
		return sideBar;
	}
}
