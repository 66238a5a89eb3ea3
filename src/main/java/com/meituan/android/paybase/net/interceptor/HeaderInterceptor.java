package com.meituan.android.paybase.net.interceptor;

import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Names the pay modules and the app in the headers of each pay request.
 */
public final class HeaderInterceptor implements Interceptor {

	@Override
	public RawResponse intercept(Chain chain) throws IOException {
		Request request = chain.request().newBuilder()
				.header("nb-version", PayBaseConfig.get().getNbVersion())
				.header("nb-app", ConfigManager.getInstance().getAppName())
				.build();
		return chain.proceed(request);
	}
}
