package com.dianping.networklog;

/**
 * The state of a log file's upload, kept until it is sent.
 */
public final class LogRecord {

    public enum State {
        UPLOAD_ING, UPLOAD_SUCCESS, UPLOAD_FAIL, NOFile
    }

    public String[] paths;
    public String tag;
    public boolean flag;
    public int type;
    public int level;
    public LogExtra extra;
    public boolean resume;
    public long offset;
    public String fileDate;
    public String unionId;
    public State state;
}
