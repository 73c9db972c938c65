/*
 * Adds pull-to-refresh and tap-to-load-more to a ListView. A header inflated at construction is
 * hidden by a negative top padding; touch moves while the list shows its first row reveal it and
 * drive a state machine (normal, pull, release, loading) that swaps arrow, text and progress bar.
 * Releasing in the release state pins the header open, enters loading and calls the refresh
 * listener, which must later call onRefreshComplete. The footer follows the same pattern through
 * onClick, setFooterState and onLoadMoreComplete.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.he.chronicmanagement.R;

public class RefreshListView extends ListView implements View.OnClickListener,
		AbsListView.OnScrollListener {
	/**
	 * Header states; setHeaderState is the only place that assigns state.
	 */
	private final static int LVS_NORMAL = 0;
	private final static int LVS_PULL_REFRESH = 1;
	private final static int LVS_RELEASE_REFRESH = 2;
	private final static int LVS_LOADING = 3;

	private View headerView;
	private ImageView arrowImage;
	private TextView tipText;
	private TextView subText;
	private ProgressBar progressBar;
	private RotateAnimation flipUpAnim;
	private RotateAnimation flipDownAnim;
	private int headerHeight;
	/**
	 * pulling is set when a gesture starts with the first row visible and cleared on release;
	 * startY is the touch y at that moment.
	 */
	private boolean pulling = false;
	private int startY = 0;
	/**
	 * Updated from onScroll; 0 means the header row is the first visible position.
	 */
	private int firstVisibleItem = -1;
	private int currentY = 0;
	private int state = LVS_NORMAL;
	/**
	 * Set when a drag falls back from release to pull, so setHeaderState plays the flip-down
	 * animation once; cleared by that call or on release.
	 */
	private boolean wantRefresh = false;
	private OnSelectListener2 refreshListener;

	private final static int LFS_NORMAL = 0;
	private final static int LFS_PROGRESS = 1;
	private final static int LFS_FINISHED = 2;

	private View headerFooterView;
	private View loadMoreView;
	private View footerProgress;
	private TextView footerText;
	private int footerState = LFS_NORMAL;
	private OnFinishListener loadMoreListener;

	public void setOnRefreshListener(OnSelectListener2 listener) {
		this.refreshListener = listener;
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onSelect();
		}
	}

	public RefreshListView(Context context) {
		super(context);
		initViews(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		initHeader(context);
		initFooter(context);

		this.setOnScrollListener(this);
	}

	private void initHeader(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.refresh_listview_header1, null);

		arrowImage = (ImageView) headerView
				.findViewById(R.id.refresh_header_arrow);
		arrowImage.setMinimumWidth(60);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.refresh_header_progress_bar);
		tipText = (TextView) headerView.findViewById(R.id.refresh_header_tip);
		subText = (TextView) headerView.findViewById(R.id.refresh_header_sub);
		measureView(headerView);

		// The header starts hidden above the list by its own height.
		headerHeight = headerView.getMeasuredHeight();
		headerView.getMeasuredWidth();
		headerView.setPadding(0, headerHeight * -1, 0, 0);
		headerView.invalidate();

		// Added as a non-selectable header, so it is position 0 but cannot be selected.
		addHeaderView(headerView, null, false);

		// Both animations keep their end rotation, so the arrow stays flipped up in the release
		// state until another animation or clearAnimation.
		flipUpAnim = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnim.setInterpolator(new LinearInterpolator());
		flipUpAnim.setDuration(250);
		flipUpAnim.setFillAfter(true);

		flipDownAnim = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnim.setInterpolator(new LinearInterpolator());
		flipDownAnim.setDuration(200);
		flipDownAnim.setFillAfter(true);
	}

	private void initFooter(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerFooterView = inflater.inflate(
				R.layout.activity_shopping_listview_footer, null);
		loadMoreView = headerFooterView.findViewById(R.id.button_load_more);
		footerText = (TextView) headerFooterView
				.findViewById(R.id.footer_text_view);
		footerProgress = headerFooterView
				.findViewById(R.id.footer_progress_bar);

		// Taps reach onClick, which starts a load only from LFS_NORMAL.
		loadMoreView.setOnClickListener(this);
		this.addFooterView(headerFooterView);

	}

	// Measures a view before layout so its size is known.
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Width spec from the layout params alone, with no parent size or padding to subtract.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);

		int lpHeight = params.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; MATCH_PARENT, WRAP_CONTENT or 0 fall back
		// to UNSPECIFIED, letting the content choose its height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Pull handling runs only when a refresh listener is set; the event always goes on to the
		// ListView so ordinary scrolling keeps working.
		if (refreshListener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				handleDown(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				handleMove(ev);
				break;
			case MotionEvent.ACTION_UP:
				handleUp(ev);
				break;
			}
		}

		return super.onTouchEvent(ev);
	}

	private void handleDown(MotionEvent e) {
		// A pull may start on down or, if the list reaches its top during the gesture, on the
		// first move there.
		if (!pulling && firstVisibleItem == 0) {
			startY = (int) e.getY();
			pulling = true;
		}
	}

	private void handleMove(MotionEvent e) {
		currentY = (int) e.getY();

		if (!pulling && firstVisibleItem == 0) {
			startY = (int) e.getY();
			pulling = true;
		}

		if (pulling && state != LVS_LOADING) {
			// Halve the finger travel so the header follows with some resistance.
			int offset = (currentY - startY) / 2;

			// E.g. headerHeight 120 and 300px of finger travel give offset 150: padding 30 shows
			// the whole header plus 30px, and in the pull state 150 > 120 moves to release.
			switch (state) {
			case LVS_NORMAL:
				if (offset > 0) {
					headerView.setPadding(0, offset - headerHeight, 0, 0);
					setHeaderState(LVS_PULL_REFRESH);
				}
				break;
			case LVS_PULL_REFRESH:
				// Keeps the list at its top while the header is being stretched.
				setSelection(0);
				headerView.setPadding(0, offset - headerHeight, 0, 0);

				if (offset < 0) {
					setHeaderState(LVS_NORMAL);
				} else if (offset > headerHeight) {
					setHeaderState(LVS_RELEASE_REFRESH);
				}
				break;
			case LVS_RELEASE_REFRESH:
				setSelection(0);
				headerView.setPadding(0, offset - headerHeight, 0, 0);
				if (offset < 0) {
					setHeaderState(LVS_NORMAL);
				} else if (offset <= headerHeight) {
					wantRefresh = true;
					setHeaderState(LVS_PULL_REFRESH);
				}
			default:
			}
		}
	}

	private void handleUp(MotionEvent e) {
		// Every release ends the gesture, even during loading.
		pulling = false;
		wantRefresh = false;

		if (state != LVS_LOADING) {
			switch (state) {
			case LVS_NORMAL:
				break;
			case LVS_PULL_REFRESH:
				// Released before passing the header height: hide the header again and reset.
				headerView.setPadding(0, headerHeight * -1, 0, 0);
				setHeaderState(LVS_NORMAL);
				break;
			case LVS_RELEASE_REFRESH:
				// Zero padding shows exactly the header while loading, until onRefreshComplete
				// hides it.
				headerView.setPadding(0, 0, 0, 0);
				setHeaderState(LVS_LOADING);
				notifyRefresh();
			}
		}
	}

	private void setHeaderState(int newState) {
		// Updates the header views for newState; an unknown value returns early and leaves state
		// unchanged.
		switch (newState) {
		case LVS_NORMAL:
			Log.e("!!!!!!!!!!!", "convert to IListViewState.LVS_NORMAL");
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.refresh_listview_arrow);
			break;
		case LVS_PULL_REFRESH:
			Log.e("!!!!!!!!!!!", "convert to IListViewState.LVS_PULL_REFRESH");
			progressBar.setVisibility(View.GONE);
			arrowImage.setVisibility(View.VISIBLE);
			tipText.setText("下拉可以刷新");
			arrowImage.clearAnimation();
			// The flip-down plays only when coming back from release, not on the first entry from
			// normal.
			if (wantRefresh) {
				wantRefresh = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnim);
			}
			break;
		case LVS_RELEASE_REFRESH:
			Log.e("!!!!!!!!!!!", "convert to IListViewState.LVS_RELEASE_REFRESH");
			progressBar.setVisibility(View.GONE);
			arrowImage.setVisibility(View.VISIBLE);
			tipText.setText("松开获取更多");
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnim);
			break;
		case LVS_LOADING:
			Log.e("!!!!!!!!!!!", "convert to IListViewState.LVS_LOADING");
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("载入中...");
			break;
		default:
			return;
		}

		state = newState;
	}

	/**
	 * Call after a refresh finishes: hides the header and returns to normal, which re-enables the
	 * pull handling blocked while loading.
	 */
	public void onRefreshComplete() {
		headerView.setPadding(0, headerHeight * -1, 0, 0);
		setHeaderState(LVS_NORMAL);
	}

	public void setOnLoadMoreListener(OnFinishListener listener) {
		this.loadMoreListener = listener;
	}

	/**
	 * Call after a load-more finishes; true leaves the footer in the finished state, where taps no
	 * longer start a load.
	 */
	public void onLoadMoreComplete(boolean allLoaded) {
		setFooterState(allLoaded ? LFS_FINISHED : LFS_NORMAL);
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();

		switch (vId) {
		case R.id.button_load_more:
			// Entering progress before calling the listener means repeated taps cannot start a
			// second load until onLoadMoreComplete.
			if (loadMoreListener != null && footerState == LFS_NORMAL) {
				setFooterState(LFS_PROGRESS);
				loadMoreListener.onFinish();
			}
			break;
		default:
			break;
		}
	}

	private void setFooterState(int footerState) {
		switch (footerState) {
		case LFS_NORMAL:
			footerProgress.setVisibility(View.GONE);
			footerText.setVisibility(View.VISIBLE);
			footerText.setText("查看更多");
			break;
		case LFS_PROGRESS:
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.GONE);
			break;

		case LFS_FINISHED:
			footerProgress.setVisibility(View.GONE);
			footerText.setVisibility(View.VISIBLE);
			footerText.setText("数据全部加载完毕");
			break;
		default:
			break;
		}

		this.footerState = footerState;
	}
}
