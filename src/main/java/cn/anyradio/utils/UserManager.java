/*
 * Process-wide singleton that keeps the signed-in name in memory only. isLogin uses
 * TextUtils.isEmpty, so a null or empty name counts as signed out.
 */
package cn.anyradio.utils;

import android.text.TextUtils;

public class UserManager {
	private static UserManager mInstance = new UserManager();
	private String mRegisterName = "";

	public static UserManager getInstance() {
		return mInstance;
	}

	public boolean isLogin() {
		return !TextUtils.isEmpty(mRegisterName);
	}

	public String getRegisterName() {
		return mRegisterName;
	}

	/**
	 * The name is stored as given, with no trimming or checks; an empty string signs out.
	 */
	public void setRegisterName(String registerName) {
		mRegisterName = registerName;
	}
}
