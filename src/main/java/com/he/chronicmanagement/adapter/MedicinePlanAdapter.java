/*
 * ListView adapter that shows each MedicinePlanInfo as a row with its time span and two lines of
 * medicine names. getView parses the plan's medicine info string as a JSON array and splits the
 * names by medicineType 0 and 1. It joins each group with "、" and shows "无" for an empty group.
 * setPlans replaces the list and refreshes.
 */
package com.he.chronicmanagement.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.MedicinePlanInfo;
import com.he.chronicmanagement.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicinePlanAdapter extends BaseAdapter {
    /**
     * Empty until setPlans is called, so no rows show before data arrives.
     */
    private List<MedicinePlanInfo> plans = new ArrayList<>();
    private Context context;

    public MedicinePlanAdapter(Context context) {
        this.context = context;
    }

    public void setPlans(List<MedicinePlanInfo> plans) {
        this.plans = plans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicinePlanItemHolder holder;
        if (convertView == null) {
            holder = new MedicinePlanItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medicine_plan, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_medicine_plan_time);
            holder.typeOneText = (TextView) convertView.findViewById(R.id.tv_medicine_type_one);
            holder.typeTwoText = (TextView) convertView.findViewById(R.id.tv_medicine_type_two);

            convertView.setTag(holder);
        } else {
            holder = (MedicinePlanItemHolder) convertView.getTag();
        }

        // setCompoundDrawables draws only within explicit bounds. Bounds of 2 to 27 dp give a 25
        // dp square offset by 2 dp, converted to pixels for the screen density.
        Drawable drawableOne = context.getResources().getDrawable(R.drawable.ic_medicine_type_one);
        drawableOne.setBounds(DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 27), DensityUtils.dp2px(context, 27));
        holder.typeOneText.setCompoundDrawables(drawableOne, null, null, null);

        Drawable drawableTwo = context.getResources().getDrawable(R.drawable.ic_medicine_type_two);
        drawableTwo.setBounds(DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 27), DensityUtils.dp2px(context, 27));
        holder.typeTwoText.setCompoundDrawables(drawableTwo, null, null, null);

        StringBuffer typeOneNames = new StringBuffer();
        StringBuffer typeTwoNames = new StringBuffer();

        try {
            // The string must be a JSON array of objects with an int "medicineType" and a string
            // "name". For example
            // [{"medicineType":0,"name":"A"},{"medicineType":0,"name":"B"},{"medicineType":1,"name":"C"}]
            // yields "A、B" and "C".
            JSONArray array = new JSONArray(plans.get(position).getMedicineInfos());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Entries whose type is neither 0 nor 1 are skipped.
                switch (object.getInt("medicineType")) {
                    case 0:
                        // The separator goes only before the second and later names, so a group
                        // never starts with "、".
                        if (typeOneNames.length() > 0) {
                            typeOneNames.append("、");
                        }
                        typeOneNames.append(object.getString("name"));
                        break;
                    case 1:
                        if (typeTwoNames.length() > 0) {
                            typeTwoNames.append("、");
                        }
                        typeTwoNames.append(object.getString("name"));
                        break;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key ends parsing here; names collected before that point
            // are still shown.
            e.printStackTrace();
        }

        // Appends "无" only when the group is still empty; otherwise appends an empty string.
        typeOneNames.append(typeOneNames.length() < 1 ? "无" : "");
        typeTwoNames.append(typeTwoNames.length() < 1 ? "无" : "");

        holder.timeText.setText("方案时间：" + plans.get(position).getStartTime() + "至" + plans.get(position).getEndTime());

        // Type 0 names get the "胰岛素类：" label and type 1 names get "口服类：".
        holder.typeOneText.setText(new StringBuilder().append("胰岛素类：").append(typeOneNames).toString());
        holder.typeTwoText.setText(new StringBuilder().append("口服类：").append(typeTwoNames).toString());

        return convertView;
    }
}
