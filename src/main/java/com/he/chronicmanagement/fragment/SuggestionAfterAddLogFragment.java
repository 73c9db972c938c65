/*
 * Shows the advice screen after a blood glucose reading is added, using the reading held in the
 * host's user info. On attach it takes the user info from the host. On view creation it inflates
 * the layout, looks up the views and picks an advice code. The code comes from the reading, the
 * task name, the activity's low level and the count of abnormal logs in the database. That code
 * selects the image, the advice text, the optional repeat warning and whether the recommended
 * section is shown.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.he.chronicmanagement.AddBloodGlucoseLogActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.util.GlucoseUtil;

public class SuggestionAfterAddLogFragment extends Fragment {

	private ImageView iv_suggestion;
	private TextView text_suggestion_afterAddLog_one;
	private TextView text_suggestion_afterAddLog_two;
	private TextView text_suggestion_afterAddLog_three;
	private TextView text_suggestion_afterAddLog_four;
	private LinearLayout ll_recommended;

	private View view;
	private UserInfo userinfo;


	/**
	 * The host must implement UserInfoProvider; otherwise the cast exception is swallowed and
	 * userinfo stays null when initCtrl reads it.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			userinfo = ( (UserInfoProvider)activity).getUserInfo();
		}catch(ClassCastException castException){
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final int LAYOUT_ID = R.layout.layout_bloodglucoselog_suggestion;



		view = inflater.inflate(LAYOUT_ID, container, false);

		// initViews must run before initCtrl, because initCtrl writes into the views that
		// initViews looks up.
		initViews(view);

		initCtrl();

		return view;
	}


	private void initCtrl(){

		final float bgValue = userinfo.getBgValue();
		final String taskName = userinfo.getTaskName();
		final long time = userinfo.getBgValueTime();
		// GlucoseUtil.getDietAdvice picks the advice code. It also needs the host to be an
		// AddBloodGlucoseLogActivity for its lowBgLevel. BgLogDao counts abnormal logs for this
		// user ID and the reading's timestamp.
		int provedFeature = GlucoseUtil.getDietAdvice(bgValue,taskName,((AddBloodGlucoseLogActivity)getActivity()).lowBgLevel, new BgLogDao(getActivity()).countAbnormal(String.valueOf(userinfo.getUserID()), time));



		//设置“恐惧”字体颜色
		SpannableStringBuilder style_high = new SpannableStringBuilder("属于无症状性低血糖，推荐进食15克含糖食物，等待15分钟后，再次记录血糖。");
		// The span end index is exclusive, so characters 14 to 20 are coloured: the "15克含糖食物"
		// part, meaning the amount and kind of food to eat. The indices depend on the exact text,
		// so change both together.
		style_high.setSpan(new ForegroundColorSpan(0xFF23C7A3), 14, 21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		//设置重复指示
		SpannableStringBuilder style_resent_flag = new SpannableStringBuilder("*如果您已重复2次“进食15克含糖食物，等待15分钟”步骤，但血糖依然很低，或出现神志不清，应即刻送医院救治。");
		// Colours only character 0, the leading asterisk.
		style_resent_flag.setSpan(new ForegroundColorSpan(0xFF23C7A3), 0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		//设置“恐惧”字体颜色
		SpannableStringBuilder style_midd = new SpannableStringBuilder("属于症状性低血糖，推荐进食15克含糖食物，等待15分钟后，再次记录血糖。");
		// This message is one character shorter before the food part, so the same "15克含糖食物" span
		// starts at 13 and ends before 20.
		style_midd.setSpan(new ForegroundColorSpan(0xFF23C7A3), 13, 20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Codes 0 to 2 hide the recommended section and clear the fourth line. Codes 3 and 5 show
		// the asymptomatic or symptomatic low-glucose text, and 4 and 6 add the repeat warning on
		// the fourth line. Any other code leaves the views as initViews set them.
		switch (provedFeature) {
		case 1:
			iv_suggestion.setImageResource(R.drawable.bglog_suggestion);
			text_suggestion_afterAddLog_three.setText("请继续保持，尽可能选择绿色蔬菜、淡奶等低GI食物哦。");
			text_suggestion_afterAddLog_four.setText("");
			ll_recommended.setVisibility(View.GONE);
			break;
		case 0://高血糖
			iv_suggestion.setImageResource(R.drawable.sg_high);
			text_suggestion_afterAddLog_three.setText("建议谨慎食用馒头、白糖、煮红薯等高GI食物。");
			text_suggestion_afterAddLog_four.setText("");
			ll_recommended.setVisibility(View.GONE);
			break;
		case 2://other
			iv_suggestion.setImageResource(R.drawable.bglog_suggestion);
			text_suggestion_afterAddLog_three.setText("您可能存在相对性低血糖风险，请实时注意身体症状，不要剧烈运动，必要时采取升糖措施。");
			text_suggestion_afterAddLog_four.setText("");
			ll_recommended.setVisibility(View.GONE);
			break;




		case 3://无症状性低血糖
			iv_suggestion.setImageResource(R.drawable.sg_low);
			text_suggestion_afterAddLog_three.setText(style_high);
			text_suggestion_afterAddLog_four.setText("");
			ll_recommended.setVisibility(View.VISIBLE);
			break;
		case 4://无症状性低血糖（重复两次）
			iv_suggestion.setImageResource(R.drawable.sg_low);
			text_suggestion_afterAddLog_three.setText(style_high);
			text_suggestion_afterAddLog_four.setText(style_resent_flag);
			ll_recommended.setVisibility(View.VISIBLE);
			break;
		case 5://症状性低血糖
			iv_suggestion.setImageResource(R.drawable.sg_low);
			text_suggestion_afterAddLog_three.setText(style_midd);
			text_suggestion_afterAddLog_four.setText("");
			ll_recommended.setVisibility(View.VISIBLE);
			break;
		case 6://症状性低血糖（重复两次）
			iv_suggestion.setImageResource(R.drawable.sg_low);
			text_suggestion_afterAddLog_three.setText(style_midd);
			text_suggestion_afterAddLog_four.setText(style_resent_flag);
			ll_recommended.setVisibility(View.VISIBLE);
			break;
		}


		// The headline joins a fixed prefix with GlucoseUtil's description of the reading for this
		// task. The second line shows the raw value, for example "6.0mmol/L".
		text_suggestion_afterAddLog_one.setText("本次血糖测量值"+GlucoseUtil.describeGlucoseLevel(taskName, bgValue));
		text_suggestion_afterAddLog_two.setText(userinfo.getBgValue()+"mmol/L");






	}


	private void initViews(View view) {

		iv_suggestion = (ImageView) view.findViewById(R.id.iv_suggestion);
		text_suggestion_afterAddLog_one = (TextView) view.findViewById(R.id.text_suggestion_afterAddLog_one);
		text_suggestion_afterAddLog_two = (TextView) view.findViewById(R.id.text_suggestion_afterAddLog_two);
		text_suggestion_afterAddLog_three = (TextView) view.findViewById(R.id.text_suggestion_afterAddLog_three);
		text_suggestion_afterAddLog_four = (TextView) view.findViewById(R.id.text_suggestion_afterAddLog_four);
		ll_recommended = (LinearLayout) view.findViewById(R.id.ll_recommended);

		// The recommended section starts hidden, so only codes 3 to 6 reveal it.
		ll_recommended.setVisibility(View.GONE);

	}

	/**
	 * This override and the two below it only call through to the superclass.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
