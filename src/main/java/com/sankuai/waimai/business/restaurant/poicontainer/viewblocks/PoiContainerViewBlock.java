/*
 * Supplies the self-delivery variant of a scrolling store container by overriding the factory
 * hooks of ScrollContainerBlock: a SelfDeliveryHeaderBlock header, a DefaultActionBarBlock action
 * bar and a SelfDeliveryPageView paged area, with the header reported as fixed. When the paged
 * view is built, its scroll listener is kept, and later header scroll changes are passed on to it
 * after the base class has handled them. Until createPagedBlock has run, no listener is stored and
 * header scroll changes reach only the base class.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.paged.PagedBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.paged.SelfDeliveryPageView;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar.ActionBarBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar.DefaultActionBarBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.HeaderBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.SelfDeliveryHeaderBlock;

public final class PoiContainerViewBlock extends ScrollContainerBlock {
    /**
     * Listener taken from the SelfDeliveryPageView built in createPagedBlock; it stays null until
     * that method runs and is replaced each time it runs.
     */
    private ScrollStateListener listener;

    @Override
    public final HeaderBlock createHeaderBlock(@NonNull Activity context,
            String poiId,
            @NonNull ViewStateListener viewStateListener,
            @NonNull HeaderBlock.HeaderCallback callback,
            OrderManager orderManager,
            @NonNull RestMenuResponse wmMenuGetResponse) {
        // The header type does not depend on the menu response, so every instance gets the
        // self-delivery header.
        return new SelfDeliveryHeaderBlock(context, poiId, viewStateListener, callback, orderManager);
    }

    /**
     * fixedHeader
     */
    @Override
    public final boolean isFixedHeader() {
        // Returns true unconditionally, so this container always reports a fixed header.
        return true;
    }

    @Override
    public final ActionBarBlock createActionBar(@NonNull Activity activity,
            String poiId, OrderManager orderManager) {
        return new DefaultActionBarBlock(activity, poiId, orderManager);
    }

    public PoiContainerViewBlock(@NonNull FragmentActivity context,
            String poiId,
            @NonNull ContainerCallback callback,
            @NonNull HeaderBlock.HeaderBlockConfig headerBlockConfig, OrderManager orderManager) {
        super(context, poiId, callback, headerBlockConfig, orderManager);
    }

    @Override
    public final void onHeaderScrolled(boolean isScrolledOutOfSight) {
        super.onHeaderScrolled(isScrolledOutOfSight);
        // Guards against header scroll events that arrive before createPagedBlock has stored a
        // listener; super is called first in both cases.
        if (listener != null) {
            listener.onStateChanged(isScrolledOutOfSight);
        }
    }

    @Override
    public final PagedBlock createPagedBlock(Activity context, OrderManager orderManager) {
        SelfDeliveryPageView selfDeliveryPageView = new SelfDeliveryPageView(context, poiId,
                getPagedCallback(), orderManager);
        // Keeps the new page view's own listener so onHeaderScrolled reaches the page that was
        // just created.
        listener = selfDeliveryPageView.getScrollOnVisibleListener();
        return selfDeliveryPageView;
    }

    public interface ScrollStateListener {
        void onStateChanged(boolean isOutOfSight);
    }
}
