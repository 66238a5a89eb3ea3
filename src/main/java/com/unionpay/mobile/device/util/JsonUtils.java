/*
 * Null-tolerant JSONObject readers that log a failed lookup through Logger and return a default
 * instead of throwing.
 */
package com.unionpay.mobile.device.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
	public static String getString(JSONObject json, String key) {
		if (hasKey(json, key)) {
			try {
				return json.getString(key);
			} catch (JSONException e) {
				Logger.error("uppay", JsonUtils.class.toString() + " get " + key + " failed!!");
			}
		}
		return "";
	}

	/**
	 * Returns null when json is null, the key is absent or the value is not an object, so callers
	 * must null-check the result.
	 */
	public static JSONObject getJSONObject(JSONObject json, String key) {
		if (hasKey(json, key)) {
			try {
				return json.getJSONObject(key);
			} catch (JSONException e) {
				Logger.error("uppay", JsonUtils.class.toString() + " get " + key + " failed!!");
			}
		}
		return null;
	}

	private static boolean hasKey(JSONObject json, String key) {
		if (json == null || !json.has(key)) {
			return false;
		}
		return true;
	}
}
