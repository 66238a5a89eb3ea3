/*
 * Builds and drives the scrolling goods list of a store page: it inflates the layout, wires a
 * RecyclerView to a GoodsContentAdapter with two footers, a back-to-top button and a separate tag
 * bar, then asks ContentPresenter for the first page. Menu data arrives through onRestMenuLoaded,
 * which replaces the adapter contents with header floors and jumps to the selected floor. Later
 * goods pages arrive through showData and are appended. The presenter drives the footers through
 * showLoadingMore, hideLoading and showNoMoreData, while item-holder calls such as adding to cart,
 * opening details or reading the poi manager are forwarded to the page host. The constructor
 * registers with OrderManager and release unregisters it, so each instance must be released.
 */
package com.sankuai.waimai.store.goods.list.viewblocks;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.RecyclerViewUtils;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.LifecycleCallback;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.list.adapter.GoodsContentAdapter;
import com.sankuai.waimai.store.goods.list.base.GoodsListLifecycleDelegate;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.goods.list.viewblocks.content.presenter.ContentPresenter;
import com.sankuai.waimai.store.goods.list.viewblocks.content.view.ContentView;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.goodslist.viewblocks.PoiTagViewBlock;
import com.sankuai.waimai.store.newwidgets.list.ListLoadingController;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.FloorModel;
import com.sankuai.waimai.store.repository.model.GoodsPageResponse;
import com.sankuai.waimai.store.repository.model.InviteFriendsActPop;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.skuchoose.SCChooseSkuDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for ContentPresenter, the contract that list item holders call back into, the
 * scroll-to-edge listener of the RecyclerView and an OrderManager observer, all at once.
 */
