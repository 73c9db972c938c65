/*
 * Foreground service that keeps step counting alive: onCreate takes a partial wake lock, registers
 * the timer and sync receivers, sums today's stored detail rows into the starting totals handed to
 * StepCounter, starts a repeating StepDeltaTask, and shows a notification. onStartCommand takes
 * credentials and body coefficients from the intent and arms the sync alarm. Bound clients
 * register IServiceCallback objects in a RemoteCallbackList. Helpers write totals through the
 * content provider as per-day brief rows or five-minute detail rows, and onDestroy undoes the
 * setup.
 */
package com.cmcc.ishang.lib.step.detector;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.db.BriefUris;
import com.cmcc.ishang.lib.step.db.StepDao;
import com.cmcc.lib_step.R;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * 计步的服务。服务是进程级别的，只要程序不被系统或手动杀掉，服务就会一直在后台运行。
 * 从而只要应用让服务在后台一直运行，以下几个功能就可实现：<br/>
 * 1. 步数的实时监测 <br/>
 * 2. 步数每隔5分钟保存一次 <br/>
 * 3. 前台通知栏的显示 <br/>
 * 
 *
 */
public class StepService extends Service {
	
	/**
	 * Also used as the wake lock's tag.
	 */
	String logTag = "StepService";
	// Wake Lock
	private PowerManager.WakeLock wakeLock;

	private Timer timer;

	/**
	 * Replaced with a fresh instance in every insertStepRecord call, so it only holds that call's
	 * timestamp.
	 */
	private Calendar calendar = Calendar.getInstance();
	
	// 通知栏的接口定义
	NotificationManager notificationManager;
	NotificationCompat.Builder notificationBuilder;

	// 用户的身体参数，用于计步器系数
	private int gender, age, height, weight;
	/**
	 * Created in onCreate as a StepBroadcastHandler and handed to the StepCounter.
	 */
	private StepDataCallback dataCallback;

	private StepDataSyncReceiver syncReceiver;
	private TimerTaskReceiver timerTaskReceiver;
	/**
	 * Taken from start intents and also saved to the lib_step preferences for the sync receiver.
	 */
	String phoneNumber, password;

	// 进程间通信的回调列表
	final RemoteCallbackList<IServiceCallback> callbacks = new RemoteCallbackList<IServiceCallback>();

	// 计步计算算法实例
	private StepCounter stepCounter;

	/**
	 * Replaced in onCreate by the very object held in initialData, so changes made through one
	 * show through the other.
	 */
	DataStructPerSecond stepData = new DataStructPerSecond();
	
	// 本平台给出的实时记步结构
	DataStructPerSecond todayData = new DataStructPerSecond();
	// 本平台给出的当日初始记步数据
	private DataStructPerSecond initialData = new DataStructPerSecond();

	// 通过后台线程每隔5分钟去检测距离初始条件所增加的记步
	private TimerTask timerTask = new StepDeltaTask(this);




