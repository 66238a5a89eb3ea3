package com.dianping.networklog;

/**
 * One log upload: what was asked (tag, date path, type) and what the writer found for it (file,
 * size, digest).
 */
public final class LogPayload {
    public String tag;
    public String timestamp;
    public String category;
    public int level;
    public boolean immediate;
    public int type;
    public boolean flag;
    public String path;
    public boolean compress;
    public LogExtra extra;

    public String taskId;
    public int uploadType;
    public String fileName;
    public String filePath;
    public String fileDate;
    public long fileSize;
    public String filesInfo;
    public String unionId;
    public String key;
    public String md5;
    public int isWifi;
    public boolean upload;
    public int kickCode;
    public boolean resume;
    public long resumeOffset;
    public boolean skipPending;
    public boolean needKick;
}
