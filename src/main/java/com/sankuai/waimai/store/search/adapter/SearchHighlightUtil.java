/*
 * Finds every non-overlapping occurrence of a keyword in a text, scanning left to right. Each
 * match is returned as a (start, end) pair of indices into the full text, with end exclusive.
 */
package com.sankuai.waimai.store.search.adapter;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class SearchHighlightUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    static List<Pair<Integer, Integer>> findHighlightRanges(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        ArrayList ranges = new ArrayList();
        // offset is the index in str where rest begins, and adding it turns an index in rest back
        // into one in str; e.g. str "abcab" with keyword "ab" gives (0,2), then rest "cab" yields
        // start 1 + 2, so (3,5).
        int offset = 0;
        String rest = str;
        while (rest.contains(str2)) {
            int start = rest.indexOf(str2);
            int end = rest.indexOf(str2) + str2.length();
            if (start >= 0 && end >= 0 && start < end) {
                int rangeStart = start + offset;
                offset += end;
                ranges.add(new Pair(Integer.valueOf(rangeStart), Integer.valueOf(offset)));
                rest = str.substring(offset);
            } else {
                // An empty keyword would never advance the search
                break;
            }
        }
        return ranges;
    }
}
