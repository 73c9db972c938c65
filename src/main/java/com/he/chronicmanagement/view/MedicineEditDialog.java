/*
 * Builds an AppDialog from the dialog_medicine layout and fills it from medicineInfo and editMode,
 * so both must be set before getDialog runs. One shared ruler edits either the dose or the
 * frequency, chosen by the tapped row; ScaleValueListener writes the ruler's value back into the
 * matching text. The meal buttons toggle hasFood, and MedicineSaveListener reads the texts when
 * the positive button is pressed. Builder only forwards its setters to one editor and calls
 * getDialog on create.
 */
package com.he.chronicmanagement.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.MedicineListInfo;
import com.he.chronicmanagement.util.DisplayUtils;

/**
 * 药品编辑对话框：剂量、频次（刻度尺选择）和餐前/餐后。保存时回调 saveCallback，回调返回 true 才关闭。
 * The ruler edits the dose (unitType 0) or the frequency (unitType 1), whichever row was tapped.
 */
public class MedicineEditDialog {

	Context context;
	/** 1: the name is typed in (the last list item, "其他"); 0: the medicine's name is kept */
	int editMode = 0;
	/**
	 * Replaced by setMedicineInfo; its fields are read only while getDialog builds the views.
	 */
	MedicineListInfo medicineInfo = new MedicineListInfo();
	/** 0: 餐前, 1: 餐后 */
	int hasFood = 0;
	MedicineSaveCallback saveCallback;
	int unitType = 0;
	/**
	 * The ruler's starting value for the row being edited, parsed from that row's text on each row
	 * tap.
	 */
	float scaleValue;

	public MedicineEditDialog(Context context) {
		this.context = context;
	}

	public void setMedicineInfo(MedicineListInfo medicineInfo) {
		this.medicineInfo = medicineInfo;
	}

	public void setSaveCallback(MedicineSaveCallback saveCallback) {
		this.saveCallback = saveCallback;
	}

	public AppDialog getDialog() {
		AppDialog dialog = new AppDialog(context, R.style.Theme_Dialog);
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_medicine, null);
		TextView nameText = (TextView) layout.findViewById(R.id.tv_dialog_md_name);
		EditText nameEdit = (EditText) layout.findViewById(R.id.et_dialog_md_name);
		final TextView doseText = (TextView) layout.findViewById(R.id.tv_dialog_md_num1);
		TextView doseUnit = (TextView) layout.findViewById(R.id.tv_dialog_md_unit1);
		final TextView frequencyText = (TextView) layout.findViewById(R.id.tv_dialog_md_num2);
		final TextView scaleText = (TextView) layout.findViewById(R.id.tv_dialog_md_num3);
		final TextView scaleUnit = (TextView) layout.findViewById(R.id.tv_dialog_md_unit3);
		final TextView beforeMeal = (TextView) layout.findViewById(R.id.tx_dialog_md_title_little_left);
		final TextView afterMeal = (TextView) layout.findViewById(R.id.tx_dialog_md_title_little_right);
		final DecimalScaleRulerView ruler = (DecimalScaleRulerView) layout.findViewById(R.id.hs_dialog_md_rv);

		nameText.setText(medicineInfo.getName());
		nameText.setVisibility(editMode == 1 ? View.GONE : View.VISIBLE);
		nameEdit.setVisibility(editMode == 1 ? View.VISIBLE : View.GONE);
		// Medicine type 0 is dosed in U; every other type is dosed in tablets.
		final String unit = medicineInfo.getMedicineType() == 0 ? "U" : "片";
		doseUnit.setText(unit);
		doseText.setText(String.valueOf(medicineInfo.getMedicineNum()));
		frequencyText.setText(String.valueOf(medicineInfo.getFrequency()));
		hasFood = medicineInfo.isHasfood() ? 1 : 0;
		beforeMeal.setSelected(hasFood == 0);
		afterMeal.setSelected(hasFood == 1);

		ruler.setParam(DisplayUtils.dipToPx(context, 5), DisplayUtils.dipToPx(20),
				DisplayUtils.dipToPx(14), DisplayUtils.dipToPx(6),
				DisplayUtils.dipToPx(6), DisplayUtils.dipToPx(14));
		// The listener gets the scale, dose and frequency texts so it can write to whichever row
		// unitType selects.
		ruler.setValueChangeListener(new ScaleValueListener(this, scaleText, doseText, frequencyText));

		View.OnClickListener rowListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the dose goes in steps of 1 U or half a tablet, the frequency in whole times a day
				unitType = v.getId() == R.id.ll_dialog_md_ll2 ? 1 : 0;
				if (unitType == 0) {
					scaleValue = Float.parseFloat(doseText.getText().toString());
					// For U the ruler spans 0 to 100, for tablets 0 to 10; the fourth argument is
					// 10 or 5 for the same two cases.
					ruler.setRange(scaleValue, 0, "U".equals(unit) ? 100 : 10, "U".equals(unit) ? 10 : 5);
					scaleText.setText(String.valueOf(scaleValue));
					scaleUnit.setText(unit);
				} else {
					// parseInt needs the frequency text to hold a whole number, unlike the dose
					// row, which accepts decimals.
					scaleValue = Integer.parseInt(frequencyText.getText().toString());
					ruler.setRange(scaleValue, 0, 10, 10);
					// The cast makes a frequency of 3 show as "3" rather than "3.0".
					scaleText.setText(String.valueOf((int) scaleValue));
					scaleUnit.setText("次/天");
				}
			}
		};
		layout.findViewById(R.id.ll_dialog_md_ll1).setOnClickListener(rowListener);
		layout.findViewById(R.id.ll_dialog_md_ll2).setOnClickListener(rowListener);
		// Simulating a tap on the dose row starts the dialog in dose mode, so the ruler, scale
		// text and unit are set before it is shown.
		rowListener.onClick(layout.findViewById(R.id.ll_dialog_md_ll1));

		View.OnClickListener mealListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any view other than afterMeal counts as before the meal.
				hasFood = v == afterMeal ? 1 : 0;
				beforeMeal.setSelected(hasFood == 0);
				afterMeal.setSelected(hasFood == 1);
			}
		};
		beforeMeal.setOnClickListener(mealListener);
		afterMeal.setOnClickListener(mealListener);

		// The save listener gets a fresh MedicineListInfo to fill from the views, and the dialog
		// so it can close it.
		layout.findViewById(R.id.tv_dialog_md_positive_button).setOnClickListener(
				new MedicineSaveListener(this, nameEdit, new MedicineListInfo(), doseText,
						frequencyText, dialog));
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Builds the dialog for a medicine picked from the list; the last item of the list has its
	 * name typed in.
	 */
	public static class Builder {

		private final MedicineEditDialog editor;

		public Builder(Activity activity) {
			editor = new MedicineEditDialog(activity);
		}

		public Builder setInfo(MedicineListInfo info) {
			editor.setMedicineInfo(info);
			return this;
		}

		/**
		 * Stored as editMode, so 1 shows the editable name field and hides the fixed name.
		 */
		public Builder setLastItem(int lastItem) {
			editor.editMode = lastItem;
			return this;
		}

		public Builder setSaveCallback(MedicineSaveCallback callback) {
			editor.setSaveCallback(callback);
			return this;
		}

		/**
		 * Each call builds a new dialog from the same editor's current settings.
		 */
		public AppDialog create() {
			return editor.getDialog();
		}
	}

}
