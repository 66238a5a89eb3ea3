/*
 * Spu click handler set as the fruit adapter's goodsListener. It ignores null, records the spu as
 * GoodsManager's current spu and forwards it to FruitListBlock.onSpuClicked, which opens the goods
 * detail and reports the tap.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.goodslist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.SpuClickListener;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;

final class SpuChosenListener implements SpuClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final FruitListBlock fruitListBlock;

    public SpuChosenListener(FruitListBlock fruitListBlock) {
        this.fruitListBlock = fruitListBlock;
    }

    @Override
    public void onSpuClick(GoodsSpu spu) {
        if (PatchProxy.isSupport(new Object[]{spu}, this, patchRedirect, false, "159946e02f2a45169953c1950f4ad401", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{spu}, this, patchRedirect, false, "159946e02f2a45169953c1950f4ad401");
            return;
        }
        if (spu == null) {
            return;
        }
        // onSpuClicked sets the same currentSpu again after its own type check.
        GoodsManager.getInstance().currentSpu = spu;
        fruitListBlock.onSpuClicked(spu);
    }
}
