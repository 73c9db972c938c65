/*
 * Builds the diet-log suggestion page from a JSON string held by the hosting AddFoodLogActivity.
 * onCreateView calls initData, initViews and initCtrl in that order: initData parses the JSON into
 * fields, initViews looks up the widgets, and initCtrl fills those widgets from the fields.
 * Because initCtrl reads both the parsed fields and the looked-up views, it has to run after the
 * other two. Each entry of the two suggestion arrays becomes one inflated row, added to either the
 * "need more" list or the "need not" list.
 */
package com.he.chronicmanagement.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.he.chronicmanagement.AddFoodLogActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.ViewForFoodSuggestion;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此Fragment是饮食日志的建议页,是一个独立的Fragment,点击这个事件都是发生在这里的
 * 
 */
public class FoodSuggestionFragment extends Fragment {

	/**
	 * The inflated root layout; initViews searches it for every widget below.
	 */
	private View view;
	//建议
	private String result;
	/**
	 * Text views for the target energy, the energy eaten, the remaining amount, the GI message and
	 * the label beside the remaining amount.
	 */
	private TextView tv_fs_targetNum,tv_fs_eatNum,tv_fs_needNum,tv_fs_food_gi,tv_fs_needNum1;
	//建议
	private RelativeLayout rl_fs_food_needmore,rl_fs_food_neednot;
	/**
	 * Containers: the plan link, the message area, the two lists that inflated rows are added to,
	 * and the GI block.
	 */
	private LinearLayout ll_fs_food_goplan,ll_fs_foodmessage,ll_fs_food_needmore,ll_fs_food_neednot,ll_fs_food_gi;
	/**
	 * Target energy read from message1; initCtrl also uses it to scale every suggestion bar.
	 */
	private int total_energy;
	private double calorie_sum;
	private String messageForGi;
	/**
	 * These start as empty arrays, so if parsing fails before message4 or message5 is read, the
	 * loops in initCtrl run zero times.
	 */
	private JSONArray foodSuggestionNeedArray = new JSONArray(),foodSuggestionNotArray = new JSONArray();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_food_suggestion, container, false);
		initData();
		initViews(view);
		initCtrl();	
		return view;
	}

	/**
	 * Parses the host activity's foodName string as a JSON object. A JSONException stops parsing
	 * at the failing key, and every field read before it keeps its parsed value. If the failure
	 * comes before message3 is read, messageForGi stays null.
	 */
	private void initData() {		
		// The cast requires the host to be an AddFoodLogActivity; any other host throws
		// ClassCastException.
		result = ((AddFoodLogActivity)getActivity()).foodName;	
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject jsonObjectm = jsonObject.getJSONObject("message1");
			total_energy = jsonObjectm.getInt("total_energy");
			calorie_sum = jsonObjectm.getDouble("calorie_sum");				
			messageForGi = jsonObject.getString("message3");			
			foodSuggestionNeedArray = jsonObject.getJSONArray("message4");
			foodSuggestionNotArray = jsonObject.getJSONArray("message5");					
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	private void initViews(View view) {
		tv_fs_targetNum = (TextView) view.findViewById(R.id.tv_fs_targetNum);
		tv_fs_eatNum = (TextView) view.findViewById(R.id.tv_fs_eatNum);
		tv_fs_needNum = (TextView) view.findViewById(R.id.tv_fs_needNum);
		tv_fs_food_gi = (TextView) view.findViewById(R.id.tv_fs_food_gi);
		tv_fs_needNum1 = (TextView) view.findViewById(R.id.tv_fs_needNum1);
		rl_fs_food_needmore = (RelativeLayout) view.findViewById(R.id.rl_fs_food_needmore);
		rl_fs_food_neednot = (RelativeLayout) view.findViewById(R.id.rl_fs_food_neednot);
		ll_fs_food_goplan = (LinearLayout) view.findViewById(R.id.ll_fs_food_goplan);
		ll_fs_foodmessage = (LinearLayout) view.findViewById(R.id.ll_fs_foodmessage);
		ll_fs_food_needmore = (LinearLayout) view.findViewById(R.id.ll_fs_food_needmore);
		ll_fs_food_neednot = (LinearLayout) view.findViewById(R.id.ll_fs_food_neednot);
		ll_fs_food_gi = (LinearLayout) view.findViewById(R.id.ll_fs_food_gi);
	}

	private void initCtrl() {
		tv_fs_targetNum.setText(String.valueOf(total_energy));
		tv_fs_eatNum.setText(String.valueOf(calorie_sum));
		//食物记录界面的解释数据填充
		double needNum = total_energy - calorie_sum;
		needNum *= 1.0;
		tv_fs_needNum.setTextColor(needNum > 0 ? getResources().getColor(R.color.health_green) : Color.RED);
		tv_fs_needNum.setText(String.valueOf(needNum > 0 ? new DecimalFormat("0.0").format(needNum) : new DecimalFormat("0.0").format(0 - needNum)));
		tv_fs_needNum1.setText(needNum > 0 ? "还需摄入" : "还需消耗");
		//血糖生成指数
		if("".equals(messageForGi)) {			
			ll_fs_food_gi.setVisibility(View.GONE);		
		}else {
			ll_fs_food_gi.setVisibility(View.VISIBLE);		
			tv_fs_food_gi.setText(messageForGi);
		}
		//跳转饮食方案
		ll_fs_food_goplan.setOnClickListener(new FoodPlanOpenListener(this));
		
		// Visibility is set inside the loop, so the "need more" section is shown only when the
		// array has at least one entry.
		for(int i = 0; i < foodSuggestionNeedArray.length(); i++) {
			rl_fs_food_needmore.setVisibility(View.VISIBLE);
			try {
				// A malformed entry is skipped through the catch below, and the remaining entries
				// are still added.
				JSONObject msgObj4 = foodSuggestionNeedArray.getJSONObject(i);
				int food_category = msgObj4.getInt("food_category");
				int need_energy = msgObj4.getInt("need_energy");
				float intake_Energy = (float) msgObj4.getDouble("intake_Energy");
				View viewNeed = LayoutInflater.from(getActivity()).inflate(R.layout.view_need_more, null);
				TextView tv_fs_category = (TextView) viewNeed.findViewById(R.id.tv_fs_category);		
				TextView tv_fs_target = (TextView) viewNeed.findViewById(R.id.tv_fs_target);
				ViewForFoodSuggestion vffs_fs_need = (ViewForFoodSuggestion) viewNeed.findViewById(R.id.vffs_fs_need);
				tv_fs_category.setText(CodeDict.getFoodCategoryName(food_category));
				tv_fs_target.setText("目标：" + need_energy);	
				// Every bar gets the same maximum, total_energy minus 420, so the bars are drawn
				// on a common scale.
				vffs_fs_need.setMaxLength(total_energy -  420);
				// This list passes false and the "need not" list passes true; both lists inflate
				// the same view_need_more row layout.
				vffs_fs_need.setEatEnough(false);
				vffs_fs_need.setTargetNum(need_energy);
				vffs_fs_need.setEatNum(intake_Energy);
				ll_fs_food_needmore.addView(viewNeed);
			} catch (JSONException e) {
				e.printStackTrace();
			}					
		}
		
		// Mirrors the loop above for message5, adding rows to the "need not" section, which
		// appears only when this array is non-empty.
		for(int i = 0; i < foodSuggestionNotArray.length(); i++) {
			rl_fs_food_neednot.setVisibility(View.VISIBLE);
			try {
				JSONObject msgObj5 = foodSuggestionNotArray.getJSONObject(i);
				int food_category = msgObj5.getInt("food_category");
				int need_energy = msgObj5.getInt("need_energy");
				float intake_Energy = (float) msgObj5.getDouble("intake_Energy");
				View viewNeed = LayoutInflater.from(getActivity()).inflate(R.layout.view_need_more, null);
				TextView tv_fs_category = (TextView) viewNeed.findViewById(R.id.tv_fs_category);		
				TextView tv_fs_target = (TextView) viewNeed.findViewById(R.id.tv_fs_target);
				ViewForFoodSuggestion vffs_fs_need = (ViewForFoodSuggestion) viewNeed.findViewById(R.id.vffs_fs_need);
				tv_fs_category.setText(CodeDict.getFoodCategoryName(food_category));
				tv_fs_target.setText("目标：" + need_energy);
				vffs_fs_need.setMaxLength(total_energy -  420);
				vffs_fs_need.setEatEnough(true);
				vffs_fs_need.setTargetNum(need_energy);
				vffs_fs_need.setEatNum(intake_Energy);
				ll_fs_food_neednot.addView(viewNeed);
			} catch (JSONException e) {
				e.printStackTrace();
			}					
		}
	}
		
}
