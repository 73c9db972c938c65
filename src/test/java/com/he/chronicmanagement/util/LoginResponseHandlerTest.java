/*
 * Builds a successful login reply as JSON, passes it to LoginResponseHandler, then reads the saved
 * user through UserDao and the activity started from the shared activity's shadow. The reply nests
 * one profile object in two arrays under result. Each test overrides single profile fields to see
 * how illness history is spread over six fields and which missing values open PersonalInfoActivity
 * instead of MainActivity.
 */
package com.he.chronicmanagement.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.he.chronicmanagement.MainActivity;
import com.he.chronicmanagement.PersonalInfoActivity;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.UserDao;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How the login reply is read: illness history by its length, and which profiles count as incomplete. */
@RunWith(RobolectricTestRunner.class)
public class LoginResponseHandlerTest {
	/**
	 * One activity serves every login, so started activities are taken from its shadow in the
	 * order the logins ran.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Answers a login with a profile (complete unless overridden) and returns the saved user. */
	private UserInfo login(String phone, Object... keyValues) throws Exception {
		// The defaults form a complete profile that leads to MainActivity, with a six-entry
		// illness history.
		JSONObject info = new JSONObject().put("id", 7).put("username", "张三").put("usersex", "1").put("age", "45")
				.put("userheight", "170").put("userweight", "65.5").put("labour_intensity", "1")
				.put("illness_history", "2,9,9,9,9,9").put("food_allergy", "").put("eye_state", "0");
		// keyValues alternate key and value and are put after the defaults, replacing them;
		// JSONObject.NULL stores an explicit JSON null.
		for (int i = 0; i < keyValues.length; i += 2) info.put((String) keyValues[i], keyValues[i + 1]);
		String reply = new JSONObject().put("status", "SUCCESS").put("message", "登录成功")
				.put("result", new JSONArray().put(new JSONArray().put(info))).toString();
		// onSuccess is called directly with code 200, so no network is involved; the phone is the
		// key the user is then looked up by.
		new LoginResponseHandler(false, activity, phone, "pw").onSuccess(200, null, reply);
		return new UserDao(activity).findUser(phone);
	}

	private static int[] history(UserInfo u) {
		// Fixed order, getHisDiabetes first and getHisCOPD last, so arrays compare position by
		// position.
		return new int[] {u.getHisDiabetes(), u.getHisHT(), u.getHisCD(), u.getHisDbf(), u.getHisASO(), u.getHisCOPD()};
	}

	@Test
	public void illnessHistoryIsReadByItsLength() throws Exception {
		// Three entries fill the first three fields and leave the rest 0; four fill the first
		// four.
		assertArrayEquals(new int[] {1, 9, 8, 0, 0, 0}, history(login("13800000301", "illness_history", "1,9,8")));
		assertArrayEquals(new int[] {2, 9, 1, 1, 0, 0}, history(login("13800000302", "illness_history", "2,9,1,1")));
		assertArrayEquals(new int[] {2, 1, 9, 9, 1, 8}, history(login("13800000303", "illness_history", "2,1,9,9,1,8")));
		// Empty and null histories both leave all six fields at 0.
		assertArrayEquals(new int[6], history(login("13800000304", "illness_history", "")));
		assertArrayEquals(new int[6], history(login("13800000305", "illness_history", JSONObject.NULL)));
	}

	@Test
	public void aProfileWithoutAgeHeightWeightOrIntensityOpensTheWizard() throws Exception {
		Object[][] incomplete = {{"age", JSONObject.NULL}, {"userheight", ""}, {"userweight", ""},
				{"labour_intensity", ""}, {"labour_intensity", JSONObject.NULL}};
		for (Object[] kv : incomplete) {
			UserInfo u = login("13800000310", kv);
			// Each missing or empty field in the list, whether age, height, weight or intensity,
			// sends the user to the wizard.
			assertEquals(PersonalInfoActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			// A missing intensity is saved as 9.
			if (kv[0].equals("labour_intensity")) assertEquals(9, u.getIntensity());
		}
		// An empty sex does not make the profile incomplete: gender is saved as 0, the weight
		// string 65.5 becomes a float, and MainActivity opens.
		UserInfo u = login("13800000311", "usersex", "");
		assertEquals(0, u.getGender());
		assertEquals(65.5f, u.getWeight(), 0.01f);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
