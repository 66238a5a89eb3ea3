package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;

import com.meituan.android.common.dfingerprint.DFPManager;

/**
 * The fingerprint id the server gave and when it expires (milliseconds since the epoch).
 */
public class EncStore extends BaseFileStore {

    private static final String KEY_DFP = "dfp_id";
    private static final String KEY_EXPIRE = "dfp_expire_time";
    private static volatile EncStore instance;

    private EncStore(Context context) {
        super(context, "dfp");
    }

    public static EncStore getInstance(DFPManager manager) {
        return manager == null ? null : getInstance(manager.getContext());
    }

    public static EncStore getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            synchronized (EncStore.class) {
                if (instance == null) {
                    instance = new EncStore(context.getApplicationContext() == null ? context : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public synchronized void save(String dfp, long expireTime) {
        writeString(KEY_DFP, dfp);
        writeLong(KEY_EXPIRE, expireTime);
    }

    public String getDfp() {
        return readString(KEY_DFP);
    }

    public long getExpireTime() {
        return readLong(KEY_EXPIRE);
    }

    /** True when no id is stored or it has expired. */
    public boolean isOutDate() {
        return getDfp() == null || getExpireTime() < System.currentTimeMillis();
    }
}
