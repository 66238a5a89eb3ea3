package com.meituan.android.paybase.common.analyse.cat;

import android.util.Log;

/**
 * Reports the outcome of a pay step to the monitoring log: a command name and a code
 * (200 for success, negative or business codes for failures) or a message.
 */
public final class CatReporter {

	private static final String TAG = "PayCat";

	private CatReporter() {
	}

	public static void report(String command, int code) {
		Log.i(TAG, command + ":" + code);
	}

	public static void report(String command, String message) {
		Log.i(TAG, command + ":" + message);
	}

	public static void reportCode(String command, int code) {
		report(command, code);
	}

	public static void reportMessage(String command, String message) {
		report(command, message);
	}

	public static void reportError(String command, String message) {
		Log.e(TAG, command + ":" + message);
	}

	public static void log(String command, String message) {
		report(command, message);
	}
}
