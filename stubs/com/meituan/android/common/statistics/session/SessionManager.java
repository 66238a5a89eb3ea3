// Stand-in for the maker's statistics SDK: the tracking session, one id per run of the app.
package com.meituan.android.common.statistics.session;

import java.util.UUID;

public final class SessionManager {

    private static volatile String session = UUID.randomUUID().toString();

    private SessionManager() {
    }

    public static String getSession() {
        return session;
    }

    /** Starts a new session and returns its id. */
    public static String renewSession() {
        session = UUID.randomUUID().toString();
        return session;
    }
}
