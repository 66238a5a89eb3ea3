package com.meituan.android.mrn.module.jshandler;

import android.app.Activity;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import org.json.JSONObject;

/**
 * A web bridge handler of the React Native container: its call's parameters and the page's
 * activity.
 */
public abstract class MRNBaseJsHandler extends BaseJsHandler {

    public JSONObject getParamJSONObject() {
        return jsBean() == null ? null : jsBean().argsJson;
    }

    public Activity getCurrentActivity() {
        return jsHost() == null ? null : jsHost().getActivity();
    }
}
