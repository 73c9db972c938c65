/*
 * An expandable list that draws a pinned group header over its top row, with the look and state
 * supplied by the adapter, which must implement TreeHeaderAdapter. For the first visible position,
 * the adapter reports whether the header is hidden (0), shown at the top (1) or being pushed up by
 * the next group (2), and configures its content. Both scrolling and layout call updateTreeHeader,
 * and dispatchDraw paints the header after the rows. A tap inside the header toggles the first
 * visible group. Expanded state lives in the adapter through getHeadViewClickStatus and
 * onHeadViewClick.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class IphoneTreeView extends ExpandableListView implements AbsListView.OnScrollListener,
		ExpandableListView.OnGroupClickListener {

	private TreeHeaderAdapter treeAdapter;

	private View headerView; // 顶部显示的View

	private int headerWidth; // headerView的宽

	private int headerHeight; // headerView的高

	private boolean headerVisible; // headerView是否可见

	private float downX; // 保存触摸屏幕时的X坐标

	private float downY; // 保存触摸屏幕时的Y坐标

	/**
	 * Last header state applied in onLayout. It starts at -1, which differs from every adapter
	 * state, so the first layout always positions a set header.
	 */
	private int headerState = -1;

	public IphoneTreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListeners();
	}

	public IphoneTreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	public IphoneTreeView(Context context) {
		super(context);
		initListeners();
	}

	/**
	 * 设置顶部显示的View
	 * 
	 * @param view
	 */
	public void setHeaderView(View view) {
		this.headerView = view;
		headerView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		if (headerView != null) {
			setFadingEdgeLength(0);
		}
		// The new layout pass lets onMeasure size the header and onLayout place it.
		requestLayout();
	}

	private void initListeners() {
		setOnScrollListener(this);
		setOnGroupClickListener(this);
	}

	private void toggleFirstGroup() {
		int pos = getFirstVisiblePosition();
		// The flat index of the first visible row is packed into a group and child position, so
		// the header stands for the group that owns the top row.
		long pPos = getExpandableListPosition(pos);
		int groupPos = ExpandableListView.getPackedPositionGroup(pPos);
		// 1 为展开状态，0 为收起状态
		if (this.treeAdapter.getHeadViewClickStatus(groupPos) == 1) {
			this.collapseGroup(groupPos);
			this.treeAdapter.onHeadViewClick(groupPos, 0);
		} else {
			this.expandGroup(groupPos);
			this.treeAdapter.onHeadViewClick(groupPos, 1);
		}
		// Selecting the group scrolls the list so the toggled group's row sits at the top.
		this.setSelectedGroup(groupPos);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (headerVisible) { // 首先判断headerView是否可见
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX(); // 触摸屏幕时刻的x坐标
				downY = ev.getY(); // 触摸屏幕时刻的y坐标
				// A press is kept for the header only when it lands inside the header's measured
				// rectangle at the top-left. Any other press goes to the list.
				if (downX > headerWidth || downY > headerHeight) { // 如果不是点击在顶部的headerView上就将事件交给父类处理
					return super.onTouchEvent(ev);
				}
				return true;
			case MotionEvent.ACTION_UP:
				float upX = ev.getX(); // 离开屏幕一瞬间的x坐标
				float upY = ev.getY(); // 离开屏幕一瞬间的y坐标
				// The lift counts as a header tap only if it ends inside the header and the finger
				// moved no more than the header's width and height. For example, with a 480x60
				// header, a 70px vertical drag goes to the list.
				float offsetX = Math.abs(upX - downX); // 判断滑动时x轴上的偏移量
				float offsetY = Math.abs(upY - downY); // 判断滑动时y轴上的偏移量
				// 如果抬起的位置和偏移量都在headerView范围内就认为用户是想要触发headerView的点击事件
				if (upX > headerWidth || upY > headerHeight || offsetX > headerWidth || offsetY > headerHeight) {
					return super.onTouchEvent(ev);
				}
				if (headerView != null) {
					toggleFirstGroup();
				}
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 重写 setAdapter 方法，使传入进来的Adapter必须是实现 TreeHeaderAdapter 接口的Adapter
	 */
	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// The cast throws ClassCastException for any adapter that does not implement
		// TreeHeaderAdapter.
		this.treeAdapter = (TreeHeaderAdapter) adapter;
	}

	/**
	 * Group clicks are handled here rather than by the list: status 0 expands the group and 1
	 * collapses it, and any other status changes nothing. Returning true stops the list's default
	 * toggle.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// 0 为收起状态，1 为展开状态
		if (treeAdapter.getHeadViewClickStatus(groupPosition) == 0) {
			this.treeAdapter.onHeadViewClick(groupPosition, 1);
			parent.expandGroup(groupPosition);
			parent.setSelectedGroup(groupPosition);
		} else if (treeAdapter.getHeadViewClickStatus(groupPosition) == 1) {
			this.treeAdapter.onHeadViewClick(groupPosition, 0);
			parent.collapseGroup(groupPosition);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// The header is measured with the list's own specs. Its size then drives header
			// layout, the push-up offset and touch hit tests.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	/**
	 * 在这里设置headerView的位置
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (treeAdapter == null) {
			return;
		}
		// The header is placed again only when the adapter's state for the top row changes.
		// updateTreeHeader then sets its content, offset and visibility on every layout.
		final long flatPosition = getExpandableListPosition(getFirstVisiblePosition());
		final int groupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
		final int childPosition = ExpandableListView.getPackedPositionChild(flatPosition);
		int state = treeAdapter.getTreeHeaderState(groupPosition, childPosition);
		if (headerView != null && treeAdapter != null && state != headerState) {
			headerState = state;
			headerView.layout(0, 0, headerWidth, headerHeight);
		}
		this.updateTreeHeader(groupPosition, childPosition);
	}

	public void updateTreeHeader(int groupPosition, int childPosition) {
		// With no header, no adapter, no groups or a state other than 0 to 2, nothing changes and
		// headerVisible keeps its previous value.
		if (headerView != null && treeAdapter != null && ((ExpandableListAdapter) treeAdapter).getGroupCount() != 0) {
			int state = treeAdapter.getTreeHeaderState(groupPosition, childPosition);
			switch (state) {
			case 0: { // 不显示headerView
				headerVisible = false;
				break;
			}

			case 1: { // 在顶部显示headerView
				treeAdapter.configureTreeHeader(headerView, groupPosition, childPosition, 0xFF);
				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
				headerVisible = true;
				break;
			}

			case 2: { // headerView被下一组往上推
				View firstView = getChildAt(0);
				// The first visible row's bottom edge shows how far the next group has pushed into
				// the header.
				int bottom = firstView.getBottom();
				int headerHeight = headerView.getHeight();
				int y;
				int alpha;
				// With a 60px header and a first row bottom at 45, y is -15, so the header is
				// drawn 15px above the top. Its alpha is 255*45/60 = 191, and at bottom 0 it is
				// fully off screen and transparent.
				if (bottom < headerHeight) {
					y = (bottom - headerHeight);
					alpha = 255 * (headerHeight + y) / headerHeight;
				} else {
					y = 0;
					alpha = 0xFF;
				}
				treeAdapter.configureTreeHeader(headerView, groupPosition, childPosition, alpha);
				if (headerView.getTop() != y) {
					// this.headerHeight is the measured field, while the local variable of the
					// same name holds the laid-out height used for the offset.
					headerView.layout(0, y, headerWidth, this.headerHeight + y);
				}
				headerVisible = true;
				break;
			}
			}
		}
	}

	/**
	 * headerView在列表内容之后绘制，使它显示在最上层
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Each scroll recomputes the group and child of the first visible item, so the header
		// content and push-up offset track the list.
		final long flatPosition = getExpandableListPosition(firstVisibleItem);
		int groupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
		int childPosition = ExpandableListView.getPackedPositionChild(flatPosition);
		this.updateTreeHeader(groupPosition, childPosition);
	}
}
