// Stand-in for the maker's singleton library: the application context, set by AppContextHolder.init.
package com.meituan.android.singleton;

import android.content.Context;

public class ContextSingleton {
    public static Context context;
}
