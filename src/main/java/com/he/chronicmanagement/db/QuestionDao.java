package com.he.chronicmanagement.db;

import android.content.Context;

import com.he.chronicmanagement.bean.QuestionInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class QuestionDao {
	
	private DbUtils dbUtils;
	private DbUtils.DbUpgradeListener upgradeListener = new QuestionUpgradeListener(this);
	
	public QuestionDao(Context context){
		// Every DAO opens the same "xUtils.db" file at version 5, and each passes its own upgrade
		// listener. On a version change only the listener of the DAO that opens the file first runs.
		dbUtils = DbUtils.create(context.getApplicationContext(), "xUtils.db", 5, upgradeListener);
		
		try {
			dbUtils.createTableIfNotExist(QuestionInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void saveQuestion(QuestionInfo question){
		try {
			dbUtils.save(question);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the highest question id for this patient. It returns 0 when the patient has none or
	 * when the query throws.
	 */
	public int findLatestId(String patientId){
		try {
			List<QuestionInfo> list = dbUtils.findAll(Selector.from(QuestionInfo.class).where("patient_id", "=", patientId).orderBy("id", true).limit(1));
			if(list != null && list.size() > 0){
				return list.get(0).getId();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	
	/**
	 * Returns up to 20 questions with id at or below the given id, newest first. It returns null
	 * if the query throws.
	 */
	public List<QuestionInfo> findQuestionsBefore(String patientId, int id){
		List<QuestionInfo> questions = null;
		try {
			questions = dbUtils.findAll(Selector.from(QuestionInfo.class).where("patient_id", "=", patientId).and("id", "<=", id).orderBy("id", true).limit(20));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return questions;
	}
}
