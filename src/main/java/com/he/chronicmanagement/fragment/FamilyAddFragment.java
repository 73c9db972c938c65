/*
 * Provides the form for adding a new family contact or editing an existing one, and sends it to
 * the server. initCtrl reads FamilyActivity.selectedPosition to choose the mode: -1 starts a blank
 * record for the local user and targets the insert URL, while any other value loads that entry of
 * the activity's familyList and targets the update URL. Clicks toggle the notify state or open the
 * relation picker. The activity calls saveData, which first runs checkDataLegal and then posts the
 * record asynchronously to FamilyAddUploadHandler.
 */
package com.he.chronicmanagement.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.he.chronicmanagement.FamilyActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.FamilyInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.FamilyDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.SinglePickerPopup;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FamilyAddFragment extends Fragment implements OnClickListener {

	private View view;
	TextView tx_fam_add_relation;
	EditText tx_fam_add_phoneNum;
	private ImageView iv_fam_add_notice;
	private FamilyDao familyInfoEngine;
	private String url;
	private String phoneNum;

	/**
	 * Picker choices, shown by showRelation in this array order from index 0 to 10.
	 */
	private String[] relations = new String[] { "爸爸", "妈妈", "爷爷", "奶奶", "女儿",
			"儿子", "老公", "老婆", "孙子", "孙女", "其他" };
	String tempRelation;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 关联布局文件fragment_family_add.xml，并获取可操作的View对象
		view = inflater.inflate(R.layout.fragment_family_add, container, false);

		initViews(view);
		initCtrl();

		return view;
	}
	/**
	 * The record that saveData sends. In edit mode initCtrl points this field at the familyList
	 * element itself, so the setters here change the activity's entry directly.
	 */
	FamilyInfo mFamilyInfo = new FamilyInfo();
	int familyPosition = 0;
	int showType = 0;// 新增为0，修改为1

	private void initViews(View view) {
		tx_fam_add_relation = (TextView) view
				.findViewById(R.id.tx_fam_add_relation);
		tx_fam_add_phoneNum = (EditText) view
				.findViewById(R.id.tx_fam_add_phoneNum);
		iv_fam_add_notice = (ImageView) view
				.findViewById(R.id.iv_fam_add_notice);
	}

	private void initCtrl() {
		familyPosition = ((FamilyActivity) getActivity()).selectedPosition;
		// -1 gives add mode (0). Any other value gives edit mode (1) and must be a valid index
		// into familyList.
		showType = familyPosition == -1 ? 0 : 1;

		tx_fam_add_relation.setOnClickListener(this);
		iv_fam_add_notice.setOnClickListener(this);
		tx_fam_add_phoneNum
				.setOnFocusChangeListener(new FamilyPhoneFocusListener(this));


		switch (showType) {
		case 0:// 新增
			url = ApiUrls.insertPatientFamilyUrl;
			// "无" is the placeholder relation that checkDataLegal rejects until another value
			// replaces it.
			mFamilyInfo.setRelation("无");
			mFamilyInfo.setState(0);
			UserDao userEngine = new UserDao(getActivity());
			UserInfo userInfo = userEngine.findUser(PreferenceUtils
					.getPhoneNum(getActivity()));
			// The patient id comes from the local user row found by the stored phone number. Edit
			// mode keeps whatever id the loaded record already has.
			mFamilyInfo.setPatient_id(userInfo.getUserID() + "");
			break;
		case 1:// 修改
			url = ApiUrls.updatePatientFamilyUrl;
			mFamilyInfo = ((FamilyActivity) getActivity()).familyList
					.get(familyPosition);
			tx_fam_add_relation.setText(mFamilyInfo.getRelation());
			tx_fam_add_phoneNum.setText(mFamilyInfo.getTelephone());
			// Any nonzero state shows the notify icon as selected, matching the 1/0 mapping in
			// onClick.
			iv_fam_add_notice.setSelected((mFamilyInfo.getState() == 0) ? false
					: true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Clearing focus first fires the phone field's focus-change listener, so its handling runs
		// before the click is processed.
		tx_fam_add_phoneNum.clearFocus();
		switch (v.getId()) {
		case R.id.iv_fam_add_notice:// 通知
			iv_fam_add_notice.setSelected(!iv_fam_add_notice.isSelected());
			mFamilyInfo.setState(iv_fam_add_notice.isSelected() ? 1 : 0);
			break;
		case R.id.tx_fam_add_relation:// 选择关系
			showRelation(tx_fam_add_relation.getText().toString());
			break;
		}
	}

	private void showRelation(String RelationOld) {
		// An empty field, as on a new record, preselects "儿子". tempRelation keeps the value shown
		// when the picker opened.
		if ("".equals(RelationOld)) {
			RelationOld = new String("儿子");
		}
		tempRelation = RelationOld;
		SinglePickerPopup mPopupWindow = new SinglePickerPopup(getActivity(),
				0);
		mPopupWindow.setOkListener(new FamilyRelationOkListener(this, mPopupWindow));
		mPopupWindow.setCancelListener(new FamilyRelationCancelListener(this, mPopupWindow));
		List<String> list = new ArrayList<String>();
		list.add(relations[0]);
		list.add(relations[1]);
		list.add(relations[2]);
		list.add(relations[3]);
		list.add(relations[4]);
		list.add(relations[5]);
		list.add(relations[6]);
		list.add(relations[7]);
		list.add(relations[8]);
		list.add(relations[9]);
		list.add(relations[10]);
		mPopupWindow.setPickerData(list, RelationOld, new FamilyRelationCallback(this));
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}


	/**
	 * Only proceeds when checkDataLegal passes, which also copies the typed phone into
	 * mFamilyInfo. The URL is the insert or update endpoint chosen in initCtrl.
	 */
	public void saveData() {
		if (checkDataLegal()) {
			RequestParams params = new RequestParams();
			params.put("userphone",
					PreferenceUtils.getPhoneNum(getActivity()));
			params.put("password", PreferenceUtils.getPassword(getActivity()));
			params.put("patientId", mFamilyInfo.getPatient_id());
			if (showType == 1) {
				// Only edit mode sends the record id, so the server can address the existing
				// entry.
				params.put("id", mFamilyInfo.getId());
			}
			params.put("telephone", mFamilyInfo.getTelephone());
			params.put("relation", mFamilyInfo.getRelation());
			params.put("state", mFamilyInfo.getState() + "");

			AsyncHttpClient mHttpClient = HttpClientFactory
					.createClient(getActivity());
			// Timeout of 10000 ms, i.e. 10 seconds.
			mHttpClient.setTimeout(10000);
			mHttpClient.post(url, params, new FamilyAddUploadHandler(this));
		}
	}

	/**
	 * 检查所填数据
	 */
	private boolean checkDataLegal() {
		// Input is trimmed, so a field of spaces becomes "" and takes the empty-number branch.
		phoneNum = tx_fam_add_phoneNum.getText().toString().trim();
		boolean checkResult = true;
		if (phoneNum != null && !phoneNum.equals("")) {

			// Requires exactly 11 digits. A 10-digit entry, or one containing a dash or space,
			// takes the format-error branch.
			if (phoneNum.matches("^\\d{11}$")) {
				mFamilyInfo.setTelephone(phoneNum);

				if ("无".equals(mFamilyInfo.getRelation())) {
					toast("请选择关系");
					((FamilyActivity) getActivity()).saveButton.setClickable(true);
					checkResult = false;
				}
			} else {
				toast("手机号格式错误");
				((FamilyActivity) getActivity()).saveButton.setClickable(true);
				checkResult = false;
			}
		} else {
			toast("手机号不能为空");
			((FamilyActivity) getActivity()).saveButton.setClickable(true);
			checkResult = false;
		}

		return checkResult;
	}

	final void toast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onStop() {
		super.onStop();
		// Dropping focus when the fragment stops also fires the phone field's focus-change
		// listener.
		tx_fam_add_phoneNum.clearFocus();
	}
}
