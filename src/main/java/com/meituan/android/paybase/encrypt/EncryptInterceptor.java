package com.meituan.android.paybase.encrypt;

import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Tells the server which key the encrypted parameters of a request belong to: with a public key
 * configured, each request carries the app key of the provider.
 */
public final class EncryptInterceptor implements Interceptor {

	public static final String HEADER_KEY = "nb-encrypt-key";

	public interface KeyProvider {
		String getKey();
	}

	private final String publicKey;
	private final KeyProvider keyProvider;

	public EncryptInterceptor(String publicKey, KeyProvider keyProvider) {
		this.publicKey = publicKey;
		this.keyProvider = keyProvider;
	}

	@Override
	public RawResponse intercept(Chain chain) throws IOException {
		Request request = chain.request();
		String key = keyProvider == null ? null : keyProvider.getKey();
		if (!TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(key)) {
			request = request.newBuilder().header(HEADER_KEY, key).build();
		}
		return chain.proceed(request);
	}
}
