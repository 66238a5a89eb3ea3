/*
 * Declares a chained report builder in which every setter returns a ReportBuilder so calls can be
 * strung together, and send() is the only method that returns nothing.
 */
package com.sankuai.waimai.store.callback;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.Map;

public interface ReportBuilder {

    ReportBuilder withFragment(Fragment fragment);

    ReportBuilder withContext(Context context);

    ReportBuilder setEventName(String name);

    ReportBuilder setPageName(String pageName);

    ReportBuilder put(String key, Object value);

    ReportBuilder putParam(String key, Object value);

    ReportBuilder setPageInfoKey(String key);

    ReportBuilder putParams(Map<String, Object> params);

    ReportBuilder setExtras(Map<String, Object> params);

    void send();

}
