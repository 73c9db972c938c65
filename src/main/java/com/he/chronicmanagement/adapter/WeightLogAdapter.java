/*
 * Recycler adapter for the weight log. Row 0 is always a header with a ruler, the current weight,
 * BMI and a body-type label; rows 1 to n show log records with their time and value. The header is
 * filled from the user profile after setData and from the first log after refreshLatestWeight, in
 * each case on the next header bind, driven by the needsRefresh and refreshPending flags. Date
 * taps and ruler changes on the header go to helper listeners that read this adapter's fields, and
 * uploadLog posts one record to the server.
 */
package com.he.chronicmanagement.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.bean.WeightLogInfo;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.BodyMetricsUtils;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.DisplayUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.DecimalScaleRulerView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class WeightLogAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
		View.OnLongClickListener {
	Context context;
	UserInfo user;

	private OnWeightItemClickListener itemClickListener = null;
	private OnWeightItemLongClickListener itemLongClickListener = null;
	DecimalScaleRulerView ruler;
	List<WeightLogInfo> logs = new ArrayList<WeightLogInfo>();
	private TextView footerText;
	/**
	 * Set by refreshLatestWeight and cleared by the next header bind, which shows the first log's
	 * value.
	 */
	private boolean refreshPending = false;
	/**
	 * True at start and after setData. The next header bind fills the header from the user profile
	 * and clears this flag, so later rebinds of the header leave its texts alone.
	 */
	private boolean needsRefresh = true;

	/**
	 * Weight the header starts from, copied from the user profile whenever the header is refreshed
	 * from it.
	 */
	Float weight;

	public WeightLogAdapter(Context context, UserInfo user) {
		this.context = context;
		this.user = user;
	}

	public void setOnItemClickListener(OnWeightItemClickListener clickListener) {
		this.itemClickListener = clickListener;
	}

	public void setOnItemLongClickListener(OnWeightItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
	}

	public void setWeightInfos(List<WeightLogInfo> logs) {
		if (footerText != null) {
			footerText.setText("加载中...");
		}
		this.logs = logs;
		notifyDataSetChanged();
	}

	public void setData(UserInfo user, List<WeightLogInfo> logs) {
		if (footerText != null) {
			footerText.setText("加载中...");
		}
		this.logs = logs;
		this.user = user;
		needsRefresh = true;
		Log.i("!!!!!!","setData "+needsRefresh);
		notifyDataSetChanged();
	}
	
	public void refreshLatestWeight() {
		refreshPending = true;
	}

	public void setNoMoreData(int state) {
		if (footerText != null) {
			footerText.setText("无更多数据");
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int viewType) {
		RecyclerView.ViewHolder vh = null;
		if (viewType == 0) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_weight_log, viewGroup, false);
			vh = new WeightLogRecordHolder(this, view);
			view.setOnClickListener(this);

		} else if (viewType == 1) {

			View foot = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.layout_bottom_footer, null);
			foot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			footerText = (TextView) foot
					.findViewById(R.id.tv_loading_more_hint);
			footerText.setVisibility(View.VISIBLE);
			vh = new WeightLogFooterHolder(this, foot);

		} else if (viewType == 2) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.item_weight_hints, viewGroup, false);
			vh = new WeightLogItemHolder(this, view);
		}

		return vh;
	}

	// position 0 is the weight input header, the rest are log records
	@Override
	public int getItemViewType(int position) {
		// Only types 2 and 0 are produced: the header at position 0 and records after it.
		return position == 0 ? 2 : 0;
	}

	@Override
	public int getItemCount() {
		// The header plus one row per log; with no logs only the header remains.
		return logs.size() == 0 ? 1 : (logs.size() + 1);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder _vh, int position) {
		Log.i("~~~~~~~~~~~~","onBindViewHolder");
		// Record rows are offset by the header, so adapter position 3 shows logs.get(2), and that
		// index is stored as the tag for the click callbacks.
		int pos = position - 1;
		if (_vh instanceof WeightLogRecordHolder) {
			_vh.itemView.setTag(pos);
			((WeightLogRecordHolder) _vh).itemContainer
					.setOnLongClickListener(this);// 设置长按事件

			((WeightLogRecordHolder) _vh).setPrimaryText(DateTimeUtils
					.formatDateTimeChinese(Long.parseLong(logs.get(pos)
							.getTime_record())));

			((WeightLogRecordHolder) _vh).setSecondaryText(logs.get(pos).getValue()+"");

		}

		if (_vh instanceof WeightLogItemHolder) {
			// Record handed to the date view's click listener; here only the patient id is filled
			// in, from the current user.
			WeightLogInfo log = new WeightLogInfo();
			log.setPatient_id(String.valueOf(user.getUserID()));
			final Configuration configuration = context.getResources()
					.getConfiguration();
			ruler = ((WeightLogItemHolder) _vh).ruler;
			ruler.setParam(DisplayUtils.dipToPx(context, 5),
					DisplayUtils.dipToPx(20), DisplayUtils.dipToPx(14),
					DisplayUtils.dipToPx(6), DisplayUtils.dipToPx(6),
					DisplayUtils.dipToPx(14));
			
			Log.i("!!!!","!!!!!!!!!  "+needsRefresh);
			if(needsRefresh) {
				// Posted so the ruler setup runs after this bind returns rather than inline.
				ruler.post(new WeightRulerInitRunnable(this));
				weight = user.getWeight();
				((WeightLogItemHolder) _vh).weightText
						.setText(String.valueOf(user.getWeight()));
				((WeightLogItemHolder) _vh).bmiText
						.setText("BMI:"+BodyMetricsUtils.calculateBmi(user.getHeight(), user.getWeight()));
				((WeightLogItemHolder) _vh).statusText
						.setText(bodyTypeOf(user.getWeight()));
				needsRefresh = false;
			}
			
			TextUtils.isEmpty(((WeightLogItemHolder) _vh).weightText
					.getText().toString().trim());
			// Runs after the profile block, so when both flags are set the first log's value wins.
			// It needs at least one log, with a value that parses as a float.
			if(refreshPending) {
				((WeightLogItemHolder) _vh).weightText
				.setText(logs.get(0).getValue());
				
				((WeightLogItemHolder) _vh).bmiText
				.setText("BMI:"+BodyMetricsUtils.calculateBmi(user.getHeight(), Float.parseFloat(logs.get(0).getValue())));
				((WeightLogItemHolder) _vh).statusText
				.setText(bodyTypeOf(Float.parseFloat(logs.get(0).getValue())));
				ruler.post(new WeightRulerLatestRunnable(this));
				refreshPending = false;
			}

			((WeightLogItemHolder) _vh).ruler
					.setValueChangeListener(new WeightRulerChangeListener(this, _vh, configuration));

			((WeightLogItemHolder) _vh).dateText
					.setOnClickListener(new WeightLogSaveClickListener(this, log));
		}

	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			itemClickListener.onWeightItemClick(v, (Integer) v.getTag());
		}

	}

	@Override
	public boolean onLongClick(View v) {
		// Returns true, consuming the long press, only when a listener is registered.
		boolean result = false;
		if (itemLongClickListener != null) {
			itemLongClickListener.onWeightItemLongClick(v, (Integer) v.getTag());
			result = true;
		}
		return result;
	}

	void uploadLog(WeightLogInfo log) {
		// Sends the phone number and password from preferences along with the record's patient id,
		// timestamp and weight. The client times out after 10 seconds, and WeightLogUploadCallback
		// receives the result together with the same record.
		RequestParams params = new RequestParams();
		params.put("userphone", PreferenceUtils.getPhoneNum(context));
		params.put("password", PreferenceUtils.getPassword(context));
		params.put("patientId", log.getPatient_id());
		params.put("timestamp", log.getTime_record());
		params.put("weight", log.getValue());
		final AsyncHttpClient client = HttpClientFactory.createClient(context);
		client.setTimeout(10000);
		client.post(ApiUrls.insertPatientWeightUrl, params,
				new WeightLogUploadCallback(this, log));
	}

	String bodyTypeOf(float weight) {
		String type="标准体型";
		// BMI levels 1 to 4 map to the thin, standard, overweight and obese labels; any other
		// level keeps the standard label.
		int bmi = BodyMetricsUtils.getBmiLevel(user.getHeight(), weight);
		switch (bmi) {
		case 1:
			type = "消瘦体型";
			break;
		case 2:
			type = "标准体型";
			break;
		case 3:
			type = "超重体型";
			break;
		case 4:
			type = "肥胖体型";
			break;
		default:
			break;
		}
		
		return type;
	}
	
	final boolean isSameHour() {
		// Compares the first 13 characters of the formatted current time with those of the first
		// log's time; logs must be non-empty and time_record must parse as a long.
		String now = DateTimeUtils.formatDateTimeChinese(System.currentTimeMillis()).substring(0, 13);
		String latest = DateTimeUtils.formatDateTimeChinese(Long.parseLong(logs.get(0).getTime_record())).substring(0, 13);
		return now.equals(latest);
	}

}
