/*
 * Displays the user's profile, read-only, from the UserInfo the hosting activity supplies through
 * UserInfoProvider. initViews fills each text field, and a value of 0 or a "null"/empty string
 * shows "--". It then turns the stored allergen string and the disease-history flags into chips in
 * two AutoLinefeedViewGroups. When either set is empty, its label shows "无" instead. The allergen
 * string uses the two-space format that AllergenicFoodFragment.saveAllerFood writes.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.AutoLinefeedViewGroup;

public class BasicInfoForPersonalFragment extends Fragment {

    private View view;
    private TextView tx_pbh_name;
    private TextView tx_pbh_sex;
    private TextView tx_pbh_age;
    private TextView tx_pbh_height;
    private TextView tx_pbh_weight;
    private TextView tx_pbh_intensity;
    private TextView group_pbh_casehistory;
    private TextView tx_pbh_food;
    private AutoLinefeedViewGroup viewgroup_illness;
    private AutoLinefeedViewGroup viewgroup_food;


    private StringBuffer caseSB = new StringBuffer();
    private UserInfo userInfo;


    /**
     * If the activity is not a UserInfoProvider, the exception is swallowed and userInfo stays
     * null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            userInfo = ((UserInfoProvider) activity).getUserInfo();

        } catch (ClassCastException ignore) {
            //ignore
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.user_information_display, null);
        initViews(view);


        return view;
    }

    private void initViews(View view) {


        tx_pbh_name = (TextView) view.findViewById(R.id.tx_pbh_name);
        tx_pbh_sex = (TextView) view.findViewById(R.id.tx_pbh_sex);
        tx_pbh_age = (TextView) view.findViewById(R.id.tx_pbh_age);
        tx_pbh_height = (TextView) view.findViewById(R.id.tx_pbh_height);
        tx_pbh_weight = (TextView) view.findViewById(R.id.tx_pbh_weight);
        tx_pbh_intensity = (TextView) view.findViewById(R.id.tx_pbh_intensity);
        group_pbh_casehistory = (TextView) view.findViewById(R.id.group_pbh_casehistory);
        tx_pbh_food = (TextView) view.findViewById(R.id.tx_pbh_food);
        viewgroup_illness = (AutoLinefeedViewGroup) view.findViewById(R.id.layout_illness);
        viewgroup_food = (AutoLinefeedViewGroup) view.findViewById(R.id.layout_food);


        tx_pbh_name.setText("null".equals(userInfo.getName()) || "".equals(userInfo.getName()) ? "--" : userInfo.getName());

        // Numeric fields treat 0 as unset; otherwise the value gets a unit suffix, e.g. age 35
        // gives "35岁" and height 170 gives "170cm". Gender is named through CodeDict.
        tx_pbh_sex.setText(userInfo.getGender() == 0 ? "--" : CodeDict.getGenderName(userInfo.getGender()));
        tx_pbh_age.setText(userInfo.getAge() == 0 ? "--" : userInfo.getAge() + "岁");
        tx_pbh_height.setText(userInfo.getHeight() == 0 ? "--" : userInfo.getHeight() + "cm");
        tx_pbh_weight.setText(userInfo.getWeight() == 0 ? "--" : userInfo.getWeight() + "kg");
        // Shows "--" when height is 0, otherwise the CodeDict level name for getIntensity().
        tx_pbh_intensity.setText(userInfo.getHeight() == 0 ? "--" : CodeDict.getWeightLevelName(userInfo.getIntensity()));


        if ("null".equals(userInfo.getAllerFood()) || "".equals(userInfo.getAllerFood()) || userInfo.getAllerFood() == null) {

            tx_pbh_food.setText("无");
        } else {

            // Example: "milk  egg  " trims to "milk  egg" and becomes two chips; blank pieces are
            // not filtered here.
            String[] all_food = userInfo.getAllerFood().trim().split("  ");
            for (int i = 0; i < all_food.length; i++) {
                addSelectedItem(all_food[i], viewgroup_food);
            }
        }


        // Only history values 1 and 2 add a diabetes-type chip named by CodeDict. Each flag below
        // adds one fixed label when it equals 1.
        if (userInfo.getHisDiabetes() == 1 || userInfo.getHisDiabetes() == 2) {

            addSelectedItem(CodeDict.getDiabetesTypeName(userInfo.getHisDiabetes()), viewgroup_illness);


        }

        if (userInfo.getHisDbf() == 1) {

            addSelectedItem("糖尿病足", viewgroup_illness);
        }


        if (userInfo.getHisHT() == 1) {
            addSelectedItem("高血压", viewgroup_illness);
        }

        if (userInfo.getHisCD() == 1) {
            addSelectedItem("心脏病", viewgroup_illness);
        }

        if (userInfo.getHisASO() == 1) {
            addSelectedItem("下肢动脉硬化闭塞症", viewgroup_illness);
        }
        if (userInfo.getHisCOPD() == 1) {
            addSelectedItem("慢阻肺", viewgroup_illness);
        }


        // Checked after all flags, so "无" appears only when the illness group still has no
        // children.
        if (viewgroup_illness.getChildCount() == 0) {

            group_pbh_casehistory.setText("无");
        }


    }


    /**
     * Builds one chip with the same styling as AllergenicFoodFragment.addSelectedItem: 20/5 px
     * margins, 12 px padding and white 18 sp text on the rounded theme background.
     */
    private void addSelectedItem(String caseName, AutoLinefeedViewGroup vg) {

        TextView textView = new TextView(getActivity());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(20, 5, 20, 5);
        textView.setLayoutParams(lp);
        textView.setTextColor(0xffffffff);
        textView.setBackgroundResource(R.drawable.radius_rectangle_theme_bg);
        textView.setPadding(12, 12, 12, 12);
        textView.setTextSize(18);
        textView.setText(caseName);

        vg.addView(textView);


    }


}
