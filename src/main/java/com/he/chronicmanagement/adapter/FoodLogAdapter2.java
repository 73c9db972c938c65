/*
 * ListView adapter for a list of MedicineListInfo entries whose rows can be edited or deleted.
 * getView inflates or recycles a row, fills it through the MedicineItemHolder kept in its tag, and
 * attaches fresh edit and delete listeners for that position. Those listeners, and the edit result
 * handler behind them, work directly on the package-visible context, dataListener and medicineList
 * fields and then call notifyDataSetChanged.
 */
package com.he.chronicmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.MedicineListInfo;

import java.util.ArrayList;
import java.util.List;

public class FoodLogAdapter2 extends BaseAdapter {
    Context context;
    FoodLogDataListener dataListener;
    /**
     * Starts empty so getCount is 0 before setMedicineList; the row listeners remove from and edit
     * this same list object.
     */
    List<MedicineListInfo> medicineList = new ArrayList<>();

    public FoodLogAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so deletions and edits made by the row listeners show
     * up in the caller's list too.
     */
    public void setMedicineList(List<MedicineListInfo> medicineList) {
        this.medicineList = medicineList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return medicineList.size();
    }

    @Override
    public Object getItem(int position) {
        return medicineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDataListener(FoodLogDataListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MedicineItemHolder holder;
        // Child views are looked up only for a newly inflated row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new MedicineItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medicine, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.medicine_container);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_medicine_type_icon);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_medicine_name);
            holder.quantityText = (TextView) convertView.findViewById(R.id.tv_medicine_quantity);
            holder.frequencyText = (TextView) convertView.findViewById(R.id.tv_medicine_frequency);
            holder.mealTimeText = (TextView) convertView.findViewById(R.id.tv_medicine_food_rule);
            convertView.setTag(holder);
        } else {
            holder = (MedicineItemHolder) convertView.getTag();
        }

        // Type 0 gets the first icon and the " U" suffix, and any other type gets the second icon
        // and " 片"; e.g. type 0 with num 8 shows "8 U".
        holder.typeIcon.setImageResource(medicineList.get(position).getMedicineType() == 0 ? R.drawable.ic_medicine_type_one : R.drawable.ic_medicine_type_two);
        holder.nameText.setText(medicineList.get(position).getName());
        holder.quantityText.setText(medicineList.get(position).getMedicineType() == 0 ? new StringBuilder().append(medicineList.get(position).getMedicineNum()).append(" U").toString() : new StringBuilder().append(medicineList.get(position).getMedicineNum()).append(" 片").toString());
        // A frequency of 3 shows as "3 次/天"; hasfood true shows 餐后, false 餐前.
        holder.frequencyText.setText(new StringBuilder().append(medicineList.get(position).getFrequency()).append(" 次/天").toString());
        holder.mealTimeText.setText(medicineList.get(position).isHasfood() ? "餐后" : "餐前");

        // Listeners are rebuilt on every bind because each one captures a position, and a recycled
        // row may now show a different position.
        convertView.setOnClickListener(new FoodLogEditClickListener(this, position));
        holder.deleteButton.setOnClickListener(new FoodLogDeleteClickListener(this, position));

        return convertView;
    }
}
