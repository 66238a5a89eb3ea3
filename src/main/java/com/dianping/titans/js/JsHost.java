package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;

/**
 * The page that script calls come from: h() its activity, g() its context; loadJs runs script in
 * it.
 */
public interface JsHost {

    Activity h();

    Context g();

    void loadJs(String script);

    void finish();
}
