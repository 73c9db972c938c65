/*
 * Shows six line chart panels in a ViewPager, with a row of dot indicators, a title, and left and
 * right arrows to page through them. initPager builds panels with indexes 0 to 5, hands them to
 * BloodGlucoseChartAdapter and registers a TablePageChangeListener for page changes. The arrows
 * move relative to currentPage, which setup sets to 0.
 */
package com.he.chronicmanagement.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.adapter.BloodGlucoseChartAdapter;
import com.he.chronicmanagement.view.LineChartPanel;

public class BloodGlucoseLogFragmentTable extends Fragment implements OnClickListener
{
	private View contentView;// 总视图
	private ViewPager viewPager; // 图表滚动
	LinearLayout dotLayout; // 图表的小点
	private BloodGlucoseChartAdapter adapter;
	/**
	 * Keyed by panel index 0 to 5, and each LineChartPanel is built with the same index.
	 */
	private SparseArray<LineChartPanel> views; // 用于放置多个图标数据的
	private ImageView leftArrow; // 左箭头
	private ImageView rightArrow; // 右箭头
	/**
	 * -1 until initPager runs; the arrow handlers read it to choose the next page.
	 */
	int currentPage = -1; // 当前position
	TextView titleText;
	String[] titleArray;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		contentView = inflater.inflate(R.layout.blood_glucose_log_fragment_table, container, false);
		initView();
		initPager();
		return contentView;
	}

	private void initView()
	{
		viewPager = (ViewPager) contentView.findViewById(R.id.chart_viewpager);
		dotLayout = (LinearLayout) contentView.findViewById(R.id.chart_dot_layout);
		titleText = (TextView) contentView.findViewById(R.id.panel_title);
		leftArrow = (ImageView) contentView.findViewById(R.id.left_arrow);
		rightArrow = (ImageView) contentView.findViewById(R.id.right_arrow);
		// The page 0 title is taken from this array at the end of initPager, so it must have at
		// least one entry.
		titleArray = getActivity().getResources().getStringArray(R.array.bg_panel_title);
		// 添加监听
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
	}

	private void initPager()
	{
		// An existing array is reused, but each call replaces all six entries with new panels.
		if (views == null)
			views = new SparseArray<LineChartPanel>(6); // 初始化容量
		views.put(0, new LineChartPanel(getActivity(), 0));
		views.put(1, new LineChartPanel(getActivity(), 1));
		views.put(2, new LineChartPanel(getActivity(), 2));
		views.put(3, new LineChartPanel(getActivity(), 3));
		views.put(4, new LineChartPanel(getActivity(), 4));
		views.put(5, new LineChartPanel(getActivity(), 5));
		adapter = new BloodGlucoseChartAdapter(views);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new TablePageChangeListener(this));
		// 添加小点
		for (int i = 0; i < 6; i++)
		{
			Button dot = new Button(getActivity());
			// Dot size and margins are given in raw pixels, not dp.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
			params.setMargins(5, 0, 5, 0);
			dot.setLayoutParams(params);
			// Only the first dot starts focused, matching page 0.
			if (i == 0)
			{
				dot.setBackgroundResource(R.drawable.chart_dot_focus);
			}
			else
			{
				dot.setBackgroundResource(R.drawable.chart_dot_normal);
			}
			dotLayout.addView(dot);
		}
		currentPage = 0;
		titleText.setText(titleArray[currentPage]);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.left_arrow:
			onLeftArrowClick();
			break;
		case R.id.right_arrow:
			onRightArrowClick();
			break;
		default:
			break;
		}
	}
	
	/*****************************************************************************
	 * 
	 * @category Viewpager左右点击封装
	 * 
	 *****************************************************************************/
	private void onLeftArrowClick()
	{
		// Page 0 is the first page, so the left arrow does nothing there.
		if (currentPage != 0)
			viewPager.setCurrentItem(currentPage - 1);
	}

	private void onRightArrowClick()
	{
		// 5 is the last of the six pages, so the right arrow does nothing there.
		if (currentPage != 5)
			viewPager.setCurrentItem(currentPage + 1);
	}
}
