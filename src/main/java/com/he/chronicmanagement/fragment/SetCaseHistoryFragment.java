/*
 * Shows the patient's medical-history choices and uploads the whole profile to the server.
 * onAttach must run first, because onCreateView reads userInfo to fill each field: a nonzero code
 * is shown through a CodeDict name and a zero code shows the "请选择" hint. Tapping a field opens a
 * SinglePickerPopup seeded with the field's current text, which is first saved in the matching
 * temp field. The listener and response-handler classes all receive this fragment. The confirm
 * button calls loadMainUi, and the food-allergy field hands control to the host activity through
 * Notifier.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.Notifier;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.SinglePickerPopup;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置病历界面
 */
public class SetCaseHistoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view of the layout, also used as the anchor for every picker popup in showAtLocation.
     */
    private View view;
    /**
     * Package-private fields, so the listener classes in this package can reach these history
     * fields and write a chosen value back.
     */
    TextView textHisDb, textHisDbf, textHisHt, textHisHd, textHisASO, textHisCOPD;
    private TextView textHisFood;
    private Button btnOK;
    RelativeLayout rl_pinfochis_dbf;
    private Context mContext;
    /**
     * Text a field showed when its picker opened, with empty text stored as "否"; each is set just
     * before its picker is created.
     */
    String tempDb;
    String tempDbf;
    String tempHt;
    String tempHd;
    String tempASO;
    String tempCOPD;
    /**
     * Taken from the host activity in onAttach and read by onCreateView and loadMainUi, so it must
     * be non-null before the view is built.
     */
    UserInfo userInfo;
    private Notifier mNavigate;
    /**
     * A new progress dialog is created on each loadMainUi call and shown just before the upload is
     * posted.
     */
    ProgressDialog dialog;
    /**
     * Read from the fragment arguments under "flagTag" (0 when absent) and passed unchanged to
     * every SinglePickerPopup.
     */
    int flagTag = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mNavigate = (Notifier) activity;
            userInfo = ((UserInfoProvider) activity).getUserInfo();
        } catch (ClassCastException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setcasehistory, container,
                false);
        mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            flagTag = bundle.getInt("flagTag", 0);
        }
        rl_pinfochis_dbf = (RelativeLayout) view.findViewById(R.id.rl_pinfochis_dbf);
        // The Dbf row starts hidden and is revealed below only when the stored diabetes code is 1
        // or 2.
        rl_pinfochis_dbf.setVisibility(View.GONE);
        textHisDb = (TextView) view.findViewById(R.id.text_set_case_history_db);
        textHisDb.setOnClickListener(this);
        textHisDbf = (TextView) view.findViewById(R.id.text_set_case_history_dbf);
        textHisDbf.setOnClickListener(this);
        textHisHt = (TextView) view.findViewById(R.id.text_set_case_history_ht);
        textHisHt.setOnClickListener(this);
        textHisHd = (TextView) view.findViewById(R.id.text_set_case_history_hd);
        textHisHd.setOnClickListener(this);
        textHisASO = (TextView) view.findViewById(R.id.text_set_case_history_aso);
        textHisASO.setOnClickListener(this);
        textHisCOPD = (TextView) view.findViewById(R.id.text_set_case_history_copd);
        textHisCOPD.setOnClickListener(this);
        textHisFood = (TextView) view.findViewById(R.id.case_history_textSelectFoodAllergy);
        textHisFood.setOnClickListener(this);
        btnOK = (Button) view.findViewById(R.id.btn_set_case_history_ok);
        btnOK.setOnClickListener(this);

        // A code of 0 means nothing was chosen. For example, hisDiabetes 2 shows its CodeDict name
        // and reveals the Dbf row, while hisDiabetes 3 shows its name but keeps the Dbf row
        // hidden.
        if (userInfo.getHisDiabetes() != 0) {
            textHisDb.setText(CodeDict.getDiabetesTypeName(userInfo.getHisDiabetes()));
            if (userInfo.getHisDiabetes() == 1 || userInfo.getHisDiabetes() == 2) {
                rl_pinfochis_dbf.setVisibility(View.VISIBLE);
                if (userInfo.getHisDbf() != 0) {
                    textHisDbf.setText(CodeDict.getYesNoName(userInfo.getHisDbf()));
                } else {
                    // A hint shows only while the text is empty, so hinted fields report "" from
                    // getText, which the picker methods then map to "否".
                    textHisDbf.setHint("请选择");
                }
            }
        } else {
            textHisDb.setHint("请选择");
        }


        if (userInfo.getHisHT() != 0) {
            textHisHt.setText(CodeDict.getConfirmedName(userInfo.getHisHT()));
        } else {
            textHisHt.setHint("请选择");
        }
        if (userInfo.getHisCD() != 0) {
            textHisHd.setText(CodeDict.getReportedName(userInfo.getHisCD()));
        } else {
            textHisHd.setHint("请选择");
        }

        if (userInfo.getHisASO() != 0) {
            textHisASO.setText(CodeDict.getReportedName(userInfo.getHisASO()));
        } else {
            textHisASO.setHint("请选择");
        }
        if (userInfo.getHisCOPD() != 0) {
            textHisCOPD.setText(CodeDict.getReportedName(userInfo.getHisCOPD()));
        } else {
            textHisCOPD.setHint("请选择");
        }

        if (userInfo.getAllerFood() != null) {
            // The literal string "null" is put in as real text "请选择", not as a hint, so that
            // field's getText is non-empty.
            textHisFood.setText("null".equals(userInfo.getAllerFood()) ? "请选择" : userInfo.getAllerFood());
        } else {
            textHisFood.setHint("请选择");
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Each picker gets the text the field currently shows, which lets the popup open on the
        // value already selected.
        switch (view.getId()) {
            case R.id.text_set_case_history_db:
                showHisDbDialog(textHisDb.getText().toString());
                break;
            case R.id.text_set_case_history_dbf:
                showHisDbfDialog(textHisDbf.getText().toString());
                break;
            case R.id.text_set_case_history_ht:
                showHisHtDialog(textHisHt.getText().toString());
                break;
            case R.id.text_set_case_history_hd:
                showHisHdDialog(textHisHd.getText().toString());
                break;
            case R.id.text_set_case_history_aso:
                showHisAsoDialog(textHisASO.getText().toString());
                break;
            case R.id.text_set_case_history_copd:
                showHisCopdDialog(textHisCOPD.getText().toString());
                break;
            case R.id.case_history_textSelectFoodAllergy:
                goSelectAllernicFood();
                break;
            case R.id.btn_set_case_history_ok:
                // 执行上传信息操作
                loadMainUi();
                break;
        }
    }

    private void goSelectAllernicFood() {
        // Food allergies are not picked here; the fragment only signals the host activity, which
        // handles the change.
        mNavigate.notifyChanged();
    }


    /**
     * 显示糖尿病Dialog
     *
     * @param text 当前显示的值
     */
    private void showHisDbDialog(String text) {
        // A field showing only its hint has empty text; it is treated as "否" so the picker opens
        // on an existing entry.
        if ("".equals(text)) {
            text = "否";
        }
        tempDb = text;
        SinglePickerPopup picker = new SinglePickerPopup(getActivity(), flagTag);
        // 设置监听
        picker.setOkListener(new DiabetesOkClickListener(this, picker));
        picker.setCancelListener(new DiabetesCancelClickListener(this, picker));
        // 赋值
        List<String> data = new ArrayList<String>();
        data.add("一型糖尿病");
        data.add("二型糖尿病");
        data.add("否");
        data.add("不知道");
        // Takes the options, the entry to open on, and the callback that gets the selection.
        picker.setPickerData(
                data, text, new DiabetesSelectCallback(this));

        // Anchored to the root view at the bottom of the screen, centred horizontally.
        picker.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same flow as showHisDbDialog, with the three-entry list; tempDbf holds the text shown when
     * the picker opened.
     */
    final void showHisDbfDialog(String text) {
        if ("".equals(text)) {
            text = "否";
        }
        tempDbf = text;
        SinglePickerPopup picker = new SinglePickerPopup(getActivity(), flagTag);
        // 设置监听
        picker.setOkListener(new DbfOkClickListener(this, picker));
        picker.setCancelListener(new SetCaseHistoryDbfCancelListener(this, picker));
        // 赋值
        List<String> data = new ArrayList<String>();
        data.add("不知道");
        data.add("否");
        data.add("是");
        picker.setPickerData(data, text,
                new SetCaseHistoryDbfSelectListener(this));
        picker.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same flow as the other pickers for the Ht field; tempHt holds its opening text.
     */
    final void showHisHtDialog(String text) {
        if ("".equals(text)) {
            text = "否";
        }
        tempHt = text;
        SinglePickerPopup picker = new SinglePickerPopup(getActivity(), flagTag);
        // 设置监听
        picker.setOkListener(new SetCaseHistoryHtConfirmListener(this, picker));
        picker.setCancelListener(new SetCaseHistoryHtCancelListener(this,
                picker));
        // 赋值
        List<String> data = new ArrayList<String>();
        data.add("不知道");
        data.add("否");
        data.add("是");
        picker.setPickerData(data, text,
                new SetCaseHistoryHtSelectListener(this));
        picker.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same flow for the Hd field, whose stored value is read through getHisCD and shown with
     * getReportedName.
     */
    final void showHisHdDialog(String text) {
        if ("".equals(text)) {
            text = "否";
        }
        tempHd = text;
        SinglePickerPopup picker = new SinglePickerPopup(getActivity(), flagTag);
        // 设置监听
        picker.setOkListener(new HeartDiseaseOkClickListener(this, picker));
        picker.setCancelListener(new HeartDiseaseCancelClickListener(this,
                picker));
        // 赋值
        List<String> data = new ArrayList<String>();
        data.add("不知道");
        data.add("否");
        data.add("是");
        picker.setPickerData(data, text,
                new HeartDiseaseSelectCallback(this));
        picker.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same flow for the ASO field; tempASO holds its opening text.
     */
    final void showHisAsoDialog(String text) {
        if ("".equals(text)) {
            text = "否";
        }
        tempASO = text;
        SinglePickerPopup picker = new SinglePickerPopup(getActivity(), flagTag);
        // 设置监听
        picker.setOkListener(new AsoOkClickListener(this, picker));
        picker.setCancelListener(new AsoCancelClickListener(this, picker));
        // 赋值
        List<String> data = new ArrayList<String>();
        data.add("不知道");
        data.add("否");
        data.add("是");
        picker.setPickerData(data, text,
                new AsoSelectCallback(this));
        picker.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same flow for the COPD field; tempCOPD holds its opening text.
     */
    final void showHisCopdDialog(String text) {
        if ("".equals(text)) {
            text = "否";
        }
        tempCOPD = text;
        SinglePickerPopup picker = new SinglePickerPopup(getActivity(), flagTag);
        // 设置监听
        picker.setOkListener(new CopdOkClickListener(this, picker));
        picker.setCancelListener(new CopdCancelClickListener(this, picker));
        // 赋值
        List<String> data = new ArrayList<String>();
        data.add("不知道");
        data.add("否");
        data.add("是");
        picker.setPickerData(data, text,
                new CopdSelectCallback(this));
        picker.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 提交数据，进入主界面
     */
    public void loadMainUi() {
        // Sends the whole profile rather than only the history, with numbers turned into strings
        // by concatenation with "".
        String urlPath = ApiUrls.updatePatientInfoUrl;
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle("数据上传中...");
        dialog.setMessage("请耐心等待！");
        RequestParams mRequestParams = new RequestParams();
        AsyncHttpClient mHttpClient = HttpClientFactory.createClient(getActivity());
        // Upload timeout of 50000 ms.
        mHttpClient.setTimeout(50000);
        // 填充参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
            jsonObject.put("password", PreferenceUtils.getPassword(getActivity()));
            jsonObject.put("username", userInfo.getName());
            jsonObject.put("nickname", "");
            jsonObject.put("useremail", "");
            jsonObject.put("age", userInfo.getAge() + "");
            jsonObject.put("usersex", userInfo.getGender() + "");
            jsonObject.put("userheight", userInfo.getHeight() + "");
            jsonObject.put("userweight", userInfo.getWeight() + "");
            jsonObject.put("labour_intensity", userInfo.getIntensity() + "");
            // Six codes joined by commas in the order Diabetes, HT, CD, Dbf, ASO, COPD, so Dbf
            // comes fourth rather than in display order. For example, codes 1,3,0,2,0,0 give
            // "1,3,0,2,0,0".
            jsonObject.put("illness_history",
                    userInfo.getHisDiabetes() + "," + userInfo.getHisHT() + ","
                            + userInfo.getHisCD() + "," + userInfo.getHisDbf() + ","
                            + userInfo.getHisASO() + "," + userInfo.getHisCOPD());
            // The literal string "null" is sent as an empty string, and any other value is sent
            // unchanged.
            jsonObject.put("food_allergy", ("null".equals(userInfo
                    .getAllerFood())) ? ""
                    : userInfo.getAllerFood());
            jsonObject.put("id", userInfo.getUserID() + "");
            // The JSON is sent as a string under the single "param" key, with phone and password
            // also repeated as top-level params.
            mRequestParams.put("param", jsonObject.toString());
            // 填充额外参数
            mRequestParams.put("userphone",
                    PreferenceUtils.getPhoneNum(getActivity()));
            mRequestParams.put("password",
                    PreferenceUtils.getPassword(getActivity()));
        } catch (JSONException e1) {
            // On a JSONException the request is still posted below, carrying whatever params were
            // added before the failure.
            e1.printStackTrace();
        }
        // The dialog is shown before posting, and SaveCaseHistoryResponseHandler receives this
        // fragment to act on the result.
        dialog.show();
        mHttpClient.post(urlPath, mRequestParams,
                new SaveCaseHistoryResponseHandler(this));
    }

    /**
     * 用于同步体重信息到服务器
     */
    private void updataPersonWeightInfo() {
        // Posts the patient id and current weight to the weight-log endpoint with a millisecond
        // timestamp, using a 10000 ms timeout.
        RequestParams params = new RequestParams();
        params.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
        params.put("password", PreferenceUtils.getPassword(getActivity()));
        params.put("patientId", userInfo.getUserID() + "");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("weight", userInfo.getWeight() + "");
        AsyncHttpClient client = HttpClientFactory.createClient(getActivity());
        client.setTimeout(10000);
        client.post(ApiUrls.insertPatientWeightUrl, params,
                new WeightLogResponseHandler(this));
    }

    /**
     * Uses mContext, which is set in onCreateView, so it only works once the view has been
     * created.
     */
    final void toast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
