package com.meituan.android.neohybrid.hybrid;

import android.webkit.WebView;

import com.meituan.android.neohybrid.report.ErrorReporter;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public class HybridUtils {
    public static ChangeQuickRedirect redirect;

    /**
     * Sends an event to the page as the web container does ({@code DPApp.dispatchEvent}): the
     * event's name as "action", its data (a JSON text, or a plain string) as "data".
     */
    public static void sendEvent(WebView webView, String action, String data) {
        if (webView == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("action", action);
            Object value = data;
            if (data != null && data.trim().startsWith("{")) {
                value = new JSONObject(data);
            }
            event.put("data", value);
            webView.loadUrl("javascript:window.DPApp && window.DPApp.dispatchEvent && window.DPApp.dispatchEvent(" + event + ");");
        } catch (Exception e) {
            ErrorReporter.reportException(e, "HybridUtils_sendEvent", null);
        }
    }
}
