/*
 * Builds a goods-list block with a collapsible shop header above a category content area, both
 * inside one CoordinatorLayout. createView inflates the layout, then configures the header's
 * ExpandableHeaderBehavior with a minimum offset, providers for its default and maximum positions,
 * an event tracker and a scroll forwarder. onMenuLoaded replaces the header and content blocks,
 * binds the response to both and moves the header to its default position, so createView must run
 * before the first menu response. The inner GoodsCallback is handed to both blocks; it forwards
 * goods actions to the injected listener and moves the header through the shared scrollBehavior
 * and coordinatorLayout.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.widget.coordinator.BehaviorUtils;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.StatusBarUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.callback.ReportBuilder;
import com.sankuai.waimai.store.goods.list.base.GoodsListCounts;
import com.sankuai.waimai.store.goods.list.base.GoodsSpuActionListener;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.templet.v66.GoodsCategoryTemplet;
import com.sankuai.waimai.store.goods.list.viewblocks.base.BaseViewBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.header.ShopHeaderBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.header.ShopHeaderBlock3;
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
 * Hosts a CoordinatorLayout whose header container collapses and expands through
 * ExpandableHeaderBehavior, above a goods category templet. headerBlock and contentBlock stay
 * null until the first onMenuLoaded, and each later menu response replaces both. That is why most
 * methods check them for null first.
 */
public class ScrollContainerBlock2 extends BaseViewBlock {
    /**
     * Static redirect slot that PatchProxy.isSupport checks at the top of each outer-class method;
     * this class never assigns it.
     */
    public static ChangeQuickRedirect patchRedirect47;
    /**
     * Replaced on every onMenuLoaded; the behavior's default-position provider and scroll listener
     * read it on each call, so they always see the current block.
     */
    public ShopHeaderBlock headerBlock;
    @Nullable
    public GoodsCategoryTemplet contentBlock;
    /**
     * Created once in the constructor and reused across menu reloads, so every header and templet
     * built later shares this same instance.
     */
    public GoodsCallback callback;
    GoodsListContext listDelegate;
    CoordinatorLayout coordinatorLayout;
    /**
     * Assigned to each newly built header block's callback field in onMenuLoaded.
     */
    @NonNull
    private GoodsListCounts.GoodsListEvents dataProvider;
    private ViewGroup headerContainer;
    private ViewGroup contentContainer;
    /**
     * Read through the cast in createView and shared with each content templet through
     * setHeaderBehavior, so the header and the goods list scroll through one behavior.
     */
    ExpandableHeaderBehavior scrollBehavior;
    /**
     * Receives the goods actions that GoodsCallback forwards: item clicks, detail opens and
     * shopping-cart view lookups.
     */
    @NonNull
    GoodsSpuActionListener goodsHandler;
    /**
     * Tag under which the deferred jump to the default header position is posted to
     * AsyncTaskRunner.
     */
    String taskTag;

