/*
 * Lists the fragment's alarm records in reverse. List position i maps to record size-1-i, and
 * getItem, getView and the delete button all use that reversed index. Each row shows the alarm's
 * tag, three times of day, and one label for each two-character chunk of the week string. The
 * row's right image is the only clickable part. Tapping it cancels the pending broadcast for a
 * switched-on alarm, deletes the record from the database by id, removes it from the shared
 * alarmData list and redraws the list.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.R;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.he.chronicmanagement.bean.AlarmInfo;
import com.he.chronicmanagement.db.AlarmDao;
import com.he.chronicmanagement.util.DateTimeUtils;

class AlarmListAdapter extends BaseAdapter implements android.view.View.OnClickListener
{

    final AlarmDeleteFragment fragment;
    /**
     * Works as scratch space across getView calls, so after each call it refers to the holder of
     * the row bound most recently, not to any fixed row.
     */
    private com.he.chronicmanagement.fragment.ItemViewHolder holder;
    private int selectedIndex;

    @Override
    public int getCount()
    {
        return fragment.alarmData.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Reverses the position: with 3 records, position 0 returns record 2 and position 2
        // returns record 0.
        return fragment.alarmData.get(-1 + (fragment.alarmData.size() - i));
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // items are shown in reverse order
        int j = -1 + (fragment.alarmData.size() - i);
        // Child views are inflated and looked up only for a new row; a recycled row gets its
        // holder back through the view tag set below.
        if (view == null)
        {
            holder = new com.he.chronicmanagement.fragment.ItemViewHolder(this);
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_alarm_delete, null);
            holder.titleView = (TextView)view.findViewById(R.id.text_measureremind_title);
            holder.subtitleView = (TextView)view.findViewById(R.id.text_mr_bf_time);
            holder.timeView = (TextView)view.findViewById(R.id.text_mr_lunch_time);
            holder.statusView = (TextView)view.findViewById(R.id.text_mr_supper_time);
            holder.leftImage = (ImageView)view.findViewById(R.id.image_measureremind_alarm);
            holder.rightImage = (ImageView)view.findViewById(R.id.image_measureremind_state);
            holder.container = (ViewGroup)view.findViewById(R.id.viewgroup_measureremind_date);
            view.setTag(holder);
            // Listeners are attached once per inflated row, because this adapter is the single
            // listener for every row and reads the record index from the tag when clicked.
            bindHolderListeners(holder);
        } else
        {
            holder = (com.he.chronicmanagement.fragment.ItemViewHolder)view.getTag();
        }
        holder.leftImage.setSelected(true);
        // The delete image stores the record index, not the list position, so onClick removes the
        // record this row actually shows.
        holder.rightImage.setTag(Integer.valueOf(j));
        holder.rightImage.setImageResource(R.drawable.alarm_delete);
        holder.titleView.setText(((AlarmInfo)fragment.alarmData.get(j)).getAlarmTag());
        holder.subtitleView.setText(DateTimeUtils.formatTimeOfDay(((AlarmInfo)fragment.alarmData.get(j)).getAlarmTimeOne()));
        holder.timeView.setText(DateTimeUtils.formatTimeOfDay(((AlarmInfo)fragment.alarmData.get(j)).getAlarmTimeTwo()));
        holder.statusView.setText(DateTimeUtils.formatTimeOfDay(((AlarmInfo)fragment.alarmData.get(j)).getAlarmTimeThree()));
        ((AlarmInfo)fragment.alarmData.get(j)).getAlarmWeek();
        // The week container gets the same record index because renderWeekTags finds the record
        // through this tag.
        holder.container.setTag(Integer.valueOf(j));
        renderWeekTags(holder.container);
        return view;
    }

    /**
     * Builds one styled label view for a week chunk and appends it to the container;
     * renderWeekTags calls it once per chunk.
     */
    private void addWeekTag(String s, ViewGroup viewgroup)
    {
        TextView textview = new TextView(fragment.getActivity());
        android.view.ViewGroup.MarginLayoutParams marginlayoutparams = new android.view.ViewGroup.MarginLayoutParams(-2, -2);
        marginlayoutparams.setMargins(20, 5, 20, 5);
        textview.setLayoutParams(marginlayoutparams);
        textview.setTextColor(-1);
        textview.setBackgroundResource(R.drawable.login_btn_bg);
        textview.setPadding(12, 12, 12, 12);
        textview.setTextSize(18F);
        textview.setText(s);
        viewgroup.addView(textview);
    }

    /**
     * setOnClickListener marks a view clickable, so the setClickable(false) calls must come after
     * it to switch the three time views off again, which leaves the delete image as the only view
     * that reaches onClick.
     */
    private void bindHolderListeners(com.he.chronicmanagement.fragment.ItemViewHolder itemviewholder)
    {
        itemviewholder.rightImage.setOnClickListener(this);
        itemviewholder.subtitleView.setOnClickListener(this);
        itemviewholder.timeView.setOnClickListener(this);
        itemviewholder.statusView.setOnClickListener(this);
        itemviewholder.rightImage.setClickable(true);
        itemviewholder.subtitleView.setClickable(false);
        itemviewholder.timeView.setClickable(false);
        itemviewholder.statusView.setClickable(false);
    }

    @Override
    public void onClick(View view)
    {
        // Clicks from any view other than the delete image do nothing.
        switch (view.getId())
        {
        default:
            return;

        case R.id.image_measureremind_state: 
            // The tag holds the record index set in getView, so the removal below hits the record
            // this row shows.
            int i = ((Integer)view.getTag()).intValue();
            // A plan that is switched on takes its pending ring with it (the same PendingIntent as AlarmListAdapter2's).
            if (((AlarmInfo)fragment.alarmData.get(i)).isAlarmSelected())
                ((AlarmManager)fragment.getActivity().getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(fragment.getActivity(), 0, new Intent("MEASURE_CLOCK"), 0x10000000));
            (new AlarmDao(fragment.getActivity())).deleteById(((AlarmInfo)fragment.alarmData.get(i)).getId());
            // The record leaves the shared list after the database delete. notifyDataSetChanged
            // then rebinds every row, so each stored index is reset to the new positions.
            fragment.alarmData.remove(i);
            notifyDataSetChanged();
            return;
        }
    }

    // the alarm week string holds one two-character label per day
    private void renderWeekTags(ViewGroup viewgroup)
    {
        // Old labels are cleared first, because a recycled row's container still holds the
        // previous record's labels.
        viewgroup.removeAllViews();
        // Integer division drops an odd trailing character: a week string of length 6 gives three
        // labels from characters 0-2, 2-4 and 4-6.
        for (int i = 0; i < ((AlarmInfo)fragment.alarmData.get(((Integer)viewgroup.getTag()).intValue())).getAlarmWeek().length() / 2; i++)
        {
            addWeekTag(((AlarmInfo)fragment.alarmData.get(((Integer)viewgroup.getTag()).intValue())).getAlarmWeek().substring(i * 2, (i + 1) * 2), viewgroup);
        }

    }

    AlarmListAdapter(AlarmDeleteFragment alarmdeletefragment)
    {
        fragment = alarmdeletefragment;
        selectedIndex = 0;
    }
}
