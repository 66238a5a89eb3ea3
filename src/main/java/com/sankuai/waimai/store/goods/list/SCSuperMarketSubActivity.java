/*
 * Defines a variant of SCSuperMarketActivity whose only change is initDelegate, which installs a
 * SimpleGoodsListDelegate built with this activity and 2 unless a patch takes over.
 */
package com.sankuai.waimai.store.goods.list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.delegate.impl.SimpleGoodsListDelegate;

public class SCSuperMarketSubActivity extends SCSuperMarketActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SCSuperMarketSubActivity() {
    }

    @Override
    public final void initDelegate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7df6e8dec3f7f11e804242110dc18a83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7df6e8dec3f7f11e804242110dc18a83");
        } else {
            // Assigns the inherited goodsListDelegate field; nothing else in this class sets it.
            this.goodsListDelegate = new SimpleGoodsListDelegate(this, 2);
        }
    }
}