    /**
     * Only stores collaborators; views and child blocks are built later by createView and
     * onMenuLoaded.
     */
    public ScrollContainerBlock2(@NonNull GoodsListContext listDelegate, String str,
                                 @NonNull GoodsSpuActionListener goodsSpuActionListener,
                                 @NonNull GoodsListCounts.GoodsListEvents goodsListEvents) {
        super(listDelegate);
        Object[] objArr = {listDelegate, str, goodsSpuActionListener, goodsListEvents};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        // Each non-empty method here starts with this pattern: when PatchProxy.isSupport returns
        // true, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "074d10b259b7ff48851c3bc340192ae5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "074d10b259b7ff48851c3bc340192ae5");
            return;
        }
        // The callback exists before any child block is created, because onMenuLoaded passes it to
        // both factories.
        this.callback = new GoodsCallback();
        this.listDelegate = listDelegate;
        this.taskTag = str;
        this.dataProvider = goodsListEvents;
        this.goodsHandler = goodsSpuActionListener;
    }

    /**
     * Passes activity results on to the header block only; before the first menu load there is no
     * header and the result is dropped.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86ad7fcca06ffbb5c0b52d684a5f253a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86ad7fcca06ffbb5c0b52d684a5f253a");
        } else if (this.headerBlock != null) {
            this.headerBlock.onActivityResult(i, i2, intent);
        }
    }

    /**
     * Inflates without attaching to the parent, caches the coordinator, header and content
     * containers, then configures the behavior in a second guarded step. The returned root view is
     * also searched later by onMenuLoaded for the action-bar and gradient views.
     */
    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e01502bda9f6589411c3060461f2582a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e01502bda9f6589411c3060461f2582a");
        }
        this.rootView = layoutInflater.inflate(R.layout.wm_st_goods_list_layout_scroll_container, viewGroup,
                                               false);
        this.coordinatorLayout = (CoordinatorLayout) this.rootView.findViewById(R.id.layout_coordinator);
        this.headerContainer = (ViewGroup) this.rootView.findViewById(R.id.layout_header_container);
        this.contentContainer = (ViewGroup) this.rootView.findViewById(R.id.layout_content_container);
        // A second redirect check guards only the behavior setup; if it dispatches, the views are
        // still returned but scrollBehavior stays null, which the null checks in the scroll
        // methods tolerate.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect47;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6f53ff75f3a81537613e81a33d4e8617", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6f53ff75f3a81537613e81a33d4e8617");
        } else {
            // The cast needs the layout to declare an ExpandableHeaderBehavior on the header
            // container. Every scroll method relies on createView having set this field.
            this.scrollBehavior =
                    (ExpandableHeaderBehavior) BehaviorUtils.getBehavior(this.headerContainer);
            this.scrollBehavior.setScrollHeader(true);
            this.headerContainer.invalidate();
            // The header may not scroll above the action bar; in immersive mode the status bar is added on top.
            int dimensionPixelSize = StatusBarUtil.isImmersive(this.activity) ? this.activity.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_48) + ViewVisibilityUtil.getStatusBarHeight(this.activity) : this.activity.getResources().getDimensionPixelSize(
                    R.dimen.wm_sc_common_dimen_48);
            // For example, with the dimension at 144 px and a 72 px status bar, immersive mode
            // gives a minimum of 216 px and non-immersive mode 144 px.
            this.scrollBehavior.setMinPosition(dimensionPixelSize);
            // Sends a tracking event whenever the behavior reports an event; the boolean argument
            // is not used. The event carries the page id, poi id and container type from the list
            // context.
            this.scrollBehavior.setEventListener(new ExpandableHeaderBehavior.EventListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onEvent(boolean z) {
                    Object[] objArr3 = {z ? (byte) 1 : (byte) 0};
                    ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "f951e23ac8398b4aeae554017a2b971d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false,
                                                  "f951e23ac8398b4aeae554017a2b971d");
                        return;
                    }
                    ReportBuilder putParam = JudasTracker.createEvent(ScrollContainerBlock2.this.listDelegate.getPageId(),
                            "b_nzym5zdm").putParam("poi_id", Long.valueOf(
                            ScrollContainerBlock2.this.listDelegate.getPoiManager().getPoiId()))
                            .putParam("container_type", Integer.valueOf(
                            ScrollContainerBlock2.this.listDelegate.getPoiManager().getContainerType()));
                    // Reads poi labels through listDelegate.getPoiManager().poi without a null
                    // check on poi.
                    Poi.PoiLabel poiLabels =
                            ScrollContainerBlock2.this.listDelegate.getPoiManager().poi.getPoiLabels();
                    // label_type is attached only when the poi has at least one label; otherwise
                    // the event is sent without it.
                    if (!(poiLabels == null || CollectionUtils2.isEmpty(poiLabels.labels))) {
                        JSONArray jSONArray = new JSONArray();
                        for (Poi.PoiImpressLabel poiImpressLabel : poiLabels.labels) {
                            // Each label type is stored as a string, so labels with types 1 and 3
                            // produce the parameter text ["1","3"].
                            jSONArray.put(String.valueOf(poiImpressLabel.mLabelType));
                        }
                        putParam.putParam("label_type", jSONArray.toString());
                    }
                    putParam.send();
                }
            });
            // Default offset comes from the current header block; before any menu has loaded it
            // falls back to 0.
            this.scrollBehavior.setDefaultPosition(new ExpandableHeaderBehavior.PositionProvider() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final int getPosition() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                             "f35f9c2b4a4cdb63952d86df9da7d531", 4611686018427387904L)) {
                        return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                                                    "f35f9c2b4a4cdb63952d86df9da7d531")).intValue();
                    }
                    if (ScrollContainerBlock2.this.headerBlock != null) {
                        return ScrollContainerBlock2.this.headerBlock.getDefaultPosition();
                    }
                    return 0;
                }
            });
            // The maximum offset is recomputed on each query from the coordinator's height, so it
            // follows layout changes.
            this.scrollBehavior.setMaxPosition(new ExpandableHeaderBehavior.PositionProvider() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final int getPosition() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                             "55ad7dcc9ccb62f3e77aa2c3d46dc2a7", 4611686018427387904L)) {
                        return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                                                    "55ad7dcc9ccb62f3e77aa2c3d46dc2a7")).intValue();
                    }
                    return ScrollContainerBlock2.this.getScrollRange();
                }
            });
            // Only onScrolled is acted on; each scroll is relayed with all five values unchanged
            // to whichever header block exists at that moment.
            this.scrollBehavior.addOnScrollListener(new ExpandableHeaderBehavior.OnScrollListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onScrollStateChanged(int state) {
                }

                @Override
                public final void onScrolled(int i, int i2, int i3, int i4, int i5) {
                    Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3),
                            Integer.valueOf(i4), Integer.valueOf(i5)};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                             "f8516f07f10119d9739459288f5d5e00", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                                  "f8516f07f10119d9739459288f5d5e00");
                    } else if (ScrollContainerBlock2.this.headerBlock != null) {
                        ScrollContainerBlock2.this.headerBlock.onScrolled(i, i2, i3, i4, i5);
                    }
                }
            });
        }
        return this.rootView;
    }

    /**
     * Lets other components observe header scrolling; a listener passed before createView has set
     * scrollBehavior is ignored, not queued.
     */
    @Override
    public final void onHeaderChanged(ExpandableHeaderBehavior.OnScrollListener cVar) {
        Object[] objArr = {cVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cabf5c5ce2ea4942b6483b3f44e514e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cabf5c5ce2ea4942b6483b3f44e514e9");
        } else if (this.scrollBehavior != null) {
            this.scrollBehavior.addOnScrollListener(cVar);
        }
    }

    /**
     * Relays the show event to the header block if one has been built.
     */
    @Override
    public final void onShow2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "77eb9e37f431232b3d525e08bae12cba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77eb9e37f431232b3d525e08bae12cba");
        } else if (this.headerBlock != null) {
            this.headerBlock.onShow();
        }
    }

    @Override
    public final void onShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "118c4dd35991b49b7e1436e0e0f98672", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "118c4dd35991b49b7e1436e0e0f98672");
            return;
        }
        super.onShow();
        if (this.headerBlock != null) {
            this.headerBlock.onDestroyView();
        }
        if (this.contentBlock != null) {
            this.contentBlock.release();
        }
    }

    /**
     * True only when the behavior, coordinator and header block all exist and the current position
     * has reached the scroll range. With a range of 900, a position of 900 or more gives true and
     * 899 gives false.
     */
    @Override
    public final boolean isHeaderExpanded() {
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ff5caa608b15a7bd52cbc1dec539543d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                                        "ff5caa608b15a7bd52cbc1dec539543d")).booleanValue();
        } else if (this.scrollBehavior == null || this.coordinatorLayout == null || this.headerBlock == null || this.scrollBehavior.getCurrentPosition() < getScrollRange()) {
            return z;
        } else {
            return true;
        }
    }

    /**
     * Scroll range equals the coordinator height reported by the behavior; it dereferences
     * scrollBehavior with no null check and is also used as the maximum-position provider.
     */
    public final int getScrollRange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a566be4d34c69f321c60babfea144871", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                                        "a566be4d34c69f321c60babfea144871")).intValue();
        }
        return this.scrollBehavior.getCoordinatorHeight(this.coordinatorLayout);
    }

    /**
     * Animates the header back to its default position rather than tearing anything down; it goes
     * through callback, so missing views make it a no-op.
     */
    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "734f53766425e026b6523cf33ffd42e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "734f53766425e026b6523cf33ffd42e9");
        } else {
            this.callback.scrollHeaderToDefault(true);
        }
    }

    /**
     * Animates the header to its maximum position; the redirect check uses GoodsCallback's slot
     * with the argument true before falling through to the null-checked scroll.
     */
    @Override
    public final void onHide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0d93c9ebce8c77c3989c918cb3e8fb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0d93c9ebce8c77c3989c918cb3e8fb0");
            return;
        }
        GoodsCallback goodsCallback = this.callback;
        Object[] objArr2 = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = GoodsCallback.patchRedirect;
        if (PatchProxy.isSupport(objArr2, goodsCallback, changeQuickRedirect2, false, "71a49156f9f81c329d70dcf944f51db6",
                                 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, goodsCallback, changeQuickRedirect2, false,
                                      "71a49156f9f81c329d70dcf944f51db6");
        } else if (ScrollContainerBlock2.this.scrollBehavior != null && ScrollContainerBlock2.this.coordinatorLayout != null) {
            ScrollContainerBlock2.this.scrollBehavior.smoothScrollToMaxPosition(ScrollContainerBlock2.this.coordinatorLayout);
        }
    }

    /**
     * Factory used on every menu load; it is public and not final, so a subclass can supply a
     * different header block. The redirect path casts its result to ShopHeaderBlock3.
     */
    public ShopHeaderBlock createHeaderBlock(GoodsListContext goodsListContext, GoodsCallback goodsCallback) {
        Object[] objArr = {goodsListContext, goodsCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "788c32b07389d79309095412b7937644", 4611686018427387904L)) {
            return (ShopHeaderBlock3) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                                                "788c32b07389d79309095412b7937644");
        }
        return new ShopHeaderBlock3(goodsListContext, goodsCallback);
    }

    /**
     * Factory for the content templet, built with the shared callback so the goods list can
     * trigger goods actions and header scrolling.
     */
    public GoodsCategoryTemplet createTempletDelegate(GoodsListContext goodsListContext, ShopCallbacks.ShopCallback shopCallback) {
        Object[] objArr = {goodsListContext, shopCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd79551f93bf149fe994b40557e31979", 4611686018427387904L)) {
            return (GoodsCategoryTemplet) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                                                    "fd79551f93bf149fe994b40557e31979");
        }
        return new GoodsCategoryTemplet(goodsListContext, shopCallback);
    }

    /**
     * Runs after createView, because it writes into headerContainer and contentContainer and
     * searches rootView; each call discards the previous blocks and their views first.
     */
    @Override
    public void onMenuLoaded(RestMenuResponse restMenuResponse) {
        Object[] objArr = {restMenuResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect47;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b1b1308fb4f0beba53028cb401cc65c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b1b1308fb4f0beba53028cb401cc65c");
            return;
        }
        // The base class handles the response before the child blocks are rebuilt.
        super.onMenuLoaded(restMenuResponse);
        // Rebuild the header block
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect47;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b2b2cd5f0190e218d721fb0b2f6ea15b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b2b2cd5f0190e218d721fb0b2f6ea15b");
        } else {
            // Old views are removed and the old block destroyed before the new one attaches, so
            // the container never holds two headers.
            this.headerContainer.removeAllViews();
            if (this.headerBlock != null) {
                this.headerBlock.onDestroyView();
            }
            this.headerBlock = createHeaderBlock(this.listDelegate, this.callback);
            // The new header gets the same events object on every rebuild.
            this.headerBlock.callback = this.dataProvider;
            ShopHeaderBlock shopHeaderBlock = this.headerBlock;
            // The action-bar container and gradient helper view are looked up in this block's root
            // view and handed to the header, which attaches into headerContainer.
            ViewGroup actionBarContainer = (ViewGroup) this.rootView.findViewById(R.id.shop_action_bar_container);
            View gradientHelperView = this.rootView.findViewById(R.id.gradient_helper_layout);
            shopHeaderBlock.container = actionBarContainer;
            shopHeaderBlock.headerView = gradientHelperView;
            this.headerBlock.attachTo(this.headerContainer);
        }
        // Rebuild the content templet
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = patchRedirect47;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "115f437d393b159d008ea8cd64d61523", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "115f437d393b159d008ea8cd64d61523");
        } else {
            // Same replace order as the header: clear the container, release the previous templet,
            // then create and add the new one.
            this.contentContainer.removeAllViews();
            if (this.contentBlock != null) {
                this.contentBlock.release();
            }
            this.contentBlock = createTempletDelegate(this.listDelegate, this.callback);
            this.contentContainer.addView(this.contentBlock.createView(this.contentContainer));
            GoodsCategoryTemplet goodsCategoryTemplet = this.contentBlock;
            // The new templet receives the shared scrollBehavior through setHeaderBehavior, with
            // its own redirect check on GoodsCategoryTemplet.
            ExpandableHeaderBehavior sCExpandableHeaderBehavior = this.scrollBehavior;
            Object[] objArr4 = {sCExpandableHeaderBehavior};
            ChangeQuickRedirect changeQuickRedirect4 = GoodsCategoryTemplet.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, goodsCategoryTemplet, changeQuickRedirect4, false,
                                     "65e63f2db02176463ee6a5e31bdcec53", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, goodsCategoryTemplet, changeQuickRedirect4, false,
                                          "65e63f2db02176463ee6a5e31bdcec53");
            } else {
                goodsCategoryTemplet.templet.setHeaderBehavior(sCExpandableHeaderBehavior);
            }
        }
        // Binding happens only after both blocks are rebuilt; it assumes headerBlock and
        // contentBlock were assigned above.
        this.headerBlock.bindResponse(restMenuResponse);
        this.contentBlock.bindMenuResponse(restMenuResponse);
        // false selects the non-animated branch, so each new menu places the header at its default
        // position without a visible scroll.
        this.callback.scrollHeaderToDefault(false);
    }

    /**
     * Single bridge given to both the header block and the templet. Goods actions go to
     * goodsHandler, and header moves go to the outer scrollBehavior on the outer
     * coordinatorLayout, each skipped while either is null.
     */
    public final class GoodsCallback implements ShopCallbacks.ShopCallback {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Holds no state; the constructor performs only the redirect check.
         */
        public GoodsCallback() {
            Object[] objArr = {ScrollContainerBlock2.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2046c5c3ecec0cefa97b9fc978a3a34b", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                          "2046c5c3ecec0cefa97b9fc978a3a34b");
            }
        }

        /**
         * An item click is forwarded as onSpuAddToCart with the same context, view, id and spu.
         */
        @Override
        public final void onGoodsItemClick(Context context, View view, long j, GoodsSpu goodsSpu) {
            Object[] objArr = {context, view, Long.valueOf(j), goodsSpu};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c96231ad56559da675339dfe1e04c32e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                          "c96231ad56559da675339dfe1e04c32e");
                return;
            }
            ScrollContainerBlock2.this.goodsHandler.onSpuAddToCart(context, view, j, goodsSpu);
        }

        /**
         * Opening goods detail is forwarded as onSpuClick together with the caller's extra map.
         */
        @Override
        public final void onGoodsDetailOpen(Activity activity, GoodsSpu goodsSpu, Map<String, Object> map) {
            Object[] objArr = {activity, goodsSpu, map};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2eb1b1df561dcf3e1d6b73967af78e1a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                          "2eb1b1df561dcf3e1d6b73967af78e1a");
                return;
            }
            ScrollContainerBlock2.this.goodsHandler.onSpuClick(activity, goodsSpu, map);
        }

        /**
         * The cart controller is looked up from goodsHandler on every call, not cached.
         */
        @Override
        public final ShopCartController getCartView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1634b92a078a09f94815cfa1ebad9e9", 4611686018427387904L)) {
                return (ShopCartController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                                                      "d1634b92a078a09f94815cfa1ebad9e9");
            }
            return ScrollContainerBlock2.this.goodsHandler.getShoppingCartView();
        }

        /**
         * true animates to the minimum position; false jumps there at once.
         */
        @Override
        public final void scrollHeaderToMin(boolean z) {
            Object[] objArr = {z ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                     "a097745e18dee18c2a9d1582bab91ba9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                          "a097745e18dee18c2a9d1582bab91ba9");
            } else if (ScrollContainerBlock2.this.scrollBehavior != null && ScrollContainerBlock2.this.coordinatorLayout != null) {
                if (z) {
                    ScrollContainerBlock2.this.scrollBehavior.smoothScrollToMinPosition(ScrollContainerBlock2.this.coordinatorLayout);
                } else {
                    ScrollContainerBlock2.this.scrollBehavior.scrollToMinPosition(ScrollContainerBlock2.this.coordinatorLayout);
                }
            }
        }

        /**
         * true animates to the default position right away; false hands an instant jump to
         * AsyncTaskRunner.post under taskTag instead of running it inline.
         */
        @Override
        public final void scrollHeaderToDefault(boolean z) {
            Object[] objArr = {z ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                     "fc72c946939b4c1752334902bf728cb6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                          "fc72c946939b4c1752334902bf728cb6");
            } else if (ScrollContainerBlock2.this.scrollBehavior != null && ScrollContainerBlock2.this.coordinatorLayout != null) {
                if (z) {
                    ScrollContainerBlock2.this.scrollBehavior.smoothScrollToDefaultPosition(ScrollContainerBlock2.this.coordinatorLayout);
                } else {
                    AsyncTaskRunner.post(new Runnable() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void run() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                                     "f1fddbc6a65ca2f0cb0ef2397d1e853d",
                                                     4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                                          "f1fddbc6a65ca2f0cb0ef2397d1e853d");
                            } else {
                                // The null checks ran when the task was posted; at run time
                                // scrollBehavior and coordinatorLayout are read again without a
                                // check.
                                ScrollContainerBlock2.this.scrollBehavior.scrollToDefaultPosition(ScrollContainerBlock2.this.coordinatorLayout);
                            }
                        }
                    }, ScrollContainerBlock2.this.taskTag);
                }
            }
        }
    }
}
