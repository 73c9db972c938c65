/*
 * Main screen: a pager of five tabs driven by a RadioGroup, with a title and an add button that
 * change per tab. onCreate binds the step library's RankService, loads the user from the local DB
 * by the saved phone number, and copies missing daily step summaries into the app's own StepDao.
 * When online it also requests 30 days of step history and, depending on the login channel,
 * blood-sugar data or rankings. If the first-run guide is not done, onCreate opens
 * MainGuideActivity and defers starting the step service and the sync broadcast. onResume then
 * does that once after the guide state turns to 1. Helper listeners and response handlers get this
 * activity and use its public fields.
 */
package com.he.chronicmanagement;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.db.StepDao;
import com.cmcc.ishang.lib.step.detector.SpRankInterface;
import com.he.chronicmanagement.bean.CounselInfo;
import com.he.chronicmanagement.bean.StepInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.fragment.FragmentFactoryVF;
import com.he.chronicmanagement.fragment.KnowledgeFragment;
import com.he.chronicmanagement.fragment.LogFragment;
import com.he.chronicmanagement.fragment.MainFragment;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.BloodSugarSync;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.DialogBuilder;
import com.he.chronicmanagement.view.IndexViewPager;
import com.he.chronicmanagement.view.RedPointRadioButton;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 主页面
 *
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, UserInfoProvider{

	/**
	 * Set in initData; fetchStepHistory and the blood-sugar rank checks go through it.
	 */
	public static MainActivity instance = null;

	/**
	 * Slots read by tab index in selectTab and onActivityResult; each one is checked for null
	 * before use, except the tab-0 cast in onActivityResult.
	 */
	public Fragment[]fragments = new Fragment[5];
	/**
	 * Indexed by tab number, so the order must match the pager pages.
	 */
	private String[] tabTitles = {"首页","日志","问诊","知识","个人"};//tab标题
	List<Integer>tabIds = new ArrayList<Integer>();
	private int initialPage = 0;
	/**
	 * Picks what the add button opens: 10 opens the blood-glucose log and 11 the food log.
	 */
	public int addType = 10;
	public boolean hasRedPoints = false;
	public boolean eyeState = false;

	private List<CounselInfo> counselList = new ArrayList<CounselInfo>();

	private TextView titleView;//标题
	private TextView addButton;//添加按钮
	private RadioGroup tabGroup;//页卡单选按钮组
	public RedPointRadioButton redPointButton;
	/**
	 * Starts at 0, so a first selectTab(0) returns early without changing anything.
	 */
	public int currentTab = 0;
	/**
	 * While on tab 1, the add button is shown only when this is 0 or 1.
	 */
	public int pendingTab = 0;
	private MainPagerAdapter pagerAdapter;
	private IndexViewPager viewPager;
	private boolean audioPlaying = false;//音乐正在播放
	public UserInfo userInfo;//用户信息
	/**
	 * 1 triggers the blood-sugar download and the permission dialog; 2 or 3 trigger the
	 * blood-sugar ranking check.
	 */
	private int loginChannel;//登陆来源

	/**
	 * Copy of the guide state taken in onCreate; onResume changes it to 1 once the deferred step
	 * start has run.
	 */
	private int stepServiceState = 0;
	public int lastTab = -1;

	private ServiceConnection stepServiceConnection = new StepServiceConnection(this);
	public SpRankInterface rankService;
	public HashMap<String, Integer> stepCountMap;
	public HashMap<String, Integer> rankMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Intent intent = new Intent("com.cmcc.ishang.lib.step.detector.RankService");
		// Setting the package keeps the implicit intent inside this app.
		intent.setPackage(getPackageName());
		bindService(intent, stepServiceConnection, Service.BIND_AUTO_CREATE);//用于监听服务回调
		stepCountMap = new HashMap<String, Integer>();
		rankMap = new HashMap<String, Integer>();

		LogUtils.logMessage("~~~ bindService");

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定竖屏

		this.hasRedPoints = getIntent().getBooleanExtra("hasRedPoints", false);//是否显示小红点
		loginChannel = getIntent().getIntExtra("LOGIN_CHANNEL", 0);
		// initData must run first: it fills userInfo, which the rest of onCreate and initData's
		// own calls use without a null check.
		this.initData();
		this.initViews();//初始化视图
		this.initViewPager();//初始化View Pager

		this.addButton.setVisibility(View.GONE);//默认隐藏添加按钮

		this.stepServiceState = PreferenceUtils.getGuideState(this);
		if(stepServiceState == 0){
			startActivity(new Intent(this, MainGuideActivity.class));//进入首页指南
			overridePendingTransition(R.anim.activity_scale_in, 0);//渐变动画
		}else{

			Intent startIntent = new Intent("com.cmcc.ishang.lib.step.detector.StepService.ACTION");
			startIntent.setPackage(getPackageName());
			startIntent.putExtra("PHONENUM", userInfo.getPhoneNum());
			startIntent.putExtra("PASSWORD", userInfo.getPassword());
			startIntent.putExtra("GENDER", userInfo.getGender());
			startIntent.putExtra("AGE", userInfo.getAge());
			startIntent.putExtra("HEIGHT", userInfo.getHeight());
			startIntent.putExtra("WEIGHT", userInfo.getWeight());
			// Starts the step service only if it is not already running, so a running service does
			// not get these extras again.
			if (!NetworkUtil.isServiceRunning(this, "com.cmcc.ishang.lib.step.detector.StepService")) {
				startService(startIntent);
			}
			Intent syncIntent = new Intent();//日步同步
			syncIntent.putExtra("PHONENUM", userInfo.getPhoneNum());
			syncIntent.putExtra("PASSWORD", userInfo.getPassword());
			// A stored value of 0 means no ranking date yet: it stores getDateIntDaysAgo(-1) and
			// does not request. Otherwise it requests the ranking and adds GETRANK only when the
			// stored value is at most today's getDateIntDaysAgo(0).
			if (PreferenceUtils.getSpRank(this) != 0) {
				if (PreferenceUtils.getSpRank(this) <= DateTimeUtils.getDateIntDaysAgo(0)) {
					syncIntent.putExtra("GETRANK", userInfo.getUserID());
					requestRankInfo();
				}
			} else {
				PreferenceUtils.saveSpRank(this, DateTimeUtils.getDateIntDaysAgo(-1));//-1 代表立即同步
			}
			syncIntent.setAction("com.cmcc.ishang.lib.step.detector.StepDataSyncReceiver.ACTION");//数据同步的广播拦截
			syncIntent.setPackage(getPackageName());
			sendBroadcast(syncIntent);//发送广播

			// The permission prompt appears only after a channel-1 login and while the permission
			// preference is false.
			if(PreferenceUtils.getPermission(this) == false && loginChannel == 1){
				showStepPermissionDialog();//手动开权限提示
			}
			// Clears the channel on the intent so later reads of getIntent() see 0.
			getIntent().putExtra("LOGIN_CHANNEL", 0);
		}
	}

	/***
	 * 手动开权限提示
	 */
	private void showStepPermissionDialog(){
		DialogBuilder dialogBuilder = new DialogBuilder(this);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setMessage("在手机系统中打开糖友APP\n“开机自启动”权限，计步更准确！");
		dialogBuilder.setFirstButton("好的，知道了", new MainDialogConfirmListener(this)).
		setThirdButton("下次提醒", new MainDialogCancelListener(this)).create().show();
	}

	/**
	 * 初始化数据
	 */
	private void initData(){
		// Assigned before anything that uses instance, such as the getBgRank checks and
		// fetchStepHistory below.
		instance = this;
		this.loadUserInfo();//加载用户信息
		tabIds.add(R.id.main_tab_main);
		tabIds.add(R.id.main_tab_log);
		tabIds.add(R.id.main_tab_counsel);
		tabIds.add(R.id.main_tab_knowledge);
		tabIds.add(R.id.main_tab_personal);
		this.syncStepRecords();//同步数据

		if(NetworkUtil.isNetworkConnected(this)){

			fetchStepHistory(userInfo);//同步运动信息

			if(loginChannel == 1){
				LogUtils.logMessage("AsyncBG_Main");
				String userId = String.valueOf(userInfo.getUserID());//用户ID

				BloodSugarSync.startDownload(this, userId, new AsyncBgCompleteHandler(this));
			}else if(loginChannel == 2 || loginChannel == 3){
				// Same date-gate pattern as the step ranking, but a first run stores
				// getDateIntDaysAgo(-7).
				if (PreferenceUtils.getBgRank(instance) != 0) {
					if(PreferenceUtils.getBgRank(instance) <= DateTimeUtils.getDateIntDaysAgo(0)){
						requestPatientInfo();
					}
				} else {
					PreferenceUtils.saveBgRank(instance, DateTimeUtils.getDateIntDaysAgo(-7));
				}
			}

		}
	}

	/**
	 * 同步信息
	 */
	private void syncStepRecords(){
		// Starts at midnight yesterday. MILLISECOND is not reset, but the division by 1000 in each
		// lookup drops it, so keys are whole seconds.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.add(Calendar.DAY_OF_MONTH, -1);
		com.he.chronicmanagement.db.StepDao sDao = new com.he.chronicmanagement.db.StepDao(this);
		StepInfo info = sDao.findStep(String.valueOf(userInfo.getUserID()), cal.getTimeInMillis() / 1000);

		// Walks back one day at a time and stops at the first day that already has a saved record
		// or that is not later than 24 hours before the login time. With a login 3 days ago at
		// 10:00, the days 1, 2 and 3 back are checked, and midnight 4 days back fails the test.
		while(info == null && cal.getTimeInMillis() > PreferenceUtils.getLoginTime(this) - 3600 * 24 * 1000){

			// This is the step library's StepDao, not the app's db.StepDao used for findStep and
			// saveStep.
			List<DataStructPerSecond> dataList = StepDao.getInstance().
					queryBriefByDate(this, cal.getTimeInMillis() / 1000, cal.getTimeInMillis() / 1000);
			if(dataList != null && dataList.size() > 0){
				DataStructPerSecond data = dataList.get(0);
				if (data != null){
					info = new StepInfo();
					info.setPatient_id(String.valueOf(userInfo.getUserID()));
					info.setDate(data.getTimestamp());
					info.setState(data.getState());
					// Distance is cast to int, so any fractional part is dropped.
					info.setDistance((int) data.getDistance());
					info.setCalory(data.getCalories());
					// The lv fields hold duration, heart rate and speed, in that order.
					info.setLv2(data.getDuration());
					info.setLv3(data.getHeartRate());
					info.setLv4(data.getSpeed());
					info.setStep(data.getStepCount());

					new com.he.chronicmanagement.db.StepDao(this).saveStep(info);
				}
			}

			cal.add(Calendar.DAY_OF_MONTH, -1);
			// Re-reads for the earlier day; if nothing was found or saved for that day the loop
			// keeps going.
			info = new com.he.chronicmanagement.db.StepDao(this).findStep(String.valueOf(userInfo.getUserID()), cal.getTimeInMillis() / 1000);
		}
	}

	/**
	 * 请求同步记录
	 */
	final void requestPatientInfo(){
		// Uses the saved phone and password with the user ID; the reply is handled by
		// BgRankResponseHandler within a 10-second timeout.
		RequestParams params = new RequestParams();
		String phoneNum = PreferenceUtils.getPhoneNum(this);
		String password = PreferenceUtils.getPassword(this);
		params.put("userphone", phoneNum);
		params.put("password", password);
		params.put("patientId", String.valueOf(userInfo.getUserID()));

		AsyncHttpClient httpClient = HttpClientFactory.createClient(this);
		httpClient.setTimeout(10000);
		httpClient.post(ApiUrls.getBloodSugarRankingUrl, params, new BgRankResponseHandler(this));
	}

	/**
	 * 获取运动排名
	 */
	public void requestRankInfo(){
		// Same request shape as requestPatientInfo, but to the sport ranking URL, handled by
		// SpRankResponseHandler.
		RequestParams params = new RequestParams();
		String phoneNum = PreferenceUtils.getPhoneNum(this);
		String password = PreferenceUtils.getPassword(this);
		params.put("userphone", phoneNum);
		params.put("password", password);
		params.put("patientId", String.valueOf(userInfo.getUserID()));

		AsyncHttpClient httpClient = HttpClientFactory.createClient(this);
		httpClient.setTimeout(10000);
		httpClient.post(ApiUrls.getSportRankingUrl, params, new SpRankResponseHandler(this));
	}



	/**
	 * 加载用户信息
	 */
	private void loadUserInfo(){
		UserDao userDao = new UserDao(this);
		// Looks the user up by the saved phone number; the next line calls getUserID on the result
		// without a null check.
		userInfo = userDao.findUser(PreferenceUtils.getPhoneNum(this));
		BgLogDao bgLogDao = new BgLogDao(this);
		// Stores the time of the last blood-sugar entry not yet synced for this user.
		PreferenceUtils.saveBgUpdateTime(this, bgLogDao.getLastUnsyncedTime(userInfo.getUserID()));
	}

	/**
	 * 初始化视图
	 */
	private void initViews(){
		tabGroup = (RadioGroup) findViewById(R.id.rgp_tab_group);
		viewPager = (IndexViewPager) findViewById(R.id.index_view_pager);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		addButton = (TextView) findViewById(R.id.tv_top_button);
		// The personal tab has its own click listener, which sends it through onClick to
		// selectTab(4).
		redPointButton = (RedPointRadioButton) findViewById(R.id.main_tab_personal);
		redPointButton.setOnClickListener(this);
		redPointButton.setEyeState(hasRedPoints);
	}

	/**
	 *  初始化View Pager
	 */
	private void initViewPager(){
		addButton.setOnClickListener(this);
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());//创建View Pager适配器
		viewPager.setAdapter(pagerAdapter);//设置适配器
		// The main tab is checked before the change listener is attached, so this first check does
		// not reach the listener.
		tabGroup.check(R.id.main_tab_main);//设置Tab默认选中首页
		tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));//Tab按钮切换
		// The "pageNumFlag" extra picks the starting tab; the default 0 is already current, so
		// selectTab changes nothing then.
		this.initialPage = getIntent().getIntExtra("pageNumFlag", 0);//初始页
		selectTab(initialPage);//选项卡切换
	}

	public void setAddButtonVisibility(int visibility){
		this.addButton.setVisibility(visibility);
	}

	/**
	 * 选项卡切换
	 * @param tab
	 */
	public void selectTab(int tab){
		// Selecting the current tab again does nothing at all.
		if(tab != currentTab){
			currentTab = tab;
			titleView.setText(tabTitles[tab]);
			viewPager.setCurrentItem(tab, false);//页卡切换

			if(tab == 1){//日志页卡
				if(pendingTab == 0 || pendingTab == 1){
					addButton.setVisibility(View.VISIBLE);
				}else{
					addButton.setVisibility(View.GONE);
				}
			}else{
				addButton.setVisibility(View.GONE);
			}

			// Leaving the knowledge tab pauses its audio; audioPlaying is set true each time tab 3
			// is selected.
			if(tab != 3 && audioPlaying){//知识页卡需要播放音频
				if(fragments[3] != null){
					((KnowledgeFragment)fragments[3]).audioPause();
					audioPlaying = false;
				}
			}
			switch(tab){
			case 0:
				StatService.onEvent(this, "main", "首页tab");
				redPointButton.setChecked(false);
				// getChildAt(tab) assumes the RadioGroup's children are in tab order; tab 4 only
				// sets the red-point button checked and does not call check here.
				tabGroup.check(tabGroup.getChildAt(tab).getId());
				if(fragments[0] != null){
					((MainFragment)fragments[0]).onResume();
				}
				break;
			case 1:
				StatService.onEvent(this, "record", "日志tab");
				redPointButton.setChecked(false);
				tabGroup.check(tabGroup.getChildAt(tab).getId());
				LogFragment fragment2 = (LogFragment)fragments[1];
				if(fragment2 != null){
					((LogFragment)fragments[1]).checkBgRank();
				}
				break;
			case 2:
				redPointButton.setChecked(false);
				tabGroup.check(tabGroup.getChildAt(tab).getId());
				break;
			case 3:
				audioPlaying = true;
				StatService.onEvent(this, "knowledge", "知识tab");
				redPointButton.setChecked(false);
				tabGroup.check(tabGroup.getChildAt(tab).getId());
				break;
			case 4:
				StatService.onEvent(this, "personal", "个人tab");
				redPointButton.setChecked(true);
				break;
			}
		}
	}

	Fragment createFragment(int position) {
		// The tag is this class name plus the position, e.g.
		// "com.he.chronicmanagement.MainActivity2" for position 2.
		Fragment fragment = FragmentFactoryVF.createFragmentByTag(this.getClass().getName()+ position);
		return fragment;
	}

	/**
	 * 获取用户信息
	 */
	@Override
	public UserInfo getUserInfo(){
		// Reads again from the DB on each call and replaces the cached userInfo field.
		UserDao userDao = new UserDao(this);
		userInfo = userDao.findUser(PreferenceUtils.getPhoneNum(this));
		return userInfo;
	}

	/**
	 * 设置用户信息
	 */
	@Override
	public void setUserInfo(UserInfo userInfo){
		UserDao userDao = new UserDao(this);
		try {
			// Writes only to the DB; the userInfo field changes on the next getUserInfo call. A
			// DbException is only printed.
			userDao.updateUser(userInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求最近30天的运动数据
	 */
	public void fetchStepHistory(UserInfo info) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		// endday is today and startday 30 days earlier, both yyyy-MM-dd, so the range covers 31
		// calendar days inclusive.
		String endDate = sdf.format(cal.getTime());
		cal.add(Calendar.DAY_OF_MONTH, -30);//开始日期：30天前
		String startDate = sdf.format(cal.getTime());

		RequestParams params = new RequestParams();

		params.put("userphone", info.getPhoneNum());
		params.put("password", info.getPassword());
		params.put("patientId", String.valueOf(info.getUserID()));
		params.put("startday", startDate);
		params.put("endday", endDate);

		AsyncHttpClient client = HttpClientFactory.createClient(instance);
		// A 60-second timeout, longer than the ranking requests, for the month of data.
		client.setTimeout(60000);
		client.post(ApiUrls.querySimpleDataByDateUrl, params, new StepDataResponseHandler(this, info));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_top_button:
			switch(addType){
			case 10:
				StatService.onEvent(this, "record_bg_add", "日志-血糖日志-添加");
				Intent intent = new Intent(this, AddBloodGlucoseLogActivity.class);
				// Opens the blood-glucose log with addBgType 3.
				intent.putExtra("addBgType", 3);
				startActivity(intent);
				break;
			case 11:
				StatService.onEvent(this, "record_food_add", "日志-饮食日志-添加");
				startActivity(new Intent(this, AddFoodLogActivity.class));
				break;
			}
			break;
		case R.id.main_tab_personal:
			selectTab(4);			
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 11 is speech input; the result goes to the home fragment only if the pager
		// is on tab 0 and the result is OK.
		if(requestCode == 11){//语音输入
			if(viewPager.getCurrentItem() == 0 && resultCode == RESULT_OK){//当前是首页卡，并且返回正确
				((MainFragment)fragments[0]).onSpeechRecognisingResults(data.getExtras());//更新首页内容
			}
		}


	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);

		// Runs once, on the first resume after the guide sets the guide state to 1;
		// stepServiceState then blocks any repeat.
		if(stepServiceState == 0 && PreferenceUtils.getGuideState(this) == 1){//onResume启动数据同步
			stepServiceState = 1;

			Intent startIntent = new Intent("com.cmcc.ishang.lib.step.detector.StepService.ACTION");
			startIntent.setPackage(getPackageName());
			startIntent.putExtra("PHONENUM", userInfo.getPhoneNum());
			startIntent.putExtra("PASSWORD", userInfo.getPassword());
			startIntent.putExtra("GENDER", userInfo.getGender());
			startIntent.putExtra("AGE", userInfo.getAge());
			startIntent.putExtra("HEIGHT", userInfo.getHeight());
			startIntent.putExtra("WEIGHT", userInfo.getWeight());
			if (!NetworkUtil.isServiceRunning(this, "com.cmcc.ishang.lib.step.detector.StepService")) {
				startService(startIntent);
			}
			Intent syncIntent = new Intent();//日步同步
			syncIntent.putExtra("PHONENUM", userInfo.getPhoneNum());
			syncIntent.putExtra("PASSWORD", userInfo.getPassword());
			if (PreferenceUtils.getSpRank(this) != 0) {
				if (PreferenceUtils.getSpRank(this) <= DateTimeUtils.getDateIntDaysAgo(0)) {
					syncIntent.putExtra("GETRANK", userInfo.getUserID());
					requestRankInfo();
				}
			} else {
				PreferenceUtils.saveSpRank(this, DateTimeUtils.getDateIntDaysAgo(-1));//-1 代表立即同步
			}
			syncIntent.setAction("com.cmcc.ishang.lib.step.detector.StepDataSyncReceiver.ACTION");//数据同步的广播拦截
			syncIntent.setPackage(getPackageName());
			sendBroadcast(syncIntent);//发送广播

			// Unlike onCreate, this shows the permission dialog without checking the permission
			// preference or the login channel.
			showStepPermissionDialog();//手动开权限提示
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the bindService call in onCreate.
		unbindService(stepServiceConnection);
	}




}
