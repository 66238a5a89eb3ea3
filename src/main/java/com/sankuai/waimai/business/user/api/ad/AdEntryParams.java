/*
 * Packs three entry fields into a new string map under the keys entry_id, entry_item_id and
 * entry_index, with the index converted to its decimal text.
 */
package com.sankuai.waimai.business.user.api.ad;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class AdEntryParams {
    public static ChangeQuickRedirect changeRedirect;

    public static Map<String, String> buildEntryParams(String str, String str2, int i) {
        Object[] objArr = {str, str2, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c6a5687f86ea1a1a00b42fca4b0e2733", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeRedirect, true, "c6a5687f86ea1a1a00b42fca4b0e2733");
        }
        Map<String, String> hashMap = new HashMap<>();
        // Null ids are stored as null values, which HashMap allows. A new map is built on every
        // call, so a caller can change it freely.
        hashMap.put("entry_id", str);
        hashMap.put("entry_item_id", str2);
        hashMap.put("entry_index", String.valueOf(i));
        return hashMap;
    }
}
