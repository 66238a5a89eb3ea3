// Stand-in for the Gryphon disk cache library (not in the first commit): init keeps the
// application context and makes its cache folder under the app's cache directory.
package com.dianping.gryphon;

import android.content.Context;

import java.io.File;

public final class Gryphon {

    private static Context context;
    private static File cacheDir;

    public static synchronized void init(Context ctx) {
        if (context != null || ctx == null) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        cacheDir = new File(context.getCacheDir(), "gryphon");
        cacheDir.mkdirs();
    }

    static synchronized File getCacheDir() {
        return cacheDir;
    }
}
