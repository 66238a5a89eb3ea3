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
        ArrayList arrayList = new ArrayList();
        int i = 0;
        String str3 = str;
        while (str3.contains(str2)) {
            int indexOf = str3.indexOf(str2);
            int indexOf2 = str3.indexOf(str2) + str2.length();
            if (indexOf >= 0 && indexOf2 >= 0 && indexOf < indexOf2) {
                int i2 = indexOf + i;
                i += indexOf2;
                arrayList.add(new Pair(Integer.valueOf(i2), Integer.valueOf(i)));
                str3 = str.substring(i);
            } else {
                // An empty keyword would never advance the search
                break;
            }
        }
        return arrayList;
    }
}
