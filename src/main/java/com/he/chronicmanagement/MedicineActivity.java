/*
 * Runs a three-page medicine-plan flow inside one frame. The pages are the plan display (0),
 * adding a plan (1) and the medicine list (2). pageIndex records the page, advanceStep moves
 * forward, and navigateBack moves back or finishes the activity. Each fragment is tagged with the
 * class name plus the page index, and a title animation runs with every switch. Plans come from
 * the server when the device is connected and from the local database when it is not, and onStop
 * writes planList back to the database. The plan, the medicine lists and the name lists are public
 * fields that hold the flow's state between pages.
 */
package com.he.chronicmanagement;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.animation.ViewAnimator;
import com.he.chronicmanagement.bean.MedicineListInfo;
import com.he.chronicmanagement.bean.MedicinePlanInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.MedicinePlanDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.fragment.MedicineAddFragment;
import com.he.chronicmanagement.fragment.MedicineListFragment;
import com.he.chronicmanagement.fragment.MedicineShowFragment;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.ImageViewForSure;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicineActivity extends BaseActivity implements View.OnClickListener {
	public TextView backText;
	public TextView titleText;
	public TextView addText;
	public ImageViewForSure sureImage;
	/**
	 * 0 = display, 1 = add, 2 = list. It also forms the end of each fragment tag.
	 */
	int pageIndex;
	Fragment currentFragment;
	public List<String> insulinNames;
	public List<String> oralMedicineNames;
	public List<MedicineListInfo> medicineList;
	public int mealCount = 0;
	MedicinePlanDao planDao;
	String userId;
	public List<MedicinePlanInfo> planList;
	public MedicinePlanInfo currentPlan;
	/**
	 * Cleared together with originalMedicineNames. When the user goes back from page 2 with load
	 * set, both are refilled with the same names from currentPlan.
	 */
	public List<String> selectedMedicineNames;
	public List<String> originalMedicineNames;
	public int itemCount = 0;
	public int tempCount = 0;
	public boolean isEnabled = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_medicine);

		this.initData();
		this.initViews();
		this.initFragments();
	}

	private void initData() {
		this.insulinNames = new ArrayList<String>();
		this.oralMedicineNames = new ArrayList<String>();

		// readAssetLines appends one extra entry to the end of each list.
		this.insulinNames = this.readAssetLines("insulin");
		this.oralMedicineNames = this.readAssetLines("oralmedicine");

		this.medicineList = new ArrayList<MedicineListInfo>();
		this.planList = new ArrayList<MedicinePlanInfo>();
		this.selectedMedicineNames = new ArrayList<String>();
		this.originalMedicineNames = new ArrayList<String>();

		UserDao userDao = new UserDao(this);
		String phoneNum = PreferenceUtils.getPhoneNum(this);
		UserInfo userInfo = userDao.findUser(phoneNum);
		// The numeric user id as a string. It is sent to the server as patientId and is also the
		// key for local plan lookups.
		this.userId = String.valueOf(userInfo.getUserID());
		this.planDao = new MedicinePlanDao(this);

		// The server call only starts the request, and MedicinePlanResponseHandler receives the
		// result later. Until then planList stays the empty list created above. The offline path
		// fills planList straight away.
		if (NetworkUtil.isConnected(this))
			this.fetchPlansFromServer();
		else
			this.loadLocalPlans();
	}

	private void initViews() {
		this.backText = ((TextView) findViewById(R.id.activity_medicine_back));
		this.titleText = ((TextView) findViewById(R.id.activity_medicine_text_mode));

		this.addText = ((TextView) findViewById(R.id.activity_medicine_add));

		this.sureImage = ((ImageViewForSure) findViewById(R.id.activity_medicine_text_sure));
		this.sureImage.setPosition(12, 12);
		// The confirm image starts hidden.
		this.sureImage.setVisibility(View.GONE);
	}

	private void initFragments() {
		this.backText.setOnClickListener(this);
		this.addText.setOnClickListener(this);

		// The first fragment gets the tag "…MedicineActivity0". Later switches build their tags
		// the same way from pageIndex.
		this.pageIndex = 0;
		this.addText.setText("添加");
		this.currentFragment = new MedicineShowFragment();
		FragmentManager f = getFragmentManager();
		f.beginTransaction()
				.add(R.id.medicine_frame,
						this.currentFragment,
						MedicineActivity.class.getName()
								+ String.valueOf(this.pageIndex)).commit();
	}

	public void loadLocalPlans() {
		this.planList = this.planDao.getPlansByPatient(this.userId);
	}

	private void fetchPlansFromServer() {
		RequestParams params = new RequestParams();
		String phoneNum = PreferenceUtils.getPhoneNum(this);
		params.put("userphone", phoneNum);
		String password = PreferenceUtils.getPassword(this);
		params.put("password", password);
		params.put("patientId", this.userId);

		AsyncHttpClient client = HttpClientFactory.createClient(this);
		// The timeout is 10000 ms, so 10 s.
		client.setTimeout(10000);
		client.post(ApiUrls.queryMedicineScheduleUrl, params,
				new MedicinePlanResponseHandler(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_medicine_add:
			// The add button's action depends on the page. On page 0 it starts a new plan, on page
			// 1 it submits the plan through the add fragment, and on page 2 it saves the list and
			// returns.
			switch (this.pageIndex) {
			case 0:
				StatService.onEvent(this, "personal_drug_add", "个人-用药方案-添加");

				// A new plan starts with empty name lists and a zero item count. advanceStep then
				// creates currentPlan and medicineList.
				this.selectedMedicineNames = new ArrayList<String>();
				this.originalMedicineNames = new ArrayList<String>();
				this.itemCount = 0;
				this.advanceStep();
				break;
			case 1:
				// The button stops taking clicks while info2Net submits the plan, so a second tap
				// cannot start a second submission. This case has no break and falls into default,
				// which breaks.
				addText.setClickable(false);
				((MedicineAddFragment) currentFragment).info2Net();
			default:
				break;
			case 2:

				((MedicineListFragment) this.currentFragment).saveMedicine();
				this.returnToList();
				break;
			}

			break;
		case R.id.activity_medicine_back:
			// The back button passes load = true, so leaving page 2 this way rebuilds the name
			// lists from the stored plan.
			this.navigateBack(true);
			break;
		}
	}

	public void returnToList() {
		this.navigateBack(false);
	}

	/**
	 * On page 0 the activity finishes. On pages 1 and 2, pageIndex drops by one before the switch,
	 * so the tag points at the page being returned to.
	 */
	public void navigateBack(boolean load) {
		switch (this.pageIndex) {
		case 0:
			finish();
			break;
		case 1:
			this.pageIndex -= 1;
			this.currentFragment = switchFragment(false, this.currentFragment,MedicineActivity.class.getName() + String.valueOf(this.pageIndex),R.id.medicine_frame);
			new ViewAnimator(this, null, this.titleText, null,
					new MedicineListModeState(this)).animateOut();
			break;
		case 2:
			this.pageIndex -= 1;
			this.currentFragment = switchFragment(false, this.currentFragment,
					MedicineActivity.class.getName()
							+ String.valueOf(this.pageIndex),
					R.id.medicine_frame);
			new ViewAnimator(this, null, this.titleText, null,
					new MedicineEditModeState(this)).animateOut();
			// Both lists get every "name" in the plan's JSON, in order. For example,
			// [{"name":"A"},{"name":"B"}] gives ["A","B"] twice. If the plan is null or its text
			// is empty, the lists stay empty. If a JSONException occurs, the names read before it
			// stay in the lists.
			if (load) {
				this.selectedMedicineNames = new ArrayList<String>();
				this.originalMedicineNames = new ArrayList<String>();
				if ((this.currentPlan == null)
						|| (TextUtils.isEmpty(this.currentPlan
								.getMedicineInfos())))
					break;
				try {
					JSONArray infoArray = new JSONArray(
							this.currentPlan.getMedicineInfos());
					for (int i = 0; i < infoArray.length(); ++i) {
						JSONObject temp = infoArray.getJSONObject(i);
						this.selectedMedicineNames.add(temp.getString("name"));
						this.originalMedicineNames
								.add(temp.getString("name"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Page 0 moves to page 1 with a fresh plan, and page 1 moves to page 2. On page 2 nothing
	 * happens.
	 */
	public void advanceStep() {
		switch (this.pageIndex) {
		case 0:
			this.currentPlan = new MedicinePlanInfo();
			this.pageIndex += 1;
			this.currentFragment = switchFragment(true, this.currentFragment,
					MedicineActivity.class.getName()
							+ String.valueOf(this.pageIndex),
					R.id.medicine_frame);
			new ViewAnimator(this, null, this.titleText, null,
					new MedicineConfirmState(this)).animateIn();

			// Each visit to the add page starts with an empty medicine list.
			this.medicineList = new ArrayList<MedicineListInfo>();
			break;
		case 1:
			this.pageIndex += 1;
			this.currentFragment = switchFragment(true, this.currentFragment,
					MedicineActivity.class.getName()
							+ String.valueOf(this.pageIndex),
					R.id.medicine_frame);
			new ViewAnimator(this, null, this.titleText, null,
					new MedicineSaveState(this)).animateIn();
		default:
			break;
		}
	}

	// Reads an asset list: the first line is a header, and of each line only the text before the first comma is kept.
	private List<String> readAssetLines(String filename) {
		List items = new ArrayList();
		InputStream is = null;
		BufferedReader reader = null;

		boolean head = true;
		try {
			is = getAssets().open(filename);
			reader = new BufferedReader(new InputStreamReader(is));
			String temp = null;
			while ((temp = reader.readLine()) != null) {
				if (temp.contains(",")) {
					int comaIndex = temp.indexOf(',');
					temp = temp.substring(0, comaIndex);
				}
				if ((temp.length() > 0) && (!(head))) {
					items.add(temp);
				}
				head = false;
			}
		} catch (FileNotFoundException e) {
			// When the file cannot be opened or read, only a message is printed, and the extra
			// entry is still appended below.
			System.out.println("没找到文件！");
		} catch (IOException e) {
			System.out.println("读写文件出错！");
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		items.add("其他");
		return items;
	}

	protected void onStop() {
		super.onStop();
		try {
			// Writes the current planList through replaceAll on every stop. This is the table that
			// loadLocalPlans reads by patient when the device is offline. A DbException is only
			// printed.
			this.planDao.replaceAll(this.planList);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
