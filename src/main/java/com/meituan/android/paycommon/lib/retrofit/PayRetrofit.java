package com.meituan.android.paycommon.lib.retrofit;

import android.support.annotation.NonNull;

import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.retrofit.RetrofitService;
import com.sankuai.meituan.retrofit2.Retrofit;

/**
 * Makes the pay services: each call of a service method is sent at once, and its reply goes to
 * the page's callback under the request code.
 */
public final class PayRetrofit extends RetrofitService {

	private static final PayRetrofit INSTANCE = new PayRetrofit();

	private PayRetrofit() {
	}

	public static PayRetrofit getInstance() {
		return INSTANCE;
	}

	public <S> S create(Class<S> serviceClass, RequestCallback callback, int requestCode) {
		return createService(serviceClass, callback, requestCode);
	}

	@Override
	public Retrofit getRetrofit() {
		return RetrofitFactory.getRetrofit();
	}

	/** The page's callback handles every error itself. */
	@Override
	public boolean handleError(@NonNull RequestCallback callback, Exception exception) {
		return false;
	}
}
