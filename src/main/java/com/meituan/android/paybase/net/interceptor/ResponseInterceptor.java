package com.meituan.android.paybase.net.interceptor;

import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Reports each pay answer's HTTP code under its path, and failed calls under -1.
 */
public final class ResponseInterceptor implements Interceptor {

	@Override
	public RawResponse intercept(Chain chain) throws IOException {
		String url = chain.request().url();
		String path = url.replaceFirst("^[a-z]+://[^/]*", "").replaceFirst("\\?.*$", "");
		try {
			RawResponse response = chain.proceed(chain.request());
			CatReporter.report("paybiz_request" + path, response.code());
			return response;
		} catch (IOException e) {
			CatReporter.report("paybiz_request" + path, -1);
			throw e;
		}
	}
}
