/*
 * Adds or edits one meal log: it lists the chosen foods with their calorie total, lets the user
 * set the date and meal in add mode only, attach a photo and a remark, then posts the record to
 * the server or deletes it. State passes through public fields of the hosting AddFoodLogActivity.
 * initData reads the saved picture path, date, meal name, remark and food list when the view is
 * built, and onPause writes them back, so they are kept while the activity moves to the
 * food-selection step through advanceStep. initData must run before initView and initCtrl, which
 * fill the views from its values; addFoodDetail then rebuilds the food rows and writes the food
 * list and calorie total into mFoodLogInfo for upload. Dialog buttons, pickers and HTTP replies go
 * to separate listener classes that receive this fragment.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.cmcc.ishang.lib.step.db.StepDao;
import com.he.chronicmanagement.AddFoodLogActivity;
import com.he.chronicmanagement.ImageViewActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.bean.FoodDetailInfo;
import com.he.chronicmanagement.bean.FoodLogInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.BitmapUtils2;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.KeyboardUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.util.UriUtils;
import com.he.chronicmanagement.view.DialogBuilder;
import com.he.chronicmanagement.view.SinglePickerPopup;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodAddLogFragment extends Fragment implements OnClickListener, OnEditorActionListener{

	/**
	 * Root of the inflated layout, kept so picker popups can be anchored to it at the bottom of
	 * the screen.
	 */
	private View view;
	private LinearLayout ll_addFoodLog_foodGroup;
	private TextView tx_addFoodLog_foodGroup_add, tx_addFoodLog_calories,text_addfoodlog_delete,text_addfoodlog_delete_placeholder;
	public ImageView img_addFoodLog_addfoodImage, iv_addFoodLog_time,iv_addFoodLog_date,
			img_addFoodLog_deletefoodImage;
	TextView tx_addFoodLog_date, tx_addFoodLog_time;
	private EditText et_addFoodLog_extras;
	ProgressDialog dialog;

	// 时间控件数据
	private String[] timeArr = {"早餐","午餐","晚餐"};
	/**
	 * Local midnight of today in epoch millis; the date lists and the add-mode default date are
	 * built from it.
	 */
	private long currentDayBeginTime;
	private SimpleDateFormat formatter;
	

	/**
	 * Local path of the attached photo, or empty when none is attached; it is mirrored into the
	 * activity's mealType field so it lasts while the fragment is away.
	 */
	String picturePath = "";
	/**
	 * Path the camera is told to write to; it becomes picturePath only when request code 20
	 * returns RESULT_OK.
	 */
	private String picturePathTemp = "";
	String tempDate = "";
	String tempTime = "";
	private String tempExtra = "";
	/**
	 * Sum of the food items' total calories, recomputed from scratch on each addFoodDetail call.
	 */
	private float totalCalories = 0f;
	FoodLogInfo mFoodLogInfo;
	
	/**
	 * Replaced in initData by the activity's own foodDetailList, so both hold the same list and
	 * additions here appear there too.
	 */
	List<FoodDetailInfo> mFoodDetailInfos = new ArrayList<FoodDetailInfo>();
	public List<String> foodnames = new ArrayList<String>();
	// 强制保存标志
	int forceFlag = 0;
	
	//默认情况是-1，添加饮食日志
	int showType=-1;
	/**
	 * Server id of the edited log; set only in edit mode.
	 */
	private String id;
	public String imgUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_add_food_log, container, false);
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The order matters: initView needs showType from initData, and initCtrl fills views with
		// the date, meal and remark that initData derives.
		initData();
		initView(view);
		initCtrl();
		return view;
	}

	private void initData() {
		
		// The activity fields carry, despite their names, the picture path, date text, meal name
		// and remark from a previous pause; an empty string means nothing was kept and a default
		// is filled in below.
		picturePath = ((AddFoodLogActivity)getActivity()).mealType;
		tempDate = ((AddFoodLogActivity)getActivity()).foodUnit;
		tempTime = ((AddFoodLogActivity)getActivity()).foodCategory;
		tempExtra= ((AddFoodLogActivity)getActivity()).foodRemark;
				
		
		//默认是当天
        long currentTimeMillis = System.currentTimeMillis();
		// Start of the current day in epoch millis. The default zone's offset at this instant is
		// added, the result floored to a whole day, and the same offset subtracted again.
		// Example in a UTC+8 zone: 20:00 UTC plus 8 h is 04:00 UTC next day, floored to
		// 00:00 UTC, minus 8 h gives 16:00 UTC, which is local midnight.
		int zoneOffset = TimeZone.getDefault().getOffset(currentTimeMillis);
		currentDayBeginTime = ((currentTimeMillis + zoneOffset)/86400000l)*86400000l-zoneOffset;
        Date nowDate = new Date(currentTimeMillis);
        formatter = new SimpleDateFormat("yyyy-MM-dd");

		// A value of 0 or more means edit mode, where mFoodLogInfo is the log passed in by the
		// activity.
		showType = ((AddFoodLogActivity)getActivity()).showType;
		mFoodDetailInfos = ((AddFoodLogActivity)getActivity()).foodDetailList;
		foodnames = ((AddFoodLogActivity)getActivity()).foodNameList;
		mFoodLogInfo = new FoodLogInfo();
		UserDao userDao = new UserDao(getActivity());
		UserInfo userInfo = userDao
				.findUser(PreferenceUtils.getPhoneNum(getActivity()));
		if (showType >= 0) {//编辑
			mFoodLogInfo = ((AddFoodLogActivity)getActivity()).foodLog;
			id = mFoodLogInfo.getId();
			// Kept activity values win; only when empty is the date taken from the record's
			// time_record millis, formatted as yyyy-MM-dd.
			tempDate = "".equals(tempDate)? formatter.format( new Date(Long.parseLong(mFoodLogInfo.getTime_record()))):tempDate;

			// A one-character time_food is read as a meal code and turned into its name through
			// CodeDict; any longer value is used as the meal name itself.
			if(mFoodLogInfo.getTime_food().length() == 1){
				tempTime = "".equals(tempTime)?CodeDict.getMealName(Integer
						.parseInt(mFoodLogInfo.getTime_food())):tempTime;
			}else{
				tempTime = "".equals(tempTime)?mFoodLogInfo.getTime_food():tempTime;
			}
			tempExtra = "".equals(tempExtra)?mFoodLogInfo.getFoodlog_extra():tempExtra;
			imgUrl = mFoodLogInfo.getImg_url();
			// The stored calorie string must parse as a float; addFoodDetail later overwrites this
			// total from the item list.
			totalCalories = Float.parseFloat(mFoodLogInfo.getCalories());
			// The stored food list is parsed only when the shared list is empty, so returning from
			// the food step does not add the same items again.
			if (mFoodDetailInfos.size() == 0){
				try {
					JSONArray mealList = new JSONArray(
							mFoodLogInfo.getFood_detail());
					// Each entry needs the keys name, category, unit_calories, weight and
					// food_cal, the same keys addFoodDetail writes; a missing key stops the loop
					// and keeps the items already added.
					for (int i = 0; i < mealList.length(); i++) {
						FoodDetailInfo info = new FoodDetailInfo();
						JSONObject dateTemp = mealList.getJSONObject(i);
						info.setPatient_id(String.valueOf(userInfo.getUserID()));
						info.setFoodName(dateTemp.getString("name"));
						info.setFoodCategory(dateTemp.getInt("category"));
						info.setCalories(dateTemp.getInt("unit_calories"));
						info.setWeight(dateTemp.getInt("weight"));
						info.setTotalCalories(Float.parseFloat(dateTemp
								.getString("food_cal")));
						mFoodDetailInfos.add(info);
						foodnames.add (dateTemp.getString("name"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}}else{
			// Add mode defaults to today and to the meal picked from timeArr by getCoarseMealSlot,
			// which must return 1 to 3 to stay in range.
			tempDate = "".equals(tempDate)? DateTimeUtils.formatDate(currentDayBeginTime):tempDate;
			tempTime = "".equals(tempTime)?timeArr[DateTimeUtils.getCoarseMealSlot()-1]:tempTime;
			// In add mode the record's date millis and meal code come from the shown texts; edit
			// mode keeps the values stored in the record.
			mFoodLogInfo.setTime_record(String.valueOf(DateTimeUtils.parseDateToMillis(tempDate)));
			mFoodLogInfo.setTime_food(String.valueOf(CodeDict.getMealCode(tempTime)));
		}
		mFoodLogInfo.setPatient_id(String.valueOf(userInfo.getUserID()));
	}

	private void initView(View v) {
		ll_addFoodLog_foodGroup = (LinearLayout) v
				.findViewById(R.id.ll_addFoodLog_foodGroup);
		tx_addFoodLog_date = (TextView) v
				.findViewById(R.id.tx_addFoodLog_date);
		tx_addFoodLog_time = (TextView) v
				.findViewById(R.id.tx_addFoodLog_time);
		tx_addFoodLog_foodGroup_add = (TextView) v
				.findViewById(R.id.tx_addFoodLog_foodGroup_add);
		text_addfoodlog_delete = (TextView) v
				.findViewById(R.id.text_addfoodlog_delete);
		text_addfoodlog_delete_placeholder = (TextView) v
				.findViewById(R.id.text_addfoodlog_delete_placeholder);
		
		img_addFoodLog_addfoodImage = (ImageView) v
				.findViewById(R.id.img_addFoodLog_addfoodImage);
		iv_addFoodLog_date = (ImageView) v
				.findViewById(R.id.iv_addFoodLog_date);
		iv_addFoodLog_time = (ImageView) v
				.findViewById(R.id.iv_addFoodLog_time);


		img_addFoodLog_deletefoodImage = (ImageView) v
				.findViewById(R.id.img_addFoodLog_deletefoodImage);
		tx_addFoodLog_calories = (TextView) v
				.findViewById(R.id.tx_addFoodLog_calories);
		et_addFoodLog_extras = (EditText) v.findViewById(
				R.id.et_addFoodLog_extras);
		et_addFoodLog_extras.setOnEditorActionListener(this);


		
		// The delete action exists only in edit mode; in add mode a placeholder takes its space.
		text_addfoodlog_delete.setVisibility(showType==-1?View.GONE:View.VISIBLE);
		text_addfoodlog_delete_placeholder.setVisibility(showType==-1?View.VISIBLE:View.GONE);
		((AddFoodLogActivity)getActivity()).hintView.setText(showType==-1?"添加饮食":"编辑饮食");
		
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在上传...");

	}

	private void initCtrl() {
		// Date and meal can be changed only in add mode; edit mode registers no listener for them
		// and shows them in a muted color with another icon.
		if(showType==-1){
		tx_addFoodLog_date.setOnClickListener(this);
		tx_addFoodLog_time.setOnClickListener(this);}
		else{
			tx_addFoodLog_date.setTextColor(getResources().getColor(R.color.content_tx)); 
			tx_addFoodLog_time.setTextColor(getResources().getColor(R.color.content_tx)); 
			iv_addFoodLog_date.setImageResource(R.drawable.icon_addfoodlog_time_selector);
			iv_addFoodLog_time.setImageResource(R.drawable.icon_addfoodlog_time_selector);
		}
		tx_addFoodLog_foodGroup_add.setOnClickListener(this);
		img_addFoodLog_addfoodImage.setOnClickListener(this);
		img_addFoodLog_deletefoodImage.setOnClickListener(this);
		text_addfoodlog_delete.setOnClickListener(this);
		tx_addFoodLog_date.setText(tempDate);
		tx_addFoodLog_time.setText(tempTime);
		if(!"".equals(tempExtra)){et_addFoodLog_extras.setText(tempExtra);}
			
		// Builds the food rows and also fills mFoodLogInfo's calories and food_detail, which the
		// upload reads.
		addFoodDetail();
		// 饮食图片
		addFoodImg();

	}

	public void saveFood2Net() {
		// Stops here, after a toast, when no food rows exist; the remark is copied into the record
		// even then.
		if (setDataAndCheck()) {
			dialog.show();
			RequestParams params = new RequestParams();
			params.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
			params.put("password", PreferenceUtils.getPassword(getActivity()));
			params.put("patientId", mFoodLogInfo.getPatient_id());
			params.put("type", "2");
			// New records send the force flag and today's step calories from StepDao; edits send
			// the record id instead.
			if (showType == -1) {
				params.put("force", forceFlag + "");
				int todayCalory = StepDao.getInstance().getTodayCalory(getActivity());
				params.put("runcal", String.valueOf(todayCalory));
			} else {
				params.put("id", mFoodLogInfo.getId());
			}
			params.put("taskname", "饮食");
			params.put("tasktime", String.valueOf(mFoodLogInfo.getTime_record()));
			params.put("taskvalue", mFoodLogInfo.getTime_food());
			params.put("remarks", mFoodLogInfo.getFoodlog_extra());
			params.put("calorie_use", mFoodLogInfo.getCalories());
			params.put("images", mFoodLogInfo.getImg_url());
			params.put("food_list", mFoodLogInfo.getFood_detail());
			try {
				// A readable local photo is decoded and saved again as a JPEG of quality 100 under
				// /twhb/pic/ with a millisecond name, and that file is attached as img;
				// picturePath then points to the new copy. If decoding gives null, no image is
				// attached.
				if (!TextUtils.isEmpty(picturePath)) {
					Bitmap bmp = BitmapUtils2.decodeFile(getActivity(), picturePath);
					// 图片可读时压缩保存一份并上传服务器
					if (bmp != null) {
						String path1 = Environment.getExternalStorageDirectory()
								+ "/twhb/pic/";
						String imageName = System.currentTimeMillis() + ".jpg";
						picturePath = path1 + imageName;
						File file = new File(path1);
						if (!file.exists()) {
							file.mkdirs();// 创建文件夹
						}
						params.put("img", BitmapUtils2.saveJpeg(picturePath,
								100, bmp), "file");
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			AsyncHttpClient client = HttpClientFactory
					.createClient(getActivity());
			client.setTimeout(30000);
			// The insert or update endpoint is chosen by mode, and the reply is handled by
			// FoodLogUploadHandler.
			client.post(showType==-1?ApiUrls.insertTaskRecordAltUrl:ApiUrls.updateTaskRecordUrl, params,
					new FoodLogUploadHandler(this));
		}
	}

	/**
	 * Asks whether to overwrite, with buttons handled by the force-save listeners; the int
	 * argument is not read.
	 */
	public void showDialog(int i, String string) {
		DialogBuilder builder = new DialogBuilder(getActivity());
		builder.setTitle("提示");
		builder.setMessage(string);
		builder.addButton("覆盖", new FoodForceSaveConfirmListener(this))
				.addButton("取消", new FoodForceSaveCancelListener(this))
				.create().show();
	}


	private boolean setDataAndCheck() {
		tempExtra = et_addFoodLog_extras.getText().toString().trim();
		mFoodLogInfo.setFoodlog_extra(tempExtra);
		// Counts row views, not list items; after addFoodDetail both are the same number.
		if (ll_addFoodLog_foodGroup.getChildCount() == 0) {
			toast("请添加食物");
			return false;
		}
		return true;
	}

	/** 添加餐饮 **/
	final void addFoodDetail() {
		// 清空列表
		ll_addFoodLog_foodGroup.removeAllViews();
		totalCalories = 0;
		JSONArray foodDetail = new JSONArray();
		for (int i = 0; i < mFoodDetailInfos.size(); i++) {
			JSONObject foodDetailTemp = new JSONObject();
			try {
				foodDetailTemp.put("name", mFoodDetailInfos.get(i).getFoodName());
				foodDetailTemp.put("category", mFoodDetailInfos.get(i).getFoodCategory());
				foodDetailTemp.put("food_cal", mFoodDetailInfos.get(i).getTotalCalories());
				foodDetailTemp.put("unit_calories", mFoodDetailInfos.get(i).getCalories());
				foodDetailTemp.put("weight", mFoodDetailInfos.get(i).getWeight());
				foodDetail.put(foodDetailTemp);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Each row and its delete icon carry the item's list index as a tag, which their click
			// listeners receive with the view.
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.addfoodlog_detailview, null);
			RelativeLayout linear_addFoodLog_foodDetail;
			linear_addFoodLog_foodDetail = (RelativeLayout) v
					.findViewById(R.id.linear_addFoodLog_foodDetail);
			TextView foodDetailNmae = (TextView) v
					.findViewById(R.id.tv_addFoodLog_foodNmae);
			TextView foodDetailGram = (TextView) v
					.findViewById(R.id.tv_addFoodLog_foodGram);
			ImageView foodDelete = (ImageView) v.findViewById(R.id.iv_addFoodLog_foodDelete);
			foodDetailNmae.setText(mFoodDetailInfos.get(i).getFoodName());
			foodDetailGram.setText(mFoodDetailInfos.get(i).getWeight()+"克");
			linear_addFoodLog_foodDetail.setTag(i);
			foodDelete.setTag(i);
			linear_addFoodLog_foodDetail
					.setOnClickListener(new FoodDetailItemClickListener(this));
			// 删除单个食物
			foodDelete.setOnClickListener(new FoodDetailRemoveClickListener(this));
			ll_addFoodLog_foodGroup.addView(v);
			totalCalories += mFoodDetailInfos.get(i).getTotalCalories();
		}
		// The total is shown and stored with at most one decimal, for example 12.34 gives "12.3"
		// and 250.0 gives "250".
		tx_addFoodLog_calories.setText(new DecimalFormat("#.#")
				.format(totalCalories) + "千卡");
		mFoodLogInfo.setCalories(new DecimalFormat("#.#").format(totalCalories));
		mFoodLogInfo.setFood_detail(foodDetail.toString());

	}

	/** 添加餐饮图片 **/
	private void addFoodImg() {
		//编辑且本地有值
		if((showType>=0) && !("".equals(picturePath))){
			img_addFoodLog_deletefoodImage.setVisibility(View.VISIBLE);
			img_addFoodLog_addfoodImage.setImageBitmap(BitmapUtils2
					.decodeFile(getActivity(), picturePath));
		}else if((showType>=0) && !("".equals(mFoodLogInfo.getImg_url()))){
			img_addFoodLog_deletefoodImage.setVisibility(View.VISIBLE);
			Picasso.with(getActivity()).load(imgUrl).into(img_addFoodLog_addfoodImage);
		}else if ((showType==-1) &&(picturePath != null)&&!("".equals(picturePath))) {
			img_addFoodLog_deletefoodImage.setVisibility(View.VISIBLE);
			img_addFoodLog_addfoodImage.setImageBitmap(BitmapUtils2
					.decodeFile(getActivity(), picturePath));
		} else {
			img_addFoodLog_deletefoodImage.setVisibility(View.GONE);
		}
		
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_addFoodLog_date:
			showDatePicker(tx_addFoodLog_date,tx_addFoodLog_date.getText()
					.toString().trim());
			break;
		case R.id.tx_addFoodLog_time:
			showMeasureTime(tx_addFoodLog_time.getText().toString());
			break;
		case R.id.tx_addFoodLog_foodGroup_add:
			StatService
			.onEvent(getActivity(), "record_food_add_detail", "饮食日志添加页面-请添加食物信息");
			((AddFoodLogActivity)getActivity()).advanceStep();
			break;
		case R.id.img_addFoodLog_addfoodImage:
			// 查看大图片
			if (("".equals(picturePath))&&(mFoodLogInfo.getImg_url()==null ||"".equals(mFoodLogInfo.getImg_url())) ){
				StatService
				.onEvent(getActivity(), "record_food_add_pic", "饮食日志添加页面-上传照片");
				showDialogPhoto();
			} else {
				Intent intent = new Intent(getActivity(),
						ImageViewActivity.class);
				intent.putExtra("imgUrl","".equals(picturePath)?mFoodLogInfo.getImg_url():picturePath);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.activity_open, 0);
			}
			break;
		case R.id.img_addFoodLog_deletefoodImage:
			// Clearing the image empties picturePath, the activity's copy and the record's
			// img_url, so the next upload sends an empty images value and no file.
			img_addFoodLog_deletefoodImage.setVisibility(View.GONE);
			img_addFoodLog_addfoodImage
					.setImageResource(R.drawable.img_camera_default);
			picturePath = "";
			((AddFoodLogActivity)getActivity()).mealType = "";
			mFoodLogInfo.setImg_url("");
			break;
		case R.id.text_addfoodlog_delete:
			StatService
			.onEvent(getActivity(), "record_food_edit_del", "饮食日志编辑页面-删除");
			showDeleteDialog();
			break;
		}
	}
	
	private void showDeleteDialog() {
		DialogBuilder builder = new DialogBuilder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("确定删除此条饮食日志？");
		builder.addButton("删除", new FoodLogDeleteConfirmListener(this))
				.addButton("取消", new FoodLogDeleteCancelListener(this)).create()
				.show();
	}


	/**
	 * Posts only the record id with the login data; the result is handled by
	 * FoodLogDeleteResponseHandler.
	 */
	final void deleteFoodLog() {
		RequestParams params = new RequestParams();
		params.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
		params.put("password", PreferenceUtils.getPassword(getActivity()));
		params.put("id", mFoodLogInfo.getId());
		AsyncHttpClient client = HttpClientFactory.createClient(getActivity());
		client.setTimeout(30000);
		client.post(ApiUrls.deletePatientRecordUrl, params,
				new FoodLogDeleteResponseHandler(this));
	}
	
	//加时间控件
	private void showDatePicker(TextView tx, String date) {
		// The text must be yyyy-MM-dd: characters 0–4 give the year, 5–7 the month and 8–10 the
		// day, so "2020-03-09" gives year 2020, month 2, day 9.
		if (!TextUtils.isEmpty(date)) {
			int year = Integer.parseInt(date.substring(0, 4));
			int month = Integer.parseInt(date.substring(5, 7));
			// DatePickerDialog counts months from 0, so March (3) is passed as 2.
			month -=1;
			int dayOfMonth = Integer.parseInt(date.substring(8, 10));
			DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(),
					AlertDialog.THEME_HOLO_LIGHT, new FoodLogDateSetListener(this,tx), year,
					month, dayOfMonth);
			
			pickerDialog.setCancelable(false);
			// Dates after the present moment cannot be chosen.
			pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
			pickerDialog.show();
		}
	}

	
	private void showMeasureDatOld(String date) {
        // The list holds 16 dates: days 8 to 15 before today first, then days 0 to 7 before today,
        // each formatted yyyy-MM-dd.
        tempDate = date;
		SinglePickerPopup sinPid = new SinglePickerPopup(getActivity(),0);
		sinPid.setOkListener(new FoodLogDateOkListener(this,sinPid));
		sinPid.setCancelListener(new FoodLogDateCancelListener(this,sinPid));
        List<String> list = new ArrayList<String>();
	    for(int i =8;i<=15;i++){	
	        	// i*86400000 is an int product; for i up to 15 it is 1,296,000,000, below the int
	        	// maximum, before it is subtracted from the long.
	        	long dateTemp = currentDayBeginTime-i*86400000;
	        	list.add(formatter.format(new Date(dateTemp)));
        }
	    for(int i = 0;i<=7;i++){	
	        	long dateTemp = currentDayBeginTime-i*86400000;
	        	list.add(formatter.format(new Date(dateTemp)));
        }
		sinPid.setPickerData(list, date, new FoodLogDateCallback(this));
		sinPid.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	final void showMeasureTime(String date) {
		tempTime = date;
		SinglePickerPopup picker = new SinglePickerPopup(getActivity(),
				0);

		// 确认的点击事件
		picker.setOkListener(new FoodTimeConfirmClickListener(this,picker));

		// 取消的点击事件
		picker.setCancelListener(new FoodTimeClearClickListener(this,picker));
		List<String> list = new ArrayList<String>();
		int t =DateTimeUtils.getMealSlot();
	    // The list begins with the meal before the base meal, so the base meal sits second; base
	    // is (t-1)/2. For t of 1 or 2 the base is 0, giving 晚餐, 早餐, 午餐; for t of 3 or 4 it is 1,
	    // giving 早餐, 午餐, 晚餐.
	    list.add(timeArr[((t-1)/2+2)%3]);
	    list.add(timeArr[((t-1)/2+0)%3]);
	    list.add(timeArr[((t-1)/2+1)%3]);
		picker.setPickerData(list, date, new FoodTimeInputCallback(this));
		picker.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	
	private void showDialogPhoto() {
		DialogBuilder builder = new DialogBuilder(getActivity());
		builder.setTextColor(0xff666666);
		builder.setTitle("提示").setMessage("请拍照或从相册选择您的食物照片。")
				.addButton("拍照", new FoodPhotoTakeDialogListener(this))
				.addButton("从相册选择", new FoodPhotoPickDialogListener(this)).addButton("取消", new FoodPhotoCancelDialogListener(this))
				.create().show();
	}
	

	

	/***
	 * 拍照并加载到imageview里
	 */
	protected void takePhoto() {
		// The camera writes the photo to picturePathTemp under /twhb/pic/temp/, and the result
		// comes back with request code 20.
		Intent in1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定调用相机拍照后照片的储存路径
		String path = Environment.getExternalStorageDirectory() + "/twhb/pic/temp/";
		String name = System.currentTimeMillis() + ".jpg";
		picturePathTemp = path + name;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();// 创建文件夹
		}
		in1.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(picturePathTemp)));

		startActivityForResult(in1, 20);
	}

	protected void getPhotoPicture() {
		// Gallery picks come back with request code 10.
		startActivityForResult(new Intent("android.intent.action.PICK",
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent Intent) {
		super.onActivityResult(requestCode, resultCode, Intent);
		// Cancelled or failed picks change nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 10:
				if (Intent != null) {
					Uri uri = Intent.getData();
					// The chosen content URI is resolved to a file path, then compressed into a
					// new timestamped file under /twhb/pic/temp/, which becomes picturePath.
					picturePath = UriUtils.getFilePath(getActivity(),
							uri);
					img_addFoodLog_deletefoodImage.setVisibility(View.VISIBLE);
					String path1 = Environment.getExternalStorageDirectory()
							+ "/twhb/pic/temp/";
					String imageName = System.currentTimeMillis() + ".jpg";
					picturePath = BitmapUtils2.compressImage(getActivity(),picturePath,path1+imageName);
					img_addFoodLog_addfoodImage
							.setImageBitmap(BitmapUtils2.decodeFile(
									getActivity(), picturePath));
					((AddFoodLogActivity)getActivity()).mealType = picturePath;
				}
				break;
			case 20:
				picturePath = picturePathTemp;
				File fileTemp = new File(picturePath);
				// The photo is used only if the camera actually wrote the file; it is then
				// compressed over itself.
				if (fileTemp.exists()) {
					img_addFoodLog_deletefoodImage.setVisibility(View.VISIBLE);
					picturePath = BitmapUtils2.compressImage(getActivity(),
								picturePath, picturePath);
					img_addFoodLog_addfoodImage.setImageBitmap(BitmapUtils2
									.decodeFile(getActivity(), picturePath));
					((AddFoodLogActivity)getActivity()).mealType = picturePath;
				}
				break;
			}
		}

	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			KeyboardUtils.hideKeyboard(et_addFoodLog_extras, getActivity());
			break;
		default:
			break;
		}

		// Returning true consumes every editor action, not only Done.
		return true;
	}

	final void toast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		((AddFoodLogActivity)getActivity()).foodDetailList = mFoodDetailInfos;
		((AddFoodLogActivity)getActivity()).foodUnit = tempDate; ;
		((AddFoodLogActivity)getActivity()).foodCategory = tempTime ;
		
		tempExtra = et_addFoodLog_extras.getText().toString().trim();
		((AddFoodLogActivity)getActivity()).foodRemark=tempExtra;
	}

}
