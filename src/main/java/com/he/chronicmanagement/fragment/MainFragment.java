/*
 * Runs the app's home screen: it shows the latest blood glucose reading, today's calorie intake
 * and target, the live step figure, a suggested exercise time and the next selected alarm, and it
 * sends diet questions typed or spoken by the user. onResume reloads the user record and, only
 * when the guide state is 1, creates a StepFragmentPresenter, starts its service and calls
 * getAllData; onPause stops that service again. The fields userInfo and hadCurrentBGFlag carry
 * state between the methods: the glucose lookup fills both, and the question sender reads them to
 * choose the status and value it posts. Clicks on the summary tiles either switch the host
 * MainActivity to tab 1 on a given page or open a separate activity.
 */
package com.he.chronicmanagement.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.he.chronicmanagement.AddBloodGlucoseLogActivity;
import com.he.chronicmanagement.AlarmActivity;
import com.he.chronicmanagement.FoodPlanActivity;
import com.he.chronicmanagement.HistoryActivity;
import com.he.chronicmanagement.MainActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.SportPlanActivity;
import com.he.chronicmanagement.db.AlarmDao;
import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.db.CounselDao;
import com.he.chronicmanagement.db.FoodDao;
import com.he.chronicmanagement.db.QuestionDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.bean.AlarmInfo;
import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.bean.CounselInfo;
import com.he.chronicmanagement.bean.FoodInfo;
import com.he.chronicmanagement.bean.QuestionInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.BodyMetricsUtils;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.GlucoseUtil;
import com.he.chronicmanagement.util.HealthCategoryUtils;
import com.he.chronicmanagement.util.KeyboardUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.util.SoundExtras;
import com.he.chronicmanagement.view.DialogBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment implements OnClickListener,
        StepFragmentView, OnLayoutChangeListener, OnEditorActionListener {
    private ImageView btnRecord;
    private LinearLayout rootView;
    private TextView textTime;
    private TextView textRecord;
    private TextView textNote;
    private TextView textHistory;

    private ImageView bt_voice_input;

    private LinearLayout ll_main_eat_in;
    private LinearLayout ll_main_eat_target;
    private LinearLayout ll_main_step;
    private LinearLayout ll_main_sp;

    TextView tx_main_eat_in;
    private TextView tx_main_eat_target;
    private TextView tx_main_step;
    private TextView tx_main_sp;
    /**
     * Set once in onCreateView; keyHeight, a third of this height, is the threshold onLayoutChange
     * uses to tell a keyboard show or hide from a small layout change.
     */
    private int screenHeight = 0;// 屏幕高度
    private int keyHeight = 0; // 软件盘高度
    private StepFragmentPresenter presenter;
    private UserInfo userInfo;
    private CounselDao counselDao;
    private List<CounselInfo> aqData = new ArrayList<CounselInfo>();

    /**
     * Hold the timestamp and task name of the reading last shown by updateBpValueDisplay; until a
     * reading is shown they keep these defaults.
     */
    private long bgValueFlag = 0;

    private String taskTimeFlag = "测血糖 早餐前";
    /**
     * Becomes true only when dbGetBgValue finds a non-zero reading, and false again in
     * toAddBPActivity; sendNewDietCounselQuestion reads it to choose between the real reading and
     * the fixed status 1 and value 0.
     */
    private boolean hadCurrentBGFlag = false;

    private String phoneNum;

    /**
     * Set to 0 by the text path in onEditorAction and to 1 by the voice button before a question
     * is sent.
     */
    int showDialogType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(
                R.layout.fragment_main, container, false);
        screenHeight = this.getActivity().getWindowManager()
                .getDefaultDisplay().getHeight();// 获取屏幕高度
        // For example, a 1920-pixel-high display gives keyHeight 640.
        keyHeight = screenHeight / 3;// 弹起高度为屏幕高度的1/3


        textNote = (TextView) rootView.findViewById(R.id.textNote);
        textRecord = (TextView) rootView.findViewById(R.id.textRecord);
        textTime = (TextView) rootView.findViewById(R.id.textTime);
        ll_main_eat_in = (LinearLayout) rootView.findViewById(R.id.ll_main_eat_in);
        ll_main_eat_target = (LinearLayout) rootView.findViewById(R.id.ll_main_eat_target);

        ll_main_step = (LinearLayout) rootView.findViewById(R.id.ll_main_step);
        ll_main_sp = (LinearLayout) rootView.findViewById(R.id.ll_main_sp);

        tx_main_eat_in = (TextView) rootView.findViewById(R.id.tx_main_eat_in);
        tx_main_eat_target = (TextView) rootView.findViewById(R.id.tx_main_eat_target);

        tx_main_step = (TextView) rootView.findViewById(R.id.tx_main_step);
        tx_main_sp = (TextView) rootView.findViewById(R.id.tx_main_sp);

        btnRecord = (ImageView) rootView.findViewById(R.id.btnRecord);
        bt_voice_input = (ImageView) rootView.findViewById(R.id.bt_voice_input);
        textHistory = (TextView) rootView.findViewById(R.id.textHistory);
        editTextInput = (EditText) rootView.findViewById(R.id.editTextInput);

        textRecord.setOnClickListener(this);

        ll_main_eat_in.setOnClickListener(this);
        ll_main_eat_target.setOnClickListener(this);

        ll_main_step.setOnClickListener(this);
        ll_main_sp.setOnClickListener(this);


        btnRecord.setOnClickListener(this);
        bt_voice_input.setOnClickListener(this);
        textHistory.setOnClickListener(this);
        editTextInput.setOnClickListener(this);
        textTime.setOnClickListener(this);

        // The text box reacts to the keyboard's send action, and its cursor stays hidden until the
        // keyboard is dismissed or text is sent.
        editTextInput.setOnEditorActionListener(this);
        editTextInput.setCursorVisible(false);
        editTextInput.setHintTextColor(0xFF75DEBF);

        tx_main_eat_in.getPaint().setFakeBoldText(true);
        tx_main_eat_target.getPaint().setFakeBoldText(true);
        tx_main_step.getPaint().setFakeBoldText(true);
        tx_main_sp.getPaint().setFakeBoldText(true);

        // Two colours are read from resources: index 0 is the blue tab colour and index 1 the
        // green one.
        itemcolor = new int[2];

        itemcolor[0] = this.getActivity().getResources().getColor(
                R.color.calllogtablue);
        itemcolor[1] = this.getActivity().getResources().getColor(
                R.color.calllogtabgreen);

        // The DAO and phone number kept here are used later by getAQData and
        // sendNewDietCounselQuestion, so the view must be created before either runs.
        counselDao = new CounselDao(getActivity());
        phoneNum = PreferenceUtils.getPhoneNum(getActivity());
        return rootView;
    }


    /**
     * 获取今日总热量求今天摄入
     */
    public void setEatIn() {
        // userInfo must already be loaded, which onResume does before getAllData. The reply goes
        // to TotalCalorieResponseHandler, which receives this fragment, and the request gives up
        // after 10 seconds.
        RequestParams params = new RequestParams();
        params.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
        params.put("password", PreferenceUtils.getPassword(getActivity()));
        params.put("patientId", String.valueOf(userInfo.getUserID()));

        AsyncHttpClient httpClient = HttpClientFactory
                .createClient(getActivity());
        httpClient.setTimeout(10 * 1000);
        httpClient.post(ApiUrls.getNowDayCalorieUrl, params, new TotalCalorieResponseHandler(MainFragment.this));
    }

    /**
     * 设置饮食摄入目标
     */
    private void setEatTarget() {
        // The target comes from height, weight and intensity, is rounded by BodyMetricsUtils and
        // is shown with the kilocalorie suffix.
        int target = BodyMetricsUtils.calculateRecommendedValueRounded(userInfo.getHeight(), userInfo.getWeight(), userInfo.getIntensity());
        tx_main_eat_target.setText(new StringBuilder().append(target)
                .append("千卡").toString());
    }

    /**
     * 设置建议 运动时间
     */
    private void setSport() {
        // The risk category indexes this 15-entry table directly, so it must lie between 0 and 14;
        // a category with no suggestion shows "--".
        String[] sport_str = {"--", "--", "30分钟", "20分钟", "--", "30分钟", "30分钟", "30分钟", "--", "30分钟", "--", "40分钟", "60分钟", "40分钟", "60分钟"};
        int category = HealthCategoryUtils.getHealthRiskCategory(userInfo.getAge(), userInfo);
        tx_main_sp.setText(sport_str[category]);
    }

    /**
     * 设置下次提醒时间
     */
    private void setAlarmToShow() {
        List<AlarmInfo> alarmList = new AlarmDao(getActivity()).getAlarms(PreferenceUtils.getPhoneNum(getActivity()));
        // 999 marks that no alarm is selected. The loop keeps the last selected alarm: for alarms
        // [off, on, on] the index ends at 2. An empty list, or one with nothing selected, shows
        // "--:--".
        int checkedIndex = 999;
        for (int i = 0; i < alarmList.size(); i++) {
            if (alarmList.get(i).isAlarmSelected()) {
                checkedIndex = i;
            }
        }
        textTime.setText(checkedIndex == 999 ? "--:--" : DateTimeUtils.formatNextAlarmTime(alarmList.get(checkedIndex)));
    }

    /**
     * 获取全部数据
     */
    private void getAllData() {

        // The first three calls use the userInfo loaded in onResume. dbGetBgValue then replaces
        // userInfo with a fresh database copy that carries the reading.
        setEatIn();
        setEatTarget();
        setSport();
        getAQData();
        dbGetBgValue();
        setAlarmToShow();
    }

    private void getAQData() {
        List<CounselInfo> r = counselDao.findCounsels(phoneNum, DateTimeUtils.formatDate(new Date().getTime()));
        // A null result leaves the previous list untouched. A non-null result, even an empty one,
        // replaces it completely.
        if (r != null) {
            aqData.clear();
            aqData.addAll(r);
        }
    }

    public void dbGetBgValue() {
        // Reloads the user so the reading is copied onto a current record. The latest reading is
        // looked up by that user's ID.
        userInfo = new UserDao(getActivity()).findUser(PreferenceUtils.getPhoneNum(getActivity()));
        BgLogDao bgLogDao = new BgLogDao(getActivity());
        BgLogInfo bgBgLogDao = new BgLogInfo();
        bgBgLogDao = bgLogDao.getLatestReading(userInfo.getUserID());// 血糖值 时间
        // A value of 0 counts as "no reading": nothing is copied, the display stays as it was and
        // hadCurrentBGFlag keeps its old value.
        if (bgBgLogDao.getBgValue() != 0) {
            userInfo.setBgValueTime(bgBgLogDao.getBgValueTime());// 时间戳
            userInfo.setTaskName(bgBgLogDao.getTaskName());// 餐前 餐后
            userInfo.setBgValue(bgBgLogDao.getBgValue());// 血糖值
            // The state is worked out from both the task name (before or after a meal) and the
            // value, so the same value can fall in a different state under another task.
            userInfo.setBgValueState(GlucoseUtil.judgeGlucoseLevel(userInfo.getTaskName(), userInfo.getBgValue()));// 血糖值状态
            ((UserInfoProvider) getActivity()).setUserInfo(userInfo);
            // The host activity must implement UserInfoProvider, or the cast above throws
            // ClassCastException. Setting the flag makes later questions send this reading.
            hadCurrentBGFlag = true;
            updateBpValueDisplay();
        }
    }

    public void showAyncBgValue() {
        // Posting through textRecord runs RefreshBgValueRunnable on the UI thread, so this method
        // may be called from a background callback.
        textRecord.post(new RefreshBgValueRunnable(this));
    }

    /**
     * 更新血糖数值
     */
    private void updateBpValueDisplay() {
        bgValueFlag = userInfo.getBgValueTime();
        taskTimeFlag = userInfo.getTaskName();
        // Concatenating with "" turns the numeric reading into text.
        textRecord.setText("" + userInfo.getBgValue());
        textNote.setText("数据更新于"
                + DateTimeUtils.formatDate(userInfo.getBgValueTime()));
    }

    /**
     * 语音输入
     */
    final void startSpeechRecognising() {
        final Intent intent = new Intent();
        SoundExtras.putSoundExtras(intent);
        final String requestExtra = "";
        intent.putExtra("args", requestExtra);
        intent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
        // Because the activity, not the fragment, starts the intent, the result arrives in the
        // activity's onActivityResult with request code REQUEST_UI.
        getActivity().startActivityForResult(intent, REQUEST_UI);
    }

    public void onSpeechRecognisingResults(Bundle extras) {
        final ArrayList<String> results = (ArrayList<String>) extras
                .get("results_recognition");

        // Only the first recognition candidate is used. An empty list sends nothing.
        if (results.size() > 0) { // 用户可能没有说话！
            tempFoodRes = results.get(0);
            sendNewDietCounselQuestion(tempFoodRes);
        }
    }

    /**
     * 保存并发送饮食咨询问题
     */
    final void sendNewDietCounselQuestion(String req) {
        // The question is saved locally first, which also opens HistoryActivity, and only then
        // posted to the server.
        saveQuestionInfo(req);

        // userphone=***&password=***&patientId=**&value=&status=&req=
        RequestParams params = new RequestParams();
        AsyncHttpClient httpClient = HttpClientFactory
                .createClient(getActivity());
        // This request waits up to 50 seconds, five times the calorie request's timeout.
        httpClient.setTimeout(50 * 1000);
        params.put("userphone", phoneNum);
        params.put("password", userInfo.getPassword());
        params.put("patientId", ""+userInfo.getUserID());
        params.put("req", req);
        // Without a current reading the request sends status 1 and value 0 in place of real
        // values.
        if (hadCurrentBGFlag) {
            params.put("status", "" + userInfo.getBgValueState());
            params.put("value", "" + userInfo.getBgValue());
        } else {
            params.put("status", "" + 1);
            params.put("value", "" + 0);
        }

        params.put("patientId", ""+userInfo.getUserID());
        // CounselDietResponseHandler receives this fragment and handles the server's answer.
        httpClient.post(ApiUrls.consultDietUrl, params,
                new CounselDietResponseHandler(
                        MainFragment.this));
    }

    private void saveQuestionInfo(String tempFoodRes) {
        QuestionInfo questionInfo = new QuestionInfo();
        questionInfo.setPatient_id(String.valueOf(userInfo.getUserID()));
        questionInfo.setDate(System.currentTimeMillis());
        questionInfo.setQuestion(tempFoodRes);
        // Foods are matched against the question text. Each match becomes one JSON object with its
        // name, suggestion, GI, carbohydrate, protein, fat and energy, so two matched foods give a
        // two-element array.
        List<FoodInfo> foodInfoList = new FoodDao(getActivity())
                .findFoodsInText(tempFoodRes);

        if (foodInfoList != null && foodInfoList.size() > 0) {
            try {
                JSONArray result = new JSONArray();
                for (int i = 0; i < foodInfoList.size(); i++) {
                    FoodInfo fo = foodInfoList.get(i);
                    JSONObject jobj = new JSONObject();
                    jobj.put("name", fo.getFoodName());
                    jobj.put("suggestion", fo.getFoodSuggestion());
                    jobj.put("gi", fo.getFoodGi());
                    jobj.put("糖类", fo.getFoodCarbo());
                    jobj.put("蛋白质", fo.getFoodProtein());
                    jobj.put("脂肪", fo.getFoodFat());
                    jobj.put("热量", fo.getFoodEnergy());
                    result.put(jobj);
                }
                // The array is stored in its string form. When no food matches, the result field
                // is never set.
                questionInfo.setResult("" + result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        new QuestionDao(getActivity()).saveQuestion(questionInfo);
        try {
            // Blocks the calling thread for 100 ms between saving the question and opening the
            // history screen.
            Thread.sleep(100);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        startActivity(new Intent(getActivity(),
                HistoryActivity.class));
    }

    private int[] itemcolor;

    String tempFoodRes = "";
    EditText editTextInput;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is handled. Every other action falls through to return true and is
        // reported as consumed.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                StatService.onEvent(getActivity(), "main_counseltext", "首页-饮食咨询-文本");

                showDialogType = 0;

                tempFoodRes = editTextInput.getText().toString();
                // Blank or whitespace-only input shows a toast and returns false, so the action is
                // not consumed and nothing is sent.
                if (tempFoodRes == null || "".equals(tempFoodRes.trim())) {
                    Toast.makeText(getActivity(), "请输入食物名称", Toast.LENGTH_SHORT).show();
                    return false;
                }

                sendNewDietCounselQuestion(tempFoodRes);
                // After sending, the box is emptied, loses its cursor and focus, and the keyboard
                // is hidden.
                editTextInput.setText("");
                editTextInput.setCursorVisible(false);
                editTextInput.clearFocus();

                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextInput.getWindowToken(), 0);
                break;
        }
        return true;
    }

    private void toAddBPActivity() {

        // Clears the reading flag, so a question asked from this dialog uses status 1 and value 0
        // unless a reading is loaded again.
        hadCurrentBGFlag = false;
        DialogBuilder infodialog = new DialogBuilder(getActivity());
        infodialog.setTitle("提示");
        infodialog
                .setMessage("您尚未上传血糖数据！\n输入血糖后将提供更加准确的指导建议。");
        // Both button listeners hold this fragment: one leads to recording a reading, the other to
        // asking without one.
        infodialog.addButton("记录血糖",
                new AddBgLogDialogListener(MainFragment.this))
                .addButton("模糊提问",
                        new InputConfirmDialogListener(MainFragment.this))
                .create().show();
    }

    @Override
    public Context getContext() {
        // Satisfies StepFragmentView by handing the presenter the host activity as its context.
        return getActivity();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // The zero checks skip a first layout pass. A bottom edge that shrinks by more than
        // keyHeight is treated as the keyboard opening: with keyHeight 640, a change from 1800 to
        // 1000 is 800 and counts. A bottom edge that grows by the same margin is treated as the
        // keyboard closing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // 软键盘弹起，无需处理
        } else if (oldBottom != 0 && bottom != 0
                && (bottom - oldBottom > keyHeight)) {
            // 软键盘收起，设置键盘不唤起
            editTextInput.setCursorVisible(false);
            // Dropping focus keeps the keyboard from coming back by itself.
            editTextInput.clearFocus();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_voice_input:// 发出语音识别
                StatService.onEvent(getActivity(), "main_counselvoice", "首页-饮食咨询-语音");
                showDialogType = 1;
                startSpeechRecognising();
                break;
            case R.id.textRecord:// 血糖数值
                StatService.onEvent(getActivity(), "main_bgdata", "首页-血糖数据");
                ((MainActivity) getActivity()).pendingTab = 0;
                ((MainActivity) getActivity()).selectTab(1);
                ((LogFragment) ((MainActivity) getActivity()).fragments[1])
                        .setCurrentPage(0);
                break;
            case R.id.textHistory:// 咨询历史
                StatService.onEvent(getActivity(), "main_counselhis", "首页-饮食咨询-历史记录");
                startActivity(new Intent(getActivity(),
                        HistoryActivity.class));
                break;
            case R.id.textTime:// 血糖提醒
                StatService.onEvent(getActivity(), "main_bgreminder", "首页-血糖测量提醒");
                startActivity(new Intent(getActivity(), AlarmActivity.class));
                break;


            case R.id.btnRecord:// 记录糖血
                StatService.onEvent(getActivity(), "main_bgrecord", "首页-记录血糖");
                Intent addBPActivity = new Intent(getActivity(), AddBloodGlucoseLogActivity.class);
                // Flag value 0 tells the add screen that it was opened from this button.
                addBPActivity.putExtra("addBGFromFlag", 0);
                startActivity(addBPActivity);
                break;

            case R.id.editTextInput:
                // The keyboard opens only on an explicit tap, because the box's cursor is kept
                // hidden otherwise.
                KeyboardUtils.showKeyboard(editTextInput);
                break;


            case R.id.ll_main_eat_in://饮食摄入
                StatService.onEvent(getActivity(), "main_foodrecord", "首页-饮食摄入");
                ((MainActivity) getActivity()).pendingTab = 1;
                ((MainActivity) getActivity()).selectTab(1);
                ((LogFragment) ((MainActivity) getActivity()).fragments[1])
                        .setCurrentPage(1);
                break;
            case R.id.ll_main_eat_target://饮食目标
                StatService.onEvent(getActivity(), "main_foodplan", "首页-饮食目标");
                startActivity(new Intent(getActivity(), FoodPlanActivity.class));
                break;
            case R.id.ll_main_step:// 运动步数
                StatService.onEvent(getActivity(), "main_exerciserecord", "首页-运动步数");
                ((MainActivity) getActivity()).pendingTab = 2;
                ((MainActivity) getActivity()).selectTab(1);
                // Only this tab branch checks that fragments[1] exists before setting its page.
                if ((LogFragment) ((MainActivity) getActivity()).fragments[1] != null) {
                    ((LogFragment) ((MainActivity) getActivity()).fragments[1])
                            .setCurrentPage(2);
                }
                break;
            case R.id.ll_main_sp:// 运动目标
                StatService.onEvent(getActivity(), "main_exerciseplan", "首页-运动目标");
                startActivity(new Intent(getActivity(), SportPlanActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this.getActivity());
        // The layout listener is registered on every resume, and the user is reloaded before any
        // data work because the methods below read userInfo.
        rootView.addOnLayoutChangeListener(this);
        userInfo = new UserDao(getActivity()).findUser(PreferenceUtils.getPhoneNum(getActivity()));
        // With any guide state other than 1, no presenter is created and none of the screen's data
        // is loaded.
        if (PreferenceUtils.getGuideState(getActivity()) == 1) {
            // A new presenter is built on each qualifying resume, keyed by the user's ID as a
            // string, and its service is started before the data is fetched.
            presenter = new StepFragmentPresenter(this, String.valueOf(userInfo.getUserID()));
            presenter.initService();
            getAllData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this.getActivity());
        // presenter stays null until a resume with guide state 1 has run, so stopping is skipped
        // until then.
        if (presenter != null) {
            presenter.exitService();
        }
    }

    @Override
    public void setCurrentData(DataStructPerSecond d) {
        // A value of 0 from d.a() shows "--"; any other value is shown followed by the step
        // suffix.
        tx_main_step.setText(d.a() != 0 ? new StringBuilder().append(d.a()).append("步").toString() : "--");
    }

    /**
     * Leaves the view unchanged for this presenter callback.
     */
    @Override
    public void setCurrentDonut(DataStructPerSecond d) {

    }

    /**
     * Leaves the view unchanged for this presenter callback as well.
     */
    @Override
    public void setTodayData(DataStructPerSecond d) {

    }

    /**
     * Request code passed with the speech recognition intent in startSpeechRecognising.
     */
    public static final int REQUEST_UI = 11;
}
