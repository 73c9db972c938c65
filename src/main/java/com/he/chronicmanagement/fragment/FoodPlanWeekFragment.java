/*
 * Shows one day of a weekly meal plan in one of two variants. The argument constructor builds
 * every day's meal texts up front, scaling grain amounts by protein and energy, and stores its
 * inputs as fragment arguments. onCreateView inflates the layout, rebuilds the texts from those
 * arguments when the arrays are still empty, and then initView selects the day's texts and images
 * by weekIndex and foodPlanFlag. Images are found by name at run time rather than through fixed
 * resource ids.
 */
package com.he.chronicmanagement.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.view.MyGreenDot;

/**
 * Silences the lint check for a fragment built through an argument constructor. That constructor also
 * keeps its values as arguments, so a page the system re-creates through the no-argument constructor
 * builds the same texts again in onCreateView.
 */
@SuppressLint("ValidFragment")
public class FoodPlanWeekFragment extends Fragment {

	private View view;
	
	/**
	 * Drawable name prefixes in day order, so position weekIndex gives the prefix; getMealImage
	 * appends the meal name, e.g. index 2 with "wucan" gives "zhousan_wucan".
	 */
	private String[] weekString = {"zhouyi","zhouer","zhousan","zhousi","zhouwu","zhouliu","zhouri"};
	
	/**
	 * Indexes every text array and weekString, so it must lie in 0..6; any other value throws
	 * ArrayIndexOutOfBoundsException in initView.
	 */
	private int weekIndex;
	
	/**
	 * Texts for the variant used when foodPlanFlag is not 1, one entry per day. They stay null
	 * under the no-argument constructor, and onCreateView uses that null as its sign to rebuild.
	 */
	private String[] zaocan_text = new String[7];
	private String[] wucan_text = new String[7];
	private String[] wancan_text = new String[7];
	
	/**
	 * The value 1 selects the m_ arrays, the snack row and the "m_" image names; every other value
	 * selects the first set.
	 */
	private int foodPlanFlag;
	
	/**
	 * Texts for the foodPlanFlag 1 variant; only this variant has a snack array, because the other
	 * one hides the snack row.
	 */
	private String[] m_zaocan_text = new String[7];
	private String[] m_wucan_text = new String[7];
	private String[] m_wancan_text = new String[7];
	private String[] m_jiacan_text = new String[7];
	
	private ImageView zaocan_imageview;
	private ImageView wucan_imageview;
	private ImageView wancan_imageview;
	private ImageView jiacan_imageview;
	
	private TextView zaocan_textview;
	private TextView wucan_textview;
	private TextView wancan_textview;
	private TextView jiacan_textview;
	
	private MyGreenDot wancanGreenDot;
	private LinearLayout jiacanLayout;
	
	/**
	 * Used when the system re-creates the fragment; all text arrays stay null here until
	 * onCreateView rebuilds them from the arguments.
	 */
	public FoodPlanWeekFragment(){
	}

