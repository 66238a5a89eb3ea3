/*
 * Declares a chained sender whose put methods return itself before send().
 */
package com.sankuai.waimai.store.callback;

import java.util.Map;

public interface ReportSender {

    ReportSender putParam(String key, Object value);

    ReportSender putParams(Map<String, Object> params);

    void send();
}
