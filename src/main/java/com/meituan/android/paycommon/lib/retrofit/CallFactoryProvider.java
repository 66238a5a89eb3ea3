package com.meituan.android.paycommon.lib.retrofit;

import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client of the pay requests.
 */
public final class CallFactoryProvider {

	private static volatile RawCall.Factory callFactory;

	private CallFactoryProvider() {
	}

	public static RawCall.Factory getCallFactory() {
		if (callFactory == null) {
			synchronized (CallFactoryProvider.class) {
				if (callFactory == null) {
					callFactory = OkHttpCallFactory.create(new OkHttpClient.Builder()
							.connectTimeout(15, TimeUnit.SECONDS)
							.readTimeout(15, TimeUnit.SECONDS)
							.build());
				}
			}
		}
		return callFactory;
	}
}