	/**
	 * Handed to bound clients; it only adds or removes callbacks, and RemoteCallbackList drops
	 * those whose client process has died.
	 */
	private ServiceAidl.Stub binder = new ServiceAidl.Stub() {

		@Override
		public void unregisterCallback(IServiceCallback callback) {
			callbacks.unregister(callback);
		}

		@Override
		public void registerCallback(IServiceCallback callback) {
			callbacks.register(callback);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system passes null when it restarts the service; an empty intent makes every extra
		// below look absent.
		if (intent == null) intent = new Intent();
		// The key string is also the variable's first value; after the branch it holds the slot
		// list, from the ALARM_ARRAY extra or the default.
		String timeSlot = "ALARM_ARRAY";
		if(intent.getStringExtra(timeSlot)!=null){//如果有alarm的数据带入则使用，否则使用默认时间段
			timeSlot = intent.getStringExtra(timeSlot);
		}else{
			timeSlot = "0:30;9:48;18:22";
		}
		//接收更换手机号等事件的变更
		if(intent.hasExtra("PHONENUM") && intent.hasExtra("PASSWORD")){
			// Only when both credentials arrive are they saved, together with the slot list under
			// ALRAM_ARRAY, the key StepDataSyncReceiver reads when re-arming.
			phoneNumber = intent.getStringExtra("PHONENUM");
			password = intent.getStringExtra("PASSWORD");
			//存储起来
			this.getSharedPreferences("lib_step", Context.MODE_PRIVATE).edit().putString("ALRAM_ARRAY",timeSlot).putString("PHONENUM", phoneNumber).putString("PASSWORD", password).commit();
		}
		// All four body extras must be present; height and weight arrive as floats and are
		// truncated, e.g. 172.9 becomes 172.
		if(intent.hasExtra("GENDER") && intent.hasExtra("AGE") && intent.hasExtra("HEIGHT") && intent.hasExtra("WEIGHT")){
			age = intent.getIntExtra("AGE", 0);
			gender= intent.getIntExtra("GENDER", 0);
			height= (int) intent.getFloatExtra("HEIGHT", 170);
			weight= (int) intent.getFloatExtra("WEIGHT", 50);
			// stepCounter is built in onCreate, which the system runs before the first
			// onStartCommand.
			stepCounter.setCoefficients(age, gender, height, weight);//刷新计步器系数	
		}

		//智能记步定时器
		int secondsUntilNextAlarm = TimeSlotUtil.secondsUntilNext(timeSlot);
		Intent syncIntent = new Intent();
		syncIntent.setAction("com.cmcc.ishang.lib.step.detector.StepDataSyncReceiver.ACTION");
		PendingIntent operation = PendingIntent.getBroadcast(this, 0, syncIntent, 0);
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Same action and request code as the sync receiver's alarm, so each start command
		// replaces the pending alarm rather than stacking one more.
		alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + secondsUntilNextAlarm*1000, operation);

		int todayValue = initialData.getStepCount();
		Log.i("lvStudio","todayValue"+todayValue);

		// A zero count in initialData, loaded once in onCreate, starts an UploadStepTask on a new
		// thread at every start command.
		if(todayValue == 0){
			new Thread(new UploadStepTask(this)).start();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("~~~LvStudio~~~","onCreate");

		PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, logTag);
		// Held until onDestroy, so the CPU keeps running while the screen is off.
		wakeLock.acquire();
		if (dataCallback == null)
			dataCallback = new StepBroadcastHandler(this);
		
		registerReceivers();

		if (stepCounter == null)
			stepCounter = new StepCounter(dataCallback, this);

		// 从数据库中读取当日保存的数据， 作为初始化步数传给记步计算法
		initialData = loadTodayTotal();
		// stepData now aliases the loaded totals, which also become the counter's starting point,
		// so counting continues from what was stored earlier today.
		stepData = initialData;
		//初始化记步算法
		stepCounter.start(new AccelerometerListener(this), initialData);

		// Delay and period are both 300 000 ms, so the first StepDeltaTask run also waits five
		// minutes.
		timer = new Timer();
		// 每5分钟执行一次
		timer.schedule(timerTask, 300 * 1000, 300 * 1000);
		

		// 初始化通知栏事件
		startForegroundNotification();
	}

