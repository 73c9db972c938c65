/*
 * Shows a period's glucose readings as a pie chart of normal, low and high counts in a list
 * header, above a list of the readings by day. Data arrives through onLoadData, which may run
 * before the view exists. The data is stored in fields and drawn by setViewData, which runs from
 * onLoadData once the fragment is attached and also from onCreateView. getBloodValueRange classes
 * each reading, using whether its task name marks it as before a meal.
 */
package com.he.chronicmanagement.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.adapter.BgLogAdapter;
import com.he.chronicmanagement.bean.BgLogInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class BloodGlucoseLogFragmentTendency extends Fragment
{
	private View contentView;
	private View headerView;
	private ListView listview;
	private PieChartView piechartview;
	private PieChartData piechartdata;
	private String startTime;
	private String endTime;
	/**
	 * 正常，偏低，偏高的次数
	 */
	private int timesArray[];
	
	// 临时数据
	private Map<String, List<BgLogInfo>> bgData;//从外面的activity获取
	private BgLogAdapter adapter;
	private TextView timePeriod;
	private TextView highTimes,lowTimes,normalTimes;
	/**
	 * Keys into bgData; getBloodTimes reads every listed day, so each must be present there.
	 */
	private List<String> dateArray;//天数长度

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		contentView = inflater.inflate(R.layout.blood_glucose_log_fragment_tendency, container, false);
		// The header is inflated without a parent and added to the list in initView, so header
		// widgets are looked up on headerView.
		headerView=inflater.inflate(R.layout.blood_glucose_log_fragment_tendency_header, null);
		initView();
		setViewData();
		return contentView;
	}
	private void initView()
	{
		piechartview=(PieChartView) headerView.findViewById(R.id.piechart_value);
		listview=(ListView) contentView.findViewById(R.id.item_list);
		timePeriod=(TextView) headerView.findViewById(R.id.time_period_text);
		highTimes = (TextView) headerView.findViewById(R.id.high_times);
		lowTimes = (TextView) headerView.findViewById(R.id.low_times);
		normalTimes = (TextView) headerView.findViewById(R.id.normal_times);
		
		listview.addHeaderView(headerView);
	}
	private void setViewData()
	{
		// Without data the header keeps its layout defaults, but the adapter is still given the
		// null data below.
		if(bgData!=null){//从外部activity获取数据
			timePeriod.setText(getActivity().getResources().getString(R.string.time_session
					, startTime, endTime));
			timesArray=getBloodTimes();//血糖值各个区间的标志值
			List<SliceValue> values=new ArrayList<SliceValue>();
			// Slice order is normal, low, high, matching the indexes from getBloodValueRange, and
			// the center text shows their sum. Example: counts 5, 1 and 2 give a total of 8.
			values.add(new SliceValue(timesArray[0],getResources().getColor(R.color.normal_times_color)));
			values.add(new SliceValue(timesArray[1],getResources().getColor(R.color.low_times_color)));
			values.add(new SliceValue(timesArray[2],getResources().getColor(R.color.high_times_color)));
			piechartdata=new PieChartData(values);
			piechartdata.setHasCenterCircle(true);
			piechartdata.setCenterText1(getActivity().getResources().getString(R.string.center_text_1
					, (timesArray[0]+timesArray[1]+timesArray[2])));
			piechartdata.setCenterText1FontSize(20); // 设置字体大小
			piechartdata.setCenterText1Color(getResources().getColor(R.color.pie_center_text_color));
			// 统计文字
			piechartview.setPieChartData(piechartdata);
			highTimes.setText(getActivity().getResources().getString(R.string.high_times, timesArray[2]));
			lowTimes.setText(getActivity().getResources().getString(R.string.low_times, timesArray[1]));
			normalTimes.setText(getActivity().getResources().getString(R.string.normal_times, timesArray[0]));
		}
		// The adapter is created once and reused, so later loads only swap its data.
		if (adapter == null)
			adapter = new BgLogAdapter(getActivity());
		adapter.setData(bgData, dateArray);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * @category 加载数据
	 * */
	public void onLoadData(String startDate,String endDate,Map<String,List<BgLogInfo>> bgLogInfo,List<String> array)
	{
		bgData=bgLogInfo;
		dateArray=array;
		startTime=creatTimeString(startDate);
		endTime=creatTimeString(endDate);
		// Before attachment getActivity is null, so only the fields are kept, and onCreateView
		// draws them later.
		if(getActivity()!=null)
		{
			setViewData();
		}
	}
	
	/**
	 * @category 得到血糖监测的次数，正常、偏低、偏高
	 * @return int[3]
	 * */
	private int[] getBloodTimes()
	{
		int[] timesValues=new int[3];//正常、偏低、偏高
		List<BgLogInfo> bgList;
		// Only days listed in dateArray are counted, and each must be a key of bgData, or bgList
		// is null.
		for (int i = 0; i < dateArray.size(); i++)
		{
			bgList = bgData.get(dateArray.get(i));// 所有血糖date标志天的数据
			for (int j = 0; j < bgList.size(); j++)
			{
				BgLogInfo logInfo = bgList.get(j);
				// A task name containing 前 marks a before-meal reading.
				int flag=getBloodValueRange(logInfo.getTaskName().contains("前"), logInfo.getBgValue());
				timesValues[flag]++;
			}
		}
		return timesValues;
	}
	
	
	/**
	 * @category 转换时间格式
	 * 2015-04-20
	 * @return 2015年04月20日
	 * */
	private String creatTimeString(String time)
	{
		// The input must have three dash-separated parts, or the index lookup throws.
		String timeArray[]=time.split("-");
		String timeString=""+timeArray[0]+"年"+timeArray[1]+"月"+timeArray[2]+"日";
		return timeString;
	}
	
	/**
	 * 得到血糖的高低正常的状态标志
	 * @param isBeforeEat 是否是餐前
	 * @param bloodValue 血糖的值
	 * @return 0 正常，1 低于正常值，2 高于正常值
	 */
	private int getBloodValueRange(boolean isBeforeEat,float bloodValue)
	{
		if(isBeforeEat)
		{
			// Before meals, values below 3.9 are low and values above 6.1 are high. Example: 6.5
			// gives 2 here but 0 after a meal.
			return bloodValue<3.9?1:bloodValue>6.1?2:0;
		}
		else
		{
			// After meals the upper bound is 7.8, so values from 3.9 to 7.8 inclusive count as
			// normal.
			return bloodValue<3.9?1:bloodValue>7.8f?2:0;
		}
	}
	
}
