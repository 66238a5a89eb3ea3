package com.meituan.android.paybase.encrypt;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.converter.GsonRequestConverter;
import com.meituan.android.paybase.utils.Encryptor;
import com.meituan.android.paybase.utils.GsonUtils;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;


/**
 * The pay API's converters. An answer is {"data": ...} on success and {"error": {code, message,
 * type, level}} on failure, which becomes an {@link ApiException2}; with unwrap off the whole
 * answer is the value. A parameter marked {@link Encrypt} is sent RSA-encrypted (Base64) with the
 * server's public key, when one is configured.
 */
public final class EncryptConverterFactory extends Converter.Factory {

	private final String publicKey;
	private final boolean unwrap;

	public EncryptConverterFactory(String publicKey, boolean unwrap) {
		this.publicKey = publicKey;
		this.unwrap = unwrap;
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
		return new Converter<ResponseBody, Object>() {
			@Override
			public Object convert(ResponseBody body) throws IOException {
				JsonElement json;
				try {
					json = new JsonParser().parse(body.string());
				} catch (RuntimeException e) {
					throw new IOException("bad answer: " + e.getMessage());
				} finally {
					body.close();
				}
				if (json.isJsonObject()) {
					JsonObject object = json.getAsJsonObject();
					if (object.has("error") && !object.get("error").isJsonNull()) {
						throw new ApiException2(object.get("error"));
					}
					if (unwrap && object.has("data")) {
						json = object.get("data");
					}
				}
				return GsonUtils.getGson().fromJson(json, type);
			}
		};
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
			Annotation[] methodAnnotations, Retrofit retrofit) {
		return new GsonRequestConverter<>(GsonUtils.getGson().getAdapter(com.google.gson.reflect.TypeToken.get(type)));
	}

	@Override
	public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		for (Annotation annotation : annotations) {
			if (annotation instanceof Encrypt && !TextUtils.isEmpty(publicKey)) {
				return new Converter<Object, String>() {
					@Override
					public String convert(Object value) throws IOException {
						return encrypt(String.valueOf(value));
					}
				};
			}
		}
		return null;
	}

	String encrypt(String value) throws IOException {
		return Encryptor.encrypt(publicKey, value);
	}
}
