/*
 * Runs when the shared database changes version. It reads every QuestionInfo row, drops the table,
 * recreates it from the current class definition and saves each row back. Stored rows are kept
 * while the table takes the current column layout.
 */
package com.he.chronicmanagement.db;

import com.he.chronicmanagement.bean.QuestionInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class QuestionUpgradeListener implements DbUtils.DbUpgradeListener {

	final QuestionDao dao;

	QuestionUpgradeListener(QuestionDao dao){
		this.dao = dao;
	}

	@Override
	public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
		try {
			// The rows must be read before the drop; if this read throws, the catch skips the
			// drop, so the old table stays as it was.
			List<QuestionInfo> list = dbUtils.findAll(QuestionInfo.class);

			dbUtils.dropTable(QuestionInfo.class);
			dbUtils.createTableIfNotExist(QuestionInfo.class);

			if(list != null){
				for(QuestionInfo u : list){
					dbUtils.save(u);
				}
			}
			list = dbUtils.findAll(QuestionInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
