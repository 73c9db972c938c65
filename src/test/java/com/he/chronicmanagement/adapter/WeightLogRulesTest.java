/*
 * Calls WeightLogAdapter and WeightLogUploadCallback directly, with no network. The before-step
 * saves a user in UserDao and stores its phone in the preferences, so an upload callback can
 * update that user's weight. A height of 100 makes the BMI equal to the weight, so the body-type
 * bounds can be given as plain weights.
 */
package com.he.chronicmanagement.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.he.chronicmanagement.TestServer;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.bean.WeightLogInfo;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;

/** The weight page's rules: body type by BMI bounds, and which upload replaces the newest row. */
@RunWith(RobolectricTestRunner.class)
public class WeightLogRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private UserInfo user = new UserInfo();
	private WeightLogAdapter adapter;

	@Before
	public void user() throws Exception {
		user.setPhoneNum("13800001409");
		user.setHeight(100f); // so that BMI = weight
		user.setWeight(60f);
		new UserDao(context).saveUser(user);
		PreferenceUtils.savePhoneNum(context, "13800001409");
		adapter = new WeightLogAdapter(context, user);
	}

	@Test
	public void bodyTypeByBmiBounds() {
		assertEquals("消瘦体型", adapter.bodyTypeOf(18.4f));
		// Each lower bound is inclusive: 18.5 is already standard, 24 is overweight and 28 is
		// obese.
		assertEquals("标准体型", adapter.bodyTypeOf(18.5f));
		assertEquals("标准体型", adapter.bodyTypeOf(23.9f));
		assertEquals("超重体型", adapter.bodyTypeOf(24f));
		assertEquals("超重体型", adapter.bodyTypeOf(27.9f));
		assertEquals("肥胖体型", adapter.bodyTypeOf(28f));
	}

	private static WeightLogInfo log(long time, String value) {
		WeightLogInfo info = new WeightLogInfo();
		info.setTime_record(String.valueOf(time));
		info.setValue(value);
		return info;
	}

	private void upload(String value) {
		WeightLogInfo info = log(System.currentTimeMillis(), value);
		// Hands the callback a success reply carrying patientWeightId 9, as if the server had
		// stored it.
		new WeightLogUploadCallback(adapter, info).onSuccess(200, null,
				"{\"status\":\"SUCCESS\",\"message\":\"\",\"patientWeightId\":9}");
	}

	/** An upload replaces the newest row when it is from the same day (any hour), else goes on top. */
	@Test
	public void sameDayUploadReplacesTheNewestRow() {
		// Keeps the test clear of China midnight so that "now" and the midnight below stay on one
		// day.
		TestServer.clearOf("0:00");
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		adapter.logs = new ArrayList<WeightLogInfo>();
		// A minute before midnight is yesterday, so the first upload goes on top and takes id 9
		// from the reply.
		adapter.logs.add(log(midnight.getTimeInMillis() - 60000, "61.0"));
		upload("62.0");
		assertEquals(2, adapter.logs.size());
		assertEquals("62.0", adapter.logs.get(0).getValue());
		assertEquals("9", adapter.logs.get(0).getId());

		// A newest row a minute after midnight is today, so the next upload replaces it and the
		// list stays at two.
		adapter.logs.set(0, log(midnight.getTimeInMillis() + 60000, "62.0"));
		upload("63.0");
		assertEquals(2, adapter.logs.size());
		assertEquals("63.0", adapter.logs.get(0).getValue());
		assertEquals("61.0", adapter.logs.get(1).getValue());
		// The callback also stores the new weight on the local user.
		assertEquals(63f, new UserDao(context).findUser("13800001409").getWeight(), 0);
	}
}
