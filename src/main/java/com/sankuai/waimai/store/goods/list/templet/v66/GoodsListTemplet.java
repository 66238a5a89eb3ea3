/*
 * Drives a shop's two-pane goods page: a left category list, a right goods list, and a header with
 * operation banners, a coupon view, member and invite entrances, and a sub-category grid, tab
 * strip and pull-down panel. bindMarketResponse picks normal or smooth rendering, rebuilds the
 * presenter's menu model and makes the first selection. Taps, tabs, the panel and pull-to-refresh
 * edges go through onCategoryChosen, chooseCategoryAndSpu and applyCategorySwitch to the
 * presenter, and renderCategory then applies loaded data through loadGoods by load mode. Shared
 * fields carry state between these steps: the current group and item category, the pending chosen
 * spu and the normalRender flag.
 */
package com.sankuai.waimai.store.goods.list.templet.v66;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.OnDispatchTouchListener;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.SCSuperMarketSubActivity;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.sniffer.SGGoodListSniffer;
import com.sankuai.waimai.store.goods.list.sniffer.SGGoodListSnifferRenderModel;
import com.sankuai.waimai.store.goods.list.templet.BaseGoodsListTemplet;
import com.sankuai.waimai.store.goods.list.templet.market.view.CategoryListHelper;
import com.sankuai.waimai.store.goods.list.templet.market.view.SubCategoryClickListener;
import com.sankuai.waimai.store.goods.list.templet.market.view.custom.BorderTextView;
import com.sankuai.waimai.store.goods.list.templet.market.view.custom.SubCategoryTagHelper;
import com.sankuai.waimai.store.goods.list.templet.market.wmbase.IndexPair;
import com.sankuai.waimai.store.goods.list.templet.v66.adapter.OperationBannerAdapter;
import com.sankuai.waimai.store.goods.list.templet.v66.adapter.newadapter.CategoryTabAdapter;
import com.sankuai.waimai.store.goods.list.templet.v66.adapter.newadapter.CategoryTabCallback;
import com.sankuai.waimai.store.goods.list.templet.v66.adapter.newadapter.CategoryTabItem;
import com.sankuai.waimai.store.goods.list.templet.v66.model.SpuPageModel;
import com.sankuai.waimai.store.goods.list.templet.v66.model.CategoryLoadTemplet;
import com.sankuai.waimai.store.goods.list.templet.v66.presenter.GoodsListPresenter;
import com.sankuai.waimai.store.goods.list.templet.v66.view.CategoryListView;
import com.sankuai.waimai.store.goods.list.templet.v66.view.GoodsListView;
import com.sankuai.waimai.store.goods.list.templet.v66.view.SubCategoryPullView;
import com.sankuai.waimai.store.goods.list.templet.v66.view.SubCategoryTabView;
import com.sankuai.waimai.store.goods.list.viewblocks.header.InviteActivityBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.header.widget.SCPoiCouponView;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.PrioritySmoothNestedScrollView;
import com.sankuai.waimai.store.newwidgets.banner.AutoScrollPagerView;
import com.sankuai.waimai.store.newwidgets.banner.BannerPagerAdapter;
import com.sankuai.waimai.store.newwidgets.pullrefresh.PullRefreshController;
import com.sankuai.waimai.store.newwidgets.pullrefresh.PullRefreshListener;
import com.sankuai.waimai.store.newwidgets.pullrefresh.SCShopNestedPullRefreshView;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiMemberInfo;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks.ShopCallback;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.IMarketResponse;
import com.sankuai.waimai.store.platform.shop.model.PoiOperationItem;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;
import com.sankuai.waimai.platform.widget.coordinator.ExpandableHeaderBehavior;
import com.sankuai.waimai.store.widgets.recycler.GroupedRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ClickableViewAccessibility")
public final class GoodsListTemplet extends BaseGoodsListTemplet implements CategoryTabCallback {

    /**
     * Static redirect hook shared by all instances. When it is non-null and PatchProxy.isSupport
     * accepts a call, most methods hand the call and its result to PatchProxy.accessDispatch and
     * skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wraps the goods area. Its header pull moves to the previous category and its footer pull
     * moves to the next one.
     */
    public SCShopNestedPullRefreshView pullRefreshView;

    /**
     * Left grouped category list. Its group and child indexes define the current selection and
     * feed the tracking indexes.
     */
    public CategoryListView categoryListView;

    /**
     * Adapter for the three-column sub-category grid. It also holds the grid's selected category,
     * its overflow categories and the cart check used by the red-point callbacks.
     */
    public CategoryTabAdapter categoryAdapter;
    /**
     * Horizontal sub-category strip that replaces the grid once the outer scroll passes the grid
     * area.
     */
    public SubCategoryTabView subCategoryTabView;

    /**
     * Full sub-category panel opened by the more button. Whether it is visible is reported as
     * scene_id and click_status in tracking.
     */
    public SubCategoryPullView subCategoryPullView;

    private GridView majorCategoryGrid;

    private InviteActivityBlock inviteHeader;

    /**
     * Container holding the grid and the strip. It is hidden when the current group has fewer than
     * two children, and its top and height set the scroll threshold that swaps the grid for the
     * strip.
     */
    View subCategoryContent;

    public GoodsListView goodsListView;

    /**
     * Group (parent) category of the current selection, taken from the section header in
     * onCategorySelected. renderCategory fills it with the rendered category when it is null. Its
     * children feed the sub-category views, and it is the old category in tracking.
     */
    public GoodsPoiCategory currentGoodsCategory;

    /**
     * Last item category accepted by applyCategorySwitch. getPendingSpuId checks it, and
     * chooseCategoryAndSpu reloads it when a pending spu is waiting.
     */
    public PoiCategory currentPoiCategory;

    public GoodsListPresenter presenter;

    PrioritySmoothNestedScrollView scrollView;

    /**
     * Set to false only by binding a RestMenuResponse flagged isSmoothRender. It selects the menu
     * model, the buyType mapping in onCategorySelected, and whether touch dispatch toggles header
     * nested scrolling.
     */
    public boolean normalRender = true;

    private LinearLayout operationImageContainer;
    private AutoScrollPagerView operationBanner;

    private TextView memberEntranceTitle;
    private View memberEntranceView;

    private ExpandableHeaderBehavior headerBehavior;

    private View backToTopButton;

    /**
     * Spu to reveal after the next bind, or -1 for none. chooseCategoryAndSpu sets it; loadGoods,
     * or the local branch of chooseCategoryAndSpu, consumes it and resets it to -1.
     */
    private long chosenSpuId = -1L;
    /**
     * Travels with chosenSpuId to the goods list and is reset together with it.
     */
    private boolean chosenSpuNeedAdd = false;

    /**
     * Height subtracted from the scroll view when sizing the goods list. The starting value -1
     * differs from 0 and from the dimension offset, so the first header render always resizes the
     * list.
     */
    private int footerOffset = -1;

    /**
     * Page context supplying the activity, the page id used in every tracking event, and the
     * PoiManager.
     */
    GoodsListContext delegate;

    public Activity activity;

    /**
     * Shop-level callback; here it is used only to collapse the header through scrollHeaderToMin.
     */
    public ShopCallback refreshController;

    PoiManager poiManager;

