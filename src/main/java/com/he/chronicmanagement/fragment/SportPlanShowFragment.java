/*
 * Shows a personal exercise plan built from the stored user's health-risk category, and lets the
 * user cycle through suggested activities or recompute the plan. onAttach computes the category.
 * initData turns it into plan fields: which blocks appear, which sport row is used, the time and
 * duration texts, and a wrap mode. initCtrl then writes those fields into views that initViews has
 * already bound. Tapping a block's label or image steps through its activity list, and when a list
 * wraps the mode decides whether the other block or the other sport row is shown instead. The edit
 * link opens a popup filled from userInfo, and its OK button recomputes the category from userInfo
 * and reruns initData and initCtrl.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.util.DensityUtils;
import com.he.chronicmanagement.util.HealthCategoryUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.AutoLinefeedViewGroup;
import com.he.chronicmanagement.view.SinglePickerPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示运动方案
 */
public class SportPlanShowFragment extends Fragment implements View.OnClickListener{

	private View view;
	/**
	 * Category from HealthCategoryUtils; initData acts only on values 1 to 14, and any other value
	 * leaves the plan fields as they were.
	 */
	private int userType=0;
	/**
	 * A nonzero step shows rl_sp_type1, a nonzero sport picks row sport-1 of the sport tables, and
	 * a nonzero resistance shows the resistance block.
	 */
	private int step=0;
	private int sport=0;
	private int resistance=0;
	/**
	 * Time and duration texts; categories 5 and 6 set the resistance pair even though resistance
	 * is 0, because their wrap mode can still bring up the resistance block.
	 */
	private String sport_time="";
	private String sport_frequency="";
	private String resistance_time="";
	private String resistance_frequency="";
	
	private LinearLayout ll_sp_type0;
	private RelativeLayout rl_sp_type1;
	private RelativeLayout rl_sp_type2;
	private TextView tv_sp_type2_0;
	private ImageView iv_sp_type2_1;
	private TextView tv_sp_type2_2;
	private TextView tv_sp_type2_3;
	private TextView tv_sp_type2_5;
	private RelativeLayout rl_sp_type3;
	private TextView tv_sp_type3_0;
	private ImageView iv_sp_type3_1;
	private TextView tv_sp_type3_2;
	private TextView tv_sp_type3_3;
	private TextView tv_sp_type3_5;
	private TextView tv_sp_change;
	
	/**
	 * Row index is sport-1 and column index is sportFlag, in step with sportImgRes.
	 */
	private String[][] sportStrArr = {
			{"散步","自行车","瑜伽","太极拳","家务","体操"},
			{"慢跑","羽毛球","上楼梯","爬山"},
			{"跳绳","游泳","篮球","网球"},
		};
	/**
	 * Rows 2 and 3 hold four images followed by zeros, and changeSport treats a 0 entry as the end
	 * of the row, which keeps sportFlag inside the four names of those rows in sportStrArr. Row 1
	 * has no zeros and wraps when sportFlag reaches its length of 6.
	 */
	private int[][] sportImgRes = {
			{R.drawable.sport01_1,R.drawable.sport01_2,R.drawable.sport01_3,R.drawable.sport01_4,R.drawable.sport01_5,R.drawable.sport01_6},
			{R.drawable.sport02_1,R.drawable.sport02_2,R.drawable.sport02_3,R.drawable.sport02_4,0,0,0},
			{R.drawable.sport03_1,R.drawable.sport03_2,R.drawable.sport03_3,R.drawable.sport03_4,0,0,0},
		};
	/**
	 * Indexed by resistanceFlag, in step with resImgRes.
	 */
	private String[] resStrArr = {
			"仰卧起坐","俯卧撑","蹲起"
		};
	private int[] resImgRes ={
			R.drawable.resistance01_1,R.drawable.resistance02_1,R.drawable.resistance03_1
		};
	/**
	 * Positions of the currently shown entry in the sport row and in the resistance list.
	 */
	private int sportFlag = 0;
	private int resistanceFlag = 0;
	/**
	 * orFlag picks what happens when a list wraps: 0 restarts the same list, 1 swaps between the
	 * sport and resistance blocks, and 2 swaps the sport row while leaving the resistance block
	 * alone. In mode 2 the two sport values are the positions of the first and last '1' in
	 * orSportFlag.
	 */
	private int orFlag = 0;
	private String orSportFlag = "00000";
	
