/*
 * Primary category list for this shop page that keeps all of PrimaryCategoryListView's behaviour
 * and overrides only the bottom margin of its recycler.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.goods.list.templet.newmarket.primarycategory.PrimaryCategoryListView;

public final class PrimaryCategoryTemplet extends PrimaryCategoryListView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Context and callback pass straight to the base view.
     */
    public PrimaryCategoryTemplet(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        super(context, newMarketCallback);
        if (PatchProxy.isSupport(new Object[]{context, newMarketCallback}, this, changeQuickRedirect, false, "1b507829c92b99f8bad3310a71d38e9a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, newMarketCallback}, this, changeQuickRedirect, false, "1b507829c92b99f8bad3310a71d38e9a");
        }
    }

    @Override
    public final int getRecyclerBottomMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aed810c5c44cd7d6684f6373ec2dce6a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aed810c5c44cd7d6684f6373ec2dce6a")).intValue();
        }
        // getDimensionPixelOffset converts the dimension to whole pixels by truncation; it is the
        // same resource SpuListTemplet.getBottomHeight uses, so the category list and the SPU list
        // reserve the same bottom space.
        return this.context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_20);
    }
}
