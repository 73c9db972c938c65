/*
 * Splash screen that plays a looping frame animation, sets up push and usage statistics, and sends
 * a version-check request while a LoadingThread runs. initData shows a toast and runs
 * FoodInitTask, whose LoadingFinishListener gets this activity. navigateNext picks the next
 * screen: the guide, the login page, or a login or main-screen entry through LoginHelper. Helper
 * classes such as LoadingHandler, LoadingThread and the listeners get this activity and reach back
 * into its package-visible fields and final methods. pendingNavigate lets a navigation wait until
 * the activity is resumed.
 */
package com.he.chronicmanagement;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.db.FoodInitTask;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.AppUpdater;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.ChannelReader;
import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.LoginHelper;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * 闪屏页面，检查更新，加载数据first，初始化完成后
 * 判断是否有旧的用户信息 
 * 是否加载新手指引
 * 是否跳过登录页面
 *
 */
public class LoadingActivity extends BaseActivity {

	/**
	 * Application context handed to FoodInitTask, so the task does not hold this activity.
	 */
	private Context appContext;//应用级Context
	/**
	 * Six splash frames; at 200 ms each one loop of the animation takes 1.2 seconds.
	 */
	private final int[] frameResIds = {
			R.drawable.flashscr_icon_l1,
			R.drawable.flashscr_icon_l2,
			R.drawable.flashscr_icon_l3,
			R.drawable.flashscr_icon_l4,
			R.drawable.flashscr_icon_l5,
			R.drawable.flashscr_icon_l6};
	private AppUpdater downloader;
	/**
	 * Stays 0 if the package lookup in checkVersion fails.
	 */
	int versionCode = 0;
	String phone;//手机号
	String password;//密码
	boolean loginRequired = false;
	Toast loadingToast;

	Handler handler = new LoadingHandler(this);
	/**
	 * volatile because it may be set from a thread other than the main one; onResume checks it so
	 * a navigation asked for while paused still happens.
	 */
	volatile boolean pendingNavigate = false;//悬挂状态
	/**
	 * True between onResume and onPause, so callers can tell whether navigating now is possible.
	 */
	boolean resumed;
	private Thread initThread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init);

		LogUtils.logMessage("Log_Level = 6");

		appContext  = this.getApplicationContext();

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		StatService.setAppKey("YOUR_BAIDU_MOBSTAT_APP_KEY");
		StatService.setAppChannel(this, ChannelReader.getChannel(this), true);
		// Statistics logs are sent when the app starts.
		StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 1, false);
		StatService.setDebugOn(true);

		startLoadingAnimation();
		NetworkUtil.initServices(this);
		// The version check is only sent here; its result arrives later in
		// LoadingVersionCheckHandler.
		checkVersion();//检查更新

		//初始化数据
		initThread = new LoadingThread(this);
		// Started after the animation and the version request, so the splash keeps animating while
		// it runs.
		initThread.start();
	}

	/** 开始下载更新 */
	final void startDownload(){
		LoadingResultListener listener = new LoadingResultListener(this);
		
		// Passes the current phone, password and loginRequired fields to the updater with a
		// listener that reports back to this activity.
		downloader = new AppUpdater(this, phone, password, loginRequired, listener);
		downloader.start();
	}

	private void checkVersion(){
		try {
			// On NameNotFoundException only the stack trace is printed and versionCode keeps 0.
			versionCode = getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionCode;//当前程序版本号
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		AsyncHttpClient httpClient = HttpClientFactory.createClient(this);
		// A 5-second timeout keeps the splash from waiting long on a slow network.
		httpClient.setTimeout(5000);
		RequestParams params = new RequestParams();
		httpClient.get(ApiUrls.checkUpdateUrl, params, new LoadingVersionCheckHandler(this));

	}

	/***
	 * 初始化数据库
	 */
	final void initData(){
		loadingToast = Toast.makeText(this, "应用初始化，请耐心等待",Toast.LENGTH_SHORT);
		loadingToast.show();
		LoadingFinishListener listener = new LoadingFinishListener(this);
		
		// The task runs asynchronously; when it finishes, LoadingFinishListener is told.
		new FoodInitTask(this.appContext, listener).execute(1);
	}

	/**
	 * 下一步的操作
	 */
	final void navigateNext(){
		// A guide state of 0 sends the user to GuideActivity first; only later starts get past
		// this check.
		if(PreferenceUtils.getGuideState(this) == 0){//加载新手指引
			this.startActivity(new Intent(this, GuideActivity.class));
			finish();
			return;
		}
		String phone = PreferenceUtils.getPhoneNum(this);
		String password = PreferenceUtils.getPassword(this);
		// Both saved values are needed to skip the login page; offline users go straight to the
		// main screen without a server login.
		if(phone != null && password != null){
			if(NetworkUtil.isNetworkConnected(this)){
				LoginHelper.loginWithPhone(this, phone, password);
			}else{
				LoginHelper.goToMain(this);
			}
		}else{
			this.startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}


	/***
	 * 开始启动动画
	 */
	public void startLoadingAnimation(){
		ImageView imgAnim = (ImageView)findViewById(R.id.imgAnimationView);
		AnimationDrawable animDrawable = new AnimationDrawable();
		for (int i = 0; i < frameResIds.length; i++) {
			animDrawable.addFrame(getResources().getDrawable(frameResIds[i]), 200);
		}
		// setOneShot(false) repeats the frames until the view goes away.
		animDrawable.setOneShot(false);
		imgAnim.setImageDrawable(animDrawable);
		animDrawable.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Dismisses the updater so it does not outlive the activity.
		if (downloader != null) {
			downloader.dismiss();
			downloader = null;
		}

		if (initThread != null && initThread.isAlive()) {
			// interrupt only sets the flag; the thread stops only if its own code checks for it.
			initThread.interrupt();
			initThread = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		resumed = true;
		// Runs a navigation that was held back while the activity was not in the foreground.
		if (pendingNavigate) {
			navigateNext();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		resumed = false;
	}	
	
    @Override
    protected void onStop() {
        super.onStop();

        if (loadingToast != null) {
            // Cancels the init toast so it does not stay on top of the next screen.
            loadingToast.cancel();
            loadingToast = null;
        }
    }


}
