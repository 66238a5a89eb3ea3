package com.meituan.android.dynamiclayout.controller.reporter;

import org.json.JSONObject;

/**
 * Receives the statistics a layout reports; type 1 is a click, 2 a load and 3 a view.
 */
public interface EventReporter {
    void report(int type, JSONObject data);
}
