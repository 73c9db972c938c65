/*
 * Declares a setter and a getter for one UserInfo object.
 */
package com.he.chronicmanagement.callback;

import com.he.chronicmanagement.bean.UserInfo;

public interface UserInfoProvider {
	public void setUserInfo(UserInfo user);
	public UserInfo getUserInfo();
}
