/*
 * Appends the from=2 query parameter to a page link and returns an empty link unchanged.
 */
package com.sankuai.waimai.store.goods.list.constant;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.StringUtils2;

public final class GoodsListUrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String addFromParam(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "2a54fc999aba9a575249b6980c8d351e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "2a54fc999aba9a575249b6980c8d351e");
        }
        if (StringUtils2.isEmpty(url)) {
            return url;
        }
        // Always joins with '&', so the link needs to carry a query already: "page?id=5" becomes
        // "page?id=5&from=2".
        return url + "&from=2";
    }
}
