package com.meituan.metrics.anr;

/**
 * One time the main thread did not answer: when, the threads' stacks, the pages in front, the
 * system's own note of it and the device's state. The watchdog fills it in; values it has no
 * source for stay empty.
 */
public class AnrEvent {
    long timestamp;
    String mainThread = "";
    String otherThread = "";
    String activity = "";
    String cActivity = "";
    String traceFile = "";
    String guid = "";
    String anrVersion = "";
    String errorMsg = "";
    String shortMst = "";
    String ch = "";
    long city = -1;
    String net = "";
    String apkHash = "";

    public long getTimestamp() {
        return timestamp;
    }

    public String getMainThread() {
        return mainThread;
    }

    public String getOtherThread() {
        return otherThread;
    }

    public String getActivity() {
        return activity;
    }

    public String getcActivity() {
        return cActivity;
    }

    public String getTraceFile() {
        return traceFile;
    }

    public String getGuid() {
        return guid;
    }

    public String getAnrVersion() {
        return anrVersion;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getShortMst() {
        return shortMst;
    }

    public String getCh() {
        return ch;
    }

    public long getCity() {
        return city;
    }

    public String getNet() {
        return net;
    }

    public String getApkHash() {
        return apkHash;
    }
}
