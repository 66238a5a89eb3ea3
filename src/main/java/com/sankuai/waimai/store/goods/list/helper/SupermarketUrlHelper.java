/*
 * Rewrites store page URLs into their supermarket form. normalizeSupermarketUrl returns empty URLs
 * and already-converted URLs directly, adding the from parameter only to supermarket detail pages.
 * It then tries a productset rewrite. Otherwise it hands an anonymous producer to
 * DeferredResolver, whose produce and fallback methods rewrite detail and spu detail paths.
 */
package com.sankuai.waimai.store.goods.list.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.goods.list.constant.GoodsListUrlUtils;
import com.sankuai.waimai.store.util.DeferredResolver;

public final class SupermarketUrlHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String normalizeSupermarketUrl(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "91c1cdd880bba6d55a5f4a511ae90fe2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "91c1cdd880bba6d55a5f4a511ae90fe2");
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Any URL that contains "supermarket" anywhere is treated as already converted, and only
        // its two detail forms get the from parameter.
        if (url.contains("supermarket")) {
            if (url.contains("/supermarket/detail") || url.contains("/supermarket/spu/detail")) {
                return GoodsListUrlUtils.addFromParam(url);
            }
            return url;
        }

        // /pages/productset -> /pages/supermarket/productset
        String[] splitList = url.split("/productset");
        if (CollectionUtils2.isNotEmpty(splitList) && splitList.length == 2) {
            return splitList[0] + "/supermarket/productset" + splitList[1];
        }

        return DeferredResolver.resolve(new DeferredResolver.Producer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final String produce() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cde0201cc3ad4732a869a8f0bf9740d7", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cde0201cc3ad4732a869a8f0bf9740d7");
                }
                // /pages/detail -> /pages/supermarket/detail
                if (url.contains("/spu/detail")) {
                    return fallback();
                }
                String[] splitList = url.split("/detail");
                if (CollectionUtils2.isNotEmpty(splitList) && splitList.length == 2) {
                    return GoodsListUrlUtils.addFromParam(splitList[0] + "/supermarket/detail" +splitList[1]);
                }
                // A URL that does not split into exactly two pieces on "/detail", such as one with
                // nothing after it, is returned unchanged and without the from parameter.
                return url;
            }

            @Override
            public final String fallback() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "792a67cfce28ab2b81c87afb0c788e85", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "792a67cfce28ab2b81c87afb0c788e85");
                }
                // /pages/spu/detail -> /pages/supermarket/spu/detail
                String[] splitList = url.split("/spu/detail");
                if (CollectionUtils2.isNotEmpty(splitList) && splitList.length == 2) {
                    return GoodsListUrlUtils.addFromParam(splitList[0] + "/supermarket/spu/detail" +splitList[1]);
                }
                return url;
            }
        });
    }
}
