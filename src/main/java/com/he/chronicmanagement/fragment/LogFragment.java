/*
 * Shows four log pages in an IndexViewPager switched by a RadioGroup of tabs, marking the chosen
 * tab with a bold label and a coloured underline. Every tab change goes through setCurrentPage,
 * which logs a StatService event, may show or cancel a rank dialog, then syncs the radio check,
 * tab styling, pager page and the activity's addType. It reads and writes shared fields on
 * MainActivity (currentTab, pendingTab, lastTab, rankMap, stepCountMap, addType), so it must be
 * hosted by that activity. showRankDialog cancels any showing dialog before building a new one.
 */
package com.he.chronicmanagement.fragment;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.MainActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.CustomDialog;
import com.he.chronicmanagement.view.HealthDataDialogBuilder;
import com.he.chronicmanagement.view.IndexViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogFragment extends Fragment {

	private View view;
	private IndexViewPager viewPager_log_body;
	public Fragment[] fragmentList = new Fragment[4];
	private RadioGroup radiogroup_log;
	private LinearLayout ll_log_tab_sideline_bottom;
	List<Integer> radioButton = new ArrayList<Integer>();
	/**
	 * Starts at 9, a value no tab index has, so the first setCurrentPage call for any tab 0 to 3
	 * passes the "changed" test, and checkBgRank treats 9 as "nothing chosen yet".
	 */
	public int checkedIdFlag = 9;
	private CustomDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_log, container, false);
		// initCtrl must run last because it uses the pager and radio group looked up in initViews.
		initData();
		initViews(view);
		initCtrl();
		return view;
	}

	private void initData() {
		radioButton.add(R.id.radiobutton_log_bg);
		radioButton.add(R.id.radiobutton_log_food);
		radioButton.add(R.id.radiobutton_log_exercise);
		radioButton.add(R.id.radiobutton_log_medicine);
	}

	private void initViews(View view) {
		viewPager_log_body = (IndexViewPager) view.findViewById(R.id.viewPager_log_body);
		ll_log_tab_sideline_bottom = (LinearLayout) view.findViewById(R.id.ll_log_tab_sideline_bottom);
		// pendingTab indexes both the radio group and the underline layout, so their children must
		// be in the same tab order.
		radiogroup_log = (RadioGroup) view.findViewById(R.id.radiogroup_log);
		((RadioButton) radiogroup_log.getChildAt(((MainActivity)getActivity()).pendingTab)).getPaint().setFakeBoldText(true);
		((RadioButton) radiogroup_log.getChildAt(((MainActivity)getActivity()).pendingTab)).invalidate();
		((TextView) ll_log_tab_sideline_bottom.getChildAt(((MainActivity)getActivity()).pendingTab)).setBackgroundColor(0xFF23C7A3);
	}

	private void initCtrl() {
		LogPagerAdapter pagerAdapter = new LogPagerAdapter(this, getChildFragmentManager());
		viewPager_log_body.setAdapter(pagerAdapter);
		radiogroup_log.setOnCheckedChangeListener(new LogTabCheckListener(this));
		// Opens the tab the activity asked for.
		setCurrentPage(((MainActivity)getActivity()).pendingTab);
	}
	
	/**
	 * Guard against re-entry: setCurrentPage calls radiogroup_log.check, which can fire the check
	 * listener and call setCurrentPage again; while this is false, that nested call does nothing.
	 */
	private boolean pageChangeFlag = true;

	public void setCurrentPage(int checkedId) {
		// Proceeds only when the activity's currentTab is 1, the tab really changes and no change
		// is already in progress.
		if (((MainActivity) getActivity()).currentTab == 1 && checkedId != checkedIdFlag && pageChangeFlag) {
			pageChangeFlag = false;
			checkedIdFlag = checkedId;
			switch (checkedId) {
			case 0:
				StatService.onEvent(getActivity(), "record_bg",
						"日志-血糖日志");
				checkBgRank();	
				break;

			case 1:
				StatService.onEvent(getActivity(), "record_food",
						"日志-饮食日志");
				if (dialog != null && dialog.isShowing()) { 
					dialog.cancel();
				}
				break;

			case 2:
				StatService.onEvent(getActivity(), "record_exercise",
						"日志-运动日志");
				// The rank dialog is offered only when the stored date value is not after today's.
				if (PreferenceUtils.getSpRank(getActivity())<= DateTimeUtils
						.getDateIntDaysAgo(0)) {
					if (((MainActivity) getActivity()).lastTab != -1) {
						int count = 0;
						int rank = 0;
						try {
							String rankInfo = ((MainActivity) getActivity()).rankService
									.getSpRank();
							if (rankInfo != null) {
								// rankInfo is read as "count,rank", for example "120,5" gives
								// count 120 and rank 5, so the string must contain a comma.
								count = Integer.parseInt(rankInfo.substring(0,
										rankInfo.indexOf(",")));
								rank = Integer.parseInt(rankInfo
										.substring(rankInfo.indexOf(",") + 1));
							}
							// Fresh data replaces the cached rankMap only when count reaches
							// lastTab; persent is always stored as 0 here.
							if (count >= ((MainActivity) getActivity()).lastTab) {
								((MainActivity) getActivity()).rankMap.put(
										"count", count);
								((MainActivity) getActivity()).rankMap.put(
										"persent", 0);
								((MainActivity) getActivity()).rankMap.put(
										"rank", rank);
							}
							// If the cached count is still below lastTab, fresh rank info is
							// requested instead of showing a dialog.
							if (((MainActivity) getActivity()).rankMap
									.get("count") >= ((MainActivity) getActivity()).lastTab) {
								showRankDialog(((MainActivity) getActivity()).rankMap,
										TYPE_RANK_SP);
							} else {
								// 请求更新运动排名信息并弹出dialog
								((MainActivity) getActivity()).requestRankInfo();
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
				break;

			case 3:
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
				break;
			}
			((MainActivity)getActivity()).setAddButtonVisibility(((MainActivity) getActivity()).currentTab == 1 && checkedIdFlag<2?View.VISIBLE:View.GONE);
			// Selects the radio button by its view id; the nested listener call is blocked by
			// pageChangeFlag.
			radiogroup_log.check(radiogroup_log.getChildAt(checkedId).getId());
			// Clears bold text and underline on every tab before highlighting only the chosen one.
			for (int i = 0; i < radiogroup_log.getChildCount(); i++) {
				((RadioButton) radiogroup_log.getChildAt(i)).getPaint().setFakeBoldText(false);
				((RadioButton) radiogroup_log.getChildAt(i)).invalidate();
				((TextView) ll_log_tab_sideline_bottom.getChildAt(i))
						.setBackgroundColor(0);
			}
			((RadioButton) radiogroup_log.getChildAt(checkedId)).getPaint().setFakeBoldText(true);
			((RadioButton) radiogroup_log.getChildAt(checkedId)).invalidate();
			((TextView) ll_log_tab_sideline_bottom.getChildAt(checkedId))
					.setBackgroundColor(0xFF23C7A3);
			// Pager page index equals tab index; addType becomes 10 plus the tab, e.g. tab 2 gives
			// 12, the same offset createFragment uses.
			viewPager_log_body.setCurrentItem(checkedId);
			((MainActivity) getActivity()).addType = 10 + checkedId;
			// Re-enables tab changes once the page is fully synced.
			pageChangeFlag = true;
		}
	}

	private static final int TYPE_RANK_BG = 0;
	private static final int TYPE_RANK_SP = 1;

	private void showRankDialog(HashMap<String, Integer> rankMap, int type) {
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		int count = 0;
		int persent = 0;
		int rank = 0;
		// A null or empty map leaves count at 0, which selects the no-data dialog variant.
		if (rankMap != null && rankMap.size() > 0) {
			count = rankMap.get("count");
			persent = rankMap.get("persent");
			rank = rankMap.get("rank");
		}
		int dialogType = -1;
		if (type == TYPE_RANK_BG) {
			// Glucose ranks map to dialog type 1 (count not 0) or 2 (count 0); step ranks map to 3
			// or 4.
			dialogType = count != 0 ? 1 : 2;
		} else {
			dialogType = count != 0 ? 3 : 4;
		}
		HealthDataDialogBuilder builder = new HealthDataDialogBuilder(
				getActivity(), dialogType);
		builder.setData(count, persent, rank);
		builder.setListener(new DataOperationListener(this, type));
		dialog = builder.create();
		dialog.show();
	}

	Fragment createFragment(int position) {
		// Tag is MainActivity's class name plus 10 + position, e.g. position 0 ends in "10".
		Fragment fragment = FragmentFactoryVF
				.createFragmentByTag(MainActivity.class.getName() + (10 + position));
		return fragment;
	}
	
	/**
	 * 清除title下面的下划线
	 */
	
	public void clearTitleLine() {
		// Loops over the radio group's child count, so the underline layout needs at least that
		// many children.
		for (int i = 0; i < radiogroup_log.getChildCount(); i++) {
			((TextView) ll_log_tab_sideline_bottom.getChildAt(i))
					.setBackgroundColor(0);
		}
	}
	/**
	 * 显示title下面的下划线
	 */
	
	public void setTitleLine() {
		((TextView) ll_log_tab_sideline_bottom.getChildAt(((MainActivity)getActivity()).pendingTab))
				.setBackgroundColor(0xFF23C7A3);
	}
	
	public void checkBgRank() {
		// Runs only on log tab 1 while the glucose tab is selected or nothing is selected yet (9),
		// so the first onResume also checks.
		if(((MainActivity) getActivity()).currentTab == 1 && (checkedIdFlag == 0 || checkedIdFlag == 9)){
			LogUtils.logMessage("Tester Yes~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
			if (PreferenceUtils.getBgRank(getActivity())<= DateTimeUtils
					.getDateIntDaysAgo(0)) {
				// Shows the glucose dialog from the activity's stepCountMap, and only if it holds
				// data.
				if (((MainActivity) getActivity()).stepCountMap != null
						&& ((MainActivity) getActivity()).stepCountMap.size() > 0) {
					showRankDialog(((MainActivity) getActivity()).stepCountMap,
							TYPE_RANK_BG);
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(getActivity());
		// Rechecks the glucose rank on every resume; the add button shows only on the log tab for
		// tabs 0 and 1.
		checkBgRank();
		((MainActivity)getActivity()).setAddButtonVisibility(((MainActivity) getActivity()).currentTab == 1 && checkedIdFlag<2?View.VISIBLE:View.GONE);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with StatService.onResume in onResume.
		StatService.onPause(getActivity());
	}
}
