/*
 * Orders float-layer toggles for FloatLayerBlock's sort. Without a patch redirect, compare returns
 * 0 for every pair. Because Collections.sort is stable, the toggles keep the order in which they
 * were collected.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.floatlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.helper.ExpandToggle;

import java.util.Comparator;

public final class FloatLayerOrderComparator implements Comparator {
    public static ChangeQuickRedirect redirect;
    /**
     * The owning block, set at construction.
     */
    public final FloatLayerBlock block;

    @Override
    public final int compare(Object obj, Object obj2) {
        if (PatchProxy.isSupport(new Object[]{(ExpandToggle) obj, (ExpandToggle) obj2}, this, redirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{(ExpandToggle) obj, (ExpandToggle) obj2}, this, redirect, false, "")).intValue();
        }
        return 0;
    }

    public FloatLayerOrderComparator(FloatLayerBlock floatLayerBlock) {
        this.block = floatLayerBlock;
    }
}