	/**
	 * Edit popup, replaced on each showInfoWindow call and dismissed by the OK branch of onClick.
	 */
	private PopupWindow popupWindow; 
	private AutoLinefeedViewGroup viewgroup_illness;
	/**
	 * Bound only by initWindowView, so these stay null until the edit popup has been opened once.
	 */
	TextView tv_pinfobasic_age;
	TextView tv_pinfochis_db;
	TextView tv_pinfochis_dbf;
	RelativeLayout rl_pinfochis_dbf;
	View v_rl_pinfochis_dbf;
	private TextView tv_pinfobasic_complication;
	private Button bt_pinfobasic_ok;
	/**
	 * Loaded in onAttach; read by the popup and by the recalculation on OK.
	 */
	UserInfo userInfo;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The category has to be ready here because onCreateView calls initData straight away.
		UserDao dao = new UserDao(getActivity());
		userInfo = dao.findUser(PreferenceUtils.getPhoneNum(getActivity()));
		this.userType =HealthCategoryUtils.getHealthRiskCategory(userInfo.getAge(), userInfo);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: initData fills the plan fields, initViews binds the views, and initCtrl
		// needs both.
		view = inflater.inflate(R.layout.fragment_sport_plan_show, container, false);
		initData();
		initViews(view);
		initCtrl();
		return view;
	}

	private void initData(){
		// Resets the cycling state so that a recalculation starts each list at its first entry in
		// mode 0, unless a case below sets another mode.
		sportFlag = 0;
		resistanceFlag = 0;
		orFlag = 0;
		orSportFlag = "00000";
		// Category 1 leaves all three plan values at 0, so only ll_sp_type0 shows; the other cases
		// differ in blocks shown, sport row and texts.
		switch (userType) {
		case 1:
			step=0;
			sport=0;
			resistance=0;
			break;
		case 2:
			step=0;
			sport=0;
			resistance=1;
			resistance_time="每天";
			resistance_frequency="30分钟";
			break;
		case 3:
			step=1;
			sport=1;
			resistance=0;
			sport_time="每周3-4天";
			sport_frequency="20-45分钟";
			break;
		case 4:
			step=1;
			sport=1;
			resistance=1;
			sport_time="每周3-4天";
			sport_frequency="20-45分钟";
			resistance_time="每周3天";
			resistance_frequency="20分钟";
			break;
		// Categories 5 and 6 use mode 1: the sport block shows first, and the resistance block
		// replaces it when the sport row wraps.
		case 5:	
			orFlag = 1;
			orSportFlag = "01001";
			step=1;
			sport=1;
			resistance=0;
			sport_time="每周2-5天";
			sport_frequency="30分钟";
			resistance_time="每周2-5天";
			resistance_frequency="30分钟";
			break;
		case 6:
			orFlag = 1;
			orSportFlag = "01001";
			step=1;
			sport=2;
			resistance=0;
			sport_time="每周2-5天";
			sport_frequency="30分钟";
			resistance_time="每周2-5天";
			resistance_frequency="30分钟";
			break;
		case 7:
			step=1;
			sport=1;
			resistance=0;
			sport_time="每周5-7天";
			sport_frequency="30分钟";
			break;
		case 8:
			step=1;
			sport=1;
			resistance=1;
			sport_time="每周5-7天";
			sport_frequency="30分钟";
			resistance_time="每周3天";
			resistance_frequency="20分钟";
			break;
		case 9:
			step=1;
			sport=2;
			resistance=0;
			sport_time="每周5-7天";
			sport_frequency="30分钟";
			break;
		case 10:
			step=1;
			sport=2;
			resistance=1;
			sport_time="每周5-7天";
			sport_frequency="30分钟";
			resistance_time="每周3天";
			resistance_frequency="20分钟";
			break;
		case 11:
			step=1;
			sport=1;
			resistance=0;
			sport_time="每天";
			sport_frequency="40分钟";
			break;
		case 12:
			step=1;
			sport=1;
			resistance=1;
			sport_time="每天";
			sport_frequency="40分钟";
			resistance_time="每周3天";
			resistance_frequency="20分钟";
			break;
		// Categories 13 and 14 use mode 2 with "00110", so sport alternates between 2 and 3 on
		// each wrap.
		case 13:
			orFlag = 2;
			orSportFlag = "00110";
			step=1;
			sport=2;
			resistance=0;
			sport_time="每天";
			sport_frequency="40分钟";
			break;
		case 14:
			orFlag = 2;
			orSportFlag = "00110";
			step=1;
			sport=2;
			resistance=1;
			sport_time="每天";
			sport_frequency="40分钟";
			resistance_time="每周3天";
			resistance_frequency="20分钟";
			break;
		}
	}
	
	private void initViews(View view){
		ll_sp_type0 = (LinearLayout) view.findViewById(R.id.ll_sp_type0);
		rl_sp_type1 = (RelativeLayout) view.findViewById(R.id.rl_sp_type1);
		rl_sp_type2 = (RelativeLayout) view.findViewById(R.id.rl_sp_type2);
		tv_sp_type2_0 = (TextView) view.findViewById(R.id.tv_sp_type2_0);
		iv_sp_type2_1 = (ImageView) view.findViewById(R.id.iv_sp_type2_1);
		tv_sp_type2_2 = (TextView) view.findViewById(R.id.tv_sp_type2_2);
		tv_sp_type2_3 = (TextView) view.findViewById(R.id.tv_sp_type2_3);
		tv_sp_type2_5 = (TextView) view.findViewById(R.id.tv_sp_type2_5);
		rl_sp_type3 = (RelativeLayout) view.findViewById(R.id.rl_sp_type3);
		tv_sp_type3_0 = (TextView) view.findViewById(R.id.tv_sp_type3_0);
		iv_sp_type3_1 = (ImageView) view.findViewById(R.id.iv_sp_type3_1);
		tv_sp_type3_2 = (TextView) view.findViewById(R.id.tv_sp_type3_2);
		tv_sp_type3_3 = (TextView) view.findViewById(R.id.tv_sp_type3_3);
		tv_sp_type3_5 = (TextView) view.findViewById(R.id.tv_sp_type3_5);
		tv_sp_change = (TextView) view.findViewById(R.id.tv_sp_change);
		// setFlags replaces every paint flag with the underline flag, so the next call turns
		// anti-aliasing back on.
		tv_sp_change.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_sp_change.getPaint().setAntiAlias(true);
		
		// The label and the image of each block share one handler, so a tap on either cycles that
		// list.
		tv_sp_type2_0.setOnClickListener(this);
		iv_sp_type2_1.setOnClickListener(this);
		tv_sp_type3_0.setOnClickListener(this);
		iv_sp_type3_1.setOnClickListener(this);
		tv_sp_change.setOnClickListener(this);
	}
	
	private void initCtrl(){
		// ll_sp_type0 appears only when all three plan values are 0.
		if(step==0 && sport==0 && resistance==0){
			ll_sp_type0.setVisibility(View.VISIBLE);
		}else{
			ll_sp_type0.setVisibility(View.GONE);
		}
		
		if(step!=0){
			rl_sp_type1.setVisibility(View.VISIBLE);
		}else{
			rl_sp_type1.setVisibility(View.GONE);
		}
		
		if(sport!=0){
			rl_sp_type2.setVisibility(View.VISIBLE);
    		// Display starts from sportFlag and resistanceFlag, which initData has just reset to
    		// 0.
    		iv_sp_type2_1.setImageResource(sportImgRes[sport-1][sportFlag]);
    		tv_sp_type2_2.setText(sportStrArr[sport-1][sportFlag]);
    		tv_sp_type2_3.setText(sport_time);
    		tv_sp_type2_5.setText(sport_frequency);
		}else{
			rl_sp_type2.setVisibility(View.GONE);
		}
		
		if(resistance!=0){
			rl_sp_type3.setVisibility(View.VISIBLE);
			iv_sp_type3_1.setImageResource(resImgRes[resistanceFlag]);
    		tv_sp_type3_2.setText(resStrArr[resistanceFlag]);
    		tv_sp_type3_3.setText(resistance_time);
    		tv_sp_type3_5.setText(resistance_frequency);
		}else{
			rl_sp_type3.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps from the plan page and from the edit popup both arrive here and are told apart by
		// view id.
		switch(v.getId()){
		case R.id.tv_sp_type2_0:
			StatService.onEvent(getActivity(), "personal_exerciseplan_switch", "运动方案页面-切换（如有多个切换，计总数）");
			changeSport();
			break;
		case R.id.iv_sp_type2_1:
			StatService.onEvent(getActivity(), "personal_exerciseplan_switch", "运动方案页面-切换（如有多个切换，计总数）");
			changeSport();
			break;
		case R.id.tv_sp_type3_0:
			StatService.onEvent(getActivity(), "personal_exerciseplan_switch", "运动方案页面-切换（如有多个切换，计总数）");
			changeResistance();
			break;
		case R.id.iv_sp_type3_1:
			StatService.onEvent(getActivity(), "personal_exerciseplan_switch", "运动方案页面-切换（如有多个切换，计总数）");
			changeResistance();
			break;
		case R.id.tv_sp_change:
			StatService.onEvent(getActivity(), "personal_exerciseplan _edit", "运动方案页面-重新计算运动方案");
			showInfoWindow();
			break;
		case R.id.tv_pinfobasic_age:
			// The age is passed as text, so an unset age of 0 arrives as "0" and the picker opens
			// on its default.
			showAgeDialog(userInfo.getAge()+"");
			break;
		case R.id.tv_pinfochis_db:
			showHisDbDialog(tv_pinfochis_db.getText().toString());
			break;
		case R.id.tv_pinfochis_dbf:
			showHisDbfDialog(tv_pinfochis_dbf.getText().toString());
			break;
		case R.id.tv_pinfobasic_complication:
			showHisComDialog();
			break;
		case R.id.bt_pinfobasic_ok:
			StatService.onEvent(getActivity(), "personal_exerciseplan_editsave", "运动方案页面-重新计算运动方案-完成");
			popupWindow.dismiss();
			// Recomputes the category from the same userInfo object the popup was filled from,
			// then redraws; initData also returns both lists and the mode to their starting state.
			this.userType =HealthCategoryUtils.getHealthRiskCategory(userInfo.getAge(), userInfo);
			initData();
			initCtrl();
			break;
		}
	}

	private void changeSport(){
		sportFlag++;
		// A row ends either at its length (row 1) or at a 0 entry (rows 2 and 3).
		if(sportFlag==sportImgRes[sport-1].length){
			sportFlag = 0;
			// Mode 1 hides the sport block and shows resistance; sportFlag is already 0, so a
			// later switch back shows the first sport.
			if(this.orFlag==1){
				getResistance(false);
				return;
			}else if(this.orFlag==2){
				// Example for category 13: sport is 2, so the row is sportImgRes[1]. After the
				// fourth activity sportFlag becomes 4, that entry is 0, so sportFlag returns to 0,
				// sport becomes lastIndexOf("1") = 3, the duration text becomes 30分钟, and
				// getSport(true) shows row 3's first activity.
				sport = (sport==orSportFlag.indexOf("1"))?orSportFlag.lastIndexOf("1"):orSportFlag.indexOf("1");
				this.sport_frequency = (sport==2)?"40分钟":"30分钟";
				getSport(true);
				return;
			}
		}else if(sportImgRes[sport-1][sportFlag]==0){
			sportFlag = 0;
			if(this.orFlag==1){
				getResistance(false);
				return;
			}else if(this.orFlag==2){
				sport = (sport==orSportFlag.indexOf("1"))?orSportFlag.lastIndexOf("1"):orSportFlag.indexOf("1");
				this.sport_frequency = (sport==2)?"40分钟":"30分钟";
				getSport(true);
				return;
			}
		}
		// Reached when no wrap happened, or in mode 0, which restarts the same row at entry 0.
		iv_sp_type2_1.setImageResource(sportImgRes[sport-1][sportFlag]);
		tv_sp_type2_2.setText(sportStrArr[sport-1][sportFlag]);
	}
	
	private void changeResistance(){
		resistanceFlag++;
		// After the third exercise: mode 1 switches back to the sport block, mode 2 redraws the
		// first exercise through getResistance(true), and mode 0 falls through to the same
		// first-entry display below.
		if(resistanceFlag==resImgRes.length){
			resistanceFlag = 0;
			if(this.orFlag==1){
				getSport(false);
				return;
			}else if(this.orFlag==2){
				getResistance(true);
				return;
			}
		}
		iv_sp_type3_1.setImageResource(resImgRes[resistanceFlag]);
		tv_sp_type3_2.setText(resStrArr[resistanceFlag]);
	}
	
	private void getResistance(Boolean clearOther){
		//显示抗阻
		if(!clearOther)rl_sp_type2.setVisibility(View.GONE);
		rl_sp_type3.setVisibility(View.VISIBLE);
		iv_sp_type3_1.setImageResource(resImgRes[resistanceFlag]);
		tv_sp_type3_2.setText(resStrArr[resistanceFlag]);
		tv_sp_type3_3.setText(resistance_time);
		tv_sp_type3_5.setText(resistance_frequency);
	}
	
	private void getSport(Boolean clearOther){
		//显示运动
		if(!clearOther)rl_sp_type3.setVisibility(View.GONE);
		rl_sp_type2.setVisibility(View.VISIBLE);
		iv_sp_type2_1.setImageResource(sportImgRes[sport-1][sportFlag]);
		tv_sp_type2_2.setText(sportStrArr[sport-1][sportFlag]);
		tv_sp_type2_3.setText(sport_time);
		tv_sp_type2_5.setText(sport_frequency);
	}
	
	private void showInfoWindow(){
		// A new popup and view tree are built on every call, so the popup fields always point at
		// the latest one.
		View popupWindowView =LayoutInflater.from(getActivity()).inflate(R.layout.popup_pinfo_basic, null);
		popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow获取焦点
        popupWindow.setFocusable(true);
        //设置popupWindow以外的部分可以点击
        popupWindow.setOutsideTouchable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_shape));
        //调暗背景窗口
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
        
        initWindowView(popupWindowView);
        
        popupWindow.setOnDismissListener(new SportPlanShowDismissListener(this));
        //显示位置
        popupWindow.showAtLocation(this.view, Gravity.TOP, 0, DensityUtils.dp2px(getActivity(), 80.0f));
	}
	
	private void initWindowView(View view) {
		tv_pinfobasic_age = (TextView)view.findViewById(R.id.tv_pinfobasic_age);
		tv_pinfochis_db = (TextView)view.findViewById(R.id.tv_pinfochis_db);
		rl_pinfochis_dbf = (RelativeLayout)view.findViewById(R.id.rl_pinfochis_dbf);
		v_rl_pinfochis_dbf = (View)view.findViewById(R.id.v_rl_pinfochis_dbf);
		tv_pinfochis_dbf = (TextView)view.findViewById(R.id.tv_pinfochis_dbf);
		tv_pinfobasic_complication = (TextView)view.findViewById(R.id.tv_pinfobasic_complication);
		bt_pinfobasic_ok = (Button)view.findViewById(R.id.bt_pinfobasic_ok);
		viewgroup_illness = (AutoLinefeedViewGroup)view.findViewById(R.id.viewgroup_illness);
		
		// Every popup control is routed to this fragment's onClick.
		tv_pinfobasic_age.setOnClickListener(this);
		tv_pinfochis_db.setOnClickListener(this);
		tv_pinfochis_dbf.setOnClickListener(this);
		tv_pinfobasic_complication.setOnClickListener(this);
		bt_pinfobasic_ok.setOnClickListener(this);
		
		// An age of 0 counts as not set and shows the hint instead.
		if(userInfo.getAge()!=0)	tv_pinfobasic_age.setText(userInfo.getAge()+"岁");
		else tv_pinfobasic_age.setHint("请选择");
		
		// A diabetes value of 0 means not chosen. Values 1 and 2 also reveal the follow-up row and
		// its divider, where a follow-up value of 0 again means not chosen.
		if(userInfo.getHisDiabetes()!=0){
			tv_pinfochis_db.setText(CodeDict.getDiabetesTypeName(userInfo.getHisDiabetes()));
			if(userInfo.getHisDiabetes()==1 || userInfo.getHisDiabetes()==2){
				rl_pinfochis_dbf.setVisibility(View.VISIBLE);
				v_rl_pinfochis_dbf.setVisibility(View.VISIBLE);
				if(userInfo.getHisDbf()!=0)	tv_pinfochis_dbf.setText(CodeDict.getYesNoName(userInfo.getHisDbf()));
				else tv_pinfochis_dbf.setHint("请选择");
			}
		}else{
			tv_pinfochis_db.setHint("请选择");
		}
		
		upDateComplication();
	}
	
	/**
	 * Rebuilds the chips from an empty group, so repeated calls do not stack duplicates. A flag
	 * equal to 1 adds a chip, and the summary reads 无 when no chip was added.
	 */
	final void upDateComplication(){
		viewgroup_illness.removeAllViews();
		if(userInfo.getHisCD()==1)addSelectedItem("心脏病", viewgroup_illness);
		if(userInfo.getHisHT()==1)addSelectedItem("高血压", viewgroup_illness);
		if(userInfo.getHisASO()==1)addSelectedItem("下肢动脉硬化闭塞症", viewgroup_illness);
		if(userInfo.getHisCOPD()==1)addSelectedItem("慢阻肺", viewgroup_illness);
		if(viewgroup_illness.getChildCount()==0){
			tv_pinfobasic_complication.setText("无");
		}else{
			tv_pinfobasic_complication.setText("点击修改");
		}
	}
	
	/**
	 * The color -1 is opaque white as an ARGB int; the margins and padding are raw pixels, while
	 * setTextSize(18) is in sp.
	 */
	private void addSelectedItem(String content,AutoLinefeedViewGroup vg){
		TextView mTextView = new TextView(getActivity());
		ViewGroup.MarginLayoutParams params =  new ViewGroup.MarginLayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  
			    ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(20,5,20,5);
		mTextView.setLayoutParams(params);
		mTextView.setTextColor(-1);
		mTextView.setBackgroundResource(R.drawable.item_shape_blue);
		mTextView.setPadding(12, 12, 12, 12);
		mTextView.setTextSize(18);
		mTextView.setText(content);
		vg.addView(mTextView);
	}
	
	/**
	 * tempAge holds the value the age picker opens on; the age listeners receive this fragment and
	 * the popup.
	 */
	String tempAge;
	private void showAgeDialog(String age) {
		// An empty or zero age opens the picker on 50.
		if("".equals(age) || "0".equals(age))age = "50";
		this.tempAge = age;
		SinglePickerPopup mSingleAgePickerPopup = new SinglePickerPopup(getActivity(),0,1);
		mSingleAgePickerPopup.setOkListener(new SportPlanShowAgeConfirmListener(this,mSingleAgePickerPopup));
		mSingleAgePickerPopup.setCancelListener(new SportPlanShowAgeCancelListener(this,mSingleAgePickerPopup));
		List<String> mAgeList = new ArrayList<String>();
		// Offers ages 1 to 99 as strings.
		for(int i=1;i<100;i++){
			mAgeList.add(i+"");
		}
		mSingleAgePickerPopup.setPickerData(mAgeList, age, new SportPlanShowAgeSelectListener(this));
		mSingleAgePickerPopup.showAtLocation(view,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0,0);
	}
	
	String tempDb;
	final void showHisDbDialog(String s) {
		// The argument is the field's current text, which is empty while only the hint shows, so
		// the picker then opens on 否.
		if("".equals(s))s="否";
		this.tempDb = s;
		SinglePickerPopup mSinglePickerPopup = new SinglePickerPopup(getActivity(),0,1);
		mSinglePickerPopup.setOkListener(new SportPlanShowDbConfirmListener(this,mSinglePickerPopup));
		mSinglePickerPopup.setCancelListener(new SportPlanShowDbCancelListener(this,mSinglePickerPopup));
		List<String> mAgeList = new ArrayList<String>();
		mAgeList.add("一型糖尿病");
		mAgeList.add("二型糖尿病");
		mAgeList.add("否");
		mAgeList.add("不知道");
		mSinglePickerPopup.setPickerData(mAgeList, s, new SportPlanShowDbSelectListener(this));
		mSinglePickerPopup.showAtLocation(view,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0,0);
	}
	
	String tempDbf;
	final void showHisDbfDialog(String s) {
		// Same empty-text fallback to 否 for the follow-up answer, kept in tempDbf.
		if("".equals(s))s="否";
		this.tempDbf = s;
		SinglePickerPopup mSinglePickerPopup = new SinglePickerPopup(getActivity(),0,1);
		mSinglePickerPopup.setOkListener(new SportPlanShowDbfConfirmListener(this,mSinglePickerPopup));
		mSinglePickerPopup.setCancelListener(new SportPlanShowDbfCancelListener(this,mSinglePickerPopup));
		List<String> mAgeList = new ArrayList<String>();
		mAgeList.add("不知道");
		mAgeList.add("否");
		mAgeList.add("是");
		mSinglePickerPopup.setPickerData(mAgeList, s, new SportPlanShowDbfSelectListener(this));
		mSinglePickerPopup.showAtLocation(view,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0,0);
	}
	
	final void showHisComDialog() {
		View mPopHisComView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_pinfochis_complications, null);
		PopupWindow mHisComPopupWindow = new PopupWindow(mPopHisComView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
        //设置PopupWindow获取焦点
		mHisComPopupWindow.setFocusable(true);
        //设置popupWindow以外的部分可以点击
		mHisComPopupWindow.setOutsideTouchable(true);
        
        TextView tv_pinfochis_com_cancel = (TextView) mPopHisComView.findViewById(R.id.tv_pinfochis_com_cancel);
        TextView tv_pinfochis_com_ok = (TextView) mPopHisComView.findViewById(R.id.tv_pinfochis_com_ok);
        CheckBox cb_pinfochis_com_cd = (CheckBox) mPopHisComView.findViewById(R.id.cb_pinfochis_com_cd);
        CheckBox cb_pinfochis_com_ht = (CheckBox) mPopHisComView.findViewById(R.id.cb_pinfochis_com_ht);
        CheckBox cb_pinfochis_com_aso = (CheckBox) mPopHisComView.findViewById(R.id.cb_pinfochis_com_aso);
        CheckBox cb_pinfochis_com_copd = (CheckBox) mPopHisComView.findViewById(R.id.cb_pinfochis_com_copd);

        // Each checkbox starts checked only when its userInfo flag equals 1.
        cb_pinfochis_com_cd.setChecked(userInfo.getHisCD()==1);
        cb_pinfochis_com_ht.setChecked(userInfo.getHisHT()==1);
        cb_pinfochis_com_aso.setChecked(userInfo.getHisASO()==1);
        cb_pinfochis_com_copd.setChecked(userInfo.getHisCOPD()==1);
        //内容 点击事件
        tv_pinfochis_com_cancel.setOnClickListener(new SportPlanShowPopupDismissListener(this,mHisComPopupWindow));
        // Cancel gets only the popup; OK gets the four checkboxes and the popup, so the listener
        // can read the choices.
        tv_pinfochis_com_ok.setOnClickListener(new SportPlanShowComplicationConfirmListener(this,cb_pinfochis_com_cd, cb_pinfochis_com_ht, cb_pinfochis_com_aso, cb_pinfochis_com_copd, mHisComPopupWindow));
        
		// A fresh full-width popup is shown at the bottom-left of the window holding the
		// fragment's view.
		mHisComPopupWindow.showAtLocation(view,Gravity.BOTTOM|Gravity.LEFT, 0,0);
	}
	
}
