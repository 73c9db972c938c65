/*
 * Runs when the shared database changes version. It reads every StepInfo row, drops and recreates
 * the table from the current class, and saves each row back, so step data survives while the table
 * takes the current layout.
 */
package com.he.chronicmanagement.db;

import com.he.chronicmanagement.bean.StepInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class StepUpgradeListener implements DbUtils.DbUpgradeListener {

	final StepDao dao;

	StepUpgradeListener(StepDao dao){
		this.dao = dao;
	}

	@Override
	public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
		try {
			// This read happens before the drop; if it throws, the drop is skipped.
			List<StepInfo> list = dbUtils.findAll(StepInfo.class);

			dbUtils.dropTable(StepInfo.class);
			dbUtils.createTableIfNotExist(StepInfo.class);

			if(list != null){
				for(StepInfo u : list){
					dbUtils.save(u);
				}
			}
			list = dbUtils.findAll(StepInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
