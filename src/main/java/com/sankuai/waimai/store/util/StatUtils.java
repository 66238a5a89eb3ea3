package com.sankuai.waimai.store.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics helpers: the stid (the id of the recommendation that showed a picture), which the
 * server puts in the picture's link, and the entry map of a clicked banner or tile.
 */
public final class StatUtils {

    /**
     * The stid param of the picture link, or "" when it has none.
     */
    public static String extractStid(Object picture) {
        if (picture == null) {
            return "";
        }
        String url = picture.toString();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            String stid = uri.isHierarchical() ? uri.getQueryParameter("stid") : null;
            return stid == null ? "" : stid;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getStid(Object picture) {
        return extractStid(picture);
    }

    public static String parseStid(Object picture) {
        return extractStid(picture);
    }

    /**
     * What the page opened from an entry learns of it: the page, the entry, its place and its
     * activity.
     */
    public static Map<String, String> buildEntryMap(String page, String entryId, int index, long activityId) {
        Map<String, String> map = new HashMap<>();
        map.put("entry_page", page == null ? "" : page);
        map.put("entry_id", entryId == null ? "" : entryId);
        map.put("entry_index", String.valueOf(index));
        map.put("activity_id", String.valueOf(activityId));
        return map;
    }
}
