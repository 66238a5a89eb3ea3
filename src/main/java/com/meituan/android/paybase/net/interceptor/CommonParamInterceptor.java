package com.meituan.android.paybase.net.interceptor;

import android.text.TextUtils;

import com.meituan.android.paybase.retrofit.interceptor.FormBodyUtils;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Adds the parameters that every pay request carries (the user, the app and the device) to a form
 * body; a parameter the request sets itself is kept.
 */
public final class CommonParamInterceptor implements Interceptor {

	@Override
	public RawResponse intercept(Chain chain) throws IOException {
		Request request = chain.request();
		if (!(request.body() instanceof FormBody)) {
			return chain.proceed(request);
		}
		Map<String, String> params = FormBodyUtils.toMap(request.body());
		ConfigManager config = ConfigManager.getInstance();
		putIfAbsent(params, "token", config.getUserToken());
		putIfAbsent(params, "userid", config.getUserId());
		putIfAbsent(params, "nb_app", config.getAppName());
		putIfAbsent(params, "nb_appversion", config.getAppVersion());
		putIfAbsent(params, "nb_platform", config.getPlatform());
		putIfAbsent(params, "nb_osversion", config.getOsVersion());
		putIfAbsent(params, "nb_deviceid", config.getDeviceId());
		putIfAbsent(params, "nb_uuid", config.getUuid());
		putIfAbsent(params, "nb_ci", config.getCityId());
		putIfAbsent(params, "nb_channel", config.getChannel());
		return chain.proceed(request.newBuilder().body(FormBodyUtils.toFormBody(params)).build());
	}

	private static void putIfAbsent(Map<String, String> params, String key, String value) {
		if (!params.containsKey(key) && !TextUtils.isEmpty(value)) {
			params.put(key, value);
		}
	}
}
