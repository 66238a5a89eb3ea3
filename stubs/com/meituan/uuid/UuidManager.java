// Stand-in for the maker's device id library: the device id under the name some callers use.
package com.meituan.uuid;

import android.content.Context;

public final class UuidManager {

    private static final UuidManager INSTANCE = new UuidManager();

    public static UuidManager getInstance() {
        return INSTANCE;
    }

    public String getUuid(Context context) {
        return d.a().a(context);
    }
}
