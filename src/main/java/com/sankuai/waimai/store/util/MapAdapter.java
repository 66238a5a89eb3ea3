/*
 * Static helpers that build a string-keyed parameter map from entry and activity identifiers, and
 * read the stid query parameter from a string through ChargeInfoParser, swapping its hyphens for
 * commas. Each method first offers its arguments to the PatchProxy hook and returns the dispatched
 * result when that hook applies.
 */
package com.sankuai.waimai.store.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class MapAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static Map<String, String> buildEntryMap(String entryId, String entryItemId, int entryIndex, long activityId) {
        Object[] args = {entryId, entryItemId, Integer.valueOf(entryIndex), new Long(activityId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a78700a3e9f2bbe9cad65a450ed0f471", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a78700a3e9f2bbe9cad65a450ed0f471");
        }
        // Each call builds a new HashMap, so a null entryId or entryItemId is stored as a null
        // value. Numbers become decimal strings: entryIndex 3 gives "3".
        Map<String, String> params = new HashMap<>();
        params.put("entry_id", entryId);
        params.put("entry_item_id", entryItemId);
        params.put("entry_index", String.valueOf(entryIndex));
        params.put("activity_id", String.valueOf(activityId));
        return params;
    }

    public static String extractStid(String str) {
        Object[] args = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5d1f59d3ea136f2b35cc7f6bb1f4eb1d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "5d1f59d3ea136f2b35cc7f6bb1f4eb1d");
        }
        String stid = ChargeInfoParser.getQueryParameter(str, "stid");
        // A missing or empty stid yields "" rather than null on this path.
        if (TextUtils.isEmpty(stid)) {
            return "";
        }
        // Every hyphen becomes a comma, so a stid of a-b-c is returned as a,b,c.
        return stid.replace("-", ",");
    }
}
