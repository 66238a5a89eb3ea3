/*
 * Supplies a ViewPager with one MoneyOffAssistantFragment per money-off gradient, each page titled
 * with its entity's activityText. getItem builds a fresh fragment from the entity at that position
 * plus the shared order manager and cart panel. getCount reports the list size, or 0 for a null
 * list. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the pager
 * drop and rebuild its fragments instead of keeping old ones.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffGradientEntity;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.List;

public class MoneyOffAssistantPagerAdapter extends FragmentStatePagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, so later changes to the caller's list take effect after
     * notifyDataSetChanged.
     */
    private List<MoneyOffGradientEntity> entities;
    private OrderManager orderManager;
    private ShopCartPanel shopCartUi;

    /**
     * context is accepted but neither stored nor used in the constructor body.
     */
    public MoneyOffAssistantPagerAdapter(Context context, FragmentManager fm, List<MoneyOffGradientEntity> entities, OrderManager orderManager, ShopCartPanel shopCartUi) {
        super(fm);
        if (PatchProxy.isSupport(new Object[]{context, fm, entities, orderManager, shopCartUi}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, fm, entities, orderManager, shopCartUi}, this, changeQuickRedirect, false, "");
            return;
        }
        this.entities = entities;
        this.orderManager = orderManager;
        this.shopCartUi = shopCartUi;
    }

    @Override
    public Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "");
        }
        // position must lie in 0 to getCount() minus 1, because the list is indexed without a
        // range check.
        return MoneyOffAssistantFragment.newInstance(entities.get(position), orderManager, shopCartUi);
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        } else if (entities == null) {
            return 0;
        } else {
            // A list size is never negative, so this always yields entities.size().
            return entities.size() > 0 ? entities.size() : 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "");
        }
        // The title comes straight from the entity's activityText field.
        return entities.get(position).activityText;
    }

    @Override
    public int getItemPosition(Object object) {
        // No page keeps its position, so the state adapter removes and recreates all pages on each
        // data change. The rebuilt fragments get the current entities through getItem.
        return POSITION_NONE;
    }
}