	public FoodPlanWeekFragment(int index,int foodPlanFlag,double protein,int energy){
		super();
		// The arguments keep the raw inputs rather than the built texts, so a re-created instance
		// recomputes the same strings.
		Bundle args = new Bundle();
		args.putInt("index", index);
		args.putInt("foodPlanFlag", foodPlanFlag);
		args.putDouble("protein", protein);
		args.putInt("energy", energy);
		setArguments(args);
		this.weekIndex = index;
		this.foodPlanFlag = foodPlanFlag;
		
		// Grain weights scale linearly with protein/16. For example, protein 16 keeps the base
		// 140g, and protein 24 gives 24/16*140 = 210g. Math.round returns a long, which is
		// concatenated as an integer.
		zaocan_text[0] = "牛奶240g、馒头" + Math.round(protein/16*140) + "g、茶蛋60g、" +
				"拌香干（豆干25g、芹菜50g）";
		zaocan_text[1] = "无糖酸奶195g、挂面" + Math.round(protein/16*100) + "g、鸭蛋60g、豆浆200g、拌黄瓜丝50g";
		zaocan_text[2] = "脱脂奶粉37.5g、荞麦挂面" + Math.round(protein/16*100) + "g、松花蛋60g、拌干豆腐（豆干25g、胡萝卜50g）";
		zaocan_text[3] = "牛奶240g、烙饼" + Math.round(protein/16*140) + "g、煮鸡蛋60g、小葱拌豆腐（豆腐25g、葱50g）";
		zaocan_text[4] = "无糖酸奶195g、馒头" + Math.round(protein/16*140) + "g、蒸蛋羹（鸡蛋60g）、 豆腐脑（豆腐25g、木耳50g）";
		zaocan_text[5] = "脱脂奶粉37.5g、挂面" + Math.round(protein/16*100) + "g、荷包蛋（鸡蛋60g）、拌腐竹（腐竹20g、芹菜50g）";
		zaocan_text[6] = "全脂奶粉30g、荞麦挂面" + Math.round(protein/16*100) + "g、鹌鹑蛋60g、油菜豆腐丝（豆腐丝50g、油菜50g）";
		
		wucan_text[0] = "米饭（大米" + Math.round(protein/16*150) + "g）、" + " 青椒炒肉（青椒100g、肉25g）、拌海带100g、菠菜汤（菠菜100g）";
		wucan_text[1] = "二米饭（大米" + Math.round(protein/16*100) + "g、小米" + Math.round(protein/16*50) + "g）、" +
				"番茄炖牛肉（番茄100g、牛肉25g）、绿豆芽炒菠菜（绿豆芽50g、菠菜50g）、蒜泥茄子100g";
		wucan_text[2] = "荞麦米饭（大米" + Math.round(protein/16*100) + "g、荞麦" + Math.round(protein/16*50) + "g）、 芹菜鸡片（芹菜100g、鸡肉25g）、耗油生菜100g、炝扁豆200g";
		wucan_text[3] = "黑米饭（大米" + Math.round(protein/16*100) + "g、黑米" + Math.round(protein/16*50) + "g）、" +
				"蒜苗炒肉（蒜苗50g、肉25g）、蒜香油菜100g、萝卜紫菜汤（萝卜40g、紫菜5g）";
		wucan_text[4] = "糙米饭（大米" + Math.round(protein/16*100) + "g、糙米" + Math.round(protein/16*50) + "g）、" +
				"香菇肉丝（香菇100g、肉25g）、蒜蓉金针菇100g、木耳白菜汤（木耳50g、白菜50g）";
		wucan_text[5] = "红豆饭（大米" + Math.round(protein/16*100) + "g、红豆" + Math.round(protein/16*50) + "g）、" +
				"芹菜鸡片（芹菜100g、鸡肉25g）、蒜蓉茼蒿100g、番茄冬瓜汤（番茄50g、冬瓜50g）";
		wucan_text[6] = "绿豆饭（大米" + Math.round(protein/16*100) + "g、绿豆" + Math.round(protein/16*50) + "g）、" +
				"蒜苗炒肉（蒜苗50g、肉25g）、麻酱茄子100g、萝卜紫菜汤（萝卜40g、紫菜5g）";
		
		wancan_text[0] = "金银卷（玉米面" + Math.round(protein/16*50) + "g、面粉" + Math.round(protein/16*50) + "g）、小米粥（小米" +
				Math.round(protein/16*50) + "g）、红烧带鱼80g、小白菜汆丸子（小白菜50g、肉馅25g）、 醋溜白菜100g";
		wancan_text[1] = "烧饼" + Math.round(protein/16*140) + "g、馒头" + Math.round(protein/16*70) + "g、葱香鲤鱼80g、豆角炒肉（扁豆100g、肉25g）、番茄冬瓜汤（番茄50g、冬瓜50g）";
		wancan_text[2] = "馒头" + Math.round(protein/16*70) + "g、小米粥（小米" + Math.round(protein/16*100) + "g）、清蒸鲈鱼80g、洋葱炒肉（洋葱100g、肉25g）、蒜蓉茼蒿100g";
		wancan_text[3] = "金银卷（玉米面" + Math.round(protein/16*50) + "g、面粉" + Math.round(protein/16*50) + "g）、" +
				"荞麦挂面" + Math.round(protein/16*50) + "g、清蒸鲫鱼80g、胡萝卜炖鸡块（胡萝卜100g、鸡肉25g）、菠菜汤（菠菜100g）";
		wancan_text[4] = "挂面" + Math.round(protein/16*100) + "g、烧饼" + Math.round(protein/16*70) + "g、煎黄花鱼80g、小鸡炖蘑菇（蘑菇50g、鸡肉25g）、醋溜白菜100g";
		wancan_text[5] = "小米粥（小米" + Math.round(protein/16*100) + "g）、 烙饼" + Math.round(protein/16*70) + "g、红烧鲅鱼80g、豇豆炒肉（豇豆100g、肉25g）、耗油生菜100g";
		wancan_text[6] = "烧饼" + Math.round(protein/16*140) + "g、馒头" + Math.round(protein/16*70) + "g、红烧比目鱼80g、红烧鸡块（土豆10g、鸡肉25g）、炝扁豆200g";
		
		// Breakfast share of the energy above a fixed 720. For example, energy 1720 gives temp
		// 200, so entry 2 reads 200g, and entry 0 gets 50*200/340 = 29.4, which rounds to 29g, and
		// 50*200/317 = 31.5, which rounds to 32g.
		double temp = (energy-720)/5.0;
		m_zaocan_text[0] = "豆浆200g、玉米面馒头（玉米面" + Math.round(50*temp/340) + "g、小麦粉" + Math.round(50*temp/317) + "g）";
		
		m_zaocan_text[1] = "豆浆200g、燕麦片粥（燕麦" + Math.round(100*temp/367) + "g）、鸡蛋1个50g";
		
		m_zaocan_text[2] = "酸奶200g、红薯1个" + Math.round(temp) + "g";
		
		m_zaocan_text[3] = "脱脂牛奶1杯200g、红薯1个" + Math.round(temp) + "g、小香蕉1根75g";
		
		m_zaocan_text[4] = "脱脂牛奶200g、燕麦片粥（燕麦" + Math.round(100*temp/367) + "g）、鸡蛋1个50g";
		
		m_zaocan_text[5] = "豆浆200g、玉米" + Math.round(100*temp/106) + "g、鸡蛋1个50g";
		
		m_zaocan_text[6] = "奶酪1片10g、全麦面包" + Math.round((temp*100/312)) + "g、雪梨1个100g";
		
		// Lunch gets twice the breakfast share. Energy 1720 gives 400, so entry 3 gets 50*400/351
		// = 57.0, rounding to 57g, and 50*400/346 = 57.8, rounding to 58g.
		double lunchTemp = (energy-720)*2/5.0;
		m_wucan_text[0] = "三文鱼2块80g、蔬菜1盘250g、杂粮粥（黑米" + Math.round(25*lunchTemp/333) + "g、薏米" + Math.round(25*lunchTemp/357) + "g、燕麦" +
				Math.round(25*lunchTemp/367) + "g、大米" + Math.round(25*lunchTemp/346) + "g）";
		m_wucan_text[1] = "带鱼1块40g、蔬菜1盘250g、五谷饭（紫米" + Math.round(20*lunchTemp/351) + "g、糙米" + Math.round(20*lunchTemp/351) + "g、高粱" +
				Math.round(20*lunchTemp/351) + "g、荞麦" + Math.round(20*lunchTemp/324) + "g、大米" + Math.round(20*lunchTemp/346) + "g）";
		m_wucan_text[2] = "黄花鱼2块80g、蔬菜1盘250g、杂粮粥（黑米" + Math.round(25*lunchTemp/333) + "g、薏米" + Math.round(25*lunchTemp/357) + "g、燕麦" +
				Math.round(25*lunchTemp/367) + "g、大米" + Math.round(25*lunchTemp/346) + "g）";
		m_wucan_text[3] = "大虾40g、蔬菜1盘250g、糙米饭（糙米" + Math.round(50*lunchTemp/351) + "g、大米" + Math.round(50*lunchTemp/346) + "g）";
		m_wucan_text[4] = "去皮鸡肉25g、蔬菜1盘250g、红豆饭(红豆" + Math.round(50*lunchTemp/309) + "g、大米" + Math.round(50*lunchTemp/346) + "g)";
		m_wucan_text[5] = "海鱼2块80g、蔬菜1盘250g、五谷饭（紫米" + Math.round(20*lunchTemp/351) + "g、糙米" + Math.round(20*lunchTemp/351) + "g、高粱" +
				Math.round(20*lunchTemp/351) + "g、荞麦" + Math.round(20*lunchTemp/324) + "g、大米" + Math.round(20*lunchTemp/346) + "g）";
		m_wucan_text[6] = "去皮鸡肉50g、蔬菜1盘250g、杂粮粥（黑米" + Math.round(25*lunchTemp/333) + "g、薏米" + Math.round(25*lunchTemp/357) + "g、燕麦" +
				Math.round(25*lunchTemp/367) + "g、大米" + Math.round(lunchTemp*25/346) + "g）";
		
		// Same formula as lunchTemp, so lunch and dinner grain amounts scale identically.
		double dinnerTemp = (energy-720)*2/5.0;
		m_wancan_text[0] = "蔬菜1盘250g、糙米饭（糙米" + Math.round(50*dinnerTemp/351) + "g、大米" + Math.round(50*dinnerTemp/346) + "g）、葡萄酒1小杯100ml";
		m_wancan_text[1] = "蔬菜1盘250g、红豆饭(红豆" + Math.round(50*dinnerTemp/309) + "g、大米" + Math.round(50*dinnerTemp/346) + "g)、草莓150g";
		m_wancan_text[2] = "去皮鸡肉25g、蔬菜1盘250g、糙米饭（糙米" + Math.round(50*dinnerTemp/351) + "g、大米" + Math.round(50*dinnerTemp/346) + "g）";
		m_wancan_text[3] = "蔬菜1盘250g、杂粮粥（黑米" + Math.round(25*dinnerTemp/333) + "g、薏米" + Math.round(25*dinnerTemp/357) + "g、燕麦" +
				Math.round(25*dinnerTemp/367) + "g、大米" + Math.round(25*dinnerTemp/346) + "g）";
		m_wancan_text[4] = "去皮鸡肉50g、蔬菜1盘250g、红薯1个" + Math.round(dinnerTemp) + "g";
		m_wancan_text[5] = "蔬菜1盘250g、苹果1个100g、五谷饭（紫米" + Math.round(20*dinnerTemp/351) + "g、糙米" + Math.round(20*dinnerTemp/351) + "g、高粱" +
				Math.round(20*dinnerTemp/351) + "g、荞麦" + Math.round(20*dinnerTemp/324) + "g、大米" + Math.round(20*dinnerTemp/346) + "g）";
		m_wancan_text[6] = "蔬菜1盘250g、鲅鱼饺子（鲅鱼" + Math.round(40*dinnerTemp/121) + "g、面" + Math.round(dinnerTemp*60/284) + "g）";
		
		// Snack texts are fixed and do not depend on protein or energy.
		m_jiacan_text[0] = "杏仁15g";
		m_jiacan_text[1] = "花生仁15g";
		m_jiacan_text[2] = "苹果1个100g";
		m_jiacan_text[3] = "葵花籽仁小把15g";
		m_jiacan_text[4] = "猕猴桃200g";
		m_jiacan_text[5] = "杏仁15g";
		m_jiacan_text[6] = "榛子仁15g";
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.f_foodplan, container,false);
		if (zaocan_text[0] == null) { // re-created by the system: the texts are built again from the arguments
			// A throwaway instance runs the argument constructor only to reuse its calculations.
			// Its fields are copied over and the instance itself is never attached.
			Bundle args = getArguments();
			FoodPlanWeekFragment built = new FoodPlanWeekFragment(args.getInt("index"), args.getInt("foodPlanFlag"),
					args.getDouble("protein"), args.getInt("energy"));
			weekIndex = built.weekIndex;
			foodPlanFlag = built.foodPlanFlag;
			zaocan_text = built.zaocan_text;
			wucan_text = built.wucan_text;
			wancan_text = built.wancan_text;
			m_zaocan_text = built.m_zaocan_text;
			m_wucan_text = built.m_wucan_text;
			m_wancan_text = built.m_wancan_text;
			m_jiacan_text = built.m_jiacan_text;
		}
		// The text arrays must be filled before initView, which reads them by weekIndex.
		initData();
		initView(view);
		
