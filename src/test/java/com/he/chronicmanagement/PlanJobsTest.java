/*
 * Robolectric tests that drive the food-plan and sport-plan screens the way a user does, from the
 * home tiles and from the 个人 tab. Before opening a screen, a test rewrites the stored user through
 * UserDao, so the plan is built from a chosen height or illness flag. Popups are read back as the
 * latest popup window recorded by the shadowed application, so each popup() call has to come right
 * after the click that opens it. The assertions check the plan texts whose numbers the inline
 * comments work out.
 */
package com.he.chronicmanagement;

import static com.he.chronicmanagement.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.UserDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The food plan and the sport plan, opened from the home tiles and from 个人 (users of 170 cm, 65 kg, light work, 45). */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {
	static {
		// Runs once when the class loads, so TestServer.get() has run before any test creates an
		// activity.
		TestServer.get();
	}

	@Before
	public void bindServices() throws Exception {
		// Runs before every test, so each test starts from the state freshHost sets up rather than
		// from what an earlier test left behind.
		StepJobsTest.freshHost();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View popup() {
		// Returns the content of the newest popup, so once a nested popup opens, this call returns
		// the nested one. That is why the tests keep the outer popup's view in a variable before
		// opening another.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Breakfast of the weekday page on show. */
	private static String breakfast(FragmentActivity a) {
		// Looks the plan fragment up by a tag made of the activity's class name followed by 0,
		// then searches its child fragments for the weekday page.
		Fragment plan = a.getSupportFragmentManager().findFragmentByTag(FoodPlanActivity.class.getName() + 0);
		for (Fragment day : plan.getChildFragmentManager().getFragments()) {
			// Reads only the page whose user-visible hint is set. If no page has it set, the
			// method falls through and returns null.
			if (day.getUserVisibleHint()) return ((TextView) day.getView().findViewById(R.id.zaocanTxt)).getText().toString();
		}
		return null;
	}

	/**
	 * Loads the stored user by phone, overwrites only height and the hypertension flag, and saves
	 * the record again. Later a height of 0 is passed to leave that field unfilled.
	 */
	private static UserInfo edit(MainActivity main, String phone, float height, int hisHT) throws Exception {
		UserDao users = new UserDao(main);
		UserInfo me = users.findUser(phone);
		me.setHeight(height);
		me.setHisHT(hisHT);
		users.updateUser(me);
		return me;
	}

	@Test
	public void foodPlanFromBodyDataWithItsTabsWeekdaysAndBodyDataPopup() throws Exception {
		// Login comes first because edit() needs the returned MainActivity as the context for
		// UserDao.
		MainActivity main = AppStart.login("13800001801");
		edit(main, "13800001801", 170, 1);
		main.findViewById(R.id.ll_main_eat_target).performClick();
		FoodPlanActivity a = (FoodPlanActivity) AppStart.next(main);
		// Runs pending main-looper work so the plan views have their text before they are read.
		idle();
		// Normal BMI, light work: 35 kcal x (170 - 105) = 2275 kcal, 2275 / 90 - 8 = 17.3 portions.
		assertEquals("主食 17.3份", text(a, R.id.tv_zhushi));
		// Hypertension puts the Mediterranean plan first: Thursday's sweet potato is (2275 - 720) / 5 g.
		assertEquals("地中海饮食", text(a, R.id.tv_leftTab));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_MediterraneanPlan_note).getVisibility());
		a.findViewById(R.id.radio3).performClick();
		idle();
		// The 311 g of sweet potato is the Thursday figure from the comment above: (2275 - 720) /
		// 5 = 311.
		assertEquals("脱脂牛奶1杯200g、红薯1个311g、小香蕉1根75g", breakfast(a));
		a.findViewById(R.id.tv_rightTab).performClick();
		idle();
		assertEquals("牛奶240g、烙饼151g、煮鸡蛋60g、小葱拌豆腐（豆腐25g、葱50g）", breakfast(a));

		// Heavy work: 45 kcal x 65 = 2925 kcal, 24.5 portions, and the staple grows with them.
		a.findViewById(R.id.foodenergyview).performClick();
		// Kept in a variable because the intensity picker opened next becomes the latest popup.
		View info = popup();
		info.findViewById(R.id.text_pinfobasic_intensity).performClick();
		View intensity = popup();
		intensity.findViewById(R.id.radio_intensity_3).performClick();
		intensity.findViewById(R.id.intensity_right).performClick();
		// The info popup shows 重 as soon as the picker is confirmed, before the info popup's own
		// OK is pressed.
		assertEquals("重", ((TextView) info.findViewById(R.id.text_pinfobasic_intensity)).getText().toString());
		info.findViewById(R.id.btn_pinfobasic_ok).performClick();
		idle();
		// With 2925 kcal, 2925 / 90 - 8 = 32.5 - 8 = 24.5 portions.
		assertEquals("主食 24.5份", text(a, R.id.tv_zhushi));
		assertEquals("牛奶240g、烙饼214g、煮鸡蛋60g、小葱拌豆腐（豆腐25g、葱50g）", breakfast(a));
		a.findViewById(R.id.confirm_button).performClick();
		assertTrue(a.isFinishing());

		// No height stored: opened from 个人, the popup comes by itself and asks for the missing field.
		edit(main, "13800001801", 0, 1);
		main.findViewById(R.id.main_tab_personal).performClick();
		idle();
		main.findViewById(R.id.linear_personal_foodplan).performClick();
		a = (FoodPlanActivity) AppStart.next(main);
		// The popup shown before the wait is kept, so the identity check below proves that a new
		// popup appeared.
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Advances the looper clock by 1.1 s, which lets the delayed popup show.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		PopupWindow auto = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(auto != before && auto.isShowing());
		assertEquals("", ((TextView) auto.getContentView().findViewById(R.id.text_pinfobasic_height)).getText().toString());
		auto.getContentView().findViewById(R.id.btn_pinfobasic_ok).performClick();
		// With the height still empty, OK shows this toast and leaves the popup open.
		assertEquals("请先补全信息！", ShadowToast.getTextOfLatestToast());
		assertTrue(auto.isShowing());
	}

	@Test
	public void foodPlanWeekdayPagesComeBackWhenTheScreenIsRecreated() throws Exception {
		MainActivity main = AppStart.login("13800001803");
		edit(main, "13800001803", 170, 1);
		// Built directly rather than from a tile. setup() takes the activity through create, start
		// and resume.
		ActivityController<FoodPlanActivity> c = Robolectric.buildActivity(FoodPlanActivity.class).setup();
		idle();
		c.get().findViewById(R.id.radio3).performClick();
		idle();
		// Destroys and rebuilds the activity as a configuration change does, so the weekday pages
		// must come back from saved state.
		c.recreate();
		idle();
		List<String> breakfasts = new ArrayList<>();
		// Scans the child pages of every plan fragment and collects the breakfast of each page
		// that has a view, because the test doesn't assume which page is shown after the rebuild.
		for (Fragment plan : c.get().getSupportFragmentManager().getFragments()) {
			for (Fragment day : plan.getChildFragmentManager().getFragments()) {
				if (day.getView() != null) breakfasts.add(((TextView) day.getView().findViewById(R.id.zaocanTxt)).getText().toString());
			}
		}
		// The list is passed as the failure message, so a failing run shows which breakfasts were
		// found.
		assertTrue(breakfasts.toString(), breakfasts.contains("脱脂牛奶1杯200g、红薯1个311g、小香蕉1根75g"));
	}

	@Test
	public void sportPlanCardsFromHealthCategoryAndTheChangePopup() throws Exception {
		MainActivity main = AppStart.login("13800001802");
		main.findViewById(R.id.ll_main_sp).performClick();
		Activity a = AppStart.next(main);
		// 45, type 2 diabetes, no complication: category 14, steps, jogging and sit-ups.
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_sp_type1).getVisibility());
		assertEquals("慢跑", text(a, R.id.tv_sp_type2_2));
		assertEquals("仰卧起坐", text(a, R.id.tv_sp_type3_2));
		// The no-recommendation card stays hidden while the category has cards to show.
		assertEquals(View.GONE, a.findViewById(R.id.ll_sp_type0).getVisibility());

		// Heart disease: category 3, walking 3-4 days a week and no resistance card.
		a.findViewById(R.id.tv_sp_change).performClick();
		View info = popup();
		// The change popup starts from the stored age.
		assertEquals("45岁", ((TextView) info.findViewById(R.id.tv_pinfobasic_age)).getText().toString());
		info.findViewById(R.id.tv_pinfobasic_complication).performClick();
		View complications = popup();
		complications.findViewById(R.id.cb_pinfochis_com_cd).performClick();
		complications.findViewById(R.id.tv_pinfochis_com_ok).performClick();
		// After a complication is ticked, the field's label becomes 点击修改 instead of showing a
		// value.
		assertEquals("点击修改", ((TextView) info.findViewById(R.id.tv_pinfobasic_complication)).getText().toString());
		// Confirming recomputes the cards on the open screen, with no restart.
		info.findViewById(R.id.bt_pinfobasic_ok).performClick();
		assertEquals("散步", text(a, R.id.tv_sp_type2_2));
		assertEquals("每周3-4天", text(a, R.id.tv_sp_type2_3));
		assertEquals(View.GONE, a.findViewById(R.id.rl_sp_type3).getVisibility());
		a.findViewById(R.id.plan_leftButton).performClick();
		assertTrue(a.isFinishing());

		// From 个人, a foot ulcer history leaves nothing to recommend (category 1).
		UserDao users = new UserDao(main);
		UserInfo me = users.findUser("13800001802");
		me.setHisDbf(1);
		users.updateUser(me);
		main.findViewById(R.id.main_tab_personal).performClick();
		idle();
		main.findViewById(R.id.linear_personal_sportplan).performClick();
		a = AppStart.next(main);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sp_type0).getVisibility());
		// Checks only that the card is not VISIBLE, so either GONE or INVISIBLE passes.
		assertFalse(a.findViewById(R.id.rl_sp_type2).getVisibility() == View.VISIBLE);
	}
}
