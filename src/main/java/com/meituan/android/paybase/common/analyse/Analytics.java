package com.meituan.android.paybase.common.analyse;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pay statistics: events (a bid, a name and parameters), page views, exceptions and logs.
 * Each record goes to the log and is kept, the newest last, in {@link #records()}.
 */
public final class Analytics {

	private static final String TAG = "PayAnalytics";
	private static final int MAX_RECORDS = 200;
	private static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

	public enum EventType {
		CLICK, VIEW, ORDER, PAY
	}

	private Analytics() {
	}

	/** The records made so far, oldest first. */
	public static List<String> records() {
		synchronized (RECORDS) {
			return new ArrayList<>(RECORDS);
		}
	}

	private static void record(String kind, String bid, Object detail) {
		String line = kind + " " + bid + (detail == null ? "" : " " + detail);
		Log.d(TAG, line);
		synchronized (RECORDS) {
			if (RECORDS.size() >= MAX_RECORDS) {
				RECORDS.remove(0);
			}
			RECORDS.add(line);
		}
	}

	/** The trade the cashier is paying now, added to its records. */
	public static String currentTradeNo;

	public static void logEvent(Map<String, Object> params) {
		record("event", "", params);
	}

	public static void logEvent(String bid, Map<String, Object> params) {
		record("event", bid, params);
	}

	/** An event of a page: the page's key, the event's cid and its values. */
	public static void logEvent(String bid, String cid, Map<String, Object> params) {
		record("event", bid, cid + " " + params);
	}

	public static void logEvent(String bid, String name, Map<String, Object> params, EventType type, int index) {
		record(type == null ? "event" : type.name().toLowerCase(), bid, name + " " + params);
	}

	public static void trackEvent(String bid, String name, Map<String, Object> params, EventType type, int index) {
		logEvent(bid, name, params, type, index);
	}

	public static void track(String bid, String name, Map<String, Object> params, EventType type, int index) {
		logEvent(bid, name, params, type, index);
	}

	public static void logTypedEvent(String bid, String name, Map<String, Object> params, EventType type, int index) {
		logEvent(bid, name, params, type, index);
	}

	public static void event(String bid, String name, Map<String, Object> params, EventType type, int index) {
		logEvent(bid, name, params, type, index);
	}

	public static void event(String bid, Map<String, Object> params) {
		logEvent(bid, params);
	}

	public static void logClick(String bid, Map<String, Object> params) {
		logEvent(bid, null, params, EventType.CLICK, -1);
	}

	public static void logBid(String bid, Map<String, Object> params) {
		logEvent(bid, params);
	}

	public static void logBidEvent(String bid, Map<String, Object> params) {
		logEvent(bid, params);
	}

	public static void logCustom(String bid, Map<String, Object> params) {
		record("custom", bid, params);
	}

	public static void logCustomEvent(String bid, Map<String, Object> params) {
		logCustom(bid, params);
	}

	public static void trackCustomEvent(String bid, Map<String, Object> params) {
		logCustom(bid, params);
	}

	public static void reportEvent(String bid, Map<String, Object> params) {
		logCustom(bid, params);
	}

	public static void report(String bid, Map<String, Object> params) {
		logCustom(bid, params);
	}

	public static void log(String bid, Map<String, Object> params) {
		logCustom(bid, params);
	}

	public static void logData(Map<String, Object> params) {
		logCustom("", params);
	}

	public static void pageEvent(String cid, String action, Map<String, Object> params) {
		record("page", cid, action + " " + params);
	}

	public static void logMge(String cid, String action, Map<String, Object> params) {
		record("mge", cid, action + " " + params);
	}

	public static void trackMge(String cid, String action, Map<String, Object> params) {
		logMge(cid, action, params);
	}

	/** A step of a page: tag, action, information and extra text. */
	public static void log(String tag, String action, String info, String extra) {
		record("log", tag, action + " " + info + " " + extra);
	}

	public static void logEvent(String tag, String action, String info, String extra) {
		log(tag, action, info, extra);
	}

	public static void logAction(String tag, String action, String info, String extra) {
		log(tag, action, info, extra);
	}

	public static void logException(Throwable e) {
		logException(e, "", null);
	}

	public static void logException(Throwable e, String scene, Map<String, Object> params) {
		record("exception", scene, e + (params == null ? "" : " " + params));
	}

	public static void report(Throwable e) {
		logException(e);
	}

	/** The parts joined with commas, empty ones left out. */
	public static String join(String... parts) {
		StringBuilder builder = new StringBuilder();
		for (String part : parts) {
			if (!TextUtils.isEmpty(part)) {
				builder.append(builder.length() == 0 ? "" : ",").append(part);
			}
		}
		return builder.toString();
	}

	/** Builds a parameter map; its fields are the same map under the names the callers read. */
	public static class MapBuilder {
		public final HashMap<String, Object> params = new HashMap<>();
		public final HashMap<String, Object> map = params;
		public final HashMap<String, Object> eventInfo = params;
		public final HashMap<String, Object> data = params;

		public MapBuilder add(String key, Object value) {
			params.put(key, value);
			return this;
		}

		public MapBuilder put(String key, Object value) {
			return add(key, value);
		}

		/** The parameters every pay event carries: the pay session. */
		public MapBuilder addCommonParams() {
			return add("transid", AnalyseInfo.transId);
		}

		public MapBuilder withCommonInfo() {
			return addCommonParams();
		}

		public MapBuilder addCommonInfo() {
			return addCommonParams();
		}

		public MapBuilder init() {
			return addCommonParams();
		}

		public HashMap<String, Object> build() {
			return params;
		}
	}

	public static class AnalyseErrorBuilder extends MapBuilder {
	}

	public static class AnalyseEventBuilder extends MapBuilder {
	}

	public static class ParamsBuilder extends MapBuilder {
	}

	public static class ParamBuilder extends MapBuilder {
	}

	public static class InfoBuilder extends MapBuilder {
	}

	public static class Builder extends MapBuilder {
	}
}
