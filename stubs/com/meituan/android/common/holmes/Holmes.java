// Stand-in for the maker's diagnosis library (not served): keeps the tagged logs the app writes.
package com.meituan.android.common.holmes;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Holmes {

    private static final List<String[]> LOGS = Collections.synchronizedList(new ArrayList<String[]>());
    private static volatile Context context;

    private Holmes() {
    }

    public static void init(Context c) {
        context = c;
    }

    public static void log(String tag, String content) {
        LOGS.add(new String[]{tag, content});
    }

    public static List<String[]> logs() {
        synchronized (LOGS) {
            return new ArrayList<>(LOGS);
        }
    }
}
