/*
 * Hosts the blood glucose log screen, with a toggle between a table view and a trend view and four
 * period tabs: one week, one month, three months and six months. Chart fragments are swapped into
 * a container through the child fragment manager. A switch to the trend view or a period change
 * runs updateData, which reads the user's readings for the period and groups them by month and
 * day. It hands those groups, plus a newest-first list of the dates that have readings, to the
 * trend fragment. The table view receives no data from here.
 */
package com.he.chronicmanagement.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodGlucoseLogFragment2 extends Fragment implements OnClickListener
{
	/**
	 * The two values of currentChartTab; the image button flips between them.
	 */
	private static int TAB_TABLE = 1;
	private static int TAB_TENDENCY = 0;
	private ImageView talbeOrTendencyChoose;
	private View contentView;
	private TextView weekTab, oneMonthTab, threeMonthTab, halfYearTab;
	/**默认显示趋势图*/
	private int currentChartTab = TAB_TENDENCY;
	/**默认显示一周趋势图*/
	private int periodTab = 0;

	private BloodGlucoseLogFragmentTable tableFragment;
	private BloodGlucoseLogFragmentTendency tendencyFragment;
	private UserInfo mUserInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		contentView = inflater.inflate(R.layout.blood_glucose_log_fragment, container, false);
		initView();
		UserDao userDao = new UserDao(getActivity());
		// The user must exist for this phone number, because queryPatientData later reads its ID.
		mUserInfo = userDao.findUser(PreferenceUtils.getPhoneNum(getActivity()));
		// Starts on the trend view with the week period, so the first data load happens here.
		showFragment(null);
		return contentView;
	}
	/**
	 * @category 初始化控件
	 * */
	private void initView()
	{
		talbeOrTendencyChoose = (ImageView) contentView.findViewById(R.id.table_or_tendency_btn);
		weekTab = (TextView) contentView.findViewById(R.id.week_tab);
		oneMonthTab = (TextView) contentView.findViewById(R.id.one_month_tab);
		threeMonthTab = (TextView) contentView.findViewById(R.id.three_month_tab);
		halfYearTab = (TextView) contentView.findViewById(R.id.half_year_tab);
		tableFragment = new BloodGlucoseLogFragmentTable();
		tendencyFragment = new BloodGlucoseLogFragmentTendency();
		// 设置按钮
		talbeOrTendencyChoose.setOnClickListener(this);
		weekTab.setOnClickListener(this);
		oneMonthTab.setOnClickListener(this);
		threeMonthTab.setOnClickListener(this);
		halfYearTab.setOnClickListener(this);
	}
	
	/**
	 * @category 选择显示的fragment
	 * */
	private void showFragment(Bundle savedInstanceState)
	{
		// The container is in this fragment's own layout, so its children belong to the child manager.
		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
		if (currentChartTab == TAB_TABLE)
		{
			transaction.replace(R.id.fragment_container, tableFragment);
			// Every switch is pushed onto the child back stack, which Back does not pop, so Back
			// leaves this page as a whole and the shown chart always matches currentChartTab.
			transaction.addToBackStack(null);
			transaction.commit();
		}
		else
		{
			transaction.replace(R.id.fragment_container, tendencyFragment);
			transaction.addToBackStack(null);
			transaction.commit();
			// commit is asynchronous, so the trend fragment may not have a view yet. Its
			// onLoadData stores the data and draws it once the view exists.
			updateData();// 数据加载
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.table_or_tendency_btn:
			if (currentChartTab == TAB_TABLE)
			{
				currentChartTab = TAB_TENDENCY;
				talbeOrTendencyChoose.setImageResource(R.drawable.tendency_chart_btn_selected);
			}
			else
			{
				currentChartTab = TAB_TABLE;
				talbeOrTendencyChoose.setImageResource(R.drawable.table_chart_btn_selected);
			}
			// Only the chart type changes here; periodTab keeps its value, so the trend view
			// reloads the same period.
			showFragment(null);
			break;
		case R.id.week_tab:
			// Tab indexes 0 to 3 become the periodTab values that updateData maps to day offsets.
			onTimeTabClick(0);
			break;
		case R.id.one_month_tab:
			onTimeTabClick(1);
			break;
		case R.id.three_month_tab:
			onTimeTabClick(2);
			break;
		case R.id.half_year_tab:
			onTimeTabClick(3);
			break;
		default:
			break;
		}
	}
	private void onTimeTabClick(int periodTabNum)
	{
		// Every tab is first reset to its unselected look, then only the chosen one is
		// highlighted. Any index other than 0 to 2 highlights the half-year tab.
		periodTab = periodTabNum;
		weekTab.setTextColor(getResources().getColor(R.color.light_black));
		weekTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_left_bg_no_selected));

		oneMonthTab.setTextColor(getResources().getColor(R.color.light_black));
		oneMonthTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.blood_bottom_tag_center_l_bg_w));

		threeMonthTab.setTextColor(getResources().getColor(R.color.light_black));
		threeMonthTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.blood_bottom_tag_center_bg_w));

		halfYearTab.setTextColor(getResources().getColor(R.color.light_black));
		halfYearTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_right_bg_no_selected));

		if (periodTabNum == 0)
		{
			weekTab.setTextColor(getResources().getColor(R.color.white));
			weekTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_left_bg_selected));
		}
		else if (periodTabNum == 1)
		{
			oneMonthTab.setTextColor(getResources().getColor(R.color.white));
			oneMonthTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_center_selected));
		}
		else if (periodTabNum == 2)
		{
			threeMonthTab.setTextColor(getResources().getColor(R.color.white));
			threeMonthTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_center_selected));
		}
		else
		{
			halfYearTab.setTextColor(getResources().getColor(R.color.white));
			halfYearTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_right_selected));
		}
		// Reloads even when the same tab is clicked again, but nothing is loaded while the table
		// view is shown.
		updateData();
	}
	
	@SuppressLint("SimpleDateFormat")
	private void updateData()
	{
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Both ends are whole days in yyyy-MM-dd. Example: on 05/10 the week tab subtracts 6 days,
		// giving 05/04 to 05/10, which is seven days including today. The month tab subtracts 30
		// days, three months 90, and any other value 180.
		String endTime = format.format(calendar.getTime());
		if (periodTab == 0)
		{
			calendar.add(Calendar.DAY_OF_MONTH, -6);
		}
		else if (periodTab == 1)
		{
			calendar.add(Calendar.DAY_OF_MONTH, -30);
		}
		else if (periodTab == 2)
		{
			calendar.add(Calendar.DAY_OF_MONTH, -90);
		}
		else
		{
			calendar.add(Calendar.DAY_OF_MONTH, -180);
		}
		Date startDate = calendar.getTime();
		String startday = format.format(startDate);
		Log.i("startday", startday);
		if (currentChartTab == TAB_TENDENCY) // 趋势图加载数据
		{
			Map<String, List<BgLogInfo>> bgLogData = queryPatientData(startday, endTime, "血糖");
			// The trend fragment gets the grouped readings and the dates to list, newest first.
			tendencyFragment.onLoadData(startday, endTime, bgLogData, getDateArray(startDate, bgLogData));
		}
	}

	
	/**
	 * @category 获取数据
	 * */
	@SuppressLint("SimpleDateFormat")
	public Map<String, List<BgLogInfo>> queryPatientData(String strStartDate, String strEndDate, String chartname)
	{
		List<BgLogInfo> data = new ArrayList<BgLogInfo>();
		BgLogDao bgLogDao = new BgLogDao(getActivity());
		// The user ID is passed as a string, and both dates as millisecond values from
		// DateTimeUtils.
		data = bgLogDao.getReadingsInRange(mUserInfo.getUserID()+"", DateTimeUtils.parseDateToMillis(strStartDate),
				DateTimeUtils.parseDateToMillis(strEndDate), chartname);
		Map<String,List<BgLogInfo>> logData=new HashMap<String,List<BgLogInfo>>();
		int size=data.size();
		// Keys carry only month and day. The ranges updateData asks for span at most 181 days, so
		// no two days in them share a key. Readings keep the DAO's order inside each day's list.
		SimpleDateFormat format=new SimpleDateFormat("MM/dd");
		for (int i = 0; i < size; i++)
		{
			String logDate = format.format(new Date(data.get(i).getBgValueTime()));
			// Example: readings at 05/10 08:00 and 05/10 20:00 both land in the list under
			// "05/10".
			if(logData.containsKey(logDate)){
				logData.get(logDate).add(data.get(i));
			}else{
				List<BgLogInfo> cache=new ArrayList<BgLogInfo>();
				cache.add(data.get(i));
				logData.put(logDate, cache);
			}
		}	
		return logData;
	}
	
	@SuppressLint("SimpleDateFormat")
	private List<String> getDateArray(Date start,Map<String,List<BgLogInfo>> logData)
	{
		List<String> datelist=new ArrayList<String>();
		SimpleDateFormat format=new SimpleDateFormat("MM/dd");
		Calendar calendar=Calendar.getInstance();//由于从结束日期逆序计算
		// Today is checked before the loop because the loop looks at each earlier day only after
		// stepping back.
		if(logData.containsKey(format.format(calendar.getTime()))){
			datelist.add(format.format(calendar.getTime()));
		}
		// Both sides are in MM/dd, so endsWith works as an equality test, and the walk stops on
		// the start day. Example: the week tab on 05/10 checks 05/10, then 05/09 down to 05/04,
		// adding only days with readings, so the list runs newest first.
		while(!format.format(calendar.getTime()).endsWith(format.format(start)))
		{
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			String tempDate=format.format(calendar.getTime());
			if(logData.containsKey(tempDate))
			{
				datelist.add(tempDate);
			}
		}
		if(logData.containsKey(format.format(calendar.getTime())) && !datelist.contains(format.format(start))){
			datelist.add(format.format(start));
		}
		return datelist;
	}
}
