/*
 * Recycler adapter for the food log: one card per meal record, followed by one footer row that
 * shows a loading hint. When the list is empty and the end state is 0, that row is a no-network
 * footer instead. Cards show the record time with a meal name, the food names joined from a JSON
 * array, the calories, and a thumbnail loaded with Picasso. Card taps reach the registered
 * listener with the card's position, read back from the view tag.
 */
package com.he.chronicmanagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.FoodLogInfo;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FoodLogAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

	/**
	 * Text of the most recently created loading footer. setData, setEndPosition and reset toggle
	 * it, and it stays null until such a footer has been created.
	 */
	private TextView footerText;

	private Context context;
	private List<FoodLogInfo> foods = new ArrayList<FoodLogInfo>();;
	private OnFoodLogItemClickListener clickListener = null;
	/**
	 * Set by setEndPosition; only the value 0 changes anything, turning an empty list's single row
	 * into the no-network footer.
	 */
	private int footerState = 1;
	private Picasso picasso;

	public FoodLogAdapter(Context context) {
		this.context = context;
		picasso = Picasso.with(this.context);
	}

	public void setOnItemClickListener(OnFoodLogItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setData(List<FoodLogInfo> foods) {
		if(footerText != null) {
			footerText.setVisibility(View.VISIBLE);
		}
		this.foods = foods;
		notifyDataSetChanged();
	}

	public void setEndPosition(int state) {
		footerState = state;
		if (footerText != null) {
			footerText.setVisibility(View.GONE);
		}

	}
	
	public void reset() {
		if (footerText != null) {
			footerText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int viewType) {
		RecyclerView.ViewHolder vh = null;
		if (viewType == 0) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.card_food_log, viewGroup, false);
			vh = new FoodDetailHolder(this, view);
			view.setOnClickListener(this);

		} else if (viewType == 1) {

			View foot = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.layout_bottom_footer, null);
			foot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			footerText = (TextView) foot.findViewById(R.id.tv_loading_more_hint);
			footerText.setVisibility(View.VISIBLE);
			footerText.setText("加载中...");
			vh = new FoodLogFooterHolder(this, foot);

		} else if (viewType == 2) {
			View foot = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_bottom_nonet_footer, null);
			foot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			vh = new FoodLogFooterHolder(this, foot);
		}

		return vh;
	}

	// 0: food item, 1: loading footer, 2: no-network footer
	@Override
	public int getItemViewType(int position) {
		int type = 1;
		// Example: 3 foods give 4 rows, with positions 0 to 2 as cards and 3 as the loading
		// footer. With no foods, the one row is the loading footer, or the no-network footer when
		// footerState is 0.
		if (footerState == 0 && getItemCount() == 1) {
			type = 2;
		} else if (getItemCount() == position + 1) {
			type = 1;

		} else {
			type = 0;
		}

		return type;
	}

	@Override
	public int getItemCount() {
		return foods.size() == 0 ? 1
				: (foods.size() + 1);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder _vh, int position) {
		if (_vh instanceof FoodDetailHolder) {
			_vh.itemView.setTag(position);

			// A one-character time_food is taken as a meal code, so "2" becomes
			// CodeDict.getMealName(2); longer values are shown as they are.
			if (foods.get(position).getTime_food().length()==1) {
				((FoodDetailHolder) _vh).setTitleText("时间："
				+ DateTimeUtils.formatDate(Long.parseLong(foods.get(position)
						.getTime_record()))
				+ "  "
				+ CodeDict.getMealName(Integer.parseInt(foods.get(position)
						.getTime_food())));
			} else {
				((FoodDetailHolder) _vh).setTitleText("时间："
				+ DateTimeUtils.formatDate(Long.parseLong(foods.get(position)
						.getTime_record()))
				+ "  "
				+ foods.get(position).getTime_food());
			}
			
			StringBuffer sb = new StringBuffer();
			try {
				// Food detail is a JSON array of objects with a name field, joined with 、. An
				// empty or malformed array throws before or during the join; the exception is only
				// logged, and the subtitle keeps whatever names were already appended.
				JSONArray jsons = new JSONArray(
						foods.get(position).getFood_detail());
				sb.append(jsons.getJSONObject(0).getString("name"));
				for (int i = 1; i < jsons.length(); i++) {
					sb.append("、");
					sb.append(jsons.getJSONObject(i).getString("name"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			((FoodDetailHolder) _vh).setSubtitleText("食物：" + sb.toString().trim());
			
			((FoodDetailHolder) _vh).setDetailText("卡路里："+foods.get(position).getCalories()+"千卡");
			// Cancel any pending Picasso load on this recycled image view and show the default
			// icon, so an earlier row's picture cannot land on this card.
			picasso.cancelRequest(((FoodDetailHolder) _vh).iconView);
			((FoodDetailHolder) _vh).iconView
					.setImageResource(R.drawable.recipe_icon);
					
			if(!"".equals(foods.get(position).getImg_url())) {
				String imgUrl = foods.get(position).getImg_url();
				// Swaps the extension for _thumbnail.jpg, so food/a.png becomes
				// food/a_thumbnail.jpg; the URL must contain a dot or substring throws.
				String thumbUrl = imgUrl.substring(0,imgUrl.lastIndexOf("."))+"_thumbnail"+".jpg";
				picasso.load(thumbUrl).placeholder(R.drawable.recipe_icon)
					.into(((FoodDetailHolder) _vh).iconView);
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			// Only card views carry this listener, and their tag is the position set in
			// onBindViewHolder.
			clickListener.onItemClick(v, (Integer) v.getTag());
		}

	}

}
