// Stand-in for the maker's singleton library (com.meituan.android.singleton): holds the
// application context under the names the app reads. The Application calls init first.
package com.meituan.android.singleton;

import android.app.Application;
import android.content.Context;

public class AppContextHolder {

    public static Context context;
    public static Context appContext;
    public static Context applicationContext;
    public static Application application;
    public static Context AppContextHolder;

    public static void init(Application app) {
        application = app;
        context = app;
        appContext = app;
        applicationContext = app;
        AppContextHolder = app;
        ContextSingleton.context = app;
        ApplicationContextHolder.context = app;
    }

    public static Context getContext() {
        return context;
    }
}
