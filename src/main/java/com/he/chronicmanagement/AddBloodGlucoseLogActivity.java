/*
 * Screen for adding or editing one blood glucose reading, taking the user through two pages. Page
 * 0 hosts BloodGlucoseLogAddFragment. Save validates and writes a new reading, or rewrites the
 * edited one. It then starts an upload to the server (an insert for state 1, an update for state
 * 2), stores the reading through BgLogDao and moves to page 1. On page 1, back returns to
 * MainActivity's home or history page depending on addBgType, while save reopens MainActivity with
 * page flag 1. The values being saved are read from currentUser, which getUserInfo exposes.
 */
package com.he.chronicmanagement;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.animation.ViewAnimator;
import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.Notifier;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.fragment.BloodGlucoseLogAddFragment;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.GlucoseUtil;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBloodGlucoseLogActivity extends BaseActivity implements View.OnClickListener, Notifier, UserInfoProvider {
    BgLogDao bgLogDao;
    private Fragment contentFragment;
    public static int defaultPageFlag = 0;
    private UserInfo currentUser = new UserInfo();
    /**
     * Read from the intent: 2 edits an existing reading, while 0, 1 and 3 create a new one. After
     * saving, 0 and 1 go back home and 2 and 3 go back to history.
     */
    public int addBgType = 0;
    private String overwriteMessage = "";
    /**
     * Turned into text by GlucoseUtil.symptomsToText each time a reading is saved.
     */
    public int lowBgLevel = 0;
    /**
     * 0 while the entry form is shown and 1 after a successful save; it also forms part of each
     * fragment's tag.
     */
    private int pageIndex;
    private UserDao userDao;
    TextView backButton;
    TextView saveButton;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_glucose_log_add);
        // Defaults to 0, the plain add case, when the extra is absent.
        this.addBgType = getIntent().getIntExtra("addBgType", 0);
        bindViews();
        initFragment();
    }

    private void bindViews() {
        this.backButton = (TextView) findViewById(R.id.tv_back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.saveButton = (TextView) findViewById(R.id.bt_save_order);
        // 0 is View.VISIBLE.
        this.saveButton.setVisibility(0);
        if (this.addBgType == 2) {
            this.titleView.setText("编辑血糖");
        } else {
            this.titleView.setText("添加血糖");
        }
    }

    private void initFragment() {
        this.backButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.pageIndex = 0;
        this.contentFragment = new BloodGlucoseLogAddFragment();
        // The tag is the class name plus the page index, so the first fragment's tag ends in "0"
        // and the next one's ends in "1".
        getFragmentManager().beginTransaction().add(R.id.content_fragment, this.contentFragment, String.valueOf(AddBloodGlucoseLogActivity.class.getName()) + this.pageIndex).commit();
        this.userDao = new UserDao(getApplicationContext());
        this.bgLogDao = new BgLogDao(getApplicationContext());
        // The reading value, time and task name used by every save path are taken from this
        // record, looked up by the stored phone number.
        this.currentUser = this.userDao.findUser(PreferenceUtils.getPhoneNum(getApplicationContext()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back goes through notifyChanged so it takes the same page-dependent route as a
                // notification from a fragment.
                notifyChanged();
                return;
            case R.id.bt_save_order:
                saveBgLog();
                return;
            default:
                return;
        }
    }

    public void saveBgLog() {
        // Save behaves differently on each page: on page 0 it stores the reading, and on page 1 it
        // restarts MainActivity on its second page.
        switch (this.pageIndex) {
            case 0:
                switch (this.addBgType) {
                    case 0:
                        saveNewLog();
                        return;
                    case 1:
                        saveNewLog();
                        return;
                    case 2:
                        // Editing skips the duplicate check in validateBgValue; it loads the row
                        // chosen in the fragment and replaces only its symptom text and value.
                        int id = ((BloodGlucoseLogAddFragment) this.contentFragment).idForEdit;
                        BgLogInfo bgLogInfo = this.bgLogDao.getById(id);
                        bgLogInfo.setId(id);
                        bgLogInfo.setLowBg(GlucoseUtil.symptomsToText(this.lowBgLevel));
                        bgLogInfo.setBgValue(this.currentUser.getBgValue());
                        try {
                            // State 1 stays 1 so the reading still goes through the insert call;
                            // any other state becomes 2 and goes through the update call.
                            bgLogInfo.setState(bgLogInfo.getState() == 1 ? 1 : 2);
                            bgLogInfo.setUpdataTime(System.currentTimeMillis());
                            // syncBgLog only starts an asynchronous request, so the local update
                            // below runs without waiting for the server.
                            syncBgLog(bgLogInfo);
                            this.bgLogDao.updateReading(bgLogInfo);
                            switchToNextPage();
                            return;
                        } catch (DbException e) {
                            e.printStackTrace();
                            return;
                        }
                    case 3:
                        saveNewLog();
                        return;
                    default:
                        return;
                }
            case 1:
                finish();
                // The running MainActivity is closed so that a new one starts with these extras.
                MainActivity.instance.finish();
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("pageNumFlag", 1);
                intent.putExtra("LOGIN_CHANNEL", 2);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    private void saveNewLog() {
        if (validateBgValue()) {
            saveBgLogWithId(0);
        }
    }

    @Override
    public void notifyChanged() {
        switch (this.pageIndex) {
            case 0:
                closeActivity();
                return;
            case 1:
                switch (this.addBgType) {
                    case 0:
                        backToHome();
                        return;
                    case 1:
                        backToHome();
                        return;
                    case 2:
                        backToHistory();
                        return;
                    case 3:
                        backToHistory();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    private void backToHome() {
        finish();
        MainActivity.instance.finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("pageNumFlag", 0);
        startActivity(intent);
    }

    private void backToHistory() {
        finish();
        MainActivity.instance.finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("pageNumFlag", 1);
        if (this.addBgType == 2) {
            // Only the edit case passes its incoming backUrl on to MainActivity.
            intent.putExtra("backUrl", getIntent().getStringExtra("backUrl"));
        }
        startActivity(intent);
    }

    /**
     * A value of 0.0f means nothing was entered. In that case the save button is made clickable
     * again, a toast is shown and the method returns false. Otherwise it scans the readings stored
     * at the same time. The first one with the same task name opens the overwrite dialog with that
     * reading's id and blocks the save. For example, an existing 6.2 and a new 7.1 for the same
     * task produce a message quoting both values.
     */
    private boolean validateBgValue() {
        if (this.currentUser.getBgValue() != 0.0f) {
            List<BgLogInfo> readingCountForDay = new ArrayList<>();
            List<BgLogInfo> readingCountForDay2 = this.bgLogDao.getReadingsAtTime(this.currentUser.getBgValueTime());
            for (int i = 0; i < readingCountForDay2.size(); i++) {
                if (readingCountForDay2.get(i).getTaskName().equals(this.currentUser.getTaskName())) {
                    this.overwriteMessage = "此前您已记录过该次血糖（" + readingCountForDay2.get(i).getBgValue() + "mmol/L），是否用本次记录值（" + this.currentUser.getBgValue() + "mmol/L）将其覆盖？";
                    ((BloodGlucoseLogAddFragment) this.contentFragment).showDialog(readingCountForDay2.get(i).getId(), this.overwriteMessage);
                    return false;
                }
            }
            return true;
        }
        this.saveButton.setClickable(true);
        showToast("请补全血糖值");
        return false;
    }

    /**
     * An i of 0 creates a new reading with state 1. A nonzero i overwrites that stored row: it
     * keeps the row's net_id and sets the state as in the edit path, 1 staying 1 and anything else
     * becoming 2.
     */
    public void saveBgLogWithId(int i) {
        BgLogInfo bgLogInfo = new BgLogInfo();
        if (i != 0) {
            bgLogInfo.setId(i);
            bgLogInfo.setNet_id(this.bgLogDao.getById(i).getNet_id());
            bgLogInfo.setState(this.bgLogDao.getById(i).getState() == 1 ? 1 : 2);
        } else {
            bgLogInfo.setState(1);
        }
        // The user ID is sent and stored as its decimal string.
        bgLogInfo.setPatient_id(new StringBuilder(String.valueOf(this.currentUser.getUserID())).toString());
        bgLogInfo.setBgValueTime(this.currentUser.getBgValueTime());
        bgLogInfo.setTaskName(this.currentUser.getTaskName());
        bgLogInfo.setBgValue(this.currentUser.getBgValue());
        bgLogInfo.setLowBg(GlucoseUtil.symptomsToText(this.lowBgLevel));
        bgLogInfo.setUpdataTime(System.currentTimeMillis());
        try {
            syncBgLog(bgLogInfo);
            // Runs after the upload has only been started, so the local row is written whatever
            // the server later answers.
            this.bgLogDao.saveOrUpdate(bgLogInfo);
            switchToNextPage();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any state other than 1 or 2 sends nothing to the server.
     */
    private void syncBgLog(BgLogInfo bgLogInfo) {
        Log.d("hahahahhahah", "hahahahhahah");
        switch (bgLogInfo.getState()) {
            case 1:
                uploadNewBgLog(bgLogInfo);
                return;
            case 2:
                updateBgLogOnNet(bgLogInfo);
                return;
            default:
                return;
        }
    }

    private void uploadNewBgLog(BgLogInfo bgLogInfo) {
        Log.d("hahahahhahah", "BgLogAddToNet");
        // The phone number and password go as form fields, and the reading goes as a JSON string
        // in "param".
        RequestParams params = new RequestParams();
        params.put("userphone", PreferenceUtils.getPhoneNum(this));
        params.put("password", PreferenceUtils.getPassword(this));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patient_id", new StringBuilder(String.valueOf(this.currentUser.getUserID())).toString());
            jsonObject.put("taskname", bgLogInfo.getTaskName());
            jsonObject.put("tasktime", bgLogInfo.getBgValueTime());
            // The float is only boxed; no rounding happens here.
            Float keepTwoDigits = Float.valueOf(bgLogInfo.getBgValue());
            Log.d("bgLogInfo.getBgValue()", String.valueOf(bgLogInfo.getBgValue()) + "    " + keepTwoDigits);
            jsonObject.put("taskvalue", keepTwoDigits);
            jsonObject.put("updatetime", bgLogInfo.getUpdataTime());
            jsonObject.put("type", 1);
            jsonObject.put("bloodsugar_symptom", bgLogInfo.getLowBg());
            jsonObject.put("isRanking", getRankingFlag(bgLogInfo.getBgValueTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("param", jsonObject.toString());
        AsyncHttpClient client = HttpClientFactory.createClient(this);
        // A 10000 ms timeout, which is 10 seconds.
        client.setTimeout(10000);
        // The handler receives the same BgLogInfo object that is being stored locally.
        client.post(ApiUrls.insertDayTaskAndRankingUrl, params, new BgLogAddResponseHandler(this, bgLogInfo));
    }

    private void updateBgLogOnNet(BgLogInfo bgLogInfo) {
        RequestParams params = new RequestParams();
        params.put("userphone", PreferenceUtils.getPhoneNum(this));
        params.put("password", PreferenceUtils.getPassword(this));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patient_id", new StringBuilder(String.valueOf(this.currentUser.getUserID())).toString());
            // Unlike the insert call, the update identifies the server row by net_id.
            jsonObject.put("id", bgLogInfo.getNet_id());
            jsonObject.put("taskname", bgLogInfo.getTaskName());
            jsonObject.put("tasktime", bgLogInfo.getBgValueTime());
            jsonObject.put("taskvalue", Float.valueOf(bgLogInfo.getBgValue()));
            jsonObject.put("updatetime", bgLogInfo.getUpdataTime());
            jsonObject.put("bloodsugar_symptom", bgLogInfo.getLowBg());
            jsonObject.put("type", 1);
            jsonObject.put("isRanking", getRankingFlag(bgLogInfo.getBgValueTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("param", jsonObject.toString());
        AsyncHttpClient client = HttpClientFactory.createClient(this);
        client.setTimeout(10000);
        client.post(ApiUrls.updateDayTaskAndRankingUrl, params, new BgLogEditResponseHandler(this, bgLogInfo));
    }

    /**
     * Sends only the server id and the ranking flag; the local bgLogID goes to the handler so it
     * can act on the local row.
     */
    public void deleteBgLogOnNet(int bgLogID, int netID, long bgValueTime) {
        RequestParams params = new RequestParams();
        params.put("userphone", PreferenceUtils.getPhoneNum(this));
        params.put("password", PreferenceUtils.getPassword(this));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", netID);
            jsonObject.put("isRanking", getRankingFlag(bgValueTime));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("param", jsonObject.toString());
        AsyncHttpClient client = HttpClientFactory.createClient(this);
        client.setTimeout(10000);
        client.post(ApiUrls.deleteDayTaskAndRankingUrl, params, new DeleteBloodGlucoseLogHandler(this, bgLogID));
    }

    private void switchToNextPage() {
        // The index is increased before the tag is built, so the new fragment's tag ends in the
        // new page number.
        this.pageIndex++;
        this.contentFragment = switchFragment(true, this.contentFragment, String.valueOf(AddBloodGlucoseLogActivity.class.getName()) + this.pageIndex, R.id.content_fragment);
        // The title changes through BloodGlucoseLogTextUpdater during the forward animation.
        new ViewAnimator(getApplicationContext(), null, this.titleView, null, new BloodGlucoseLogTextUpdater(this)).animateIn();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public UserInfo getUserInfo() {
        return this.currentUser;
    }

    // 1 when the stored rank date is not after today and the reading is not from today
    public int getRankingFlag(long bgValueTime) {
        boolean needFetchRanking;
        if (PreferenceUtils.getBgRank(this) <= DateTimeUtils.getDateIntDaysAgo(0)) {
            needFetchRanking = true;
        } else {
            needFetchRanking = false;
        }
        // When needFetchRanking is false the reading time is never examined and the result is 0.
        if (!needFetchRanking || DateTimeUtils.toDateInt(bgValueTime) == DateTimeUtils.getDateIntDaysAgo(0)) {
            return 0;
        }
        return 1;
    }

    @Override
    public void setUserInfo(UserInfo user) {
        UserDao tempUserDao = new UserDao(getApplicationContext());
        try {
            tempUserDao.updateUser(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The page 0 check ensures contentFragment is still the add
        // fragment before it is cast.
        if (requestCode == 11 && this.pageIndex == 0 && resultCode == -1) {
            ((BloodGlucoseLogAddFragment) this.contentFragment).onSpeechRecognisingResults(data.getExtras());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService.onResume here and StatService.onPause below are called as a pair in each
        // lifecycle.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
