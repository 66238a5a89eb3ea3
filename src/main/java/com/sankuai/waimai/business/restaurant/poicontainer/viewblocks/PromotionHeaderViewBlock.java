/*
 * Builds a store container whose header type is chosen from the menu response, paired with a plain
 * PagedBlock and an AltActionBarBlock action bar. createHeaderBlock returns a ShopHeaderDecoration
 * only for a decorated store that has media or operation content and no promotion info; every
 * other response, including one without store info, gets PoiHeaderBlock3. Both header types
 * receive the activityTagTip from the base class.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.paged.PagedBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar.ActionBarBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar.AltActionBarBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.HeaderBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.PoiHeaderBlock3;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.ShopHeaderDecoration;
import com.sankuai.waimai.restaurant.shopcart.utils.CollectionUtils2;

public final class PromotionHeaderViewBlock extends ScrollContainerBlock {
    @SuppressWarnings("unused")
    public PromotionHeaderViewBlock(@NonNull FragmentActivity context, String poiId,
            @NonNull ContainerCallback callback,
            @NonNull HeaderBlock.HeaderBlockConfig headerBlockConfig, OrderManager orderManager) {
        super(context, poiId, callback, headerBlockConfig, orderManager);
    }

    @Override
    public final HeaderBlock createHeaderBlock(@NonNull Activity activity,
            String poiId,
            @NonNull ViewStateListener viewStateListener,
            @NonNull HeaderBlock.HeaderCallback callback,
            OrderManager orderManager,
            @NonNull RestMenuResponse wmPoiInfo) {
        // All parts must hold for the decorated header: store info is present, its decoration type
        // is 1, it has either a non-empty media url or a non-empty operation source list, and both
        // promotion infos are null. For example, type 1 with a media url and no promotions gives
        // ShopHeaderDecoration, while the same store with promotion info S set falls through to
        // PoiHeaderBlock3.
        if (wmPoiInfo.getPoi() != null && wmPoiInfo.getPoi() != null
                && wmPoiInfo.getPoi().mPoiDecorationType == 1
                && ((wmPoiInfo.getPoi().mPoiMediaInfo != null && !TextUtils.isEmpty(wmPoiInfo.getPoi().mPoiMediaInfo.url))
                || (wmPoiInfo.mOperationPoiCategory != null && !CollectionUtils2.isEmpty(wmPoiInfo.mOperationPoiCategory.operationSourceList)))
                && wmPoiInfo.getPoi().getPromotionInfoS() == null && wmPoiInfo.getPoi().getPromotionInfoA() == null) {
            return new ShopHeaderDecoration(activity, poiId, viewStateListener, activityTagTip, callback, orderManager);
        }
        // Fallback for every response that fails any part of the condition, including a null store
        // or a decoration type other than 1.
        return new PoiHeaderBlock3(activity, poiId, viewStateListener, activityTagTip, callback, orderManager);
    }

    @Override
    public final PagedBlock createPagedBlock(Activity activity, OrderManager orderManager) {
        // A new plain PagedBlock is returned on each call; unlike the self-delivery container, no
        // scroll listener is taken from it.
        return new PagedBlock(activity, poiId, getPagedCallback(), orderManager);
    }

    @Override
    public final ActionBarBlock createActionBar(@NonNull Activity activity,
            String poiId, OrderManager orderManager) {
        // This container always uses the alternate action bar, whichever header was chosen.
        return new AltActionBarBlock(activity, poiId, orderManager);
    }
}
