/*
 * Lists the saved medicine plans. initData asks the activity to load its local plans and then uses
 * the activity's planList itself. initCtrl shows the empty-state header when there are no plans,
 * and otherwise hides it and gives the list to the adapter. Taps on a row go to
 * MedicineShowItemClickListener with this fragment; the header, adapter and plan list are public
 * so other classes can reach them.
 */
package com.he.chronicmanagement.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.he.chronicmanagement.MedicineActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.adapter.MedicinePlanAdapter;
import com.he.chronicmanagement.bean.MedicinePlanInfo;

import java.util.ArrayList;
import java.util.List;

public class MedicineShowFragment extends Fragment {

    private View view;

    private ListView lv_md_show_body;

    public RelativeLayout rl_md_show_head;

    public MedicinePlanAdapter mAdapter;

    public List<MedicinePlanInfo> mMedicinePlanInfos;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_md_show, container, false);
        initData();
        initViews(view);
        initCtrl();
        return view;
    }

    private void initData() {

        mMedicinePlanInfos=new ArrayList<MedicinePlanInfo>();

        ((MedicineActivity)getActivity()).loadLocalPlans();

        // Read only after loadLocalPlans has run; it replaces the empty list created just above.
        mMedicinePlanInfos=((MedicineActivity)getActivity()).planList;

    }

    private void initViews(View v) {

        lv_md_show_body = (ListView) v.findViewById(R.id.lv_md_show_body);
        rl_md_show_head = (RelativeLayout) v.findViewById(R.id.rl_md_show_head);

    }

    private void initCtrl() {
        mAdapter=new MedicinePlanAdapter(getActivity());
        lv_md_show_body.setAdapter(mAdapter);

        // With no plans, the adapter gets no data and only the header is shown.
        if(mMedicinePlanInfos.size()==0){
            rl_md_show_head.setVisibility(View.VISIBLE);
        }else{
            rl_md_show_head.setVisibility(View.GONE);
            mAdapter.setPlans(mMedicinePlanInfos);
        }

        lv_md_show_body
                .setOnItemClickListener(new MedicineShowItemClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();

    }


}
