/*
 * Builds a goods list screen in which a collapsible shop header sits above the goods content
 * inside a CoordinatorLayout. createView inflates the layout, attaches the header block and the
 * category content block, then configures the header container's ExpandableHeaderBehavior with
 * min, default and max positions and with listeners. One ShopCallback instance is shared by both
 * blocks: it forwards goods clicks and cart access to the event handler and moves the header
 * between its positions. createView must run before the other overrides, because it assigns the
 * header block, the content block and the behavior that they use.
 */
package com.sankuai.waimai.store.goods.list.viewblocks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.platform.widget.coordinator.BehaviorUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.callback.ReportBuilder;
import com.sankuai.waimai.store.goods.list.base.GoodsSpuActionListener;
import com.sankuai.waimai.store.goods.list.base.GoodsListCounts.GoodsListEvents;
import com.sankuai.waimai.store.goods.list.templet.v66.GoodsCategoryTemplet;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.viewblocks.base.BaseViewBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.header.ShopHeaderBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.header.ShopHeaderBlock2;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;
import com.sankuai.waimai.store.util.AsyncTaskRunner;
import com.sankuai.waimai.platform.widget.coordinator.ExpandableHeaderBehavior;

import org.json.JSONArray;

import java.util.Map;

/**
 * Goods list block with a collapsible header and the content below it,
 * both placed in a coordinator layout.
 */
public final class GoodsListScrollBlock extends BaseViewBlock {
    private View rootView;
    private ViewGroup headerContainer;
    private ViewGroup contentContainer;

    CoordinatorLayout coordinatorLayout;
    ExpandableHeaderBehavior headerBehavior;
    @NonNull
    ShopHeaderBlock headerBlock;
    @Nullable
    private GoodsCategoryTemplet contentBlock;

    /**
     * Shared by the header block, the content block and this class's own header moves, so all of
     * them scroll the same behavior.
     */
    private ShopCallback callback = new ShopCallback();

    @NonNull
    GoodsListContext listDelegate;
    @NonNull
    GoodsSpuActionListener eventHandler;
    /**
     * Not used by this class itself; it is handed to the header block as that block's callback.
     */
    private GoodsListEvents viewDependency;

