/*
 * Shares one Android Context through a volatile static field that is visible across threads.
 */
package com.sankuai.waimai.imbase.singleton;

import android.content.Context;

public final class AppContext {

    public static volatile Context context;

}
