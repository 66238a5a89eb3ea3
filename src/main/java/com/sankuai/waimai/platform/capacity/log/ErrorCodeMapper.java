package com.sankuai.waimai.platform.capacity.log;

import android.util.Log;

/**
 * Monitoring of requests and business steps: each event (a code, a name, a value) goes to the
 * monitoring log; mapCode turns an API answer's code into the status that is monitored.
 */
public final class ErrorCodeMapper {

    private static final String TAG = "WmMonitor";
    private static final ErrorCodeMapper INSTANCE = new ErrorCodeMapper();

    private ErrorCodeMapper() {
    }

    public static ErrorCodeMapper getInstance() {
        return INSTANCE;
    }

    /** The status monitored for an answer: the HTTP status when the API code is 0 (success), else the API code. */
    public static int mapCode(int apiCode, int httpStatus) {
        return apiCode == 0 ? httpStatus : apiCode;
    }

    private static void write(String kind, Object... values) {
        StringBuilder line = new StringBuilder(kind);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        Log.i(TAG, line.toString());
    }

    public void report(int code, String name, long value) {
        write("report", code, name, value);
    }

    public void report(int code, int subCode, String name) {
        write("report", code, subCode, name);
    }

    /** A request whose answer could not be read. */
    public void report(String url) {
        write("bad-answer", url);
    }

    public void record(int code, String name, long value) {
        report(code, name, value);
    }

    public void recordTime(int code, String name, long millis) {
        write("time", code, name, millis);
    }

    public void logEvent(int code, String name, long value) {
        report(code, name, value);
    }

    public void log(int code, int subCode, String name) {
        report(code, subCode, name);
    }

    public void recordRequest(String url) {
        write("request", url);
    }

    public void logRequest(String url, int code, int requestSize, int responseSize, int millis) {
        write("request", url, code, requestSize, responseSize, millis);
    }

    public void logModuleRequest(String module, String url, int code, int requestSize, int responseSize, int millis) {
        write("request", module, url, code, requestSize, responseSize, millis);
    }

    /** A page-view step of a business flow: page, type, stage, environment, issuer, and the rest. */
    public void pv3(long cid, String type, int stage, int env, int issuer, int a, int b, int c, String extra) {
        write("pv", cid, type, stage, env, issuer, a, b, c, extra);
    }
}
