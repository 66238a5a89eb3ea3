/*
 * Span-size lookup for the result grid that decides, for each adapter position, how many of
 * spanCount columns the item takes. The choice depends on the fragment's template code, its style
 * type and the class of the item at that position.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.support.v7.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.datatype.CommonMachData;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.model.FlashPurchaseItem;

public final class ResultFragment$8 extends GridLayoutManager.SpanSizeLookup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Total span count of the grid. The lookup divides it with integer division, so 6 gives 3 and
     * 2, while 5 gives 2 and 1.
     */
    public final int spanCount;
    public final ResultFragment fragment;

    public ResultFragment$8(ResultFragment resultFragment, int i) {
        this.fragment = resultFragment;
        this.spanCount = i;
    }

    @Override // android.support.v7.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        // Two product cards per row in the grid template, three flash-purchase items per row, otherwise full width.
        if (!(PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L))) {
            // Positions at or beyond the size of the result list take the full width because of
            // the size checks. Example with spanCount 6: a ProductPoi under template 200 and style
            // 7 gets 3, the same item under any other template gets 6, and a FlashPurchaseItem
            // gets 2.
            return ResultFragment.getTemplateConfig(this.fragment).templateCode == 200 && ResultFragment.getStyleConfig(this.fragment).styleType == 7 && i < ResultFragment.getResultItems(this.fragment).size() && ((ResultFragment.getResultItems(this.fragment).get(i) instanceof ProductPoi) || (ResultFragment.getResultItems(this.fragment).get(i) instanceof CommonMachData)) ? this.spanCount / 2 : i < ResultFragment.getResultItems(this.fragment).size() && (ResultFragment.getResultItems(this.fragment).get(i) instanceof FlashPurchaseItem) ? this.spanCount / 3 : this.spanCount;
        }
        return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "")).intValue();
    }
}
