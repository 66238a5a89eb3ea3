/*
 * Builds the string map of entry parameters: the entry id, the entry item id and the entry index,
 * each stored as a string under a fixed key.
 */
package com.sankuai.waimai.business.page.home.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class EntryParamsBuilder {

    public static ChangeQuickRedirect patchRedirect;

    public static Map<String, String> buildEntryParams(String entryId, String entryItemId, int entryIndex) {
        Object[] objArr = {entryId, entryItemId, Integer.valueOf(entryIndex)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports that the redirect handles this method, the map it dispatches is
        // returned instead.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cfe31ad15f39424b5663e0e3731ee2c4", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cfe31ad15f39424b5663e0e3731ee2c4");
        }
        // A new HashMap is built per call, and HashMap accepts null values, so a null id is stored
        // as null.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("entry_id", entryId);
        paramsMap.put("entry_item_id", entryItemId);
        // The index is turned into text, so 3 becomes "3".
        paramsMap.put("entry_index", String.valueOf(entryIndex));
        return paramsMap;
    }

}
