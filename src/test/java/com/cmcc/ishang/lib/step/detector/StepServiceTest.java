package com.cmcc.ishang.lib.step.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.db.StepDao;
import com.he.chronicmanagement.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** StepService counting a synthetic walk fed through the sensor shadow, and StepCounter's rules. */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

	private Context app;
	private ShadowSensorManager sensors;
	private Sensor accel;
	private StepService service;
	private StepCounter counter;
	private int tick;

	@Before
	public void startService() throws Exception {
		TestServer.clearOf("0:00", "1:00", "6:00"); // today's rows and the night's longer sampling pause
		app = RuntimeEnvironment.getApplication();
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accel);
		// Started as MainActivity starts it: height and weight are floats.
		Intent start = new Intent("com.cmcc.ishang.lib.step.detector.StepService.ACTION").setPackage(app.getPackageName())
				.putExtra("PHONENUM", "13800000001").putExtra("PASSWORD", "pw").putExtra("GENDER", 1)
				.putExtra("AGE", 30).putExtra("HEIGHT", 175f).putExtra("WEIGHT", 70f);
		service = Robolectric.buildService(StepService.class, start).create().startCommand(0, 1).get();
		counter = service.getStepCounter();
		// The test drives the 40 ms sampling itself, one call per tick.
		counter.running = false;
		Thread.sleep(100);
	}

	/** One 40 ms tick: the phone's acceleration (m/s²) goes through the sensor shadow, then the counter samples it. */
	private void tick(float z) {
		sensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] { 0.5f, 0.3f, z }).build());
		counter.collectSamples();
		tick++;
	}

	/** Walking at 2 steps per second: vertical acceleration swings by the given amplitude at 2 Hz. */
	private void walk(int seconds, float amplitude) {
		for (int i = 0; i < seconds * 25; i++) {
			tick((float) (9.8 + amplitude * Math.sin(2 * Math.PI * 2 * tick * 0.04)));
		}
	}

	@Test
	public void countsAWalkNotifiesClientsAndStoresDetailAndBriefRows() throws Exception {
		final List<DataStructPerSecond> received = new ArrayList<DataStructPerSecond>();
		ServiceAidl aidl = ServiceAidl.Stub.asInterface(service.onBind(new Intent()));
		aidl.registerCallback(new IServiceCallback.Stub() {
			@Override
			public void onStartCounting() {
			}

			@Override
			public void onStopCounting() {
			}

			@Override
			public void stepOutput(DataStructPerSecond data) {
				received.add(data);
			}
		});

		walk(30, 5f);

		int steps = service.todayData.getStepCount();
		assertTrue("steps " + steps, steps >= 40 && steps <= 60);
		assertTrue(received.size() >= 29);
		DataStructPerSecond last = received.get(received.size() - 1);
		assertEquals(steps, last.getStepCount());
		assertTrue(last.getCalories() > 0);
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals(steps + "步", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// The 5-minute task stores the delta as a detail row of today, with the pace buckets as lv2-lv4.
		new StepDeltaTask(service).run();
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		long midnight = c.getTimeInMillis() / 1000;
		List<DataStructPerSecond> detail = StepDao.getInstance().queryDetailByDate(app, midnight, midnight + 86400);
		assertEquals(1, detail.size());
		assertEquals(steps, detail.get(0).getStepCount());
		assertEquals(0, detail.get(0).getState());
		assertTrue(detail.get(0).getDuration() + detail.get(0).getHeartRate() + detail.get(0).getSpeed() > 0);

		// After midnight the counter restarts from zero: the last total becomes yesterday's brief row.
		DataStructPerSecond newDay = new DataStructPerSecond();
		newDay.setStepCount(12);
		service.todayData = newDay;
		new StepDeltaTask(service).run();
		List<DataStructPerSecond> brief = StepDao.getInstance().queryBriefByState(app, 0);
		assertEquals(1, brief.size());
		assertEquals(steps, brief.get(0).getStepCount());
		assertEquals(midnight - 86400, brief.get(0).getTimestamp());
		assertEquals(2, StepDao.getInstance().queryDetailByDate(app, midnight, midnight + 86400).size());
	}

	@Test
	public void aBurstOfFewerThanTenStepsOrASmallSwayIsNotCounted() {
		walk(5, 5f);
		for (int i = 0; i < 75; i++) {
			tick(9.8f);
		}
		assertEquals(0, service.todayData.getStepCount());
		walk(10, 0.8f);
		assertEquals(0, service.todayData.getStepCount());
	}

	@Test
	public void aStillPhonePausesSamplingUntilTheAlarmWakesIt() {
		counter.running = true;
		for (int i = 0; i < 50; i++) {
			tick(9.8f);
		}
		assertFalse(counter.running);
		assertTrue(sensors.getListeners().isEmpty());
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		long wake = shadowOf(am).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		long expected = hour > 0 && hour < 6 ? 3600000 : 3000;
		assertTrue("wake in " + wake, wake > expected - 2000 && wake <= expected);

		// The alarm's broadcast reaches the receiver that the service registered, with the service as context.
		new TimerTaskReceiver().onReceive(service, new Intent().putExtra("taskname", "awakeCountingStep"));
		assertTrue(counter.running);
		assertEquals(1, sensors.getListeners().size());
	}
}
