package com.dianping.base.push.pushservice;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * A report that MedusaReporter.UploadTask posts: where to, with which headers and body, and what
 * to keep once the server has answered.
 */
public interface MedusaReport {

    String getReportUrl();

    void setRequestHeaders(HttpURLConnection conn);

    /**
     * Null when there is nothing to report yet.
     */
    JSONObject buildReportBody();

    void markUpdated(boolean success);
}
