package com.sankuai.waimai.foundation.utils.log;

import android.content.Context;
import android.content.res.Resources;

/**
 * The name of a resource for a log line: its entry name, or its id in hex when the app has no such
 * resource.
 */
public class ResourceNameResolver {

    public String resolve(Context context, int resId) {
        try {
            return context.getResources().getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(resId);
        }
    }
}
