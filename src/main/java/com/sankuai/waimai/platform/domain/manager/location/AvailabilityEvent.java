package com.sankuai.waimai.platform.domain.manager.location;

import com.sankuai.waimai.platform.domain.manager.location.v2.LocateTraceLogger;

import java.io.IOException;

import android.util.Pair;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * 定位请求的可用性：请求失败时记下请求地址与原因
 */
public class AvailabilityEvent extends EventListener {

    @Override
    public void callFailed(Call call, IOException ioe) {
        LocateTraceLogger.log("LocationLoadManager", "callFailed", Pair.create(call.request().url().toString(), String.valueOf(ioe)));
    }
}
