/*
 * Keeps at most one JSON-serialised Log.Builder per report type in the "mtplatform_sniffer_cache"
 * storage handle. cacheData adds new entries and folds repeats into the stored one, getAll turns
 * every stored entry back into a Log, and clear empties the store. All three methods open the
 * handle by the same name, and the first two share a Gson that is created on first use.
 */
package com.meituan.android.common.sniffer.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.cipstorage.StorageHandle;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.sniffer.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SnifferCache {

    private static final String SNIFFER_CACHE_SP = "mtplatform_sniffer_cache";

    /**
     * Filled lazily by cacheData or getAll from GsonUtil and reused afterwards.
     */
    private static Gson mGson;

    /**
     * Returns silently on a null context, an empty type or a null builder. The type string is the
     * storage key.
     */
    public static void cacheData(final Context context, String type, Log.Builder logBuilder, long weight) {
        if (context == null || TextUtils.isEmpty(type) || logBuilder == null) {
            return;
        }
        // A weight of zero counts as one occurrence, so caching with weight 0 adds 1 and caching
        // with weight 5 adds 5.
        long cacheWeight = weight == 0 ? 1L : weight;
        if (mGson == null) {
            mGson = GsonUtil.getGson();
        }
        StorageHandle storageHandle = StorageHandle.getInstance(context, SNIFFER_CACHE_SP);
        String cacheData = storageHandle.getString(type, (String) null);
        if (!TextUtils.isEmpty(cacheData)) {
            // merge the new weight into the already cached entry
            Log.Builder cachedBuilder = mGson.fromJson(cacheData, Log.Builder.class);
            // The strategy sums its two Longs and is given cacheWeight and 0L. In this branch the
            // incoming logBuilder is not used at all, so only the weight of the new report reaches
            // storage.
            cachedBuilder.reduce(new Log.ValueStrategy() {
                @Override
                public Long calculate(Long a, Long b) {
                    return a + b;
                }
            }, cacheWeight, 0L);
            storageHandle.setString(type, mGson.toJson(cachedBuilder));
        } else {
            // The first report of a type is stored whole, and later ones only change its weight.
            storageHandle.setString(type, mGson.toJson(logBuilder));
        }
    }

    /**
     * Returns null when context is null or the store yields no map. Returns an empty list when no
     * entry can be parsed.
     */
    public static List<Log> getAll(Context context) {
        if (context == null) {
            return null;
        }
        StorageHandle storageHandle = StorageHandle.getInstance(context, SNIFFER_CACHE_SP);
        Map allData = storageHandle.getAll();
        if (allData != null) {
            if (mGson == null) {
                mGson = GsonUtil.getGson();
            }
            List<Log> logList = new ArrayList<>();
            Set<String> keys = allData.keySet();
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    // Reads each value again through getString by key instead of casting the raw
                    // map value. Empty keys and empty values are skipped.
                    String logStr = storageHandle.getString(key, (String) null);
                    if (!TextUtils.isEmpty(logStr)) {
                        Log.Builder logBuilder = mGson.fromJson(logStr, Log.Builder.class);
                        if (logBuilder != null) {
                            // A null result from fromJson is skipped, so one unreadable entry does
                            // not stop the rest from loading.
                            logList.add(logBuilder.build());
                        }
                    }
                }
            }
            return logList;
        }
        return null;
    }

    /**
     * Removes every cached type at once, typically once getAll's logs have been handled.
     */
    public static void clear(Context context) {
        StorageHandle storageHandle = StorageHandle.getInstance(context, SNIFFER_CACHE_SP);
        storageHandle.clear();
    }
}
