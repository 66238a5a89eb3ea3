package com.sankuai.waimai.store.base.sniffer;

import android.support.annotation.NonNull;

import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.net.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A monitor that SnifferInterceptor picks by request path: it parses the raw response text into a
 * BaseResponse, its data through convertBean, and hands it to collect.
 */
public abstract class AbstractSnifferNetMonitor<T> implements ResponseCollector<T> {

    public abstract T convertBean(@NonNull JSONObject json);

    public void analysisRawData(String traceId, String request, String rawData) {
        try {
            JSONObject json = new JSONObject(rawData);
            BaseResponse<T> response = new BaseResponse<>();
            response.code = json.optLong("code");
            response.msg = json.optString("msg");
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                response.data = convertBean(data);
            }
            collect(traceId, request, rawData, response);
        } catch (JSONException e) {
            LogUtil2.log(e);
        }
    }
}
