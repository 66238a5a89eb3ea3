/*
 * Reports how many per-poi orders a MultiPoiOrderPreviewResult holds, for use by the floating poi
 * sign block. getPoiOrderCount counts data.poiOrders afresh on each call and returns 0 when data
 * or the list is null. The public poiCount field starts at 0, and no code in this class updates
 * it.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.floatpoisign;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.MultiPoiOrderPreviewResult;

public final class FloatPoiSignViewModel extends BlockViewModel<MultiPoiOrderPreviewResult> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set only in the constructor; getPoiOrderCount neither reads nor writes it.
     */
    public int poiCount;

    public FloatPoiSignViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "950ffaef9dee7bf4389fb498a1ad556c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "950ffaef9dee7bf4389fb498a1ad556c");
        } else {
            this.poiCount = 0;
        }
    }

    public final int getPoiOrderCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cab53aa6d1182f2fbac9ec289c768b3e", 4611686018427387904L)) {
            // The patched path returns a boxed Integer, which is unboxed here.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cab53aa6d1182f2fbac9ec289c768b3e")).intValue();
        }
        // Example: three poi orders give 3, and a null poiOrders list gives 0 rather than
        // throwing.
        if (this.data != null && this.data.poiOrders != null) {
            return this.data.poiOrders.size();
        }
        return 0;
    }
}
