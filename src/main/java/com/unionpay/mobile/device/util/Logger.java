/*
 * Forwards messages to logcat by priority and, when fileLogging is set, also appends them to
 * upmp_log.txt at the root of external storage. The public level methods filter against logLevel,
 * then all go through printLog.
 */
package com.unionpay.mobile.device.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Logger {

	/**
	 * A level of 0 is below every Log priority constant, since VERBOSE is 2, so by default debug,
	 * info and error all print.
	 */
	private static int logLevel = 0;
	private static boolean fileLogging = false;

	private static int printLog(int priority, String tag, String msg) {

		int ret = 0;
		if (tag == null || msg == null) {
			return ret;
		}

		switch (priority) {
            case Log.VERBOSE:
                ret = Log.v(tag, msg);
                break;
            case Log.DEBUG:
                ret = Log.d(tag, msg);
                break;
            case Log.INFO:
                ret = Log.i(tag, msg);
                break;
            case Log.WARN:
                ret = Log.w(tag, msg);
                break;
            case Log.ERROR:
                ret = Log.e(tag, msg);
                break;
            default:
                break;
		}

		// The file line is written for any priority and always carries the [ ERROR ] label. The
		// file is opened and closed on each call.
		if (fileLogging) {
			String str = "[ ERROR ] " + tag + ":" + msg;
			try {
				File sd = Environment.getExternalStorageDirectory();
				File f = new File(sd.getAbsolutePath() + File.separator + "upmp_log.txt");

				if (!f.exists()) {
					f.createNewFile();
				}

				str += "\n";
				FileOutputStream out = new FileOutputStream(f, true);
				out.write(str.getBytes());
				out.close();
			} catch (IOException e) {
                e.printStackTrace();
			}
		}

		return ret;
	}

	public static int debug(String tag, String msg) {

		if (logLevel <= Log.DEBUG) {
			printLog(Log.DEBUG, tag, msg);
		}
		return 0;
	}

	/**
	 * Like debug, this returns 0 whether or not anything printed, whereas error passes back the
	 * value from Log.e.
	 */
	public static int info(String tag, String msg) {

		if (logLevel <= Log.INFO) {
			printLog(Log.INFO, tag, msg);
		}
		return 0;
	}

	public static int error(String tag, String msg) {

		if (logLevel <= Log.ERROR) {
			return printLog(Log.ERROR, tag, msg);
		}
		return 0;
	}

}
