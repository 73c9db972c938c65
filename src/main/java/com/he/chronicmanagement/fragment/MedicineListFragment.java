/*
 * Lists the medicine names of one category and opens an edit dialog when a name is tapped. The
 * category comes from the activity's mealCount: 0 uses insulinNames and 1 uses oralMedicineNames.
 * saveMedicine appends the chosen items to the activity's medicineList and stores the chosen names
 * in the activity list that matches mealCount. onResume reloads mSelectedNames from that same
 * activity list, replacing the list initData built. The activity's sureImage shows a count badge,
 * and startAnimation makes it pulse.
 */
package com.he.chronicmanagement.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;

import com.he.chronicmanagement.MedicineActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.adapter.StringListAdapter;
import com.he.chronicmanagement.bean.MedicineListInfo;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.MedicineEditDialog;

import java.util.ArrayList;
import java.util.List;

public class MedicineListFragment extends Fragment {

    private View view;
    private ListView lv_medicine_list_body;

    /**
     * mMedicineNames becomes the activity's name list for the current category; mSelectedNames
     * holds the chosen names.
     */
    List<String> mMedicineNames,mSelectedNames;

    String patient_id,name;

    List<MedicineListInfo> mThisMedicineListInfos;   //当前用药列表
    private List<MedicineListInfo> actMedicineListInfos;  //当前用药方案

    public MedicineListFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_md_list, container, false);
        initData();
        initViews(view);
        initCtrl();
        return view;
    }

    private void initData() {

        mMedicineNames=new ArrayList<String>();
        mSelectedNames=new ArrayList<String>();
        // If mealCount is neither 0 nor 1, the list stays empty and no names are shown.
        switch (((MedicineActivity)getActivity()).mealCount){
            case 0:
                mMedicineNames=((MedicineActivity)getActivity()).insulinNames;
                break;
            case 1:
                mMedicineNames=((MedicineActivity)getActivity()).oralMedicineNames;
                break;
            default:
                break;

        }

        patient_id = String.valueOf(new UserDao(getActivity())
                .findUser(PreferenceUtils.getPhoneNum(getActivity()))
                .getUserID());

        mThisMedicineListInfos=new ArrayList<MedicineListInfo>();
        actMedicineListInfos=new ArrayList<MedicineListInfo>();

        // This is the activity's medicineList object itself, so addAll in saveMedicine grows the
        // list that MedicineAddFragment also holds.
        actMedicineListInfos=((MedicineActivity)getActivity()).medicineList;
        ((MedicineActivity)getActivity()).sureImage.setNum(mThisMedicineListInfos.size());
        if(mThisMedicineListInfos.size()!=0){
            for(int i=0; i<mThisMedicineListInfos.size();i++){
                mSelectedNames.add(mThisMedicineListInfos.get(i).getName());
            }
        }

    }

    private void initViews(View v) {

        lv_medicine_list_body = (ListView) v
                .findViewById(R.id.lv_medicine_list_body);
        if (mThisMedicineListInfos.size() > 0)
            ((MedicineActivity) getActivity()).sureImage.setNum(mThisMedicineListInfos
                    .size());

    }

    private void initCtrl() {
        StringListAdapter slAdapter = new StringListAdapter(getActivity());
        lv_medicine_list_body.setAdapter(slAdapter);
        slAdapter.setItems(mMedicineNames);
        lv_medicine_list_body
                .setOnItemClickListener(new MedicineItemClickListener(this));
    }

    /**
     * Builds a new item from the tapped name with medicineType set to mealCount. setLastItem gets
     * 1 only for the last row: with 5 names, position 4 gives 1 and the others give 0. The save
     * callback gets this fragment and the new item.
     */
    final void editMedicineByPop(int position) {
        MedicineListInfo mMedicineListInfo = new MedicineListInfo();
        mMedicineListInfo.setName(mMedicineNames.get(position));
        mMedicineListInfo.setMedicineType(((MedicineActivity)getActivity()).mealCount);
        MedicineEditDialog.Builder builder = new MedicineEditDialog.Builder(
                getActivity());
        builder.setInfo(mMedicineListInfo);
        builder.setLastItem(position == mMedicineNames.size() - 1 ? 1 : 0);
        builder.setSaveCallback(new MedicineSelectListener(this,mMedicineListInfo));
        builder.create().show();
    }

    /**
     * Scales the badge from half to 1.5 times its size around its centre over 500 ms. Because of
     * setRepeatCount(1), it plays twice.
     */
    final void startAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f,
                1.5f, 0.5f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setDuration(500);
        animationSet.addAnimation(scaleAnimation);
        ((MedicineActivity) getActivity()).sureImage
                .startAnimation(animationSet);
    }


    /**
     * Appends this screen's items to the shared list, then stores the names under the same
     * mealCount rule that onResume reads from.
     */
    public void saveMedicine(){
        actMedicineListInfos.addAll(mThisMedicineListInfos);
        ((MedicineActivity)getActivity()).medicineList=actMedicineListInfos;
        switch (((MedicineActivity)getActivity()).mealCount){
            case 0:
                ((MedicineActivity)getActivity()).selectedMedicineNames=mSelectedNames;
                break;
            case 1:
                ((MedicineActivity)getActivity()).originalMedicineNames=mSelectedNames;
                break;
            default:
                break;
        }


    }

    public void deleteMedicine(){
        mSelectedNames=null;

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * The selected names are reloaded from the activity each time the fragment resumes, using the
     * same category rule as saveMedicine.
     */
    @Override
    public void onResume(){
        super.onResume();
        switch (((MedicineActivity)getActivity()).mealCount){
            case 0:
                mSelectedNames=((MedicineActivity)getActivity()).selectedMedicineNames;
                break;
            case 1:
                mSelectedNames=((MedicineActivity)getActivity()).originalMedicineNames;
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause(){
        super.onPause();

    }

}