	/**
	 * Writes one brief row for each whole day between the last stored day and today, summing that
	 * day's detail rows. With brief rows present it starts the day after the newest brief date;
	 * otherwise at midnight of the newest detail row's day. Today is never written because both
	 * loops stop before now.
	 */
	final void fillMissingDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		// Epoch seconds at today's 00:00, the unit of the date column; the integer division drops
		// the milliseconds left uncleared.
		long now = calendar.getTimeInMillis() / 1000;
		Cursor c = getContentResolver().query(BriefUris.briefUri, null, null, null, "date desc");
		// The descending date order makes the first row the newest, so only one row is read.
		if (c.moveToNext()) {
			// 读取最后一条
			long lastDate = c.getLong(c.getColumnIndex("date"));
			// E.g. newest brief date D and now = D + 3*86400 writes rows for D+86400 and D+172800,
			// then stops.
			while (lastDate + 86400 < now) {
					saveStepsForRange(lastDate + 86400, lastDate + 86400 * 2);
					lastDate += 86400;
			}
		} else {
			Cursor c2 = getContentResolver().query(BriefUris.detailUri, null, null, null, "date desc");
			if (c2.moveToNext()) {
				// 读取最后一条
				calendar.setTimeInMillis(c2.getLong(c.getColumnIndex("date")) * 1000);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.clear(Calendar.MINUTE);
				calendar.clear(Calendar.SECOND);
				long lastDate = calendar.getTimeInMillis() / 1000;
				while (lastDate < now) {
					saveStepsForRange(lastDate, lastDate + 86400);
					lastDate += 86400;
				}
			}
			c2.close();
		}
		c.close();
	}

	/**
	 * Adds up the detail rows StepDao returns for start..end and inserts one brief row dated
	 * start; heart rate and speed are summed like the other fields. A null or empty result still
	 * inserts a row from the fresh, unfilled record.
	 */
	private void saveStepsForRange(long start, long end) {
		List<DataStructPerSecond> records = StepDao.getInstance().queryDetailByDate(this, start, end);
		DataStructPerSecond brief = new DataStructPerSecond();
		if (null != records && !records.isEmpty()) {
			for (DataStructPerSecond r : records) {
				Log.v("test", "add step:" + r.getStepCount());
				brief.setCalories(brief.getCalories() + r.getCalories());
				brief.setDistance(brief.getDistance() + r.getDistance());
				brief.setHeartRate(brief.getHeartRate() + r.getHeartRate());
				brief.setDuration(brief.getDuration() + r.getDuration());
				brief.setStepCount(brief.getStepCount() + r.getStepCount());
				brief.setSpeed(brief.getSpeed() + r.getSpeed());
			}
		}
				ContentValues insertValues = new ContentValues();
				insertValues.put("step", brief.getStepCount());
				insertValues.put("calory", brief.getCalories());
				insertValues.put("distance", brief.getDistance());
				insertValues.put("lv2", brief.getDuration());
				insertValues.put("lv3", brief.getHeartRate());
				insertValues.put("lv4", brief.getSpeed());
				insertValues.put("date", start);
				// state is never copied from the detail rows, so it keeps the fresh record's
				// value.
				insertValues.put("state", brief.getState());

		getContentResolver().insert(BriefUris.briefUri, insertValues);

	}

	/**
	 * Builds the ongoing notification and moves the service to the foreground with it; tapping
	 * sends a broadcast with FROM=LIB_STEP.
	 */
	private void startForegroundNotification() {

		notificationManager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);

		Intent intent = new Intent();
		intent.putExtra("FROM", "LIB_STEP");
		intent.setAction("com.cmcc.ishang.lib.step.detector.notification.ACTION");

		PendingIntent operation = PendingIntent.getBroadcast(this, 0, intent, 0);

		// Shows todayData's count as it stands at this call.
		notificationBuilder = new NotificationCompat.Builder(this).setContentTitle("今天已经走了")
				.setContentText(todayData.getStepCount() + "步").setSmallIcon(R.drawable.logo).setContentIntent(operation);

		// Notification ID 1; posting again with the same ID replaces this notification.
		startForeground(1, notificationBuilder.build());
	}

	/**
	 * Both receivers are registered at runtime on this service and removed again in onDestroy.
	 */
	private void registerReceivers() {
		// 定时任务（采用System的闹钟机制）由计步监听运算等时间事件，
		IntentFilter timeReceiverFilter = new IntentFilter();
		timeReceiverFilter.addAction("com.cmcc.ishang.lib.step.detector.TimerTaskReceiver.ACTION");
		timerTaskReceiver = new TimerTaskReceiver();
		// TimerTaskReceiver casts its context to StepService, which holds because it is registered
		// here on the service itself.
		registerReceiver(timerTaskReceiver, timeReceiverFilter);

		// 采用System的闹钟机制。一运行就会设置启动下一次的操作。
		IntentFilter syncReceiverFilter = new IntentFilter();
		syncReceiverFilter.addAction("com.cmcc.ishang.lib.step.detector.StepDataSyncReceiver.ACTION");
		syncReceiver = new StepDataSyncReceiver();
		// Only senders holding the app's signature permission reach it: the intent carries an account.
		registerReceiver(syncReceiver, syncReceiverFilter, getPackageName() + ".permission.STEP_SYNC", null);
	}

	/**
	 * 返回的为本平台记录的当日步数。 但均为当日[00:00,现在]以来的累计值
	 */
	private DataStructPerSecond loadTodayTotal() {
		long endTime = 0;
		long startTime = 0;
		Calendar mCalendar = Calendar.getInstance();
		// The end is the current moment, read before the calendar is moved back to midnight.
		endTime = mCalendar.getTimeInMillis() / 1000;// 秒级
		mCalendar.clear(Calendar.SECOND);
		mCalendar.clear(Calendar.MINUTE);
		mCalendar.set(Calendar.HOUR_OF_DAY, 0);
		// E.g. at 14:25:10 the range runs from today's 00:00:00 to 14:25:10, both in epoch
		// seconds.
		startTime = mCalendar.getTimeInMillis() / 1000;// 归零的00：00：00
		List<DataStructPerSecond> todayDataL = StepDao.getInstance().queryDetailByDate(StepService.this, startTime,
				endTime);
		// This local shadows the todayData field, which stays unchanged.
		DataStructPerSecond todayData = new DataStructPerSecond();
		// No rows, or a null list, return the fresh, unfilled record.
		if (todayDataL != null && !todayDataL.isEmpty()) {
			for (DataStructPerSecond item : todayDataL) {
				todayData.setCalories(todayData.getCalories() + item.getCalories());
				todayData.setDistance(todayData.getDistance() + item.getDistance());
				todayData.setHeartRate(todayData.getHeartRate() + item.getHeartRate());
				todayData.setDuration(todayData.getDuration() + item.getDuration());
				todayData.setStepCount(todayData.getStepCount() + item.getStepCount());
				todayData.setSpeed(todayData.getSpeed() + item.getSpeed());
			}
		}

		return todayData;
	}

	/**
	 * Inserts one record through the provider at uri and dates it by mode: the brief uri gets
	 * yesterday's 00:00, any other uri the current time rounded down to a five-minute mark.
	 */
	void insertStepRecord(DataStructPerSecond record, Uri uri) {
		ContentValues insertValues = new ContentValues();
		insertValues.put("step", record.getStepCount());
		insertValues.put("calory", record.getCalories());
		insertValues.put("distance", record.getDistance());
		insertValues.put("lv2", record.getDuration());
		insertValues.put("lv3", record.getHeartRate());
		insertValues.put("lv4", record.getSpeed());
		insertValues.put("state", record.getState());

		calendar = Calendar.getInstance();

		if (uri.equals(BriefUris.briefUri)) {// 按日模式
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			calendar.set(Calendar.HOUR_OF_DAY, 0);// 从0点开始
			calendar.clear(Calendar.MINUTE);// 从0分开始
			calendar.clear(Calendar.SECOND);// 从0 秒开始
		} else {// 按时模式
			calendar.clear(Calendar.SECOND);
			int min = calendar.get(Calendar.MINUTE);
			// E.g. 10:37:42 becomes 10:35:00, since 37 - 37 % 5 = 35.
			calendar.set(Calendar.MINUTE, min - min % 5);
		}

		long endTime = calendar.getTimeInMillis() / 1000;// 秒级
		insertValues.put("date", endTime);
		getContentResolver().insert(uri, insertValues);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Released only while still held, since releasing an unheld lock throws.
		if(wakeLock != null){
			if (wakeLock.isHeld()) {
				wakeLock.release();
				wakeLock = null;
			}
		}
		if(timer!=null){
			// Cancelling the timer ends the five-minute StepDeltaTask runs.
			timer.cancel();
			timer = null;
		}
		Log.d("testing", "StepService onDestroy");
		stepCounter.stop();
		
		stopForeground(true);
		
		// Each receiver is unregistered once and nulled; leaving one registered would leak the
		// service context.
		if (timerTaskReceiver != null) {
			unregisterReceiver(timerTaskReceiver);
			timerTaskReceiver = null;
		}
		if (syncReceiver != null) {
			unregisterReceiver(syncReceiver);
			syncReceiver = null;
		}

	}

	/**
	 * Used by TimerTaskReceiver to resume counting.
	 */
	public StepCounter getStepCounter() {
		return this.stepCounter;
	}


}
