/*
 * Builds the form that creates or edits one medicine plan, and uses MedicineActivity as shared
 * state. The activity's itemCount picks create mode (0) or edit mode (1), and this fragment reads
 * and writes the activity's medicineList, planList, currentPlan, mealCount and name lists.
 * onCreateView runs initData, initViews and initCtrl in that order, because initCtrl fills the
 * widgets from the plan that initData chose. The detail row moves the activity to its next step,
 * and onStop copies the form back into the activity so the input is kept for that step. info2Net
 * checks the form, writes it into the plan and posts it to the insert or update URL; deleteInfo
 * posts only the plan id to the delete URL.
 */
package com.he.chronicmanagement.fragment;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.MedicineActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.adapter.FoodLogAdapter2;
import com.he.chronicmanagement.db.MedicinePlanDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.bean.MedicineListInfo;
import com.he.chronicmanagement.bean.MedicinePlanInfo;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.KeyboardUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.DialogBuilder;
import com.he.chronicmanagement.view.LoadingAnimationPopup;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the two date fields, the two category tabs, the detail row and the delete
 * button, and handles the editor action of the remarks field.
 */
public class MedicineAddFragment extends Fragment implements
        View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Root view, inflated again on each onCreateView.
     */
    private View view;

    private TextView tx_md_add_starttime, tx_md_add_endtime, tx_md_add_title_left,
            tx_md_add_title_right, tv_md_add_delete, tv_md_add_delete_placeholder;
    private EditText et_md_add_extras;
    private TextView tx_md_add_detailmd;

    private ListView lv_md_add_detailmd;

    // 当前年月
    private int currentYear, currentMonth, currentDay;
    /**
     * Set from the activity in initData. Besides choosing the URL, it decides whether the delete
     * button is shown, whether the stored medicines are unpacked, and whether info2Net sends the
     * plan id.
     */
    int showType = 0;
    /**
     * Insert URL in create mode, update URL in edit mode; info2Net posts to it.
     */
    private String url;
    /**
     * Index into planList of the plan being edited, taken from the activity's tempCount; it is
     * only set in edit mode.
     */
    private int itemPosition = 0;
    /**
     * After initData this is the activity's medicineList object itself, so items added here also
     * appear in the activity's list and in this fragment's adapter.
     */
    List<MedicineListInfo> mMedicineListInfos;
    /**
     * In create mode this is the activity's currentPlan, and in edit mode it is the planList entry
     * at itemPosition; setDataAndCheck and onStop write the form into it.
     */
    MedicinePlanInfo mMedicinePlanInfo;
    List<MedicinePlanInfo> mMedicinePlanInfos;
    MedicinePlanDao medicinePlanInfoEngine;
    /**
     * User id of the local user found by the stored phone number, kept as a string for requests
     * and for medicine items.
     */
    private String patient_id;

    public MedicineAddFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_md_add, container, false);
        // initData must run first, since initViews and initCtrl use the plan and lists it sets.
        initData();
        initViews(view);
        initCtrl();
        return view;
    }

    private void initData() {
        medicinePlanInfoEngine = new MedicinePlanDao(getActivity());
        // 通过Activity传递参数，1是编辑，0是新建
        showType = ((MedicineActivity) getActivity()).itemCount;
        ((MedicineActivity) getActivity()).mealCount=0;
        // The two new lists are replaced at once by the activity's own lists, so this fragment and
        // the activity share them. mealCount was reset to 0 just above, which matches the left tab
        // that initCtrl marks as selected.
        mMedicineListInfos = new ArrayList<MedicineListInfo>();
        mMedicineListInfos = ((MedicineActivity) getActivity()).medicineList;
        mMedicinePlanInfos = new ArrayList<MedicinePlanInfo>();
        mMedicinePlanInfos = ((MedicineActivity) getActivity()).planList;
        mMedicinePlanInfo = new MedicinePlanInfo();
        switch (showType) {
            case 0:
                url = ApiUrls.insertMedicineScheduleUrl;
                // Reusing currentPlan, which onStop saves, brings back a half-filled new plan when
                // this fragment is rebuilt after the detail step.
                mMedicinePlanInfo = ((MedicineActivity) getActivity()).currentPlan;
                ((MedicineActivity) getActivity()).titleText.setText("添加用药");
                break;
            case 1:
                url = ApiUrls.updateMedicineScheduleUrl;
                itemPosition = ((MedicineActivity) getActivity()).tempCount;
                // get throws IndexOutOfBoundsException if tempCount is not a valid index into
                // planList.
                mMedicinePlanInfo = mMedicinePlanInfos.get(itemPosition);
                ((MedicineActivity)getActivity()).titleText.setText("编辑用药");
            default:
                break;
        }
        patient_id = String.valueOf(new UserDao(getActivity())
                .findUser(PreferenceUtils.getPhoneNum(getActivity()))
                .getUserID());
        // The formatted date is cut by position: characters 0-4 give the year, 5-7 the month and
        // 8-10 the day. One is subtracted from the month because DatePickerDialog counts months
        // from 0, so month digits 03 become 2.
        String date = DateTimeUtils.formatDate(System.currentTimeMillis());
        currentYear = Integer.parseInt(date.substring(0, 4));
        currentMonth = Integer.parseInt(date.substring(5, 7)) - 1;
        currentDay = Integer.parseInt(date.substring(8, 10));
    }

    /**
     * Only the remarks field gets its listener here; initCtrl attaches the click listeners.
     */
    private void initViews(View v) {
        tx_md_add_starttime = (TextView) v
                .findViewById(R.id.tx_md_add_starttime);
        tx_md_add_endtime = (TextView) v.findViewById(R.id.tx_md_add_endtime);
        tx_md_add_title_left = (TextView) v.findViewById(R.id.tx_md_add_title_left);
        tx_md_add_title_right = (TextView) v.findViewById(R.id.tx_md_add_title_right);
        tx_md_add_detailmd = (TextView) v.findViewById(R.id.tx_md_add_detailmd);
        et_md_add_extras = (EditText) v.findViewById(R.id.et_md_add_extras);
        et_md_add_extras.setOnEditorActionListener(this);
        lv_md_add_detailmd = (ListView) v.findViewById(R.id.lv_md_add_detailmd);
        tv_md_add_delete = (TextView) v.findViewById(R.id.tv_md_add_delete);
        tv_md_add_delete_placeholder = (TextView) v.findViewById(R.id.tv_md_add_delete_placeholder);
    }

    private void initCtrl() {
        tx_md_add_starttime.setOnClickListener(this);
        tx_md_add_endtime.setOnClickListener(this);
        tx_md_add_title_left.setOnClickListener(this);
        tx_md_add_title_right.setOnClickListener(this);
        tx_md_add_detailmd.setOnClickListener(this);
        tv_md_add_delete.setOnClickListener(this);

        // The left tab starts selected, in line with mealCount being 0 after initData.
        tx_md_add_title_left.setSelected(true);
        tx_md_add_title_right.setSelected(false);
        // A new plan with no start date shows today's date, so the start field is never blank on
        // first show.
        if (mMedicinePlanInfo.getStartTime() != null) {
            tx_md_add_starttime.setText(mMedicinePlanInfo.getStartTime());
        } else {// 默认使用当前日期
            tx_md_add_starttime.setText(DateTimeUtils.formatDate(System.currentTimeMillis()));
        }
        if (mMedicinePlanInfo.getEndTime() != null) {
            tx_md_add_endtime.setText(mMedicinePlanInfo.getEndTime());
        }
        // Remarks are shown unless they are the empty string or the literal text "null".
        if (!"".equals(mMedicinePlanInfo.getPlanExtras())
                && !"null".equals(mMedicinePlanInfo.getPlanExtras())) {
            et_md_add_extras.setText(mMedicinePlanInfo.getPlanExtras());
        }

        switch (showType) {
            case 0:
                tv_md_add_delete.setVisibility(View.GONE);
                tv_md_add_delete_placeholder.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_md_add_delete.setVisibility(View.VISIBLE);
                tv_md_add_delete_placeholder.setVisibility(View.GONE);
                // isEnabled makes sure the plan's stored medicines are unpacked into the shared
                // lists only once. It is cleared after a successful parse, so rebuilding the
                // fragment after the detail step does not add them again. If parsing throws, the
                // flag stays set and any items already added stay in the lists.
                if (((MedicineActivity) getActivity()).isEnabled) {
                    try {
                        // The stored medicines are a JSON array of objects with name, medicineNum,
                        // frequency, hasFood and medicineType. These are the keys setDataAndCheck
                        // writes, besides id and patient_id.
                        JSONArray dataArray = new JSONArray(mMedicinePlanInfo.getMedicineInfos());
                        for (int i = 0; i < dataArray.length(); i++) {
                            MedicineListInfo mItemInfo = new MedicineListInfo();
                            JSONObject tempJ = dataArray.getJSONObject(i);
                            mItemInfo.setPatient_id(patient_id);
                            mItemInfo.setName(tempJ.getString("name"));
                            mItemInfo.setMedicineNum((float) tempJ.getDouble("medicineNum"));
                            mItemInfo.setFrequency(tempJ.getInt("frequency"));
                            mItemInfo.setHasfood(tempJ.getBoolean("hasFood"));
                            mItemInfo.setMedicineType(tempJ.getInt("medicineType"));
                            // Each name is also added to both of the activity's name lists,
                            // selectedMedicineNames and originalMedicineNames.
                            mMedicineListInfos.add(mItemInfo);
                            ((MedicineActivity) getActivity()).selectedMedicineNames
                                    .add(tempJ.getString("name"));
                            ((MedicineActivity) getActivity()).originalMedicineNames
                                    .add(tempJ.getString("name"));

                        }
                        ((MedicineActivity) getActivity()).isEnabled = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }


        // The adapter gets a listener that holds this fragment, and then the shared medicine list
        // as its data.
        FoodLogAdapter2 mAdapter = new FoodLogAdapter2(getActivity());

        mAdapter.setDataListener(new MedicineListLoadListener(this));

        lv_md_add_detailmd.setAdapter(mAdapter);
        mAdapter.setMedicineList(mMedicineListInfos);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_md_add_starttime: {
                // The picker opens on the date already in the field. If the field is empty, it
                // opens on whatever currentYear/Month/Day last held, which is today or the date
                // last parsed from either field, because both fields share these values.
                String start = tx_md_add_starttime.getText().toString().trim();
                if (!"".equals(start)) {
                    currentYear = Integer.parseInt(start.substring(0,
                            4));
                    currentMonth = Integer.parseInt(start.substring(5,
                            7)) - 1;
                    currentDay = Integer.parseInt(start.substring(8,
                            10));
                }
                showDatePicker(tx_md_add_starttime, currentYear,
                        currentMonth, currentDay);
                break;
            }
            case R.id.tx_md_add_endtime: {
                String end = tx_md_add_endtime.getText().toString().trim();
                if (!"".equals(end)) {
                    currentYear = Integer
                            .parseInt(end.substring(0, 4));
                    currentMonth = Integer.parseInt(end.substring(5,
                            7)) - 1;
                    currentDay = Integer.parseInt(end.substring(8, 10));
                }
                showDatePicker(tx_md_add_endtime, currentYear, currentMonth,
                        currentDay);
                break;
            }
            // The left tab sets mealCount to 0 and the right tab sets it to 1. The list fragment
            // reads it to choose insulin names (0) or oral medicine names (1).
            case R.id.tx_md_add_title_left: {
                tx_md_add_title_left.setSelected(true);
                tx_md_add_title_right.setSelected(false);
                ((MedicineActivity)getActivity()).mealCount=0;
                break;
            }
            case R.id.tx_md_add_title_right: {
                tx_md_add_title_left.setSelected(false);
                tx_md_add_title_right.setSelected(true);
                ((MedicineActivity)getActivity()).mealCount=1;
                break;
            }
            // Logs a statistics event, then asks the activity to move to the next step.
            case R.id.tx_md_add_detailmd: {
                StatService.onEvent(getActivity(), "personal_drug_add_detail", "用药方案添加页面-请根据药物类别添加药物");
                ((MedicineActivity)getActivity()).advanceStep();
                break;
            }
            // Deleting needs confirmation: the confirm button's listener gets this fragment, and
            // the cancel button gets its own listener.
            case R.id.tv_md_add_delete:{
                StatService.onEvent(getActivity(), "personal_drug_edit_del", "用药方案编辑页面-删除");
                DialogBuilder dialogBuilder=new DialogBuilder(getActivity());
                dialogBuilder.setTitle("提示");
                dialogBuilder.setMessage("确定删除此条用药方案？");
                dialogBuilder.setFirstButton("确定", new DeleteMedicineDialogListener(this))
                .setThirdButton("取消", new CancelDialogListener(this)).create().show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its buttons; the chosen date goes
     * to DatePickerTextListener along with the target text view.
     */
    private void showDatePicker(final TextView tx, int y, int m,
                                int d) {
        DatePickerDialog dialog = new DatePickerDialog(
                getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerTextListener(this, tx), y, m,
                d);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Nothing is sent if setDataAndCheck fails; in that case it has already shown a message and
     * re-enabled the activity's add button. On success it posts the stored phone number and
     * password, the patient id, the plan dates, the remarks and the medicine JSON. The plan id is
     * sent only in edit mode, and the loading popup is passed to the response handler.
     */
    public void info2Net() {
        if (setDataAndCheck()) {
            LoadingAnimationPopup loadPopup = new LoadingAnimationPopup(
                    getActivity());
            loadPopup.show();
            RequestParams params = new RequestParams();
            params.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
            params.put("password", PreferenceUtils.getPassword(getActivity()));
            params.put("patientId", patient_id);
            if (showType == 1)
                params.put("id", mMedicinePlanInfo.getId());
            params.put("startday", mMedicinePlanInfo.getStartTime());
            params.put("endday", mMedicinePlanInfo.getEndTime());
            params.put("remark", mMedicinePlanInfo.getPlanExtras());
            params.put("medicineSchedule",
                    mMedicinePlanInfo.getMedicineInfos());
            AsyncHttpClient client= HttpClientFactory.createClient(getActivity());
            // Timeout in milliseconds, so 10000 is ten seconds.
            client.setTimeout(10000);
            client.post(url, params,
                    new MedicineAddUploadHandler(this,loadPopup));
        }
    }

    /**
     * Sends only the credentials and the plan id; the handler gets this fragment and the loading
     * popup.
     */
    final void deleteInfo() {
        LoadingAnimationPopup loadPopup = new LoadingAnimationPopup(
                getActivity());
        loadPopup.show();
        RequestParams params = new RequestParams();
        params.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
        params.put("password", PreferenceUtils.getPassword(getActivity()));
        params.put("id", mMedicinePlanInfo.getId());
        AsyncHttpClient client= HttpClientFactory.createClient(getActivity());
        client.setTimeout(10000);
        client.post(ApiUrls.deleteMedicineScheduleUrl, params,
                new MedicineDeleteHandler(this,loadPopup));
    }

    // 检验用药方案信息
    private boolean setDataAndCheck() {
        // Checks in order: an end date is set, the start is not later than the end (the same day
        // passes), and at least one medicine is chosen. The first check that fails shows a
        // message, makes the activity's addText clickable again and returns false. patient_id is
        // written into the plan before any check.
        boolean flag = false;
        mMedicinePlanInfo.setPatient_id(patient_id);
        if (tx_md_add_endtime.getText().toString().trim().length() > 0) {
            String start = tx_md_add_starttime.getText().toString().trim();
            String end = tx_md_add_endtime.getText().toString().trim();
            // 检测废止时间是否晚于启动时间
            if (DateTimeUtils.parseDateToMillis(start) <= DateTimeUtils
                    .parseDateToMillis(end)) {
                // The dates are written only after the order check passes, so a failed check
                // leaves the plan's earlier dates as they were.
                mMedicinePlanInfo.setStartTime(start);
                mMedicinePlanInfo.setEndTime(end);
                if (mMedicineListInfos.size() > 0) {
                    flag = true;
                    // Each medicine becomes one JSON object. A JSONException leaves that item out
                    // but does not stop the loop or clear flag.
                    JSONArray medicineArray = new JSONArray();
                    for (int i = 0; i < mMedicineListInfos.size(); i++) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("id", mMedicineListInfos.get(i).getId());
                            json.put("patient_id", mMedicineListInfos.get(i)
                                    .getPatient_id());
                            json.put("name", mMedicineListInfos.get(i).getName());
                            json.put("medicineType",
                                    mMedicineListInfos.get(i).getMedicineType());
                            json.put("medicineNum",
                                    mMedicineListInfos.get(i).getMedicineNum());
                            json.put("frequency", mMedicineListInfos.get(
                                    i).getFrequency());
                            json.put("hasFood", mMedicineListInfos.get(i)
                                    .isHasfood());
                            medicineArray.put(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The array is stored as a string, which info2Net sends as medicineSchedule.
                    mMedicinePlanInfo.setMedicineInfos(medicineArray.toString()
                            .trim());
                    mMedicinePlanInfo.setPlanExtras(et_md_add_extras.getText()
                            .toString().trim());
                } else {
                    toast("请选择药物");
                    // 恢复按钮可用
                    ((MedicineActivity) getActivity()).addText
                            .setClickable(true);
                }
            } else {
                toast("废止时间要晚于启动时间");
                // 恢复按钮可用
                ((MedicineActivity) getActivity()).addText.setClickable(true);
            }
        } else {
            toast("请选择结束时间");
            // 恢复按钮可用
            ((MedicineActivity) getActivity()).addText.setClickable(true);
        }
        return flag;
    }

    final void toast(final String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true for every action, so the editor event is always consumed; only Done hides the
     * keyboard.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE: {
                KeyboardUtils.hideKeyboard(et_md_add_extras, getActivity());
                break;
            }
        }
        return true;
    }

    /**
     * Saves the form into the plan and gives the plan and planList back to the activity, so a
     * rebuilt fragment shows the same input. The end date is written only when the field is not
     * empty, so an end date saved earlier is not cleared.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 保存启动时间
        String start = tx_md_add_starttime.getText().toString().trim();
        mMedicinePlanInfo.setStartTime(start);
        // 保存结束时间
        if (tx_md_add_endtime.getText().toString().trim().length() > 0) {
            String date = tx_md_add_endtime.getText().toString().trim();
            mMedicinePlanInfo.setEndTime(date);
        }
        mMedicinePlanInfo.setPlanExtras(et_md_add_extras.getText().toString().trim());
        ((MedicineActivity) getActivity()).currentPlan = mMedicinePlanInfo;
        ((MedicineActivity) getActivity()).planList = mMedicinePlanInfos;
    }
}
