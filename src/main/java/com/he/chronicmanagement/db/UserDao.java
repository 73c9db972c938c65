/*
 * Keeps user records in the shared xUtils.db, using the phone number as the primary-key value in
 * findUser. saveUser either inserts or updates, depending on whether that lookup finds a row.
 */
package com.he.chronicmanagement.db;

import android.content.Context;
import android.util.Log;

import com.he.chronicmanagement.bean.UserInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class UserDao {
	
	private DbUtils dbUtils;
	private DbUtils.DbUpgradeListener upgradeListener = new UserUpgradeListener(this);
	
	public UserDao(Context context){
		dbUtils = DbUtils.create(context.getApplicationContext(), "xUtils.db", 5, upgradeListener);
		
		try {
			dbUtils.createTableIfNotExist(UserInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void saveUser(UserInfo user) throws DbException{

		// DbException from update or save reaches the caller, but the lookup swallows its own
		// failure; a failed lookup reads as "no row" and leads to an insert attempt.
		if(findUser(user.getPhoneNum()) != null){
			updateUser(user);
		}
		else{
			dbUtils.save(user);	
		}
	}
	
	public void updateUser(UserInfo user)throws DbException{
		// The row is matched on phoneNum, and only the listed columns are written; any other
		// column keeps its stored value.
		dbUtils.update(user, WhereBuilder.b("phoneNum", "=", user.getPhoneNum()), "account", "name", "gender", "age", "height", "weight", "hisDiabetes",
				"intensity", "hisIllness", "hisDbf", "hisHT", "hisCD", "hisASO", "hisCOPD", "allerFood", "password", "bgValue", "bgValueTime", "bgValueState", "userID", "taskName");
	}
	
	public UserInfo findUser(String phoneNum){
		UserInfo user = null;
		try {
			user = dbUtils.findById(UserInfo.class, phoneNum);
		} catch (DbException e) {
			// The failure is logged under the tag "test" and null is returned, so callers cannot
			// tell an error from a missing user.
			Log.v("test", "error");
			e.printStackTrace();
		}
		return user;
	}
	
}