    public GoodsListScrollBlock(@NonNull GoodsListContext listDelegate, @NonNull GoodsSpuActionListener eventHandler, @NonNull GoodsListEvents viewDependency) {
        super(listDelegate);
        this.listDelegate = listDelegate;
        this.viewDependency = viewDependency;
        this.eventHandler = eventHandler;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        headerBlock.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        // The layout must contain the coordinator and both containers with these ids, or the
        // lookups below return null.
        rootView = inflater.inflate(R.layout.wm_st_goods_list_layout_scroll_container, container, false);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.layout_coordinator);
        headerContainer = (ViewGroup) rootView.findViewById(R.id.layout_header_container);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.layout_content_container);

        // The header is created before setupCoordinator because the position providers read
        // headerBlock, and setupCoordinator runs before the scroll below because
        // scrollHeaderToDefault does nothing while headerBehavior is still null.
        initHeader();
        initContent();
        setupCoordinator();
        // start with the header at its default position
        callback.scrollHeaderToDefault(false);
        return rootView;
    }

    @Override
    public final View getExtraView() {
        return contentContainer;
    }

    private void initHeader() {
        headerBlock = new ShopHeaderBlock2(listDelegate, callback);
        headerBlock.callback = viewDependency;
        headerBlock.attachTo(headerContainer);
    }

    private void initContent() {
        // getCallback returns the same shared field instance, creating one only if it is null.
        contentBlock = new GoodsCategoryTemplet(listDelegate, getCallback());
        contentContainer.addView(contentBlock.createView(contentContainer));
    }

    private ShopCallbacks.ShopCallback getCallback() {
        if (callback == null) {
            callback = new ShopCallback();
        }
        return callback;
    }

    @Override
    public final void onShow() {
        super.onShow();
        headerBlock.onDestroyView();
        contentBlock.onShow();
    }

    /**
     * The max position provider returns the coordinator height, so this is true only when the
     * header sits at its max position; for a height of 1600, a position of 1600 gives true and 900
     * gives false. It stays false until setupCoordinator has assigned the behavior.
     */
    @Override
    public final boolean isHeaderExpanded() {
        boolean result = false;
        if (headerBehavior != null) {
            result = headerBehavior.getCurrentPosition() >= getCoordinatorHeight();
        }
        return result;
    }

    /**
     * Has no null check on headerBehavior, so it is only callable after createView.
     */
    public final int getCoordinatorHeight() {
        return headerBehavior.getCoordinatorHeight(coordinatorLayout);
    }

    @Override
    public final void release() {
        // Unlike the initial move in createView, this path animates and runs at once instead of
        // being posted.
        callback.scrollHeaderToDefault(true);
    }

    @Override
    public final void onHeaderChanged(ExpandableHeaderBehavior.OnScrollListener listener) {
        // A listener passed before the behavior exists is dropped rather than queued.
        if (headerBehavior != null) {
            headerBehavior.addOnScrollListener(listener);
        }
    }

    @Override
    public final void onMenuLoaded(RestMenuResponse menuData) {
        // Both blocks get the response before the header moves; the default position is read from
        // headerBlock only when the scroll happens, so it reflects whatever the new response sets
        // there.
        headerBlock.bindResponse(menuData);
        contentBlock.bindMenuResponse(menuData);
        // no goods chosen: move the header back to its default position
        if (menuData.getChosenSpuId() <= 0) {
            callback.scrollHeaderToDefault(false);
        }
    }


    @Override
    public final void onHide() {
        // The max position equals the coordinator height, so hiding leaves the header in the state
        // that isHeaderExpanded reports as expanded.
        if (headerBehavior != null && coordinatorLayout != null) {
            headerBehavior.smoothScrollToMaxPosition(coordinatorLayout);
        }
    }

    /**
     * Passes each goods action to eventHandler; the two scroll methods quietly do nothing until
     * the behavior and the coordinator exist.
     */
    public final class ShopCallback implements ShopCallbacks.ShopCallback {

        @Override
        public final void onGoodsItemClick(Context context, View view, long currentPage, GoodsSpu spu) {
            // A click on a goods item is routed to the add-to-cart handler, not to the detail
            // handler.
            eventHandler.onSpuAddToCart(context, view,currentPage, spu);
        }

        @Override
        public final ShopCartController getCartView() {
            return eventHandler.getShoppingCartView();
        }

        @Override
        public final void onGoodsDetailOpen(Activity context, GoodsSpu goods, Map<String, Object> params) {
            eventHandler.onSpuClick(context, goods, params);
        }

        @Override
        public final void scrollHeaderToMin(boolean needAnimation) {
            if (null != headerBehavior && coordinatorLayout != null) {
                if (needAnimation) {
                    // The min position is the collapsed height captured once in setupCoordinator.
                    headerBehavior.smoothScrollToMinPosition(coordinatorLayout);
                } else {
                    headerBehavior.scrollToMinPosition(coordinatorLayout);
                }
            }
        }

        @Override
        public final void scrollHeaderToDefault(boolean needAnimation) {
            if (null != headerBehavior && coordinatorLayout != null) {
                if (needAnimation) {
                    headerBehavior.smoothScrollToDefaultPosition(coordinatorLayout);
                } else {
                    // The jump is posted, keyed by the shop's poi id, rather than applied on the
                    // calling stack.
                    AsyncTaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            headerBehavior.scrollToDefaultPosition(coordinatorLayout);
                        }
                    }, listDelegate.getPoiId());
                }
            }
        }

    }

    private void setupCoordinator() {
        // The header container's layout params must carry an ExpandableHeaderBehavior; any other
        // behavior fails this cast.
        headerBehavior = (ExpandableHeaderBehavior) BehaviorUtils.getBehavior(headerContainer);
        // Requests a redraw of the header container once its behavior has been fetched.
        headerContainer.invalidate();
        // The platform behaviour takes its least position as a number: the header's collapsed
        // height as it stands now.
        headerBehavior.setMinPosition(new ExpandableHeaderBehavior.PositionProvider() {
            @Override
            public int getPosition() {
                // fall back to 48dp plus the status bar when the header gives no height
                if (headerBlock.getCollapsedHeight() == 0) {
                    // For example, at density 3 this gives 48dp = 144px, and with a 72px status
                    // bar the minimum is 216px.
                    return DensityUtil.dp2px(context, 48F)
                            + ViewVisibilityUtil.getStatusBarHeight(context);
                } else {
                    return headerBlock.getCollapsedHeight();
                }
            }
        }.getPosition());
        // Sends one report per behavior event, tagged with the poi id and the container type from
        // the poi manager.
        headerBehavior.setEventListener(new ExpandableHeaderBehavior.EventListener() {
            @Override
            public void onEvent(boolean isCollapsed) {
                ReportBuilder reportBuilder = JudasTracker.createReport(context, "b_nzym5zdm")
                        .putParam("poi_id", Long.valueOf(listDelegate.getPoiManager().getPoiId()))
                        .putParam("container_type", Integer.valueOf(listDelegate.getPoiManager().getContainerType()));

                Poi.PoiLabel poiLabels = listDelegate.getPoiManager().poi.getPoiLabels();
                // label_type is only added when the poi has labels; types 1 and 3 are sent as the
                // JSON text ["1","3"], each type written as a string.
                if (poiLabels != null && !CollectionUtils2.isEmpty(poiLabels.labels)) {
                    JSONArray jsonArray = new JSONArray();
                    for(Poi.PoiImpressLabel label : poiLabels.labels) {
                        jsonArray.put(String.valueOf(label.mLabelType));
                    }
                    reportBuilder.putParam("label_type", jsonArray.toString());
                }
                reportBuilder.send();
            }
        });
        // Unlike the minimum, this provider object is kept by the behavior, so the default
        // position is read from the header block each time it is needed.
        headerBehavior.setDefaultPosition(new ExpandableHeaderBehavior.PositionProvider() {
            @Override
            public int getPosition() {
                return headerBlock.getDefaultPosition();
            }
        });
        headerBehavior.setMaxPosition(new ExpandableHeaderBehavior.PositionProvider() {
            @Override
            public int getPosition() {
                // The largest position is the coordinator's full height, which is what
                // isHeaderExpanded compares against.
                return getCoordinatorHeight();
            }
        });
        headerBehavior.addOnScrollListener(new ExpandableHeaderBehavior.OnScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrolled(int x, int y, int oldX, int oldY, int dx) {
                // Passes every scroll offset on to the header block so its view can follow the
                // current position.
                if (headerBlock != null) {
                    headerBlock.onScrolled(x, y, oldX, oldY, dx);
                }
            }
        });
    }

}
