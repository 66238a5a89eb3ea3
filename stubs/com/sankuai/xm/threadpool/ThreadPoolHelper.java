// Stand-in for the maker's chat SDK (not served): thread naming.
package com.sankuai.xm.threadpool;

import com.meituan.robust.ChangeQuickRedirect;

public final class ThreadPoolHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getThreadName(String name) {
        return "xm-" + name;
    }
}
