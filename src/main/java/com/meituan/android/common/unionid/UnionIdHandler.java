package com.meituan.android.common.unionid;

import android.content.Context;

import com.meituan.android.common.statistics.Statistics;

/**
 * The device's union id as this device keeps it (the statistics channel holds it); empty until
 * the id service has given one.
 */
public final class UnionIdHandler {
    private static volatile UnionIdHandler instance;

    private UnionIdHandler() {
    }

    public static UnionIdHandler getSingleInstance(Context context) {
        if (instance == null) {
            synchronized (UnionIdHandler.class) {
                if (instance == null) {
                    instance = new UnionIdHandler();
                }
            }
        }
        return instance;
    }

    public String getUnionIdFromLocal() {
        return Statistics.getUnionId();
    }
}
