/*
 * Wraps one feed row: a pre-rendered result, the PoiReunionData behind it, its position, a key and
 * a row type. Its de-duplication id is taken from the wrapped data's itemId.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.recycler.PreRenderResult;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;

public final class ReunionItem implements DeDuplicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreRenderResult recyclerItem;

    public PoiReunionData reunionData;
    public int position;
    public String key;
    /** The row type of a template card (FoodReunionAdapter: any type but 6 and 7 is a template card). */
    public int viewType;

    @Override
    public final String getDeDuplicateId() {
        // When PatchProxy reports a patch for this method, the patch's result replaces the lookup
        // below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56dfc3f7b09454c648c00a6fa63443c5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56dfc3f7b09454c648c00a6fa63443c5");
        }

        // Without reunion data the de-duplication id is null.
        if (reunionData != null) {
            return reunionData.getId();
        }
        return null;
    }
}
