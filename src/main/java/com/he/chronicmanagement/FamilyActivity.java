/*
 * Manages a patient's family contacts in two stages: stage 0 shows the list and stage 1 is the add
 * form, with fragment tags built from this class name plus the stage. Contacts load first from
 * FamilyDao for the patient id of the logged-in user, and a server query is also sent when the
 * network is up. The public familyList and selectedPosition are shared with the fragments. The
 * whole list is written back to the database in onStop.
 */
package com.he.chronicmanagement;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.animation.ViewAnimator;
import com.he.chronicmanagement.bean.FamilyInfo;
import com.he.chronicmanagement.db.FamilyDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.fragment.FamilyAddFragment;
import com.he.chronicmanagement.fragment.FamilyShowFragment;
import com.he.chronicmanagement.network.ApiRequest;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FamilyActivity extends BaseActivity implements View.OnClickListener {
    public TextView backButton;
    public TextView saveButton;
    public TextView rightTextView;
    Fragment currentFragment;
    String patientId;
    public List<FamilyInfo> familyList = new ArrayList<FamilyInfo>();
    private FamilyDao familyDao;
    /**
     * -1 means no contact is selected.
     */
    public int selectedPosition = -1;
    int stage = 0;
    public String careTitle = "亲友关爱";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        loadData();
        bindViews();
        initFragment();
    }

    private void loadData() {
        // The patient id is the server user id of the locally stored user for the saved phone
        // number, turned into a string for the DAO and the request.
        patientId = String.valueOf(new UserDao(this).findUser(PreferenceUtils.getPhoneNum(this)).getUserID());
        familyDao = new FamilyDao(this);
        // The cached rows are loaded first so the list has data while the server request is still
        // pending.
        familyList = familyDao.getByPatient(patientId);
        if (NetworkUtil.isNetworkAvailable(this)) {
            requestFamily();
        } else {
            familyList = familyDao.getByPatient(patientId);
        }
    }

    private void bindViews() {
        backButton = (TextView) findViewById(R.id.family_back_button);
        rightTextView = (TextView) findViewById(R.id.right_text_button);
        saveButton = (TextView) findViewById(R.id.save_button);
        saveButton.setVisibility(View.GONE);
    }

    private void initFragment() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        stage = 0;
        currentFragment = new FamilyShowFragment();
        getFragmentManager().beginTransaction()
                .add(R.id.family_container, currentFragment, FamilyActivity.class.getName() + stage).commit();
    }

    private void requestFamily() {
        RequestParams params = new RequestParams();
        params.put("userphone", PreferenceUtils.getPhoneNum(FamilyActivity.this));
        params.put("password", PreferenceUtils.getPassword(FamilyActivity.this));
        params.put("patientId", patientId);
        // The response is handled by FamilyListResponseHandler, and the empty case by
        // FamilyEmptyCallback, both given this activity so they can update familyList.
        new ApiRequest(this, 1, ApiUrls.queryPatientFamilyUrl, params, new FamilyListResponseHandler(this),
                new FamilyEmptyCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.family_back_button:
            onBackStep();
            break;
        case R.id.save_button:
            // Save only applies in the add stage. It disables the button before saveData so a
            // second tap cannot submit the same contact twice.
            switch (stage) {
            case 1:
                saveButton.setClickable(false);
                ((FamilyAddFragment) currentFragment).saveData();
                break;
            }
            break;
        default:
            break;
        }
    }

    /**
     * From the add form, this hides save, returns to stage 0 with a slide from the left, and
     * animates the title back through FamilyTitleUpdater.
     */
    public void onBackStep() {
        switch (stage) {
        case 0:
            finish();
            break;
        case 1:
            saveButton.setVisibility(View.GONE);
            stage--;
            currentFragment = switchFragment(false, currentFragment, FamilyActivity.class.getName() + stage,
                    R.id.family_container);
            new ViewAnimator(this, null, rightTextView, null, new FamilyTitleUpdater(this)).animateOut();
            break;
        }
    }

    /**
     * From the list, this moves to the add form with a slide from the right. FamilyHeaderUpdater
     * gets the save button so the header can show it during the animation.
     */
    public void onNextStep() {
        switch (stage) {
        case 0:
            stage = stage + 1;
            currentFragment = switchFragment(true, currentFragment, FamilyActivity.class.getName() + stage,
                    R.id.family_container);
            new ViewAnimator(this, null, rightTextView, saveButton, new FamilyHeaderUpdater(this)).animateIn();
            break;
        case 1:
            showToast("保存");
            break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // replaceAll runs on every stop, so edits made in memory by the fragments, or by the
            // network handler, become the new local cache. A failure is only logged.
            familyDao.replaceAll(familyList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
