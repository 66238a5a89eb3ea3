// Stand-in for the maker's union-id library (not served): asks for the device's one id. No id
// service can be had here, so the answer is the id this device already keeps (empty while none).
package com.meituan.android.common.unionid.oneid;

import android.content.Context;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;

public final class OneIdHandler {
    private static volatile OneIdHandler instance;
    private boolean ready;

    private OneIdHandler() {
    }

    public static OneIdHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (OneIdHandler.class) {
                if (instance == null) {
                    instance = new OneIdHandler();
                }
            }
        }
        return instance;
    }

    public void init() {
        ready = true;
    }

    public void getOneId(IOneIdCallback callback) {
        if (ready && callback != null) {
            callback.call(Statistics.getUnionId());
        }
    }
}
