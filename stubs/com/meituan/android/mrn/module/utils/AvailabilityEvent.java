// Stand-in for the React Native container's page-open callback: hears whether a page opened.
package com.meituan.android.mrn.module.utils;

import org.json.JSONObject;

public interface AvailabilityEvent {

    void onSuccess(JSONObject result);

    void onFail(String code, String message);
}
