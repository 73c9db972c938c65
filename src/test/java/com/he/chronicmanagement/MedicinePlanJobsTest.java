/*
 * Robolectric tests for the medicine plan screen reached from the personal tab: they log in
 * through AppStart, put plans on the test server over its HTTP endpoint as another device would,
 * and work the plan list, the add and edit form, the medicine picker dialog with its ruler and the
 * delete confirmation. Results are checked in three places: the list on screen, the server's
 * medicine_schedule rows and the local MedicinePlanDao copy. Each test logs in with its own number
 * so server rows never mix between tests. open keeps the ActivityController in a field so a test
 * can later drive pause, stop and destroy, which the local-copy checks come after.
 */
package com.he.chronicmanagement;

import static com.he.chronicmanagement.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.he.chronicmanagement.bean.MedicinePlanInfo;
import com.he.chronicmanagement.db.MedicinePlanDao;
import com.he.chronicmanagement.util.DisplayUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** 个人 -> 用药方案: the plan list (online and offline), adding a plan with its checks, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class MedicinePlanJobsTest {
	static {
		// Calling get in the static block has the server up before any test logs in or posts.
		TestServer.get();
	}

	/**
	 * One oral medicine (type 1), 1.5 per dose twice a day; the edit test reads the 1.5 back as
	 * "1.5 片".
	 */
	private static final String ORAL = "[{\"name\":\"二甲双胍\",\"medicineType\":1,\"medicineNum\":1.5,\"frequency\":2,\"hasFood\":false}]";

	private ActivityController<MedicineActivity> controller;

	/**
	 * Each call replaces controller, so lifecycle calls act on the most recently opened screen.
	 */
	private MedicineActivity open(MainActivity main) {
		main.findViewById(R.id.main_tab_personal).performClick();
		idle();
		main.findViewById(R.id.linear_personal_medicineplan).performClick();
		controller = Robolectric.buildActivity(MedicineActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		return controller.get();
	}

	/** Stores a plan on the stand-in server as another device of the same user would; returns its id. */
	private static int serverPlan(String phone, String start, String end, String schedule) throws Exception {
		// The schedule is URL-encoded because its JSON holds quotes, braces and colons; the remark
		// is sent empty.
		String body = "userphone=" + phone + "&password=123456&patientId=" + TestServer.get().patient(phone).getInt("id")
				+ "&startday=" + start + "&endday=" + end + "&remark=&medicineSchedule=" + URLEncoder.encode(schedule, "UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().baseUrl()
				+ "patientMedicineSchedule/insertPatientMedicineSchedule.do").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		// The server's answer carries the new plan's id under patientMedicineScheduleId.
		return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getInt("patientMedicineScheduleId");
	}

	private static List<JSONObject> serverPlans(String phone) {
		// optInt gives 0 when the patient has no id, so an unknown user queries patient 0.
		return TestServer.get().rows("medicine_schedule", TestServer.get().patient(phone).optInt("id"));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Months are zero-based as in DatePickerDialog: 0 is stored as 01 and 5 as 06.
	 */
	private static void pickDate(MedicineActivity a, int viewId, int year, int month, int day) {
		a.findViewById(viewId).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** A finger drag on the dialog's ruler, by whole ticks to the left. */
	private static void drag(View ruler, int ticks) {
		// The drag starts at x = 300 and moves left 5 dip per tick, e.g. 6 ticks at density 1 is
		// 30 px, ending at 270.
		int x = 300, to = x - DisplayUtils.dipToPx(ruler.getContext(), 5) * ticks;
		ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, to, 10, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, to, 10, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, to, 10, 0));
	}

	/** On the medicine list page: taps row, sets the dose and frequency on the ruler, 餐后, and saves the dialog. */
	private static Dialog pickMedicine(MedicineActivity a, int row, int doseTicks, int frequencyTicks) {
		ListView names = (ListView) a.findViewById(R.id.lv_medicine_list_body);
		// Row and id are passed equal and the view null, as the adapter needs only the position.
		names.performItemClick(null, row, row);
		Dialog d = ShadowDialog.getLatestDialog();
		drag(d.findViewById(R.id.hs_dialog_md_rv), doseTicks);
		// Switches the ruler from dose to frequency, so the second drag sets the times per day.
		d.findViewById(R.id.ll_dialog_md_ll2).performClick();
		drag(d.findViewById(R.id.hs_dialog_md_rv), frequencyTicks);
		d.findViewById(R.id.tx_dialog_md_title_little_right).performClick();
		d.findViewById(R.id.tv_dialog_md_positive_button).performClick();
		idle();
		// The dialog is returned so callers can see whether it closed; a refused dose leaves it
		// open.
		return d;
	}

	@Test
	public void listsPlansFromServerAndOfflineFromTheLocalCopy() throws Exception {
		MainActivity main = AppStart.login("13800001501");
		serverPlan("13800001501", "2024-01-01", "2024-03-01", ORAL);
		MedicineActivity a = open(main);
		ListView list = (ListView) a.findViewById(R.id.lv_md_show_body);
		// The list fills after the server answers, so it is polled.
		TestServer.waitFor(() -> list.getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("方案时间：2024-01-01至2024-03-01", text(row, R.id.tv_medicine_plan_time));
		assertEquals("口服类：二甲双胍", text(row, R.id.tv_medicine_type_two));
		assertEquals("胰岛素类：无", text(row, R.id.tv_medicine_type_one));
		// The header shown for an empty list is hidden once a plan exists.
		assertEquals(View.GONE, a.findViewById(R.id.rl_md_show_head).getVisibility());
		a.findViewById(R.id.activity_medicine_back).performClick();
		assertTrue(a.isFinishing());
		// The online screen is destroyed before the offline one is built.
		controller.pause().stop().destroy();

		// offline the list comes from the copy the online visit stored
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MedicineActivity offline = Robolectric.buildActivity(MedicineActivity.class).setup().get();
		idle();
		ListView offlineList = (ListView) offline.findViewById(R.id.lv_md_show_body);
		assertEquals(1, offlineList.getCount());
		assertEquals("方案时间：2024-01-01至2024-03-01",
				text(offlineList.getAdapter().getView(0, null, offlineList), R.id.tv_medicine_plan_time));
	}

	@Test
	public void addsAPlanWithAnInsulinAndAnOralMedicine() throws Exception {
		MedicineActivity a = open(AppStart.login("13800001502"));
		a.findViewById(R.id.activity_medicine_add).performClick();
		idle();
		// Once the add form opens, the right button reads 确定.
		assertEquals("确定", text(a.getWindow().getDecorView(), R.id.activity_medicine_add));
		pickDate(a, R.id.tx_md_add_starttime, 2030, 0, 1);
		pickDate(a, R.id.tx_md_add_endtime, 2030, 5, 30);
		a.findViewById(R.id.tx_md_add_detailmd).performClick(); // insulin tab is the default
		idle();
		assertEquals("门冬胰岛素", ((ListView) a.findViewById(R.id.lv_medicine_list_body)).getAdapter().getItem(0));
		// Insulin is a whole unit per tick while the oral medicine below is half a unit: 6 ticks
		// give 6.0 and 3 ticks give 1.5.
		pickMedicine(a, 0, 6, 3); // 6 U, 3 times a day
		a.findViewById(R.id.activity_medicine_add).performClick(); // 保存
		idle();
		// Switches the list to the other medicine kind, whose first row is 二甲双胍.
		a.findViewById(R.id.tx_md_add_title_right).performClick();
		a.findViewById(R.id.tx_md_add_detailmd).performClick();
		idle();
		pickMedicine(a, 0, 3, 2); // 二甲双胍 1.5 片, twice a day
		a.findViewById(R.id.activity_medicine_add).performClick();
		idle();
		assertEquals(2, ((ListView) a.findViewById(R.id.lv_md_add_detailmd)).getCount());
		((EditText) a.findViewById(R.id.et_md_add_extras)).setText("饭后半小时");
		a.findViewById(R.id.activity_medicine_add).performClick(); // 确定
		// The upload finishes on its own; its toast marks the moment the server row exists.
		TestServer.waitFor(() -> "已上传".equals(ShadowToast.getTextOfLatestToast()));
		idle();

		JSONObject stored = serverPlans("13800001502").get(0);
		assertEquals("2030-01-01", stored.getString("startday"));
		assertEquals("2030-06-30", stored.getString("endday"));
		assertEquals("饭后半小时", stored.getString("remark"));
		JSONArray medicines = new JSONArray(stored.getString("medicine_schedule"));
		assertEquals("门冬胰岛素", medicines.getJSONObject(0).getString("name"));
		assertEquals(0, medicines.getJSONObject(0).getInt("medicineType"));
		assertEquals(6.0, medicines.getJSONObject(0).getDouble("medicineNum"), 0);
		assertEquals(3, medicines.getJSONObject(0).getInt("frequency"));
		assertTrue(medicines.getJSONObject(0).getBoolean("hasFood"));
		assertEquals("二甲双胍", medicines.getJSONObject(1).getString("name"));
		assertEquals(1.5, medicines.getJSONObject(1).getDouble("medicineNum"), 0);

		ListView list = (ListView) a.findViewById(R.id.lv_md_show_body);
		assertEquals(1, list.getCount());
		assertEquals("口服类：二甲双胍", text(list.getAdapter().getView(0, null, list), R.id.tv_medicine_type_two));
		controller.pause().stop();
		// After stop, the local copy holds the server's id and the same schedule string.
		List<MedicinePlanInfo> local = new MedicinePlanDao(a).getPlansByPatient(a.userId);
		assertEquals(stored.getString("id"), local.get(0).getId());
		assertEquals(stored.getString("medicine_schedule"), local.get(0).getMedicineInfos());
	}

	@Test
	public void addingRefusesMissingOrWrongDatesNoMedicineAndAMedicineTwice() {
		MedicineActivity a = open(AppStart.login("13800001503"));
		a.findViewById(R.id.activity_medicine_add).performClick();
		idle();
		// With neither date chosen, the message asks for the end date.
		a.findViewById(R.id.activity_medicine_add).performClick();
		assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
		pickDate(a, R.id.tx_md_add_starttime, 2030, 5, 2);
		// An end a day before the start is refused; equal dates pass the date check and the next
		// message asks for a medicine.
		pickDate(a, R.id.tx_md_add_endtime, 2030, 5, 1);
		a.findViewById(R.id.activity_medicine_add).performClick();
		assertEquals("废止时间要晚于启动时间", ShadowToast.getTextOfLatestToast());
		pickDate(a, R.id.tx_md_add_endtime, 2030, 5, 2);
		a.findViewById(R.id.activity_medicine_add).performClick();
		assertEquals("请选择药物", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.tx_md_add_detailmd).performClick();
		idle();
		// Zero dose ticks are refused and leave the dialog open, so it is dismissed by hand.
		Dialog d = pickMedicine(a, 1, 0, 0);
		assertEquals("请选择剂量", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		d.dismiss();
		// A nonzero dose is accepted and closes the dialog.
		assertFalse(pickMedicine(a, 1, 10, 1).isShowing());
		a.findViewById(R.id.activity_medicine_add).performClick();
		idle();
		a.findViewById(R.id.tx_md_add_detailmd).performClick();
		idle();
		((ListView) a.findViewById(R.id.lv_medicine_list_body)).performItemClick(null, 1, 1);
		// Choosing a medicine already in the plan is refused.
		assertEquals("您已经选择过此药品", ShadowToast.getTextOfLatestToast());
		// None of the refused saves reached the server.
		assertTrue(serverPlans("13800001503").isEmpty());
	}

	@Test
	public void editsAPlanByTappingItAndDeletesItAfterConfirming() throws Exception {
		MainActivity main = AppStart.login("13800001504");
		int id = serverPlan("13800001504", "2024-01-01", "2024-03-01", ORAL);
		MedicineActivity a = open(main);
		ListView list = (ListView) a.findViewById(R.id.lv_md_show_body);
		TestServer.waitFor(() -> list.getCount() == 1);
		// Tapping a row opens the plan in the form with its medicines filled in.
		list.performItemClick(null, 0, 0);
		idle();
		ListView medicines = (ListView) a.findViewById(R.id.lv_md_add_detailmd);
		assertEquals("1.5 片", text(medicines.getAdapter().getView(0, null, medicines), R.id.tv_medicine_quantity));
		// Only the end date changes; the dose must survive the save unchanged.
		pickDate(a, R.id.tx_md_add_endtime, 2024, 5, 30);
		a.findViewById(R.id.activity_medicine_add).performClick();
		TestServer.waitFor(() -> "已上传".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject stored = serverPlans("13800001504").get(0);
		assertEquals("2024-06-30", stored.getString("endday"));
		assertEquals(1.5, new JSONArray(stored.getString("medicine_schedule")).getJSONObject(0).getDouble("medicineNum"), 0);
		// The local copy gets the new end date too.
		assertEquals("2024-06-30", new MedicinePlanDao(a).getPlan("" + id).getEndTime());

		idle();
		((ListView) a.findViewById(R.id.lv_md_show_body)).performItemClick(null, 0, 0);
		idle();
		// Deleting first asks for confirmation; the first button confirms.
		a.findViewById(R.id.tv_md_add_delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除此条用药方案？", text(confirm.getWindow().getDecorView(), R.id.option_message));
		confirm.findViewById(R.id.first_button).performClick();
		TestServer.waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
		idle();
		assertTrue(serverPlans("13800001504").isEmpty());
		// With the last plan gone, the empty-list header shows again.
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_md_show_head).getVisibility());
		controller.pause().stop();
		// The local copy of the plan is removed as well.
		assertEquals(null, new MedicinePlanDao(a).getPlan("" + id));
	}
}
