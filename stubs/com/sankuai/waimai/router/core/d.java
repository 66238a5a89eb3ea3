// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// d: the router's debug log.
package com.sankuai.waimai.router.core;

import android.util.Log;

public final class d {

    private static final String TAG = "WMRouter";

    private d() {
    }

    /** A fatal misuse: logged as an error. */
    public static void b(Throwable t) {
        Log.e(TAG, t.getMessage(), t);
    }

    /** A plain message. */
    public static void a(String format, Object... args) {
        Log.i(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