    /**
     * Captures the activity and PoiManager from the delegate and creates the presenter with this
     * templet as its view. No views exist yet; createHeaderView assigns them.
     */
    public GoodsListTemplet(GoodsListContext delegate, ShopCallback refreshController) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{delegate, refreshController}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{delegate, refreshController}, this, changeQuickRedirect, false, "");
            return;
        }
        this.delegate = delegate;
        this.activity = delegate.getActivity();
        this.refreshController = refreshController;
        this.poiManager = delegate.getPoiManager();
        // The presenter holds a reference back to this templet, so it is built last, once the
        // delegate-derived fields are set.
        this.presenter = new GoodsListPresenter(delegate, this);
    }

    /**
     * 固定以 loadMode 1 切换品类
     */
    public static void selectCategory(GoodsListTemplet templet, int buyType, PoiCategory category, GoodsPoiCategory groupCategory, int loadMode, boolean clearPendingSpu, int type) {
        templet.applyCategorySwitch(buyType, category, groupCategory, 1, clearPendingSpu, type);
    }

    @Override
    public final View createHeaderView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "");
        }
        View view = inflater.inflate(R.layout.wm_sc_goods_list_tmp_v6_main_layout, parent, false);

        scrollView = (PrioritySmoothNestedScrollView) view.findViewById(R.id.priority_scrollview);

        categoryListView = (CategoryListView) view.findViewById(R.id.poi_dish_categories);

        memberEntranceView = view.findViewById(R.id.poi_member_entrance);
        memberEntranceTitle = (TextView) view.findViewById(R.id.poi_member_entrance_title);
        // Runs after memberEntranceTitle is assigned; the method does nothing if the view is
        // missing.
        styleMemberEntranceTitle();
        inviteHeader = new InviteActivityBlock(activity, poiManager);
        inviteHeader.bindView(view.findViewById(R.id.rl_invite_container));

        // The list needs the page id and PoiManager before bindMarketResponse gives it data.
        categoryListView.init(delegate.getPageId(), poiManager);
        categoryListView.setCallback(new CategoryListHelper.Callback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(GroupedRecyclerAdapter adapter, BaseRecyclerViewHolder holder, int section, int item) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter, holder, Integer.valueOf(section), Integer.valueOf(item)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{adapter, holder, Integer.valueOf(section), Integer.valueOf(item)}, this, changeQuickRedirect, false, "");
                    return;
                }
                refreshController.scrollHeaderToMin(true);
                setBackToTopVisible(true);
            }

            @Override
            public final void onCategorySelected(int sectionIndex, int itemIndex, int type) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(sectionIndex), Integer.valueOf(itemIndex), Integer.valueOf(type)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(sectionIndex), Integer.valueOf(itemIndex), Integer.valueOf(type)}, this, changeQuickRedirect, false, "");
                    return;
                }
                PoiCategory newPoiCategory = categoryListView.getCategory(sectionIndex, itemIndex);
                if (newPoiCategory == null) {
                    return;
                }

                // Item index -1 asks the list for the section's own group category rather than a
                // child.
                PoiCategory groupCategory = categoryListView.getCategory(sectionIndex, -1);
                if (groupCategory instanceof GoodsPoiCategory) {
                    currentGoodsCategory = (GoodsPoiCategory) groupCategory;
                } else {
                    // A group that is not a GoodsPoiCategory clears the field. renderCategory then
                    // hides the sub-category area and later falls back to the rendered category.
                    currentGoodsCategory = null;
                }

                if (normalRender) {
                    boolean clearPendingSpu;
                    int buyType;

                    // In normal rendering, type 1 keeps the goods panel and uses buyType 14; every
                    // other type resets the panel with buyType 8. For example, type 3 gives
                    // buyType 8 and clearPendingSpu true.
                    if (type == 1) {
                        clearPendingSpu = false;
                        buyType = 14;
                    } else {
                        clearPendingSpu = true;
                        buyType = 8;
                    }
                    selectCategory(GoodsListTemplet.this, buyType, newPoiCategory, currentGoodsCategory, 1, clearPendingSpu, type);
                } else {
                    boolean clearPendingSpu;
                    int buyType;

                    // Smooth rendering separates more types: 2 gives 10, 3 gives 11, 1 gives 14,
                    // and anything else gives 2. Only type 1 leaves the panel unreset.
                    if (type == 2) {
                        clearPendingSpu = true;
                        buyType = 10;
                    } else if (type == 3) {
                        clearPendingSpu = true;
                        buyType = 11;
                    } else if (type == 1) {
                        clearPendingSpu = false;
                        buyType = 14;
                    } else {
                        clearPendingSpu = true;
                        buyType = 2;
                    }

                    selectCategory(GoodsListTemplet.this, buyType, newPoiCategory, currentGoodsCategory, 1, clearPendingSpu, type);
                }
            }
        });
        // A second instance of the same listener class goes on the goods list below.
        // onDispatchTouch tells the two sources apart by comparing view identity.
        categoryListView.setDispatchTouchListener(new DispatchTouchListener());

        pullRefreshView = (SCShopNestedPullRefreshView) view.findViewById(R.id.pull_to_refresh);
        // Both pull edges start disabled; the handlers below map header and footer pulls to
        // category moves.
        pullRefreshView.setHeaderPullRefreshEnable(false);
        pullRefreshView.setFooterPullRefreshEnable(false);
        pullRefreshView.setHeaderEventHandler(new PullRefreshListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onStateChanged(@NonNull PullRefreshController controller, int state, int orientation) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{controller, Integer.valueOf(state), Integer.valueOf(orientation)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{controller, Integer.valueOf(state), Integer.valueOf(orientation)}, this, changeQuickRedirect, false, "");
                    return;
                }
                // State 1 shows the pull hint, state 2 the release hint, and state 3 performs the
                // move; other states are ignored.
                if (state == 1) {
                    pullRefreshView.setHeaderViewText(pullRefreshView.getContext().getString(R.string.wm_sc_common_down_up));
                } else if (state == 2) {
                    pullRefreshView.setHeaderViewText(pullRefreshView.getContext().getString(R.string.wm_sc_common_release_up));
                } else if (state == 3) {
                    // Moves to the category before the current one with buyType 2, then finishes
                    // the refresh. If there is no previous category, onCategoryChosen returns
                    // early, but the refresh still finishes.
                    onCategoryChosen(GoodsListTemplet.this, categoryListView.getPrePoiCategory(), 2);
                    pullRefreshView.finishRefresh();
                }
            }

            @Override
            public final void onScrollChanged(@NonNull PullRefreshController controller, int scrollX, int scrollY, int currentY) {

            }
        });
        pullRefreshView.setFooterEventHandler(new PullRefreshListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onStateChanged(@NonNull PullRefreshController controller, int state, int orientation) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{controller, Integer.valueOf(state), Integer.valueOf(orientation)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{controller, Integer.valueOf(state), Integer.valueOf(orientation)}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (state == 1) {
                    pullRefreshView.setFooterViewText(pullRefreshView.getContext().getString(R.string.wm_sc_common_up_down));
                } else if (state == 2) {
                    pullRefreshView.setFooterViewText(pullRefreshView.getContext().getString(R.string.wm_sc_common_release_down));
                } else if (state == 3) {
                    // Footer mirror of the header: moves to the next category with buyType 3.
                    onCategoryChosen(GoodsListTemplet.this, categoryListView.getNextPoiCategory(), 3);
                    pullRefreshView.finishRefresh();
                }
            }

            @Override
            public final void onScrollChanged(@NonNull PullRefreshController controller, int scrollX, int scrollY, int currentY) {

            }
        });

        operationBanner = (AutoScrollPagerView) view.findViewById(R.id.operation_img_block);
        operationBanner.setFocusableInTouchMode(false);
        // Set up once here; later binds change only its data, visibility and auto-scroll.
        operationBanner.setup();

        operationImageContainer = (LinearLayout) view.findViewById(R.id.operation_img_block_img);
        operationImageContainer.setFocusableInTouchMode(false);

        subCategoryTabView = (SubCategoryTabView) view.findViewById(R.id.sub_category_list_block);

        majorCategoryGrid = (GridView) view.findViewById(R.id.gv_major_poi_category);
        subCategoryContent = view.findViewById(R.id.sub_category_list_content);
        // Three columns; the transparent selector removes the default press highlight.
        majorCategoryGrid.setNumColumns(3);
        majorCategoryGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        categoryAdapter = new CategoryTabAdapter(this);
        majorCategoryGrid.setAdapter(categoryAdapter);
        // The grid adapter and the tab strip get separate listener instances with identical
        // behavior.
        categoryAdapter.tabListener = new SubCategoryTabListener();
        subCategoryTabView.tabListener = new SubCategoryTabListener();
        subCategoryTabView.poiManager = poiManager;
        view.findViewById(R.id.layout_info).setVisibility(View.GONE);

        goodsListView = (GoodsListView) view.findViewById(R.id.poi_dish_goods);
        goodsListView.setCallback(presenter);
        goodsListView.setDispatchTouchListener(new DispatchTouchListener());
        // Both lists get the same 80 dp bottom footer height, converted to pixels once.
        int bottomMarginFooterHeight = DensityUtil.dp2px(activity, 80.0f);
        categoryListView.setBottomMarginFooterHeight(bottomMarginFooterHeight);
        goodsListView.setBottomMarginFooterHeight(bottomMarginFooterHeight);
        goodsListView.setFocusableInTouchMode(false);

        subCategoryPullView = (SubCategoryPullView) view.findViewById(R.id.tag_sub_category_list_block);
        subCategoryPullView.setPointCallback(new SubCategoryPullView.PointCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPoint() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                // A point event in the panel sends the same category-click exposure as the more
                // button.
                trackCategoryClick(GoodsListTemplet.this);
            }
        });
        subCategoryPullView.categoryClickListener = new CategoryItemCallbackImpl();
        subCategoryPullView.poiManager = poiManager;
        subCategoryPullView.setFocusableInTouchMode(false);
        subCategoryPullView.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Any click delivered to the panel view itself hides it.
                subCategoryPullView.setVisibility(View.GONE);
            }
        });
        scrollView.addOnScrollListener(new PrioritySmoothNestedScrollView.OnScrollListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScroll(int scrollY) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(scrollY)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(scrollY)}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Example: content top 300, content height 500 and strip height 100 give a
                // threshold of 700. At scrollY 650 the grid shows and the strip is hidden; at 700
                // or more, the strip replaces the grid.
                if (scrollY < subCategoryContent.getTop() + (subCategoryContent.getHeight() - subCategoryTabView.getHeight())) {    // 二级品类可见
                    updateSubCategoryAlpha(0.0f, 1.0f);
                } else {    // 品类2楼可见
                    updateSubCategoryAlpha(1.0f, 0.0f);
                }
            }
        });

        backToTopButton = activity.findViewById(R.id.back_to_top);
        backToTopButton.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Collapses the header first. The inner scrolls wait 200 ms unless the category
                // list is already at its top, in which case they run on the next main-thread pass.
                refreshController.scrollHeaderToMin(true);
                categoryListView.postDelayed(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                            return;
                        }
                        // Scrolls the category list, the goods RecyclerView and the outer scroll
                        // view to their tops, in that order.
                        categoryListView.scrollToTop();
                        GoodsListView listView = goodsListView;
                        if (GoodsListView.changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], listView, GoodsListView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], listView, GoodsListView.changeQuickRedirect, false, "");
                        } else {
                            listView.listView.scrollToPosition(0);
                        }
                        scrollView.scrollTo(0, 0);
                    }
                }, (categoryListView.isAtTop() ? 0L : 200L));
                // Click tracking runs inline at tap time with the shop id, before the posted
                // scroll executes.
                GoodsListTemplet templet = GoodsListTemplet.this;
                if (GoodsListTemplet.changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], templet, GoodsListTemplet.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], templet, GoodsListTemplet.changeQuickRedirect, false, "");
                    return;
                }
                JudasTracker.click(templet.delegate.getPageId(), "").bindActivity(templet.activity).put("", Long.valueOf(templet.poiManager.getPoiId())).send();
            }
        });

        return view;
    }

    /**
     * Adds a right-pointing arrow drawable at the end of the member entrance title, built from
     * dimension and color resources.
     */
    private void styleMemberEntranceTitle() {
        TextView titleView = memberEntranceTitle;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{titleView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{titleView}, this, changeQuickRedirect, false, "");
            return;
        }
        if (titleView == null) {
            return;
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, ArrowDrawableFactory.create(activity, R.dimen.wm_sc_common_dimen_4, R.dimen.wm_sc_common_dimen_6, R.color.wm_sg_color_a46937, R.dimen.wm_sc_common_dimen_1, ArrowDrawableFactory.ArrowDirection.RIGHT), null);
    }

    /**
     * Returns the group-level category of the selected section, not the selected child, by asking
     * for item index -1 of the current group.
     */
    public final PoiCategory getSelectedPoiCategory() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PoiCategory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        int selectedGroupIndex = getCategoryGroupIndex();
        return categoryListView.getCategory(selectedGroupIndex, -1);
    }

    public final int getCategoryGroupIndex() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        return categoryListView.getGroupIndex();
    }

    public final int getCategoryChildIndex() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        return categoryListView.getChildIndex();
    }

    /**
     * Shows or hides the activity's back-to-top button, sending an exposure event on every show
     * request even if the button is already visible. Inside SCSuperMarketSubActivity it returns
     * before doing anything.
     */
    public void setBackToTopVisible(boolean visibility) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Byte.valueOf(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        if (activity instanceof SCSuperMarketSubActivity) {
            return;
        }
        if (visibility) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            } else {
                JudasTracker.expose(delegate.getPageId(), "").put("", Long.valueOf(poiManager.getPoiId())).send();
            }
        }
        backToTopButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDetach() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The list is given the same categories again, together with a freshly read cart count
        // map.
        categoryListView.setData(presenter.getCategories(), getCartCountMap());
        if (GoodsListView.changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], goodsListView, GoodsListView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], goodsListView, GoodsListView.changeQuickRedirect, false, "");
        } else {
            goodsListView.goodsAdapter.notifyDataSetChanged();
        }
        SubCategoryPullView pullView = subCategoryPullView;
        if (SubCategoryPullView.changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], pullView, SubCategoryPullView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], pullView, SubCategoryPullView.changeQuickRedirect, false, "");
        } else if (pullView.tagHelper != null) {
            long poiId = pullView.poiManager.getPoiId();
            HashMap<String, Integer> count = OrderManager.getInstance().getCategoryCountMap(poiId);
            SubCategoryTagHelper tagHelper = pullView.tagHelper;
            List<GoodsPoiCategory> categories = pullView.categories;
            if (SubCategoryTagHelper.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{categories, count}, tagHelper, SubCategoryTagHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{categories, count}, tagHelper, SubCategoryTagHelper.changeQuickRedirect, false, "");
            } else if (!CollectionUtils2.isEmpty(categories) && count != null) {
                for (GoodsPoiCategory category : categories) {
                    BorderTextView tagView = tagHelper.tagViews.get(category);
                    if (tagView == null) {
                        break;
                    }
                    tagView.setRedPointStatus(count.get(category.getTagCode()) != null);
                }
            }
        }
        SubCategoryTabView tabView = subCategoryTabView;
        if (SubCategoryTabView.changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], tabView, SubCategoryTabView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], tabView, SubCategoryTabView.changeQuickRedirect, false, "");
        } else {
            tabView.tabAdapter.notifyDataSetChanged();
            // Re-scrolls so that the selected tab stays in view after the rebind.
            tabView.scrollToTab(tabView.selectedIndex);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards a spu click, with the current group category, to the presenter's menu model. If
     * there is no model yet or the model declines the request, only the goods list's loading state
     * is stopped.
     */
    public void handleSpuClick(int position, GoodsPoiCategory spuCategory, GoodsSpu spu) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(position), spuCategory, spu}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), spuCategory, spu}, this, changeQuickRedirect, false, "");
            return;
        }

        GoodsPoiCategory groupCategory = currentGoodsCategory;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(position), groupCategory, spuCategory, spu}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), groupCategory, spuCategory, spu}, this, changeQuickRedirect, false, "");
            return;
        }
        boolean handled = false;
        if (GoodsListPresenter.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(position), groupCategory, spuCategory, spu}, presenter, GoodsListPresenter.changeQuickRedirect, false, "", 4611686018427387904L)) {
            handled = (Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), groupCategory, spuCategory, spu}, presenter, GoodsListPresenter.changeQuickRedirect, false, "");
        } else if (presenter.menuModel != null && presenter.menuModel.dispatchSpuRequest(position, groupCategory, spuCategory, presenter.callback, spu)) {
            handled = true;
        }
        if (!handled) {
            clearGoodsList();
        }
    }

    @Override
    public final void setHeaderBehavior(ExpandableHeaderBehavior behavior) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{behavior}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{behavior}, this, changeQuickRedirect, false, "");
            return;
        }

        this.headerBehavior = behavior;

        if (headerBehavior != null) {
            headerBehavior.addOnScrollListener(new ExpandableHeaderBehavior.OnScrollListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onScrollStateChanged(int state) {
                }

                @Override
                public final void onScrolled(int offset, int minOffset, int maxOffset, int oldOffset, int range) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(minOffset), Integer.valueOf(maxOffset), Integer.valueOf(oldOffset), Integer.valueOf(range)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(minOffset), Integer.valueOf(maxOffset), Integer.valueOf(oldOffset), Integer.valueOf(range)}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Tinting happens only while the offset lies within the behavior's reported
                    // range.
                    if (offset <= maxOffset && offset >= minOffset) {
                        ArgbEvaluator evaluator = new ArgbEvaluator();

                        // Example: min 0, max 200 and offset 50 give 0.25, so the strip color is a
                        // quarter of the way from FCFCFC toward pure white.
                        float expandFraction = (offset - minOffset) * 1.0f / (maxOffset - minOffset);

                        int expandEndColor = 0xFFFFFFFF;
                        int expandStartColor = 0xFFFCFCFC;

                        int rectColor = (Integer) evaluator.evaluate(expandFraction, expandStartColor, expandEndColor);
                        subCategoryTabView.setBackgroundColor(rectColor);
                    }
                    // Evaluated on every scroll callback, outside the range check. Within 5 px of
                    // minOffset the button shows: offset 3 with min 0 shows it, and offset 5 hides
                    // it.
                    setBackToTopVisible(offset - minOffset < 5);
                }
            });
        }
    }

    @Override
    public final boolean dispatchCommand(String categoryCode, int buyType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{categoryCode, Integer.valueOf(buyType)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{categoryCode, Integer.valueOf(buyType)}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        if (TextUtils.isEmpty(categoryCode)) {
            return false;
        }
        IndexPair position = categoryListView.findPosition(categoryCode);
        return position.isValid() && categoryListView.select(position.sectionIndex, position.itemIndex, buyType);
    }

    @Override
    public final void bindMarketResponse(IMarketResponse marketResponse) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{marketResponse}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marketResponse}, this, changeQuickRedirect, false, "");
            return;
        }
        if (marketResponse == null) {
            return;
        }

        // Only a RestMenuResponse flagged isSmoothRender turns normal rendering off; any other
        // response type renders normally.
        normalRender = !(marketResponse instanceof RestMenuResponse)
                || !((RestMenuResponse) marketResponse).isSmoothRender;

        GoodsListPresenter listPresenter = presenter;
        Object[] bindArgs = {marketResponse, Byte.valueOf(normalRender ? (byte) 1 : (byte) 0)};
        if (GoodsListPresenter.changeQuickRedirect != null && PatchProxy.isSupport(bindArgs, listPresenter, GoodsListPresenter.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(bindArgs, listPresenter, GoodsListPresenter.changeQuickRedirect, false, "");
        } else {
            // Normal rendering uses SpuPageModel and smooth rendering uses CategoryLoadTemplet.
            // The new model replaces the previous one before the response is applied to it.
            if (normalRender) {
                listPresenter.menuModel = new SpuPageModel(listPresenter.delegate);
            } else {
                listPresenter.menuModel = new CategoryLoadTemplet(listPresenter.delegate);
            }
            listPresenter.menuModel.updateFromResponse(marketResponse);
        }
        // Must follow the model rebuild, because the categories are read from the presenter's new
        // model.
        categoryListView.setData(presenter.getCategories(), getCartCountMap());

        // Without a preselected category, the first item of the first section is selected with
        // type 0. Otherwise the response's category code, chosen spu and add flag go through
        // chooseCategoryAndSpu with buyType 0.
        if (marketResponse.getSelectPoiCategory() == null) {
            categoryListView.select(0, 0, 0);
        } else {
            chooseCategoryAndSpu(marketResponse.getSelectPoiCategory().getTagCode(), marketResponse.getChosenSpuId(),
                    marketResponse.getChosenSpuNeedAdd(), 0);
        }
    }

    /**
     * Applies a loaded category by loadMode. Modes 0 and unknown modes only stop the loading
     * state. Modes 3 to 7 hand the spus straight to loadGoods. Modes 1, 9 and 14 skip the header,
     * while 2, 8, 10 and 11 first rebuild the header and sub-category views. Only these last two
     * groups fill a missing currentGoodsCategory before binding.
     */
    public final void renderCategory(int loadMode, @NonNull GoodsPoiCategory selectPoiCategory, @Nullable List<GoodsSpu> spus, @Nullable List<PoiItem> topPics,
                               Poi.CouponSummary couponSummary, PoiMemberInfo memberInfo, RestMenuResponse.InviteInfo imageInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(loadMode), selectPoiCategory, spus, topPics, couponSummary, memberInfo, imageInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(loadMode), selectPoiCategory, spus, topPics, couponSummary, memberInfo, imageInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        // Stops any running load indicator first, for every mode including 0.
        clearGoodsList();
        switch (loadMode) {
            case 0:
                return;
            case 1:
            case 9:
            case 14:
                break;
            case 2:
            case 8:
            case 10:
            case 11: {
                bindHeaderPromotions(topPics, couponSummary);
                // The member and invite entrances exclude each other: the invite block is hidden
                // first and re-shown only when no member entrance was bound.
                boolean isMemberBind = bindMemberEntrance(memberInfo);
                inviteHeader.hide();
                if (!isMemberBind) {
                    bindInviteElement(imageInfo);
                }
                boolean hasSubCategory = true;
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectPoiCategory}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    hasSubCategory = (Boolean) PatchProxy.accessDispatch(new Object[]{selectPoiCategory}, this, changeQuickRedirect, false, "");
                } else if (currentGoodsCategory != null) {
                    ArrayList<GoodsPoiCategory> subCategories = currentGoodsCategory.childGoodPoiCategory;
                    // Sub-categories appear only when the group has at least two children. A group
                    // with one child hides the area, just like a missing group.
                    if (CollectionUtils2.size(subCategories) > 1) {
                        // Position of the rendered category among the children, matched with
                        // equals.
                        int start = CollectionUtils2.indexOf(subCategories, new CategoryMatcher(this, selectPoiCategory));
                        subCategoryContent.setVisibility(View.VISIBLE);
                        // Starts with the grid shown and the strip hidden, the same state the
                        // scroll listener gives above the threshold.
                        updateSubCategoryAlpha(0.0f, 1.0f);
                        businessBindSubCategory(subCategories, selectPoiCategory);
                        SubCategoryTabView tabView = subCategoryTabView;
                        if (SubCategoryTabView.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{subCategories, Integer.valueOf(start)}, tabView, SubCategoryTabView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{subCategories, Integer.valueOf(start)}, tabView, SubCategoryTabView.changeQuickRedirect, false, "");
                        } else {
                            SubCategoryTabView.TabAdapter tabAdapter = tabView.tabAdapter;
                            if (SubCategoryTabView.TabAdapter.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{subCategories, Integer.valueOf(start)}, tabAdapter, SubCategoryTabView.TabAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{subCategories, Integer.valueOf(start)}, tabAdapter, SubCategoryTabView.TabAdapter.changeQuickRedirect, false, "");
                            } else {
                                if (subCategories == null) {
                                    tabAdapter.categories.clear();
                                    SubCategoryTabView.setSelectedIndex(tabView, -1);
                                } else {
                                    tabAdapter.categories.clear();
                                    tabAdapter.categories.addAll(subCategories);
                                    SubCategoryTabView.setSelectedIndex(tabView, start);
                                    // Fewer than five tabs hide the more button: four tabs hide
                                    // it, and five or more show it.
                                    if (tabAdapter.categories.size() < 5) {
                                        SubCategoryTabView.getMoreView(tabView).setVisibility(View.GONE);
                                    } else {
                                        SubCategoryTabView.getMoreView(tabView).setVisibility(View.VISIBLE);
                                    }
                                }
                                tabAdapter.notifyDataSetChanged();
                            }
                            // Scrolls the strip to the selected tab after the adapter has been
                            // refreshed.
                            tabView.scrollToTab(start);
                        }
                        // The panel gets the same children, the selection, the group and the group
                        // index.
                        subCategoryPullView.setData(subCategories, selectPoiCategory, currentGoodsCategory, categoryListView.getGroupIndex());
                    } else {
                        subCategoryContent.setVisibility(View.GONE);
                        hasSubCategory = false;
                    }
                } else {
                    subCategoryContent.setVisibility(View.GONE);
                    hasSubCategory = false;
                }
                int newFooterOffset;
                if (hasSubCategory) {
                    // With sub-categories, the goods list is shortened by the
                    // wm_sc_common_dimen_40 resource in pixels (the dp2px term adds 0); without
                    // them, it is not shortened.
                    newFooterOffset = activity.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_40) + DensityUtil.dp2px(activity, 0f);
                } else {
                    newFooterOffset = 0;
                }
                // Resizes only when the offset changes, setting the goods list height to the
                // scroll view's measured height minus the offset. For example, a measured height
                // of 1600 and an offset of 120 give 1480.
                if (footerOffset != newFooterOffset) {
                    footerOffset = newFooterOffset;
                    ViewVisibilityUtil.setLayoutSize(goodsListView, Integer.MIN_VALUE, scrollView.getMeasuredHeight() - footerOffset);
                }
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                loadGoods(loadMode, selectPoiCategory, spus);
                return;
            default:
                return;
        }
        // Ensures later tracking and spu clicks have a group even when the selected section had no
        // GoodsPoiCategory group.
        if (currentGoodsCategory == null) {
            currentGoodsCategory = selectPoiCategory;
        }
        loadGoods(loadMode, selectPoiCategory, spus);
    }

    /**
     * Shows the invite block only when the info and its content are both present; otherwise it
     * stays hidden from renderCategory's hide call.
     */
    private void bindInviteElement(RestMenuResponse.InviteInfo imageInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{imageInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        if (imageInfo != null && imageInfo.content != null) {
            inviteHeader.show();
            inviteHeader.bindActivity(imageInfo.activityInfo);
        }
    }

    /**
     * Fills the grid adapter with the children, the selected child and the shop id.
     */
    private void businessBindSubCategory(ArrayList<GoodsPoiCategory> subCategories, GoodsPoiCategory selectPoiCategory) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{subCategories, selectPoiCategory}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subCategories, selectPoiCategory}, this, changeQuickRedirect, false, "");
            return;
        }
        categoryAdapter.setCategories(subCategories, selectPoiCategory, poiManager.getPoiId());
    }

    /**
     * Switches whether the expandable header takes part in nested scrolling. It does nothing until
     * setHeaderBehavior has supplied a behavior.
     */
    public void setHeaderNestedScrolling(boolean nestedScrolling) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Byte.valueOf(nestedScrolling ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(nestedScrolling ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        if (headerBehavior == null) {
            return;
        }

        headerBehavior.setScrollHeader(nestedScrolling);
    }

    /**
     * Per-category cart counts for the current shop from the order manager; onDetach looks entries
     * up by category tag code.
     */
    private HashMap<String, Integer> getCartCountMap() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        long poiId = poiManager.getPoiId();
        return OrderManager.getInstance().getCategoryCountMap(poiId);
    }

    /**
     * Central selection step: stores the spu to reveal, then tries to select the category in the
     * left list. If the list accepts, the stored spu waits for loadGoods. If it does not, buyType
     * 4 with a pending spu reloads the current category, and any other case marks the spu in the
     * current list, scrolls to it and clears the stored values. Empty codes change nothing.
     */
    private void chooseCategoryAndSpu(String categoryCode, long spuId, boolean addSpu, int buyType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{categoryCode, Long.valueOf(spuId), Byte.valueOf(addSpu ? (byte) 1 : (byte) 0), Integer.valueOf(buyType)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categoryCode, Long.valueOf(spuId), Byte.valueOf(addSpu ? (byte) 1 : (byte) 0), Integer.valueOf(buyType)}, this, changeQuickRedirect, false, "");
            return;
        }
        if (TextUtils.isEmpty(categoryCode)) {
            return;
        }
        chosenSpuId = spuId;
        chosenSpuNeedAdd = addSpu;
        boolean commandConsumed = dispatchCommand(categoryCode, buyType);
        if (!commandConsumed) {
            // Example: buyType 4 and chosenSpuId 123, which the presenter rejects for
            // currentPoiCategory, give a pending id of 123. That is above 0, so the current
            // category reloads with mode 8 (or 2 in smooth rendering), clearPendingSpu true and
            // type 4.
            if (buyType == 4 && getPendingSpuId() > 0L) {
                int modeApply = normalRender ? 8 : 2;
                applyCategorySwitch(modeApply, currentPoiCategory, currentGoodsCategory, 1, true, buyType);
            } else {
                // Local path: the spu is marked in the list already shown, then the stored values
                // are cleared because no load will consume them.
                goodsListView.setChosenSpu(chosenSpuId, chosenSpuNeedAdd);
                scrollToChosenSpu();
                chosenSpuId = -1L;
                chosenSpuNeedAdd = false;
            }
        }
    }

    /**
     * Returns chosenSpuId when the current item category is a GoodsPoiCategory for which the
     * presenter says that spu is not selectable, and 0 otherwise. With no chosen spu the result is
     * -1 or 0, so the callers' positive checks exclude it.
     */
    private long getPendingSpuId() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return currentPoiCategory instanceof GoodsPoiCategory
                && !presenter.isCategorySelectable((GoodsPoiCategory) currentPoiCategory, chosenSpuId) ?
                chosenSpuId : 0L;
    }

    /**
     * Public switch that passes the caller's loadMode through but always sends clearPendingSpu
     * false and type -1. The goods panel is therefore never reset here, and no pending spu is
     * looked up.
     */
    public void switchCategory(int buyType, PoiCategory itemCategory, GoodsPoiCategory groupCategory, int loadMode, boolean clearPendingSpu) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(buyType), itemCategory, groupCategory, Integer.valueOf(loadMode), Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(buyType), itemCategory, groupCategory, Integer.valueOf(loadMode), Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        applyCategorySwitch(buyType, itemCategory, groupCategory, loadMode, false, -1);
    }

    /**
     * Hides the panel, records the item category and asks the presenter to load it. Only when the
     * presenter accepts the load is the panel reset (if requested) and load-more turned off. A
     * null item returns after hiding the panel and leaves currentPoiCategory unchanged.
     */
    private void applyCategorySwitch(int buyType, PoiCategory itemCategory, GoodsPoiCategory groupCategory, int loadMode, boolean clearPendingSpu, int type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(buyType), itemCategory, groupCategory, Integer.valueOf(loadMode), Byte.valueOf(clearPendingSpu ? (byte) 1 : (byte) 0), Integer.valueOf(type)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(buyType), itemCategory, groupCategory, Integer.valueOf(loadMode), Byte.valueOf(clearPendingSpu ? (byte) 1 : (byte) 0), Integer.valueOf(type)}, this, changeQuickRedirect, false, "");
            return;
        }

        subCategoryPullView.setVisibility(View.GONE);
        if (itemCategory == null) {
            return;
        }
        currentPoiCategory = itemCategory;
        // Only type 4 computes a pending spu; every other type sends 0.
        long pendingSpuId = type == 4 ? getPendingSpuId() : 0L;
        if (presenter.tryCategoryLoad(buyType, itemCategory, groupCategory, loadMode, pendingSpuId)) {
            if (clearPendingSpu) {
                resetGoodsPanel();
            }
            goodsListView.setLoadMoreEnabled(false);
        }
    }


    /**
     * Asks the presenter for a category with the given mode, no group, loadMode 1 and no pending
     * spu. The result is ignored, and neither the panel nor currentPoiCategory is touched.
     */
    public void requestCategory(int mode, PoiCategory defaultSubCategory) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(mode), defaultSubCategory}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(mode), defaultSubCategory}, this, changeQuickRedirect, false, "");
            return;
        }
        presenter.tryCategoryLoad(mode, defaultSubCategory, null, 1, 0L);
    }

    /**
     * Empties the goods list and hides the sub-category area, member entrance, operation banner
     * and coupon container, ready for a fresh header render.
     */
    private void resetGoodsPanel() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        goodsListView.reset();
        subCategoryContent.setVisibility(View.GONE);
        memberEntranceView.setVisibility(View.GONE);
        bindOperationBanner(null);
        operationImageContainer.removeAllViews();
    }

    /**
     * Only stops the goods list's loading state. It runs before every render, on bind, and when a
     * spu click goes unhandled.
     */
    public void clearGoodsList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        goodsListView.stopLoading();
    }

    /**
     * Sets the strip and grid alphas together. Every caller here passes 0 and 1, or 1 and 0, so
     * exactly one of the two is shown.
     */
    void updateSubCategoryAlpha(float subTabAlpha, float gridAlpha) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Float.valueOf(subTabAlpha), Float.valueOf(gridAlpha)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(subTabAlpha), Float.valueOf(gridAlpha)}, this, changeQuickRedirect, false, "");
            return;
        }
        applyAlpha(subTabAlpha, subCategoryTabView);
        applyAlpha(gridAlpha, majorCategoryGrid);
    }

    /**
     * Clamps to 0..1 and snaps near the ends. A value of 0.9 or more becomes opaque and VISIBLE,
     * and 0.1 or less becomes transparent and INVISIBLE, keeping its layout space. In-between
     * values such as 0.5 only set alpha and leave visibility as it was.
     */
    private void applyAlpha(float requested, View container) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Float.valueOf(requested), container}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(requested), container}, this, changeQuickRedirect, false, "");
            return;
        }
        float limited = MathUtils.clamp(requested, 0.0f, 1.0f);
        if (limited >= 0.9f) {
            container.setAlpha(1.0f);
            container.setVisibility(View.VISIBLE);
        } else if (limited <= 0.1f) {
            container.setAlpha(0.0f);
            container.setVisibility(View.INVISIBLE);
        } else {
            container.setAlpha(limited);
        }
    }

    /**
     * Routes spus by load mode: 3 replaces the list with false and 4 with true, 5 and 7 append
     * with true, and 6 appends with false. Every other mode binds with the chosen spu, scrolls,
     * consumes the chosen spu and reports an empty result to the sniffer.
     */
    private void loadGoods(int loadMode, GoodsPoiCategory groupCategory, @Nullable List<GoodsSpu> spus) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(loadMode), groupCategory, spus}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(loadMode), groupCategory, spus}, this, changeQuickRedirect, false, "");
            return;
        }
        if (loadMode == 3) {
            goodsListView.setGoods(groupCategory, spus, false);
        } else if (loadMode == 4) {
            goodsListView.setGoods(groupCategory, spus, true);
        } else if (loadMode == 5) {
            goodsListView.appendGoods(spus, true, groupCategory);
        } else if (loadMode == 6) {
            goodsListView.appendGoods(spus, false, groupCategory);
        } else if (loadMode == 7) {
            goodsListView.appendGoods(spus, true, groupCategory);
        } else {
            // The chosen spu stored by chooseCategoryAndSpu is applied here and reset right after,
            // so that a later render does not reuse it.
            goodsListView.bindGoods(spus, groupCategory, chosenSpuId, chosenSpuNeedAdd, loadMode);
            // Must run before the reset below, because the scroll decision reads chosenSpuId.
            scrollAfterRender(loadMode);
            chosenSpuId = -1L;
            chosenSpuNeedAdd = false;

            if (goodsListView.isEmpty()) {
                // The report carries the shop id, the category tag (or "-1" when there is no
                // category) and the load mode.
                SGGoodListSniffer.report(new SGGoodListSnifferRenderModel(poiManager.getPoiId(), groupCategory != null ? groupCategory.tag : "-1", "type = " + loadMode));
            }
        }
    }

    /**
     * Rebuilds the operation area. Only PoiOperationItem entries go to the banner, and a coupon
     * summary adds a new coupon view to the freshly cleared container. A non-empty list with no
     * operation items still hides the banner, through bindOperationBanner's empty branch.
     */
    private void bindHeaderPromotions(List<PoiItem> promotionItems, Poi.CouponSummary couponSummary) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{promotionItems, couponSummary}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promotionItems, couponSummary}, this, changeQuickRedirect, false, "");
            return;
        }

        operationImageContainer.removeAllViews();

        if (CollectionUtils2.isNotEmpty(promotionItems)) {
            List<PoiOperationItem> operationItems = new ArrayList<>();
            for (PoiItem item : promotionItems) {
                if (item instanceof PoiOperationItem) {
                    operationItems.add((PoiOperationItem) item);
                }
            }
            bindOperationBanner(operationItems);
        } else {
            setOperationBannerVisible(false);
        }

        if (couponSummary != null) {
            SCPoiCouponView couponItem = new SCPoiCouponView(activity);
            couponItem.setPoiHelper(delegate.getPoiManager());
            operationImageContainer.addView(couponItem);
            couponItem.setData(couponSummary);
        }
    }

    /**
     * Toggles visibility and pauses or resumes the banner, but does nothing until the banner
     * reports that it is ready.
     */
    private void setOperationBannerVisible(boolean visible) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }

        if (!operationBanner.isReady()) {
            return;
        }

        if (visible) {
            operationBanner.setVisibility(View.VISIBLE);
            operationBanner.resume();
        } else {
            operationBanner.setVisibility(View.GONE);
            operationBanner.pause();
        }
    }

    /**
     * 绑定个运营BANNER
     */
    private void bindOperationBanner(final List<PoiOperationItem> bannerList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bannerList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bannerList}, this, changeQuickRedirect, false, "");
            return;
        }

        // Shows the banner if it is ready, then supplies the data, a page listener for exposure
        // tracking and an adapter with 4 dp corner radius.
        if (CollectionUtils2.isNotEmpty(bannerList)) {
            if (operationBanner.isReady()) {
                setOperationBannerVisible(true);
            }
            operationBanner.setData(bannerList, new AutoScrollPagerView.OnPageSelectedListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPageSelected(int position) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Positions past the end and null items are skipped without tracking.
                    if (position >= bannerList.size()) {
                        return;
                    }

                    PoiOperationItem item = bannerList.get(position);
                    if (item == null) {
                        return;
                    }

                    Map<String, Object> labTasks = new HashMap<>();
                    labTasks.put("", poiManager.getPoiId());
                    labTasks.put("container_type", poiManager.getContainerType());
                    JudasTracker.expose(delegate.getPageId(), "")
                            .put("index", Integer.valueOf(position))
                            .putAll(labTasks).send();
                }
            }, new OperationBannerAdapter(delegate, bannerList, new BannerPagerAdapter.RadiusProvider() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final int getRadius() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    }
                    return DensityUtil.dp2px(activity, 4.0f);
                }
            }));

            // A single banner stays still; two or more auto-scroll.
            if (bannerList.size() > 1) {
                operationBanner.startAutoScroll();
            }
        } else {
            // A null or empty list stops scrolling and hides the banner when ready.
            // resetGoodsPanel reaches this branch by passing null.
            operationBanner.stopAutoScroll();
            if (operationBanner.isReady()) {
                setOperationBannerVisible(false);
            }
        }
    }

    /**
     * Shows the member entrance only when the shop supports membership and the user is not yet a
     * member, and returns whether it was shown. It sets the title, the click target and the
     * exposure registration. The activity must implement ExposeTarget, or the cast fails.
     */
    private boolean bindMemberEntrance(final PoiMemberInfo memberInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{memberInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{memberInfo}, this, changeQuickRedirect, false, "")).booleanValue();
        }

        if (memberInfo == null || !memberInfo.isSupportMember || memberInfo.isPoiMember) {
            memberEntranceView.setVisibility(View.GONE);
            return false;
        }

        memberEntranceView.setVisibility(View.VISIBLE);

        String title = memberInfo.joinText;
        if (TextUtils.isEmpty(title)) {
            // Falls back to a string resource when the response gives no join text.
            title = memberEntranceView.getContext().getString(R.string.wm_sc_merchant_member_ship);
        }
        memberEntranceTitle.setText(title);

        final String scheme = memberInfo.scheme;
        memberEntranceView.setOnClickListener(new MemberEntranceClickListener(this, scheme, memberInfo));

        ExposeEntity exposeEntity = new ExposeEntity("", memberEntranceView);
        // isPoiMember is false on this path, so is_vip is 0 here.
        exposeEntity.putExtra("is_vip", Integer.valueOf(memberInfo.isPoiMember ? 1 : 0));
        ExposeManager.getInstance().register((ExposeTarget) activity, exposeEntity);

        return true;
    }

    /**
     * 滚动到选中品类
     */
    private void scrollToChosenSpu() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (goodsListView.indexOfSpu(chosenSpuId) != -1) {
            scrollToBottom();
        }
    }

    /**
     * Posts the scroll so it runs on a later main-thread pass, moving the outer view to a fixed y
     * of 20000.
     */
    private void scrollToBottom() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        scrollView.post(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                scrollView.scrollTo(0, 20000);
            }
        });
    }

    /**
     * 渲染后滚动
     */
    private void scrollAfterRender(int loadMode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(loadMode)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(loadMode)}, this, changeQuickRedirect, false, "");
            return;
        }

        int selectedPosition = goodsListView.indexOfSpu(chosenSpuId);
        if (selectedPosition == -1
                && loadMode != 10
                && loadMode != 14) {
            if (loadMode != 1) {
                scrollView.post(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                            return;
                        }
                        scrollView.scrollTo(0, 0);
                    }
                });
            }
        } else {
            scrollToBottom();
        }
    }

    /**
     * Reports whether the sub-category panel is visible. Tracking sends it as scene_id and,
     * inverted, as click_status.
     */
    private boolean isBackToTopShown() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        }
        return subCategoryPullView.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the sub-category tracking map for a child within a group. It returns null when the
     * group or its child list is missing, the child is not a GoodsPoiCategory, or the child is not
     * among the group's children. The child's position fills both sec_cat_index and index, so the
     * third child gives 2 for both.
     */
    Map<String, Object> buildTrackParams(GoodsPoiCategory oldCategory, PoiCategory child) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{oldCategory, child}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{oldCategory, child}, this, changeQuickRedirect, false, "");
        }
        if (oldCategory != null && oldCategory.childGoodPoiCategory != null && (child instanceof GoodsPoiCategory)) {
            int index = oldCategory.childGoodPoiCategory.indexOf(child);
            if (-1 == index) {
                return null;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("", poiManager.getPoiId());
            map.put("container_type", poiManager.getContainerType());
            map.put("", oldCategory.getTagName());
            map.put("", oldCategory.getTagCode());
            map.put("", categoryListView.getGroupIndex());
            map.put("", child.getTagCode());
            map.put("sec_cat_index", index);
            map.put("sec_cat_type", String.valueOf(child.tagSource));
            map.put("index", index);
            return map;
        } else {
            return null;
        }
    }

    @Override
    public final void onViewReady() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        SubCategoryTabView tabView = subCategoryTabView;
        if (SubCategoryTabView.changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], tabView, SubCategoryTabView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], tabView, SubCategoryTabView.changeQuickRedirect, false, "");
            return;
        }
        if (tabView.exposeHelper == null) {
            return;
        }
        tabView.exposeHelper.exposeAll();
    }

    @Override
    public final void onBind() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        operationBanner.stopAutoScroll();
        clearGoodsList();
    }

    @Override
    public final boolean hasRedPoint(String code) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return categoryAdapter.isInCart(code);
    }

    @Override
    public final boolean hasMoreRedPoint() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        }
        CategoryTabAdapter adapter = categoryAdapter;
        if (CategoryTabAdapter.changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], adapter, CategoryTabAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], adapter, CategoryTabAdapter.changeQuickRedirect, false, "")).booleanValue();
        }
        for (GoodsPoiCategory category : adapter.overflowCategories) {
            // 有活动标记时以活动标记查询购物车
            if (category != null && adapter.isInCart(category.activityTag != null && category.activityTag.length() != 0
                    ? category.activityTag : category.getTagCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isCategorySelected(GoodsPoiCategory category) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{category}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{category}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return category == categoryAdapter.selectedCategory;
    }

    @Override
    public final void onCategoryClick(int position, View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(position), view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), view}, this, changeQuickRedirect, false, "");
            return;
        }
        CategoryTabAdapter adapter = categoryAdapter;
        if (CategoryTabAdapter.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(position), view}, adapter, CategoryTabAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), view}, adapter, CategoryTabAdapter.changeQuickRedirect, false, "");
            return;
        }
        if (adapter.tabListener == null) {
            return;
        }
        CategoryTabItem item = adapter.getItem(position);
        if (item != null) {
            if (item.type == 0) {
                adapter.setSelectedCategory(item.category);
                adapter.tabListener.onTabClick(view, position, item.category);
                return;
            }
            adapter.tabListener.onMoreClick();
        }
    }

    /**
     * Common handler for the tabs, the panel and both pull edges. It sends a click event when
     * tracking params exist, then selects the category by code with no chosen spu (-1, no add). A
     * null category does nothing.
     */
    public static void onCategoryChosen(GoodsListTemplet templet, PoiCategory category, int buyType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{category, Integer.valueOf(buyType)}, templet, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{category, Integer.valueOf(buyType)}, templet, changeQuickRedirect, false, "");
            return;
        }
        if (category == null) {
            return;
        }
        GoodsPoiCategory oldCategory = templet.currentGoodsCategory;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{oldCategory, category}, templet, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{oldCategory, category}, templet, changeQuickRedirect, false, "");
        } else {
            Map<String, Object> labTasks = templet.buildTrackParams(oldCategory, category);
            if (labTasks != null) {
                // scene_id is 1 while the panel is open and 0 otherwise.
                labTasks.put("scene_id", templet.isBackToTopShown() ? 1 : 0);
                JudasTracker.click(templet.delegate.getPageId(), "").putAll(labTasks).send();
            }
        }
        templet.chooseCategoryAndSpu(category.getTagCode(), -1L, false, buyType);
    }

    /**
     * 记录品类按钮点击日志
     */
    public static void trackCategoryClick(GoodsListTemplet goodsListTemplet) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], goodsListTemplet, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], goodsListTemplet, changeQuickRedirect, false, "");
            return;
        }

        if (goodsListTemplet.currentGoodsCategory == null) {
            return;
        }

        Map<String, Object> labTasks = new HashMap<>();
        labTasks.put("", goodsListTemplet.currentGoodsCategory.getTagCode());
        labTasks.put("fst_cate_name", goodsListTemplet.currentGoodsCategory.getTagName());
        labTasks.put("fst_cate_index", goodsListTemplet.categoryListView.getGroupIndex());
        labTasks.put("", goodsListTemplet.poiManager.getPoiId());
        labTasks.put("click_status", goodsListTemplet.isBackToTopShown() ? 0 : 1);

        JudasTracker.expose(goodsListTemplet.delegate.getPageId(), "").putAll(labTasks).send();
    }

    /**
     * Tab listener: a tab click collapses the header and chooses the category with buyType 1, more
     * opens the panel, and a tab exposure is tracked against the current group.
     */
    public final class SubCategoryTabListener implements SubCategoryTabView.OnTabClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        private SubCategoryTabListener() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{GoodsListTemplet.this}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{GoodsListTemplet.this}, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final void onTabClick(View view, int index, PoiCategory category) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, Integer.valueOf(index), category}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(index), category}, this, changeQuickRedirect, false, "");
                return;
            }
            refreshController.scrollHeaderToMin(true);
            onCategoryChosen(GoodsListTemplet.this, category, 1);
        }

        @Override
        public final void onMoreClick() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                return;
            }
            refreshController.scrollHeaderToMin(true);
            // Opens the panel; applyCategorySwitch, or a click on the panel itself, closes it
            // again.
            subCategoryPullView.setVisibility(View.VISIBLE);
            trackCategoryClick(GoodsListTemplet.this);
        }

        @Override
        public final void onTabExpose(GoodsPoiCategory category) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{category}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{category}, this, changeQuickRedirect, false, "");
                return;
            }
            GoodsListTemplet goodsListTemplet = GoodsListTemplet.this;
            GoodsPoiCategory oldCategory = currentGoodsCategory;
            if (GoodsListTemplet.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{oldCategory, category}, goodsListTemplet, GoodsListTemplet.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{oldCategory, category}, goodsListTemplet, GoodsListTemplet.changeQuickRedirect, false, "");
                return;
            }
            // Tabs that are not GoodsPoiCategory children of the current group produce null and
            // send nothing.
            Map<String, Object> labTasks = goodsListTemplet.buildTrackParams(oldCategory, category);
            if (labTasks == null) {
                return;
            }
            JudasTracker.expose(goodsListTemplet.delegate.getPageId(), "").putAll(labTasks).send();
        }
    }

    /**
     * Watches touches on the category and goods lists to decide whether the header joins nested
     * scrolling. It acts only in smooth rendering.
     */
    public final class DispatchTouchListener implements OnDispatchTouchListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        private DispatchTouchListener() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{GoodsListTemplet.this}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{GoodsListTemplet.this}, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final void onDispatchTouch(View view, MotionEvent event) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, event}, this, changeQuickRedirect, false, "");
                return;
            }
            if (normalRender) {
                return;
            }
            // Decided once per gesture, on ACTION_DOWN. The category list always enables header
            // nested scrolling; the goods list enables it only when the category before the
            // current one is not a GoodsPoiCategory.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (view == categoryListView) {
                    setHeaderNestedScrolling(true);
                } else if (view == goodsListView) {
                    PoiCategory category = categoryListView.getPrePoiCategory();
                    setHeaderNestedScrolling(!(category instanceof GoodsPoiCategory));
                }
            }
        }
    }

    /**
     * Item click in the panel, chosen with buyType 1 like a tab click but without collapsing the
     * header first.
     */
    public final class CategoryItemCallbackImpl implements SubCategoryClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onSubCategoryClick(View view, @NonNull GoodsPoiCategory category) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, category}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, category}, this, changeQuickRedirect, false, "");
                return;
            }
            onCategoryChosen(GoodsListTemplet.this, category, 1);
        }
    }
}
