package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;

/**
 * The page that script calls come from: its activity, its context; loadJs runs script in
 * it.
 */
public interface JsHost {

    Activity getActivity();

    Context getContext();

    void loadJs(String script);

    void finish();
}
