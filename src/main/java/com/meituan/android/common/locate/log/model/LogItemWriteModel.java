package com.meituan.android.common.locate.log.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of the log file: its tag, its content and an optional extra, as JSON.
 */
public class LogItemWriteModel {

    /** A content with the time it was written. */
    public static class LogContentWithTime {
        private final String content;
        private final long time;

        public LogContentWithTime(String content) {
            this.content = content;
            this.time = System.currentTimeMillis();
        }

        public String getJson() {
            try {
                return new JSONObject().put("time", time).put("content", content).toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }

    private final String tag;
    private final String content;
    private final String extra;

    public LogItemWriteModel(String tag, String content, String extra) {
        this.tag = tag;
        this.content = content;
        this.extra = extra;
    }

    /** The line, or null when the content is missing. */
    public String getStr() {
        if (content == null) {
            return null;
        }
        try {
            JSONObject item = new JSONObject().put("tag", tag).put("content", content);
            if (extra != null) {
                item.put("extra", extra);
            }
            return item.toString() + "\n";
        } catch (JSONException e) {
            return null;
        }
    }
}
