package com.meituan.android.paybase.login;

/**
 * Told when the user logs in or out.
 */
public interface LoginStatusListener {
	void onLoginStatusChanged(boolean isLogin);
}
