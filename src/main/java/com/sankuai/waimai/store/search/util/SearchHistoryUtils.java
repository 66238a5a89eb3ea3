/*
 * Keeps a per-poiId list of recent search keywords in CIP storage as JSON. Saving loads the list,
 * moves or inserts the keyword at the front, trims it to ten entries and writes it back; reading
 * returns the stored list. Both paths build the key as history_v1_ plus poiId and use
 * HistoryListSerializer.
 */
package com.sankuai.waimai.store.search.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.StorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.cipstorage.StorageEnvironment;
import com.meituan.android.cipstorage.TypeAdapter2;
import com.sankuai.shangou.stone.util.CipStorageHelper;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.CipStorageProvider;
import com.sankuai.waimai.store.util.DensityUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryUtils {

    private static final int HISTORY_MAX_SIZE = 10;

    /**
     * Empty or null keywords are ignored; poiId must not be null because it is unboxed when passed
     * to loadHistory.
     */
    public static void saveSearchHistory(String keyword, Long poiId) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        List<String> history = loadHistory(poiId);

        // Null comes back when storage is disabled; in that case the write below is also skipped.
        if (history == null) {
            history = new ArrayList<>();
        }
        int indexOfKeyword = indexOfKeyword(keyword, history);
        // Keyword already first: the order would not change, so nothing is written.
        if (indexOfKeyword == 0) {

            return;
        }
        // A match further down is removed before re-insertion so it appears only once; e.g. [a, b,
        // c] saving c gives [c, a, b].
        final String text = CollectionUtils2.get(history, indexOfKeyword);
        if (text != null) {
            history.remove(text);
        }
        // add search keyword to first position
        history.add(0, keyword);

        // Trims from the end: ten stored keywords plus a new one make eleven, and the oldest is
        // dropped.
        while (history.size() > HISTORY_MAX_SIZE) {
            history.remove(history.size() - 1);
        }

        CipStorageHelper storageHelper = CipStorageProvider.getHelper();
        Context context = ColorUtils2.getContext();
        String key = "history_v1_" + Long.toString(poiId.longValue());
        HistoryListSerializer serializer = new HistoryListSerializer();
        StorageCenter storageCenter = storageHelper.getStorageCenter(context);
        StorageConfig config = storageHelper.config;
        // writes only while the storage is available
        if (StorageEnvironment.enabled) {
            storageCenter.forConfig(config).setObject(key, history, serializer);
        }
    }

    /**
     * JSON adapter for the list; deserialize passes a TypeToken-captured List<String> type so
     * elements come back as strings.
     */
    public static final class HistoryListSerializer implements TypeAdapter2 {

        @Override
        public String serialize(Object src) {
            List<String> historyList = (List<String>) src;
            return DensityUtil.toJson(historyList);
        }

        @Override
        public Object deserialize(String value) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            return DensityUtil.fromJson(value, type);
        }
    }

    /**
     * Returns the first index whose entry equals keyword, or -1 for an empty list or no match.
     */
    private static int indexOfKeyword(@NonNull String keyword, List<String> list) {
        if (CollectionUtils2.isEmpty(list)) {
            return -1;
        }

        for (int i = 0; i < list.size(); ++i) {
            if (TextUtils.equals(list.get(i), keyword)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Can return null when storage is disabled, or an empty list when no context is available;
     * callers must handle both.
     */
    public static List<String> getSearchHistory(long poiId) {
        return loadHistory(poiId);
    }

    private static List<String> loadHistory(long poiId) {
        CipStorageHelper storageHelper = CipStorageProvider.getHelper();
        Context context = ColorUtils2.getContext();
        String key = "history_v1_" + Long.toString(poiId);
        HistoryListSerializer serializer = new HistoryListSerializer();
        List<String> defaultHistory = new ArrayList<>();
        // No context means no storage center can be obtained, so the gap is reported and an empty
        // list returned.
        if (context == null) {
            CipStorageHelper.onContextMissing();
            return defaultHistory;
        }
        StorageCenter storageCenter = storageHelper.getStorageCenter(context);
        StorageConfig config = storageHelper.config;
        // nothing can be read while the storage is unavailable
        if (!StorageEnvironment.enabled) {
            return null;
        }
        return (List<String>) storageCenter.forConfig(config).getObject(key, serializer);
    }
}
