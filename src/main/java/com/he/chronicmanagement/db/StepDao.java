/*
 * Stores one step record per patient per date in the shared xUtils.db at version 5. saveStep looks
 * up the pair through findStep and either inserts a row or calls updateStep. updateStep only ever
 * raises a stored count, never lowers it. findSteps returns a patient's rows across an inclusive
 * date range.
 */
package com.he.chronicmanagement.db;

import android.content.Context;

import com.he.chronicmanagement.bean.StepInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class StepDao {
	
	private DbUtils dbUtils;
	private DbUtils.DbUpgradeListener upgradeListener = new StepUpgradeListener(this);
	
	public StepDao(Context context){
		dbUtils = DbUtils.create(context.getApplicationContext(), "xUtils.db", 5, upgradeListener);
		
		try {
			dbUtils.createTableIfNotExist(StepInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * DbException from the update path is caught and printed here, so callers get no signal that a
	 * save failed.
	 */
	public void saveStep(StepInfo step){
		try {
			StepInfo s = findStep(step.getPatient_id(), step.getDate());
			
			if(s != null){
				updateStep(step);
			}
			else{
				dbUtils.save(step);
			}
			
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each element goes through its own lookup and save; a null list throws before any work.
	 */
	public void saveSteps(List<StepInfo> steps){
		for(int i = 0; i < steps.size(); i++){
			saveStep(steps.get(i));
		}
	}
	
	public void updateStep(StepInfo step) throws DbException{
		// A row must already exist for this patient and date, or findStep returns null and this
		// throws NullPointerException. For example, stored 500 with new 300 writes nothing, while
		// new 800 writes.
		int oldData = findStep(step.getPatient_id(), step.getDate()).getStep();
		if(step.getStep() > oldData){
			// The row is matched on date and patient_id, and only the listed columns are written,
			// so those columns take the incoming object's values.
			dbUtils.update(step, WhereBuilder.b("date", "=", step.getDate()).and("patient_id", "=", step.getPatient_id()), "id", "patient_id", "date", "distance", "calory", "state", "lv2", "lv3", "lv4", "step");
		}
	}
	
	public StepInfo findStep(String patientId, long date){
		StepInfo step = null;
		try {
			step = dbUtils.findFirst(Selector.from(StepInfo.class).where("patient_id", "=", patientId).and("date", "=", date));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return step;
	}
	
	
	public List<StepInfo> findSteps(String patientId, long start, long end){
		List<StepInfo> list = null;
		try {
			// Both bounds are inclusive, so start == end returns that single date; the result is
			// null on DbException.
			list = dbUtils.findAll(Selector.from(StepInfo.class).where("patient_id", "=", patientId).and("date", ">=", start).and("date", "<=", end));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
}
