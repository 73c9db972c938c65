/*
 * Runs when the shared database changes version. It reads every UserInfo row, drops and recreates
 * the table from the current class, and saves each row back, so user data survives while the table
 * takes the current layout.
 */
package com.he.chronicmanagement.db;

import com.he.chronicmanagement.bean.UserInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class UserUpgradeListener implements DbUtils.DbUpgradeListener {

	final UserDao dao;

	UserUpgradeListener(UserDao dao){
		this.dao = dao;
	}

	@Override
	public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
		try {
			// The rows are read before the drop; if this read throws, the table is left untouched.
			List<UserInfo> list = dbUtils.findAll(UserInfo.class);

			dbUtils.dropTable(UserInfo.class);
			dbUtils.createTableIfNotExist(UserInfo.class);

			if(list != null){
				for(UserInfo u : list){
					dbUtils.save(u);
				}
			}
			list = dbUtils.findAll(UserInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
