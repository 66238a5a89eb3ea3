/*
 * Sends a tracking event after writing the flag into the caller's map as 1 for true or 0 for
 * false, so the passed map is modified.
 */
package com.sankuai.waimai.store.search.buried;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.manager.judas.JudasTracker;

import java.util.Map;

public final class BuriedReporter {

    public static void trackBuriedPoint(boolean isNotArrearsEnable, @NonNull Map<String, Object> params) {
        params.put("", isNotArrearsEnable ? 1 : 0);
        JudasTracker
                .create("", "")
                .params(params)
                .send();
    }
}
