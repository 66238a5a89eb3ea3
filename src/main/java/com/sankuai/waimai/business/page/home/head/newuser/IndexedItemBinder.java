/*
 * Binds each food item and its holder handed over by PairIterator, passing a running 1-based
 * position to FoodItemHolder.bindItem. The one-element counter array is shared with the caller and
 * incremented before each bind. Starting from 0, the three holders receive 1, 2 and 3.
 */
package com.sankuai.waimai.business.page.home.head.newuser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.NewUserData;

public final class IndexedItemBinder implements NewUserHotProductView.PairIterator.PairConsumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final NewUserHotProductView owner;
    /**
     * Only element 0 is used, and it is an array so that each increment survives from one accept
     * call to the next.
     */
    public final int[] counter;

    public IndexedItemBinder(NewUserHotProductView newUserHotProductView, int[] iArr) {
        this.owner = newUserHotProductView;
        this.counter = iArr;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        NewUserData.NewUserAreaData.FoodItem foodItem = (NewUserData.NewUserAreaData.FoodItem) obj;
        NewUserHotProductView.FoodItemHolder foodItemHolder = (NewUserHotProductView.FoodItemHolder) obj2;
        // When PatchProxy reports a redirect for this call, the redirected code runs and the bind
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{foodItem, foodItemHolder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{foodItem, foodItemHolder}, this, changeQuickRedirect, false, "");
            return;
        }
        foodItemHolder.bindItem(foodItem, ++counter[0]);
    }
}