		return view;
	}
	
	/**
	 * Has no body; the call in onCreateView currently does nothing.
	 */
	private void initData(){
		
	}
	
	/**
	 * Finds each view, sets the four meal images, then fills the texts from the variant chosen by
	 * foodPlanFlag. In the non-1 branch jiacan_textview gets no text, because its whole row is set
	 * to GONE.
	 */
	private void initView(View view){
		
		zaocan_imageview = (ImageView) view.findViewById(R.id.zaocanImg);
		zaocan_imageview.setImageResource(getMealImage("zaocan"));
		wucan_imageview = (ImageView) view.findViewById(R.id.wucanImg);
		wucan_imageview.setImageResource(getMealImage("wucan"));
		wancan_imageview = (ImageView) view.findViewById(R.id.wancanImg);
		wancan_imageview.setImageResource(getMealImage("wancan"));
		jiacan_imageview = (ImageView) view.findViewById(R.id.jiacanImg);
		jiacan_imageview.setImageResource(getMealImage("jiacan"));
	
		zaocan_textview = (TextView) view.findViewById(R.id.zaocanTxt);
		wucan_textview = (TextView) view.findViewById(R.id.wucanTxt);
		wancan_textview = (TextView) view.findViewById(R.id.wancanTxt);
		jiacan_textview = (TextView) view.findViewById(R.id.jiacanTxt);
		
		wancanGreenDot = (MyGreenDot) view.findViewById(R.id.wancanDot);
		jiacanLayout = (LinearLayout) view.findViewById(R.id.jiacanLayout) ;
		
		if (foodPlanFlag == 1){
			zaocan_textview.setText(m_zaocan_text[weekIndex]);
			wucan_textview.setText(m_wucan_text[weekIndex]);
			wancan_textview.setText(m_wancan_text[weekIndex]);
			jiacan_textview.setText(m_jiacan_text[weekIndex]);
			// The two variants toggle opposite elements: variant 1 hides the dinner dot and shows
			// the snack row, while the other variant does the reverse.
			wancanGreenDot.setVisibility(View.GONE);
			jiacanLayout.setVisibility(View.VISIBLE);
		}else {
			zaocan_textview.setText(zaocan_text[weekIndex]);
			wucan_textview.setText(wucan_text[weekIndex]);
			wancan_textview.setText(wancan_text[weekIndex]);
			wancanGreenDot.setVisibility(View.VISIBLE);
			jiacanLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds a drawable name from the day prefix and meal name, adding "m_" for variant 1; e.g.
	 * weekIndex 0 with "jiacan" under flag 1 gives "m_zhouyi_jiacan".
	 */
	private int getMealImage(String meal){
		if (foodPlanFlag == 1){
			// getActivity() is the context here. It is called from onCreateView, while the
			// fragment is attached.
			return getDrawableId(getActivity(), "m_"+weekString[weekIndex]+"_"+meal);
		}else{
			return getDrawableId(getActivity(), weekString[weekIndex]+"_"+meal);
		}
	}
	
	/**
	 * Looks up a drawable id by name in the app's own package; Resources.getIdentifier returns 0
	 * when no resource of that name exists.
	 */
	private int getDrawableId(Context context,String image){
		Resources r = context.getResources();
		return r.getIdentifier(image, "drawable", context.getPackageName());
	}
}
