/*
 * Binds screening records to list rows in reverse list order and gives each row a two-page image
 * pager. getView reuses the row's ScreeningViewHolder and fills its texts from the record. When
 * the fragment's imgURL has an entry for that record, getView builds a fresh ImagePagerAdapter of
 * two ImageViews loaded through the fragment's utils, and an ImagePageChangeListener drives the
 * indicators. The adapter is also the click listener for both images, and a tap opens
 * ImageViewActivity with that image's path.
 */
package com.he.chronicmanagement.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.he.chronicmanagement.ImageViewActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.ScreeningInfo;

import java.util.ArrayList;
import java.util.List;

class ScreeningAdapter extends BaseAdapter implements View.OnClickListener {
	final ScreeningFragment fragment;

	private List<ImagePagerAdapter> pagers = new ArrayList<ImagePagerAdapter>();
	private List<ScreeningInfo> screeningList = new ArrayList<ScreeningInfo>();
	/**
	 * Grows by one on each bind that builds an image pager, including a rebind of the same row.
	 */
	private int loadedCount = 0;

	ScreeningAdapter(ScreeningFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Kept by reference. ScreeningResponseHandler passes the fragment's own list and calls
	 * notifyDataSetChanged after each addition.
	 */
	public void setScreeningList(List<ScreeningInfo> list) {
		this.screeningList = list;
	}

	@Override
	public int getCount() {
		return screeningList.size();
	}

	@Override
	public Object getItem(int position) {
		return screeningList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows show records in reverse: with 3 records, position 0 binds index 2 and position 2
		// binds index 0. imgURL is read at the same index, so the two lists must stay aligned.
		final int oppositePosition = screeningList.size() - position - 1;
		ScreeningViewHolder holder;
		// A new row inflates the layout, looks up each view once and keeps the holder as its tag;
		// a recycled row just takes that holder back.
		if (convertView == null) {
			holder = new ScreeningViewHolder(this);

			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_screening_detail, null);
			holder.viewPager = (ViewPager) convertView.findViewById(R.id.viewpager);
			holder.viewPager.setTag(0);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_value);
			holder.reqTimeView = (TextView) convertView.findViewById(R.id.create_time_value);
			holder.usernameView = (TextView) convertView.findViewById(R.id.username_value);
			holder.telephoneView = (TextView) convertView.findViewById(R.id.telephone_value);
			holder.statusNameView = (TextView) convertView.findViewById(R.id.status_value);
			holder.operatorTimeView = (TextView) convertView.findViewById(R.id.operatortime_value);
			holder.describeView = (TextView) convertView.findViewById(R.id.describe_value);
			holder.diagnoseView = (TextView) convertView.findViewById(R.id.diagnose_value);
			holder.cureProjectView = (TextView) convertView.findViewById(R.id.cureproject_value);

			holder.leftIndicator = (ImageView) convertView.findViewById(R.id.indicator_left);
			holder.rightIndicator = (ImageView) convertView.findViewById(R.id.indicator_right);

			convertView.setTag(holder);
		} else {
			holder = (ScreeningViewHolder) convertView.getTag();
		}

		// each row is bound to its record whenever it is shown
		holder.nameView.setText("姓名:" + screeningList.get(oppositePosition).getPatientname());
		holder.reqTimeView.setText(screeningList.get(oppositePosition).getReqtime());
		holder.usernameView.setText(screeningList.get(oppositePosition).getUsername());
		// A telephone equal to the text "null" is shown as empty.
		holder.telephoneView.setText("null".equals(screeningList.get(oppositePosition).getTelephone()) ? "" : screeningList.get(oppositePosition).getTelephone());
		holder.statusNameView.setText(screeningList.get(oppositePosition).getStatusname());
		holder.operatorTimeView.setText(screeningList.get(oppositePosition).getOperatortime());
		holder.describeView.setText(screeningList.get(oppositePosition).getDescribe());
		holder.diagnoseView.setText(screeningList.get(oppositePosition).getDiagnose());
		holder.cureProjectView.setText(screeningList.get(oppositePosition).getCureproject());

		// The indicators are reset on each bind, because a recycled row may still have the right
		// one selected.
		holder.leftIndicator.setSelected(true);
		holder.rightIndicator.setSelected(false);

		// A row with no imgURL entry gets no pager adapter, so a recycled row drops the previous
		// record's images.
		if (fragment.imgURL.size() > oppositePosition) {
			loadedCount++;
			List<ImageView> imageViewList = new ArrayList<ImageView>();
			ImageView imageviewLeft = new ImageView(fragment.getActivity());
			ImageView imageviewRight = new ImageView(fragment.getActivity());
			// Backslashes become slashes, and the two paths split at the first comma.
			// "a\x.jpg,b\y.jpg" gives "a/x.jpg" and "b/y.jpg". A single path is the left one; the right stays empty.
			String urlAll = fragment.imgURL.get(oppositePosition).replaceAll("\\\\", "/");
			// Appending a comma means indexOf always finds one, so the substrings below stay in
			// range. With more commas, as in "a,b,c", the right path is "b,c".
			if (urlAll.indexOf(",") < 0)
				urlAll += ",";
			fragment.utils.display(imageviewLeft, urlAll.substring(0, urlAll.indexOf(",")));
			fragment.utils.display(imageviewRight, urlAll.substring(urlAll.indexOf(",") + 1));
			imageViewList.add(0, imageviewLeft);
			imageViewList.add(1, imageviewRight);
			imageviewLeft.setOnClickListener(this);
			imageviewRight.setOnClickListener(this);
			imageviewLeft.setTag(urlAll.substring(0, urlAll.indexOf(",")));
			imageviewRight.setTag(urlAll.substring(urlAll.indexOf(",") + 1));
			ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(fragment);
			imagePagerAdapter.setImages(imageViewList);
			imagePagerAdapter.notifyDataSetChanged();
			// pagers holds the adapter of the latest binding.
			pagers.clear();
			pagers.add(imagePagerAdapter);
			holder.viewPager.setAdapter(imagePagerAdapter);
			// The new listener is tied to this holder, so a recycled row's indicators follow its
			// current pager.
			holder.viewPager.setOnPageChangeListener(new ImagePageChangeListener(this, holder));
		} else {
			holder.viewPager.setAdapter(null);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The tag is the path set in getView; an empty right path is passed on as it is.
		Intent intent = new Intent(fragment.getActivity(), ImageViewActivity.class);
		intent.putExtra("imgUrl", (String) v.getTag());
		fragment.startActivity(intent);
		// Passing 0 gives the outgoing screen no animation.
		fragment.getActivity().overridePendingTransition(R.anim.activitycenterin, 0);
	}
}
