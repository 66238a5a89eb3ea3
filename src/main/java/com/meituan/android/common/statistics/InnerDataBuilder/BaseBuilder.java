package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.Context;

import com.meituan.android.singleton.ContextSingleton;

import org.json.JSONObject;

/**
 * A step of the statistics report: it adds its own fields to an event's report data, and says
 * whether it takes part in the report.
 */
public abstract class BaseBuilder {
    protected boolean mNeedReport = true;

    public abstract JSONObject onProcessData(JSONObject originData, JSONObject reportData, JSONObject sessionInfo, long deviationDtt);

    public abstract boolean checkIfNeedReport();

    /** The application's context, as the app sets it; null before that. */
    protected Context getContext() {
        return ContextSingleton.context;
    }
}
