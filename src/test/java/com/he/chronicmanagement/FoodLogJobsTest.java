/*
 * Exercises the food-diary jobs reached from the Log tab: adding a meal with foods and a photo,
 * the overwrite prompt, the advice page shown after saving, the paged record list with
 * pull-to-refresh, and editing and deleting a record. setUp gives each test a fresh random user,
 * clears the server's records, fills the local food table through FoodInitTask and registers the
 * media provider that the camera intent asks about. Tests log in through LoginActivity each time
 * (login keeps the MainActivity controller in home) and seed records over the app's own upload
 * endpoint. The UI is driven with clicks, ruler and wheel drags and raw touch sequences, then both
 * the views and the server's patient_task rows are checked. Most UI helpers idle the main looper
 * after acting so posted work runs before assertions.
 */
package com.he.chronicmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.he.chronicmanagement.db.FoodInitTask;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import chronic.server.ChronicServer;

/** The food record jobs from the Log tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FoodLogJobsTest {
	/**
	 * The one password shared by every user these tests create.
	 */
	static final String PW = "123456";
	ChronicServer server;
	String phone;
	/**
	 * Set by each login() call; editThenDeleteFromACard pauses and resumes it to make the list
	 * reload.
	 */
	ActivityController<MainActivity> home;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		TestServer.clearOf("0:00", "11:00", "16:00"); // the day, and the meal a new record proposes
		// 10000000 plus a value below 89999999 always has eight digits, so the phone has 11; each
		// test gets its own user on the shared server.
		phone = "139" + (10000000 + (int) (Math.random() * 89999999));
		TestServer.createUser(phone, PW);
		Application app = RuntimeEnvironment.getApplication();
		// execute(1).get() blocks until the local food table is filled, so the food searches in
		// chooseFirst find items.
		new FoodInitTask(app, null).execute(1).get();
		// Registers MediaScanner under the media authority so the camera intent's call to it gets
		// an answer.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		AppStart.freshApp();
	}

	/** The system's media scanner, which a camera intent of an app that targets SDK 22 asks about its file. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Answers every method the same way: it treats arg as a file path and returns its file Uri
		 * under EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Queries, inserts, deletes and updates are not served; they return null or 0.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void addMealWithPhotoThenOverwrite() throws Exception {
		AddFoodLogActivity add = openAdd(login());
		// Moving on with no foods is refused with a toast.
		click(add, R.id.bt_next_step);
		assertEquals("请添加食物", ShadowToast.getTextOfLatestToast());

		Calendar day = Calendar.getInstance();
		// Yesterday, so the picked date differs from the proposed one (today).
		day.add(Calendar.DAY_OF_MONTH, -1);
		pickDate(add, day);
		String firstMeal = text(add, R.id.tx_addFoodLog_time);
		// The wheel moves one meal on, so the record's meal is not the proposed one.
		String meal = pickNextMeal(add);
		assertTrue(!meal.equals(firstMeal));
		((EditText) add.findViewById(R.id.et_addFoodLog_extras)).setText("少油");

		click(add, R.id.tx_addFoodLog_foodGroup_add);
		click(add, R.id.tx_lfl_af_food_cf01); // 米饭, 116 kcal/100 g
		// Choosing a food opens the weight dialog with its ruler.
		chooseFirst(add);
		Dialog weight = ShadowDialog.getLatestDialog();
		weight.findViewById(R.id.tv_food_weight_confirm).performClick();
		// Confirming before the ruler moves is refused.
		assertEquals("请选择重量", ShadowToast.getTextOfLatestToast());
		// One tick is one gram here: 150 ticks give the 150 g checked below, and 116 kcal × 1.5
		// gives 174 kcal.
		drag(weight, 150);
		weight.findViewById(R.id.tv_food_weight_confirm).performClick();
		idle();
		((EditText) add.findViewById(R.id.et_lfl_af_searchfood_text)).setText("米饭");
		// Rice is already in the meal, so choosing it again is rejected with a toast.
		chooseFirst(add);
		assertEquals("您已选择过此食物", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.et_lfl_af_searchfood_text)).setText("野菜饼");
		click(add, R.id.ll_lfl_af_food_addnosearchfood); // unknown: kcal by hand, then grams
		Dialog manual = ShadowDialog.getLatestDialog();
		// The kcal unit takes 200 per 100 g, then the gram unit takes 50 g: 200 × 50 / 100 = 100
		// kcal, so the total is 174 + 100 = 274.
		manual.findViewById(R.id.ll_calories_unit_kcal).performClick();
		drag(manual, 200);
		manual.findViewById(R.id.ll_calories_unit_gram).performClick();
		drag(manual, 50);
		manual.findViewById(R.id.tv_food_weight_confirm).performClick();
		click(add, R.id.bt_next_step);

		// back on page 0: two foods, 174 + 100 kcal; the date picked earlier stays
		assertEquals(2, ((LinearLayout) add.findViewById(R.id.ll_addFoodLog_foodGroup)).getChildCount());
		assertEquals("274千卡", text(add, R.id.tx_addFoodLog_calories));
		// %tF formats the Calendar as yyyy-MM-dd, the form the date field shows.
		String date = String.format("%tF", day);
		assertEquals(date, text(add, R.id.tx_addFoodLog_date));

		click(add, R.id.img_addFoodLog_addfoodImage);
		optionButton(R.id.first_button); // 拍照
		Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a real JPEG at the path the camera intent asked to fill, so the app finds the
		// photo there.
		writeJpeg(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The result carries no data intent; the app takes the photo from the output path it set.
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
		// The delete icon shows only once a photo is attached.
		assertEquals(View.VISIBLE, add.findViewById(R.id.img_addFoodLog_deletefoodImage).getVisibility());
		// This press uploads the record; the advice page's tv_fs_targetNum then exists.
		click(add, R.id.bt_next_step);
		TestServer.waitFor(() -> "已上传".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(add.findViewById(R.id.tv_fs_targetNum));

		List<JSONObject> rows = diet();
		assertEquals(1, rows.size());
		JSONObject row = rows.get(0);
		// tasktime holds epoch millis; formatting it must give the picked day.
		assertEquals(date, String.format("%tF", row.getLong("tasktime")));
		assertEquals("274", row.getString("calorie_use"));
		assertEquals("少油", row.getString("remarks"));
		assertEquals(String.valueOf(CodeDict.getMealCode(meal)), row.getString("taskvalue"));
		JSONArray foods = new JSONArray(row.getString("food_list"));
		assertEquals("米饭", foods.getJSONObject(0).getString("name"));
		assertEquals(150, foods.getJSONObject(0).getInt("weight"));
		assertEquals(200, foods.getJSONObject(1).getInt("unit_calories"));
		String firstImg = row.getString("taskimg");
		// The uploaded photo was stored on the server under DietImages by the name in taskimg.
		assertNotNull(server.file("DietImages/" + firstImg));

		// the same meal and day again, with a gallery photo: asks to overwrite, then force=1
		AddFoodLogActivity again = openAdd(login());
		pickDate(again, day);
		// The same wheel turn from the same proposal lands on the same meal, which is what
		// triggers the overwrite prompt.
		assertEquals(meal, pickNextMeal(again));
		click(again, R.id.tx_addFoodLog_foodGroup_add);
		click(again, R.id.tx_lfl_af_food_cf06); // 苹果
		chooseFirst(again);
		drag(ShadowDialog.getLatestDialog(), 200);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_food_weight_confirm).performClick();
		click(again, R.id.bt_next_step);
		click(again, R.id.img_addFoodLog_addfoodImage);
		optionButton(R.id.second_button); // 从相册选择
		Intent pick = shadowOf(again).getNextStartedActivityForResult().intent;
		File picked = new File(again.getCacheDir(), "apple.jpg");
		writeJpeg(picked.getPath());
		// The gallery result returns the picked file's Uri as its data.
		shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		click(again, R.id.bt_next_step);
		// The latest dialog may still be another one without option_message, hence the null check
		// before its text is read.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.option_message) != null
				&& "此前您已记录过该次就餐，是否用本次记录将其覆盖？".equals(text(ShadowDialog.getLatestDialog(), R.id.option_message)));
		optionButton(R.id.first_button); // 覆盖
		TestServer.waitFor(() -> again.findViewById(R.id.tv_fs_targetNum) != null);
		rows = diet();
		// Overwriting replaces the row, so there is still one, now with the apple and a newly
		// named photo.
		assertEquals(1, rows.size());
		assertEquals("苹果", new JSONArray(rows.get(0).getString("food_list")).getJSONObject(0).getString("name"));
		String img = rows.get(0).getString("taskimg");
		assertTrue(!img.equals(firstImg) && server.file("DietImages/" + img) != null);
	}

	@Test
	public void adviceFromTheDaysRecordsAndProfile() throws Exception {
		AddFoodLogActivity add = openAdd(login());
		String date = text(add, R.id.tx_addFoodLog_date);
		// The proposed date and meal; the seeded record below goes to the same day.
		int meal = CodeDict.getMealCode(text(add, R.id.tx_addFoodLog_time));
		// For meal codes 1 to 3, meal % 3 + 1 gives another code (1→2, 2→3, 3→1), so the seed does
		// not clash. Category 8 at 899 kcal/100 g for 25 g: round(2247.5) / 10 = 224.8 kcal.
		seed(DateTimeUtils.parseDateToMillis(date), meal % 3 + 1, "花生油", 8, 899, 25, null); // 224.8 kcal of 油脂类
		click(add, R.id.tx_addFoodLog_foodGroup_add);
		click(add, R.id.tx_lfl_af_food_cf01); // 米饭
		chooseFirst(add);
		// 200 g of rice at 116 kcal/100 g is 232 kcal, so the day totals 224.8 + 232 = 456.8 and
		// 2275 − 456.8 leaves 1818.2.
		drag(ShadowDialog.getLatestDialog(), 200);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_food_weight_confirm).performClick();
		// The first press returns from the food page to page 0; the second saves and opens the
		// advice.
		click(add, R.id.bt_next_step);
		click(add, R.id.bt_next_step);
		TestServer.waitFor(() -> add.findViewById(R.id.tv_fs_targetNum) != null);

		// 170 cm, 65 kg (BMI 22.5: 30 kcal/kg), labour 1: (30 + 5) * (170 - 105) = 2275
		assertEquals("2275", text(add, R.id.tv_fs_targetNum));
		assertEquals("456.8", text(add, R.id.tv_fs_eatNum));
		assertEquals("1818.2", text(add, R.id.tv_fs_needNum));
		assertEquals("还需摄入", text(add, R.id.tv_fs_needNum1));
		LinearLayout met = (LinearLayout) add.findViewById(R.id.ll_fs_food_neednot);
		// Only the oil group lands in ll_fs_food_neednot: 224.8 kcal eaten against a target of
		// 182. Eight other groups are listed in ll_fs_food_needmore.
		assertEquals(1, met.getChildCount());
		assertEquals("油脂类", ((TextView) met.getChildAt(0).findViewById(R.id.tv_fs_category)).getText().toString());
		assertEquals("目标：182", ((TextView) met.getChildAt(0).findViewById(R.id.tv_fs_target)).getText().toString());
		assertEquals(8, ((LinearLayout) add.findViewById(R.id.ll_fs_food_needmore)).getChildCount());
		assertEquals(View.GONE, add.findViewById(R.id.ll_fs_food_gi).getVisibility());
	}

	@Test
	public void listPagesNewestFirstAndPullReloads() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meal.jpg");
		writeJpeg(photo.getPath());
		// Twenty-two breakfasts, 22 days ago down to yesterday. Only yesterday's has the photo;
		// its 101 g give round(1171.6) / 10 = 117.2 kcal.
		for (int d = 22; d >= 1; d--) seed(daysAgo(d), 1, "米饭", 1, 116, 100 + d, d == 1 ? photo : null);
		MainActivity main = login();
		// A page holds ten cards; the footer adds one row.
		RecyclerView list = foodList(main, 11); // ten cards and the footer
		// Newest first: position 0 is yesterday's record.
		assertEquals("时间：" + DateTimeUtils.formatDate(daysAgo(1)) + "  早餐", card(list, 0, R.id.item_title));
		assertEquals("食物：米饭", card(list, 0, R.id.item_subtitle));
		assertEquals("卡路里：117.2千卡", card(list, 0, R.id.item_detail));
		TestServer.waitFor(() -> frames() && "PicassoDrawable".equals(((ImageView) list.findViewHolderForAdapterPosition(0)
				.itemView.findViewById(R.id.item_icon)).getDrawable().getClass().getSimpleName())); // Picasso batches on a delay

		list.scrollToPosition(10); // the end: page 2; a second stop there while it is on its way asks for no page
		frames();
		Field listener = RecyclerView.class.getDeclaredField("mScrollListener"); // the one setOnScrollListener sets
		listener.setAccessible(true);
		// The listener is called directly, twice, as if scrolling stopped twice; the count of 21
		// (20 cards and the footer) shows the second stop asked for no extra page.
		for (int stop = 0; stop < 2; stop++) {
			((RecyclerView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
		}
		TestServer.waitFor(() -> frames() && list.getAdapter().getItemCount() == 21);
		list.smoothScrollToPosition(20); // the end: page 3
		// Page 3 holds the two remaining records: 22 cards and the footer.
		TestServer.waitFor(() -> frames() && list.getAdapter().getItemCount() == 23);
		frames();
		list.scrollToPosition(21);
		frames();
		// Position 21 is the oldest record; the scroll and frames() beforehand bind its view
		// holder.
		assertEquals("时间：" + DateTimeUtils.formatDate(daysAgo(22)) + "  早餐", card(list, 21, R.id.item_title));

		// Today's lunch-coded record is added on the server only; the list shows it only after the
		// pull reloads page 1.
		seed(daysAgo(0), 2, "馒头", 1, 223, 100, null);
		list.scrollToPosition(0);
		frames();
		pull((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_widget));
		// A reload drops back to page 1: ten cards and the footer.
		TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11);
		frames();
		assertEquals("食物：馒头", card(list, 0, R.id.item_subtitle));
	}

	@Test
	public void editThenDeleteFromACard() throws Exception {
		// One dinner record, 200 g at 109 kcal/100 g.
		seed(daysAgo(2), 3, "面条", 1, 109, 200, null);
		MainActivity main = login();
		// The one card and the footer.
		RecyclerView list = foodList(main, 2);
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		AddFoodLogActivity edit = Robolectric.buildActivity(AddFoodLogActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("编辑饮食", text(edit, R.id.tv_food_title));
		assertEquals(DateTimeUtils.formatDate(daysAgo(2)), text(edit, R.id.tx_addFoodLog_date));
		assertEquals("晚餐", text(edit, R.id.tx_addFoodLog_time));
		// When editing, the date field has no click listener, so the day cannot change.
		assertTrue(!edit.findViewById(R.id.tx_addFoodLog_date).hasOnClickListeners());
		LinearLayout foods = (LinearLayout) edit.findViewById(R.id.ll_addFoodLog_foodGroup);
		foods.getChildAt(0).findViewById(R.id.linear_addFoodLog_foodDetail).performClick();
		drag(ShadowDialog.getLatestDialog(), 100); // 200 g -> 300 g
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_food_weight_confirm).performClick();
		idle();
		// 300 g at 109 kcal/100 g gives 327 kcal.
		assertEquals("327千卡", text(edit, R.id.tx_addFoodLog_calories));
		((EditText) edit.findViewById(R.id.et_addFoodLog_extras)).setText("加了青菜");
		click(edit, R.id.bt_next_step);
		TestServer.waitFor(() -> edit.findViewById(R.id.tv_fs_targetNum) != null);
		JSONObject row = diet().get(0);
		assertEquals("327", row.getString("calorie_use"));
		assertEquals("加了青菜", row.getString("remarks"));
		assertEquals(300, new JSONArray(row.getString("food_list")).getJSONObject(0).getInt("weight"));

		click(edit, R.id.tv_food_back);
		assertTrue(edit.isFinishing());
		home.pause().resume(); // back on the list: page 1 again
		// After the reload the card shows the edited total.
		TestServer.waitFor(() -> frames() && "卡路里：327千卡".equals(card(list, 0, R.id.item_detail)));
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		AddFoodLogActivity del = Robolectric.buildActivity(AddFoodLogActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The edit form shows the remarks that were just saved.
		assertEquals("加了青菜", text(del, R.id.et_addFoodLog_extras));
		click(del, R.id.text_addfoodlog_delete);
		assertEquals("确定删除此条饮食日志？", text(ShadowDialog.getLatestDialog(), R.id.option_message));
		optionButton(R.id.first_button); // 删除
		// The activity finishes once the delete reply arrives; the toast is checked after that.
		TestServer.waitFor(del::isFinishing);
		assertEquals("已删除", ShadowToast.getTextOfLatestToast());
		assertEquals(0, diet().size());
	}

	// ---- rules ----

	/** The reply's result may be a string holding the JSON; over the target, the excess shows in red. */
	@Test
	public void adviceOverTargetShowsTheExcessAndTheGiHint() throws Exception {
		AddFoodLogActivity add = openAdd(login());
		// The reply's result is read with getString, so foodName gets the JSON text itself, which
		// skipToStepTwo has to parse.
		add.foodName = new JSONObject().put("result", "{\"message1\":{\"total_energy\":1800,\"calorie_sum\":1925.5},"
				+ "\"message3\":\"多选低GI主食\",\"message4\":[],\"message5\":[]}").getString("result");
		add.skipToStepTwo();
		idle();
		assertEquals("1800", text(add, R.id.tv_fs_targetNum));
		assertEquals("1925.5", text(add, R.id.tv_fs_eatNum));
		// 1925.5 − 1800 = 125.5, shown as the amount still to burn.
		assertEquals("125.5", text(add, R.id.tv_fs_needNum));
		assertEquals("还需消耗", text(add, R.id.tv_fs_needNum1));
		assertEquals(Color.RED, ((TextView) add.findViewById(R.id.tv_fs_needNum)).getCurrentTextColor());
		assertEquals("多选低GI主食", text(add, R.id.tv_fs_food_gi));
		// With both lists empty, the needmore and neednot sections are hidden.
		assertEquals(View.GONE, add.findViewById(R.id.rl_fs_food_needmore).getVisibility());
		assertEquals(View.GONE, add.findViewById(R.id.rl_fs_food_neednot).getVisibility());
	}

	// ---- helpers ----

	static void pickDate(Activity a, Calendar day) {
		click(a, R.id.tx_addFoodLog_date);
		// Tapping the date opens a DatePickerDialog; the date is set on it and confirmed as a user
		// would.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Turns the meal wheel a row and a bit up (the next meal) and confirms it. */
	static String pickNextMeal(Activity a) {
		click(a, R.id.tx_addFoodLog_time);
		View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pvNicker);
		// Swiping up by 0.45 of the wheel's height moves it one row on.
		swipe(wheel, 0, -0.45f * wheel.getHeight());
		// The wheel settles on a real-time timer, so this waits a real second rather than idling
		// the looper.
		long settled = System.currentTimeMillis() + 1000;
		TestServer.waitFor(() -> System.currentTimeMillis() > settled); // the wheel settles on a timer
		// The ok button lives in the popup, found from the wheel's root view.
		click(wheel.getRootView(), R.id.ok);
		return text(a, R.id.tx_addFoodLog_time);
	}

	/** A diet record sent to the server as the app sends it, with one food. */
	void seed(long day, int meal, String food, int category, int per100g, int grams, File img) throws Exception {
		// per100g × grams is an int product, then rounded to one decimal: 116 × 101 = 11716, / 10
		// = 1171.6, rounded to 1172, / 10 = 117.2.
		float kcal = Math.round(per100g * grams / 10f) / 10f;
		RequestParams p = new RequestParams();
		p.put("userphone", phone);
		p.put("password", PW);
		p.put("patientId", String.valueOf(server.patient(phone).getInt("id")));
		p.put("type", "2");
		p.put("force", "0");
		p.put("runcal", "0");
		p.put("taskname", "饮食");
		p.put("tasktime", String.valueOf(day));
		p.put("taskvalue", String.valueOf(meal));
		p.put("remarks", "");
		// "#.#" drops a trailing .0, so 218.0 kcal is sent as "218".
		p.put("calorie_use", new DecimalFormat("#.#").format(kcal));
		p.put("food_list", new JSONArray().put(new JSONObject().put("name", food).put("category", category)
				.put("food_cal", kcal).put("unit_calories", per100g).put("weight", grams)).toString());
		// The photo, when given, is sent as a multipart file part named img.
		if (img != null) p.put("img", img, "file");
		// SyncHttpClient runs the handler on the calling thread before post returns, so answer[0]
		// is set by the time it is read.
		String[] answer = new String[1];
		new SyncHttpClient().post(ApiUrls.insertTaskRecordAltUrl, p, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, String body) {
				answer[0] = body;
			}

			@Override
			public void onFailure(int status, Header[] headers, String body, Throwable e) {
				answer[0] = body;
			}
		});
		assertEquals("SUCCESS", new JSONObject(answer[0]).getString("status"));
	}

	static long daysAgo(int d) {
		// Formatting to a date and parsing it back gives that day's start. The long 86400000L
		// keeps d × a day from overflowing int, which would happen from d = 25 on.
		return DateTimeUtils.parseDateToMillis(DateTimeUtils.formatDate(System.currentTimeMillis() - d * 86400000L));
	}

	/** Lets the clock run on, so that frames (layout, scrolling) and delayed messages come. */
	static boolean frames() {
		// Always returns true so it can lead an && chain inside a waitFor condition, idling on
		// every poll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return true;
	}

	static String card(RecyclerView list, int position, int id) {
		// findViewHolderForAdapterPosition finds only laid-out positions, so callers scroll and
		// call frames() first.
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
	}

	/** A finger pulling the list down from its top. */
	static void pull(SwipeRefreshLayout swipe) throws Exception {
		long t = SystemClock.uptimeMillis();
		// The finger goes down at y 50 and moves to y 1000 in 20 px steps before lifting, far
		// enough to start a refresh.
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 60; y <= 1000; y += 20) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// The spinner must be refreshing after the gesture before the listener is called by hand.
		assertTrue(swipe.isRefreshing());
		// The layout calls its listener when the spinner's view animation ends, which the host never draws.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
	}

	MainActivity login() {
		// Each call logs in from a new LoginActivity and replaces home with the new MainActivity's
		// controller.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
		((EditText) login.findViewById(R.id.password_edit)).setText(PW);
		login.findViewById(R.id.login_button).performClick();
		TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		return home.get();
	}

	/** The Log tab's food page, once it shows count rows (cards and the footer). */
	static RecyclerView foodList(MainActivity main, int count) {
		click(main, R.id.main_tab_log);
		click(main, R.id.radiobutton_log_food);
		RecyclerView list = (RecyclerView) main.findViewById(R.id.mRecyclerView);
		// Polls until the adapter reports count rows, idling frames on each poll so replies and
		// layout come in.
		TestServer.waitFor(() -> frames() && list.getAdapter().getItemCount() == count);
		return list;
	}

	static AddFoodLogActivity openAdd(MainActivity main) {
		click(main, R.id.main_tab_log);
		click(main, R.id.radiobutton_log_food);
		// tv_top_button starts AddFoodLogActivity, which is built from the started intent.
		click(main, R.id.tv_top_button);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(AddFoodLogActivity.class, intent).setup().get();
	}

	List<JSONObject> diet() throws Exception {
		// The server's patient_task rows for this test's user, found by its patient id.
		return server.rows("patient_task", server.patient(phone).getInt("id"));
	}

	static void chooseFirst(Activity a) {
		idle();
		ListView list = (ListView) a.findViewById(R.id.lv_lfl_af_food_searchfood);
		// populateItems lays out the adapter's rows, so getChildAt(0) exists for the click.
		shadowOf(list).populateItems();
		assertTrue(list.getCount() > 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
	}

	/** Drags the dialog's ruler left by n ticks (5 dp each). */
	public static void drag(Dialog d, int ticks) {
		View ruler = d.findViewById(R.id.dsrv_scale);
		// Ticks times 5 dp, turned into pixels by the density; negative dx moves left. At density
		// 1, 150 ticks are −750 px.
		swipe(ruler, -ticks * ruler.getResources().getDisplayMetrics().density * 5, 0);
	}

	/** A slow finger moving by dx, dy, resting before it lifts. */
	static void swipe(View v, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = 1000, y = 1000;
		// onTouchEvent is called directly, skipping the parents' dispatch and interception. The
		// repeated point a second later keeps the speed at lift near zero, so the move is taken by
		// distance rather than as a fling.
		v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	static void optionButton(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	static void writeJpeg(String path) throws Exception {
		// Creates the parent folders, which the camera path or cache file may not have yet.
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path)) {
			// A 40 by 30 bitmap compressed to JPEG at quality 90 is enough to be a readable image
			// file.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	static void click(Activity a, int id) {
		// The decor view covers the whole window, so the id is found wherever it sits in the
		// activity.
		click(a.getWindow().getDecorView(), id);
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static void idle() {
		// idle() runs only the tasks due now; idleFor is used where delayed messages must run too.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
