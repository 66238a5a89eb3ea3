/*
 * Extension point that supplies tokens, device identifiers, default headers and debug preferences.
 * Subclasses must implement the two token methods, and the rest return fixed defaults such as
 * null, 0, 1 or an empty string.
 */
package com.dianping.dataservice.mapi;

import android.content.SharedPreferences;

import java.util.List;

/**
 * @hide
 */
public abstract class MapiServiceProvider {

	public abstract String token();

	public abstract String newToken();


	@Deprecated
	public int appid() {
		return 0;
	}

	public SharedPreferences debugSharedPreferences() {
		return null;
	}

	public List<com.dianping.apache.http.a> defaultHeaders() {
		return null;
	}

	@Deprecated
    public boolean wnsEnabled() {
        return false;
    }

	@Deprecated
	public String monitorServiceUrl() {
		return "";
	}

	@Deprecated
	public int monitorServiceAppId() {
		return 1;
	}

    @Deprecated
	public com.dianping.configservice.ConfigService configService() {
		return null;
	}

	/**
	 * The no-argument form passes createIfAbsent as false, so overriding dpid(boolean) changes
	 * both forms.
	 */
	public String dpid() {
		return dpid(false);
	}

	public String dpid(boolean createIfAbsent) {
		return null;
	}

	public String unionid() {
		return null;
	}
}