public final class MarketContentBlock extends GoodsListLifecycleDelegate
        implements View.OnClickListener, ContentHolderContract, ContentView, ListLoadingController, ObserverCallback {
    /**
     * Static hook shared by every instance; when a patch is installed, the methods that begin with
     * PatchProxy.isSupport hand the call to PatchProxy.accessDispatch and skip their own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Loading-more footer, placed in footer slot 0; showLoadingMore shows it and hideLoading hides
     * it.
     */
    private View shopFooter;
    /**
     * Footer placed in slot 1; in this class it is only ever made visible, by showNoMoreData, so
     * once shown it stays for later pages.
     */
    private View noMoreFooter;
    private GoodsContentAdapter adapter;

    /**
     * Callbacks registered by holders through setRefreshCallback, notified in insertion order by
     * refreshHolders and dropped in release; duplicates and nulls are accepted here.
     */
    private List<RefreshCallback> holders;
    private ContentPresenter presenter;

    private SCRecyclerView recyclerView;
    private ImageView backToTopView;

    /**
     * Last state reported by onScrollStateChanged; onScrolled compares it with 1, which is
     * RecyclerView.SCROLL_STATE_DRAGGING, to tell a finger drag from a fling.
     */
    private int scrollState;
    /**
     * Makes showData insert the title floor only once, on the first page that has goods, and never
     * again for this instance.
     */
    private boolean headerAdded;

    /**
     * Bar outside the list that mirrors the tag floor; the scroll listener shows or hides it, and
     * onRestMenuLoaded fills its content.
     */
    private PoiTagViewBlock tagView;

    /**
     * holders and presenter are created here, before any view exists, so setRefreshCallback and
     * the presenter can be used before onCreateView runs.
     */
    public MarketContentBlock(@NonNull GoodsListPageHost host) {
        super(host);
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A matching patch replaces the whole constructor body, so the fields below and the
        // observer registration then depend on the patch.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d86e1bde53d7bf41a9357f9503adf24",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "3d86e1bde53d7bf41a9357f9503adf24");
            return;
        }
        this.holders = new ArrayList();
        this.presenter = new ContentPresenter(this);
        // From here the OrderManager keeps a reference to this block until release removes it.
        OrderManager.getInstance().addObserver(this);
    }

    /**
     * The adapter, footers and scroll listener must all be in place before loadNextPage at the
     * end, because the presenter's callbacks touch the adapter and footers directly.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container) {
        Object[] objArr = {inflater, container};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14f1b0f7ae74d1722e9afe0c9bceb0af",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "14f1b0f7ae74d1722e9afe0c9bceb0af");
        }

        this.rootView = inflater
                .inflate(R.layout.wm_st_goods_list_market_content_union_layout, container, false);
        // The tag bar is bound to the inflated root, so it exists before the scroll listener below
        // can reach it.
        this.tagView = new PoiTagViewBlock(this.host);
        this.tagView.bindView(this.rootView);
        backToTopView = rootView.findViewById(R.id.main_back_to_top);
        backToTopView.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.poi_dish_goods);

        this.shopFooter = LayoutInflater.from(this.context)
                .inflate(R.layout.wm_st_view_poi_shop_footer, null, false);
        this.noMoreFooter = LayoutInflater.from(this.context)
                .inflate(R.layout.wm_st_poi_market_layout_footer_no_more, null, false);
        // Both footers start hidden; only the presenter's loading callbacks reveal them.
        ViewVisibilityUtil.setGone(new View[]{this.shopFooter, this.noMoreFooter});
        this.adapter = new GoodsContentAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setBottomMargin(DensityUtil.dp2px(this.context, 80.0F));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // This block receives the list's scroll-to-bottom and scroll-to-top events as its
        // ListLoadingController.
        this.recyclerView.setOnScrollToBottomOrTopListener(this);
        // Slot order puts the loading footer above the no-more footer at the end of the list.
        this.recyclerView.addFooter(0, this.shopFooter);
        this.recyclerView.addFooter(1, this.noMoreFooter);
        // One listener records the scroll state and, on every scroll step, updates the back-to-top
        // button and the tag bar.
        this.recyclerView.addScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Object[] objArr = {recyclerView, new Integer(newState)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1c5193d68700069d39d208fc7f8a4df", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1c5193d68700069d39d208fc7f8a4df");
                    return;
                }
                // Stored so the next onScrolled call can check whether the user is dragging.
                MarketContentBlock.this.scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Object[] objArr = {recyclerView, new Integer(dx), new Integer(dy)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d3e57675dba604047e799e6defb325c2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d3e57675dba604047e799e6defb325c2");
                    return;
                }
                // Runs on every scroll step, before the tag checks, so the button updates even
                // when the list has no tag floor.
                MarketContentBlock.this.updateBackToTopVisibility();
                // The tag bar only reacts when the first floor is a tag floor (type 4 or 5), which
                // onRestMenuLoaded places at index 0 for poiTags.type 1 or 2; a null first floor
                // skips it.
                FloorModel floorModel = MarketContentBlock.this.adapter.getItem(0);
                if (floorModel == null) {
                    return;
                }
                if (floorModel.type == 4 || floorModel.type == 5) {
                    // Until the list has scrolled past the height of the first laid-out child, the
                    // bar stays hidden because the tag floor itself is still on screen.
                    if (RecyclerViewUtils
                            .getScrollDistance(MarketContentBlock.this.recyclerView) > MarketContentBlock.this.recyclerView
                            .getChildAt(0).getMeasuredHeight()) {
                        // Past the threshold, an upward move or none (dy <= 0) shows the bar; a
                        // downward move hides it only if dy reaches the touch slop or the user is
                        // dragging. With a slop of 24 px, dy 10 during a fling leaves the bar as
                        // it was, while dy 10 during a drag hides it.
                        if (dy <= 0) {
                            MarketContentBlock.this.tagView.setVisibility(View.VISIBLE);
                        } else if (dy >= ViewConfiguration
                                .get(MarketContentBlock.this.host.getActivity()).getScaledTouchSlop()
                                || (MarketContentBlock.this.scrollState == 1 && dy > 0)) {
                            MarketContentBlock.this.tagView.setVisibility(View.GONE);
                        }
                    } else {
                        MarketContentBlock.this.tagView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The first page is requested last, once everything the presenter's callbacks touch has
        // been built.
        presenter.loadNextPage();
        return this.rootView;
    }


    /**
     * Shows the button once the list has scrolled further than one screen height. With a 1920 px
     * screen, a scroll distance of 2000 px shows it and 1500 px hides it. Called from the scroll
     * listener on every step.
     */
    void updateBackToTopVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7a6fba2cc94c8ab6ca509bdc3b6f6fc",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7a6fba2cc94c8ab6ca509bdc3b6f6fc");
            return;
        }
        if (RecyclerViewUtils.getScrollDistance(this.recyclerView) > DensityUtil.getScreenHeight(this.context)) {
            this.backToTopView.setVisibility(View.VISIBLE);
        } else {
            this.backToTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one page of goods as floors. A null response or an empty goods list changes nothing,
     * not even the margins.
     */
    @Override
    public void showData(GoodsPageResponse content) {
        Object[] objArr = {content};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e80f1263d133febe1d30db9a7354d2ea",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "e80f1263d133febe1d30db9a7354d2ea");
            return;
        }
        if (content == null) {
            return;
        }
        ArrayList<GoodsSpu> goodsList = content.goodsList;
        if (CollectionUtils2.isNotEmpty(goodsList)) {
            // Floors are built from this page's goods together with its category name.
            List<FloorModel> models = FloorModel.fromGoods(goodsList, content.categoryName);
            // The flag is set before the header is built, so later pages skip this block even if
            // they carry a different category name.
            if (!headerAdded) {
                headerAdded = true;
                //首次加载时在列表顶部插入标题楼层
                String categoryName = content.categoryName;
                Object[] headerArgs = {categoryName};
                // The title floor's construction can itself be patched through FloorModel's
                // redirect, in which case the header comes from the dispatch.
                ChangeQuickRedirect modelRedirect = FloorModel.changeQuickRedirect;
                FloorModel header;
                if (PatchProxy.isSupport(headerArgs, null, modelRedirect, true, "79a27eb70f3c8f6721c647b5809c90fa",
                        4611686018427387904L)) {
                    header = (FloorModel) PatchProxy.accessDispatch(headerArgs, null, modelRedirect, true,
                            "79a27eb70f3c8f6721c647b5809c90fa");
                } else {
                    header = new FloorModel();
                    // Type 8 is the title floor, carrying the category name of the first page.
                    header.type = 8;
                    header.title = categoryName;
                }
                // Prepended so the title sits above the first page's goods rather than after them.
                models.add(0, header);
            }
            adapter.appendData(models);
            // Clears the 70 dp bottom margin that onRestMenuLoaded adds when it jumps to a
            // selected floor.
            ViewVisibilityUtil.setMargins(recyclerView, 0, 0, 0, 0);
        }
    }

    @Override
    public void showLoadingMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49f138b6ff7a1928a1685e2080d77e3a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "49f138b6ff7a1928a1685e2080d77e3a");
            return;
        }
        shopFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "725d14109e471b71d8bbacde0a1514e8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "725d14109e471b71d8bbacde0a1514e8");
            return;
        }
        // Only the loading footer is hidden; the no-more footer keeps its state.
        shopFooter.setVisibility(View.GONE);
    }

    @Override
    public void showNoMoreData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26893bde9ce7bfd367ba2c60e5ca68c6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "26893bde9ce7bfd367ba2c60e5ca68c6");
            return;
        }

        noMoreFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public GoodsListContext getGoodsDelegate() {
        // The host itself serves as the GoodsListContext for the delegates.
        return this.host;
    }


    /**
     * Only the back-to-top button registers this listener; it scrolls the list to the top, then
     * lets the host react.
     */
    @Override
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d4b03d665a8ed2d036c380badfbba54",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "0d4b03d665a8ed2d036c380badfbba54");
            return;
        }
        int id = v.getId();
        if (id == R.id.main_back_to_top) {
            this.recyclerView.scrollToTop();
            host.onBackToTop();
        }
    }

    /**
     * Drops all refresh callbacks, so refreshHolders after this point notifies no one, and
     * unregisters from OrderManager; the views and the presenter are left as they are.
     */
    @Override
    public void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c033305683e8dd394974b7d1c61c88bc",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "c033305683e8dd394974b7d1c61c88bc");
            return;
        }
        holders.clear();
        OrderManager.getInstance().removeObserver(this);
    }

    /**
     * 根据菜单数据构建楼层列表，并定位到选中的楼层
     */
    public void onRestMenuLoaded(RestMenuResponse restMenu) {
        // Replaces the adapter contents through setData rather than appending, so pages added
        // earlier by showData are dropped. Requires onCreateView to have run, and restMenu and
        // restMenu.getPoi() are dereferenced without checks. Floors come in this order: tag (4 or
        // 5), store info (6), banners (3), invite (7), then the floor tags or a placeholder.
        Object[] objArr = {restMenu};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "954795dc9b185c9803cd16415303ae67",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "954795dc9b185c9803cd16415303ae67");
            return;
        }
        Object[] menuArgs = {restMenu};
        // The whole floor-building block below can be replaced by a patch on FloorModel's
        // redirect, which then supplies dataList directly.
        ChangeQuickRedirect modelRedirect = FloorModel.changeQuickRedirect;
        List<FloorModel> dataList;
        if (PatchProxy.isSupport(menuArgs, null, modelRedirect, true, "ba8161fa0567d4efb7dee094dbc1f8e2",
                4611686018427387904L)) {
            dataList = (List<FloorModel>) PatchProxy.accessDispatch(menuArgs, null, modelRedirect, true,
                    "ba8161fa0567d4efb7dee094dbc1f8e2");
        } else {
            RestMenuResponse.PoiTagInfo poiTags = restMenu.poiTags;
            dataList = new ArrayList<>();
            if (poiTags != null) {
                int tagType = poiTags.type;
                // Tag type 1 becomes floor type 4 and tag type 2 becomes type 5; any other type
                // adds no tag floor, yet the tag bar content is still set further below.
                if (tagType == 1) {
                    FloorModel floorModel = new FloorModel();
                    floorModel.poiTagContent = poiTags.content;
                    floorModel.type = 4;
                    dataList.add(floorModel);
                } else if (tagType == 2) {
                    FloorModel floorModel = new FloorModel();
                    floorModel.poiTagContent = poiTags.content;
                    floorModel.type = 5;
                    dataList.add(floorModel);
                }
            }
            Poi.PoiCouponEntity poiCoupon = restMenu.getPoi().getPoiCoupon();
            // && binds tighter than ||, so the store-info floor is added when labels exist, or
            // when a coupon exists with items. No labels, but a coupon with two items, still adds
            // it.
            if (CollectionUtils2.isNotEmpty(restMenu.getPoi().getLabelInfoList())
                    || poiCoupon != null && CollectionUtils2.isNotEmpty(poiCoupon.getPoiCouponItems())) {
                FloorModel floorModel = new FloorModel();
                floorModel.type = 6;
                floorModel.poi = restMenu.mPoi;
                dataList.add(floorModel);
            }
            // Only null is checked, so an empty banner list still adds a banner floor.
            if (restMenu.mBanners != null) {
                FloorModel floorModel = new FloorModel();
                floorModel.banners = restMenu.mBanners;
                floorModel.type = 3;
                dataList.add(floorModel);
            }
            RestMenuResponse.InviteCouponInfo inviteGetCoupons = restMenu.inviteGetCoupons;
            // The invite floor needs every link of the chain to be non-null and a non-empty image
            // url.
            if (inviteGetCoupons != null && inviteGetCoupons.actInfo != null) {
                InviteFriendsActPop inviteFriendsActPop = inviteGetCoupons.actInfo.inviteFriendsActPop;
                if (inviteFriendsActPop != null && !StringUtils2.isEmpty(inviteFriendsActPop.imgUrl)) {
                    FloorModel floorModel = new FloorModel();
                    floorModel.type = 7;
                    floorModel.inviteCoupons = restMenu.inviteGetCoupons;
                    dataList.add(floorModel);
                }
            }
            List<FloorModel> floorTagModels = FloorModel.fromFloorTags(restMenu.floorTags);
            // Floor tags follow the header floors; with none, a single type 9 floor with subType 2
            // takes their place, so the list is never left without floors after the headers.
            if (CollectionUtils2.isNotEmpty(floorTagModels)) {
                dataList.addAll(floorTagModels);
            } else {
                //没有楼层数据时添加占位楼层
                FloorModel floorModel = new FloorModel();
                floorModel.type = 9;
                floorModel.subType = 2;
                dataList.add(floorModel);
            }
        }

        adapter.setData(dataList);
        // Zero means either that the first floor is selected or that none is, and both leave the
        // scroll position alone.
        int index = findSelectedIndex(dataList);

        // Selected at position 3, the list jumps so item 3 sits 60 dp below the top and gains a 70
        // dp bottom margin, which showData later clears.
        if (index > 0) {
            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(index, DensityUtil.dp2px(context, 60));
            ViewVisibilityUtil.setMargins(recyclerView, 0, 0, 0, DensityUtil.dp2px(context, 70));
        }
        // The tag bar gets its content whenever poiTags exists, even for tag types that add no tag
        // floor.
        if (restMenu.poiTags != null) {
            tagView.setPoiTag(restMenu.poiTags.type, restMenu.poiTags.content);
        }
    }


    /**
     * Returns the index of the first floor whose selected flag is set, skipping null floors, and 0
     * when none is set. For floors [tag, info, selected, selected], the result is 2.
     */
    private int findSelectedIndex(@NonNull List<FloorModel> dataList) {
        Object[] objArr = {dataList};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df400033a849eefb02ab1e14e3e7ae9e",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "df400033a849eefb02ab1e14e3e7ae9e");
        }
        int length = dataList.size();
        for (int i = 0; i < length; i++) {
            FloorModel floorModel = dataList.get(i);
            if (floorModel != null && floorModel.selected) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public PoiManager getPoiManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c966feb551e7e57d1215ffe6e665421",
                4611686018427387904L)) {
            return (PoiManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "5c966feb551e7e57d1215ffe6e665421");
        }
        // Also read by showSpecDialog for the poi passed to the sku dialog.
        return this.host.getPoiManager();
    }

    @Override
    public SCBaseActivity getActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1515fbdbf1fb49c61264ceedb6e81cd",
                4611686018427387904L)) {
            return (SCBaseActivity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "c1515fbdbf1fb49c61264ceedb6e81cd");
        }
        return this.host.getActivity();
    }

    @Override
    public String getCategoryName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ad9fee3068af23c6e181db509dd8895",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "9ad9fee3068af23c6e181db509dd8895");
        }
        return this.host.getCategoryName();
    }

    @Override
    public void addToCart(Context context, View view, long count, GoodsSpu goodsSpu) {
        Object[] objArr = {context, view, Long.valueOf(count), goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25496ae37569c33b7a64bb73a3c970a7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "25496ae37569c33b7a64bb73a3c970a7");
            return;
        }

        // Holders add goods through the host, which gets the context and view passed in along with
        // the count.
        this.host.onSpuAddToCart(context, view, count, goodsSpu);
    }

    @Override
    public void jumpToGoodsDetail(Activity activity, GoodsSpu goodsSpu, Map<String, Object> params) {
        Object[] objArr = {activity, goodsSpu, params};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec378242aa37bdf80b3aafe29e2e9522",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "ec378242aa37bdf80b3aafe29e2e9522");
            return;
        }
        // Opening details is left to the host, which receives the caller's extra params as given.
        this.host.onSpuClick(activity, goodsSpu, params);
    }

    @Override
    public void setLifecycleListener(LifecycleCallback listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b4b488d1a629f283940c0d1e1436487",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "4b4b488d1a629f283940c0d1e1436487");
            return;
        }
        // Listeners are kept by the host, not by this block, so release does not remove them.
        this.host.registerLifecycle(listener);
    }

    @Override
    public String getSourceTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6973f2c39c81bdc889e0cc9480ec0df5",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "6973f2c39c81bdc889e0cc9480ec0df5");
        }
        return this.host.getSourceTag();
    }

    @Override
    public void setPoiId(long poiId) {
        Object[] objArr = {Long.valueOf(poiId)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b785efa4dff454a2985e3144e51e4560",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "b785efa4dff454a2985e3144e51e4560");
            return;
        }
        // Maps the contract's setter onto the host's updatePoiId.
        this.host.updatePoiId(poiId);
    }

    /**
     * No duplicate check is made: a callback added twice is notified twice by refreshHolders.
     */
    @Override
    public void setRefreshCallback(RefreshCallback callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e8d3a1cbcdc524038212d860f0bd95d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "1e8d3a1cbcdc524038212d860f0bd95d");
            return;
        }
        holders.add(callback);
    }

    @Override
    public void onVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5a0c43b0e6ba95f9c9b7c51f08fa883",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "a5a0c43b0e6ba95f9c9b7c51f08fa883");
            return;
        }
        // Each time the page becomes visible, the presenter is asked to resume its loading.
        this.presenter.resumeLoading();
    }

    /**
     * Hiding does nothing here: the presenter is not paused and the views are left as they are.
     */
    @Override
    public void onHidden() {

    }

    @Override
    public GoodsListState getGoodsListModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a26583fe359672fcebf58bedadde9550",
                4611686018427387904L)) {
            return (GoodsListState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "a26583fe359672fcebf58bedadde9550");
        }
        return this.host.getGoodsListModel();
    }

    /**
     * Calls onComplete on each registered callback in the order they were added, skipping nulls;
     * after release the list is empty and nothing is called.
     */
    @Override
    public void refreshHolders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b473e9399ea5ffc74eaa63fbe17c6af7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "b473e9399ea5ffc74eaa63fbe17c6af7");
            return;
        }
        for (RefreshCallback callback : holders) {
            if (callback != null){
                callback.onComplete();
            }
        }

    }

    /**
     * Unlike most methods here, this one has no patch guard; the id comes from JudasTracker for
     * the host's activity.
     */
    @Override
    public String getPageCid() {
        return JudasTracker.getPageCid(this.host.getActivity());
    }

    @Override
    public void openCategory(String categoryCode) {
        // Opening a category is left to the host, which receives the code unchanged.
        this.host.openCategory(categoryCode);
    }

    /**
     * The dialog is built on the activity passed in, with the poi taken from getPoiManager, so it
     * follows any patch applied to that method.
     */
    @Override
    public void showSpecDialog(SCBaseActivity activity, GoodsSpu spu, View anchorView) {
        new SCChooseSkuDialog(activity).showForSpu(0, getPoiManager().poi, spu, anchorView);
    }
}
