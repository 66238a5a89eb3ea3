/*
 * A page block that shows a store's goods as a grouped sticky list, with a header of category tags
 * and operation banners, a category popup and a back-to-top button. Data enters through
 * setPoiData, which stores the response, feeds PoiGoodsHelper and calls refreshView. createView
 * builds the views and also calls refreshView, so whichever of the two runs last renders the data.
 * Cart and store events arrive through OrderGoodObserver and PoiStateListener, which are
 * registered in onCreate and removed in onDestroy, and they mostly move the list to an spu or tag
 * of the current store. The listener classes in this package reach private state through the
 * static accessors.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.goodslist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.interfaces.SpuActionListener;
import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.OperationPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiDetailResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiOperationItem;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.CategoryTagList;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsReporter;
import com.sankuai.waimai.business.restaurant.poicontainer.presenter.PoiContainerPresenter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.FruitAdapter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.FruitCategoryPopup;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.SpuPair;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.operations.PoiOperationBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.views.AutoWrapExpandLayout;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ItemFilters;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.domain.manager.observers.OrderGoodObserver;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.poi.PoiStateListener;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.platform.widget.nestedlist.adapter.BaseNestedListAdapter;
import com.sankuai.waimai.platform.widget.nestedlist.adapter.ScrollStateListener;
import com.sankuai.waimai.platform.widget.nestedlist.impl.ItemPosition;
import com.sankuai.waimai.platform.widget.nestedlist.view.StickyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FruitListBlock extends BaseBlock implements PoiContainerPresenter,
        OrderGoodObserver, PoiStateListener {
    public static ChangeQuickRedirect patchRedirect;


    /**
     * Supplies the store id, the poi, the chosen spu tag and poiFlag. The observer methods use its
     * store id to drop events meant for other stores.
     */
    @NonNull
    protected OrderManager orderContext;
    private View rootView;

    /**
     * Assigned in createView. scrollToTag, scrollToSpu and scrollToChosenSpu return early while it
     * is null.
     */
    private StickyRecyclerView stickyRecycler;
    /**
     * FruitScrollListener shows this view when dx is greater than 3 and hides it otherwise;
     * clicking it runs BackToTopListener.
     */
    private TextView freshBackTop;

    private FruitAdapter fruitAdapter;
    @NonNull
    private SpuActionListener cartCallback;
    @NonNull
    private ViewStateListener poiCallback;

    /**
     * Built with argument 2. It holds allSpus and categories and gives the tag-code index that
     * maps a tag to its group position.
     */
    protected PoiGoodsHelper goodsHelper;
    /**
     * Tag list in the list header. Its views are bound in createView, and its selection follows
     * both scrolling and category clicks.
     */
    private CategoryTagList categoryHelper;
    private FruitCategoryPopup fruitCategoryBlock;

    /**
     * Copy of the last non-empty category list. It is kept when a later response has no
     * categories, and it is rebound to the tag list on pause and on goods changes.
     */
    private ArrayList<GoodsPoiCategory> categories;
    /**
     * Snapshot of goodsHelper.allSpus, taken at the same time as the categories copy.
     */
    private ArrayList<GoodsSpu> spus;

    private PoiDetailResponse poiData;
    /** Set once the link's chosen spu was selected with its add, so a reload does not add it again. */
    private boolean chosenSpuAddHandled;

    private View headView;
    private LinearLayout hotSaleList;
    private FrameLayout operationsContainer;
    private PoiOperationBlock operationsBlock;
    /**
     * Copied from orderContext.poiFlag at the end of the constructor.
     */
    private boolean isPoiFlag;

    /**
     * These static accessors let BackToTopListener and CategoryClickListener read private fields
     * of a given block from within the package.
     */
    static ViewStateListener getPoiCallback(FruitListBlock block) {
        return block.poiCallback;
    }

    static StickyRecyclerView getStickyRecycler(FruitListBlock block) {
        return block.stickyRecycler;
    }

    static CategoryTagList getCategoryHelper(FruitListBlock block) {
        return block.categoryHelper;
    }

    /**
     * Returns the live list itself, which CategoryClickListener passes straight to the popup.
     */
    static ArrayList getCategories(FruitListBlock block) {
        return block.categories;
    }

    static FruitCategoryPopup getFruitCategoryBlock(FruitListBlock block) {
        return block.fruitCategoryBlock;
    }

    public FruitListBlock(@NonNull final SpuActionListener cartCallback,
                          @NonNull final ViewStateListener poiCallback,
                          OrderManager orderManager) {
        // When a replacement constructor is dispatched, it takes the place of the whole body
        // below, including the field setup.
        if (PatchProxy.isSupport(new Object[]{cartCallback, poiCallback, orderManager}, this, patchRedirect, false, "201de7cc8dba3762e2f786e3380fa25d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{cartCallback, poiCallback, orderManager}, this, patchRedirect, false, "201de7cc8dba3762e2f786e3380fa25d");
            return;
        }
        this.categories = new ArrayList<>();
        this.spus = new ArrayList<>();
        this.isPoiFlag = false;
        this.orderContext = orderManager;
        this.cartCallback = cartCallback;
        this.poiCallback = poiCallback;
        goodsHelper = new PoiGoodsHelper(2);
        // A click in the tag list first clears the loading state on poiCallback, then selects the
        // category the same way a popup click does.
        categoryHelper = new CategoryTagList(new com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.CategoryClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onCategoryClick(GoodsPoiCategory category, int position) {
                if (PatchProxy.isSupport(new Object[]{category, position}, this, patchRedirect, false, "dd79279cdc50e0bc3125aabf500b30b3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{category, position}, this, patchRedirect, false, "dd79279cdc50e0bc3125aabf500b30b3");
                    return;
                }
                poiCallback.setLoading(false);
                onCategoryChosen(category, position);
            }
        }, orderContext) {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final HashMap<String, Integer> buildTagIndexMap(long poiId) {
                if (PatchProxy.isSupport(new Object[]{new Long(poiId)}, this, patchRedirect, false, "eb5916ab6541307d875e0f64de976d51", 4611686018427387904L)) {
                    return (HashMap) PatchProxy.accessDispatch(new Object[]{new Long(poiId)}, this, patchRedirect, false, "eb5916ab6541307d875e0f64de976d51");
                }
                // Both the tag list and the popup get their per-tag map for a store id from the
                // cart manager's count provider.
                return OrderCartManager.getInstance().countProvider.getCountMap(poiId);
            }
        };
        // Popup category clicks go straight to onCategoryChosen, without the setLoading(false)
        // call that tag list clicks make.
        fruitCategoryBlock = new FruitCategoryPopup(new com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.CategoryClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onCategoryClick(GoodsPoiCategory category, int position) {
                if (PatchProxy.isSupport(new Object[]{category, new Integer(position)}, this, patchRedirect, false, "6df60f41f78da74f15b83d553654780c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{category, new Integer(position)}, this, patchRedirect, false, "6df60f41f78da74f15b83d553654780c");
                    return;
                }
                onCategoryChosen(category, position);
            }
        }, orderContext) {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final HashMap<String, Integer> getCategoryIndexMap(long poiId) {
                if (PatchProxy.isSupport(new Object[]{new Long(poiId)}, this, patchRedirect, false, "6cc5fc6a807bbd3adae7f558b7c803ae", 4611686018427387904L)) {
                    return (HashMap) PatchProxy.accessDispatch(new Object[]{new Long(poiId)}, this, patchRedirect, false, "6cc5fc6a807bbd3adae7f558b7c803ae");
                }
                return OrderCartManager.getInstance().countProvider.getCountMap(poiId);
            }
        };
        // Read last, after both helpers are built, from the order manager passed in.
        this.isPoiFlag = orderContext.poiFlag;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "b3decd271488755b2a12f7e8af1692cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "b3decd271488755b2a12f7e8af1692cd");
            return;
        }
        super.onCreate(savedInstanceState);
        // These registrations are undone in onDestroy. Between the two calls, events arrive for
        // any store, and each handler filters them by store id itself.
        OrderCartManager.getInstance().addObserver(this);
        PoiManager.getInstance().addPoiStateListener(this);
    }

    @Nullable
    @Override
    public final View createView(LayoutInflater inflater, @Nullable ViewGroup rootView) {
        if (PatchProxy.isSupport(new Object[]{inflater, rootView}, this, patchRedirect, false, "58e686f878b11d031c6f5a11821a493e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, rootView}, this, patchRedirect, false, "58e686f878b11d031c6f5a11821a493e");
        }
        // Inflated without attaching to the parent; the caller attaches the returned view.
        final View contentView = inflater.inflate(R.layout.wm_restaurant_layout_fruit_list, rootView, false);
        // The view setup below is a separately replaceable step. When it is dispatched, none of
        // the fields it assigns are set here.
        if (PatchProxy.isSupport(new Object[]{inflater, contentView}, this, patchRedirect, false, "7ad63a449875070034a0cc11b4f94db5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inflater, contentView}, this, patchRedirect, false, "7ad63a449875070034a0cc11b4f94db5");
        } else {
            stickyRecycler = contentView.findViewById(R.id.sticky_recycler_fruit);
            freshBackTop = contentView.findViewById(R.id.fresh_back_top);
            // The adapter gets this block, the activity, the order manager, the shared goods
            // helper and a FruitActionCallback that handles cart and detail actions.
            fruitAdapter = new FruitGroupAdapter(FruitListBlock.this, getActivity(), this.orderContext, goodsHelper, new FruitActionCallback());

            stickyRecycler.setGroupedAdapter(fruitAdapter);

            // The header holds the hot sale list, the operations container and the category tags.
            // It is inflated with a null parent and then added to the adapter as a header view.
            headView = inflater.inflate(R.layout.wm_restaurant_list_category_head_view, null);
            hotSaleList = headView.findViewById(R.id.hot_sale_list);
            operationsContainer = headView.findViewById(R.id.operations_container);

            // Binds the tag list's layout and expand arrow to views inside the header, done inline
            // with its own dispatch check.
            CategoryTagList tagList = categoryHelper;
            if (PatchProxy.isSupport(new Object[]{headView}, tagList, CategoryTagList.patchRedirect, false, "a873d5a2feb8601b30c37562496ef99e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{headView}, tagList, CategoryTagList.patchRedirect, false, "a873d5a2feb8601b30c37562496ef99e");
            } else {
                tagList.tagLayout = (AutoWrapExpandLayout) headView.findViewById(R.id.fresh_fruit_category);
                tagList.moreButton = (ImageView) headView.findViewById(R.id.expand_arrow);
            }

            BaseNestedListAdapter recyclerAdapter = fruitAdapter;
            if (PatchProxy.isSupport(new Object[]{headView}, recyclerAdapter, BaseNestedListAdapter.changeQuickRedirect, false, "532a50f5aa1c227895c21fa58cbc2f38", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{headView}, recyclerAdapter, BaseNestedListAdapter.changeQuickRedirect, false, "532a50f5aa1c227895c21fa58cbc2f38");
            } else {
                recyclerAdapter.addHeaderView(headView);
            }
            // Adds a blank footer at least 100 dp tall after the last group.
            fruitAdapter.addFooterView(buildFooterView(DisplayUtils.dpToPx(getActivity(), 100.0F)));

            // Every listener wired here holds this block: the group scroll listener, the spu click
            // listener, the back-to-top click and the divider click.
            stickyRecycler.addGroupScrollListener(new FruitScrollListener(fruitAdapter));
            fruitAdapter.goodsListener = new SpuChosenListener(this);
            freshBackTop.setOnClickListener(new BackToTopListener(this));
            fruitAdapter.itemClickListener = new CategoryClickListener(this);
        }
        // rootView is set before refreshView because refreshView returns early while it is null.
        // This way, data that setPoiData stored earlier is rendered now.
        this.rootView = contentView;
        refreshView();
        return this.rootView;
    }

    private View buildFooterView(int height) {
        if (PatchProxy.isSupport(new Object[]{height}, this, patchRedirect, false, "905b272a99c3f452daa2f2d3f4864180", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{height}, this, patchRedirect, false, "905b272a99c3f452daa2f2d3f4864180");
        }
        View footerView = new View(getActivity());
        footerView.setMinimumHeight(height);
        return footerView;
    }


    private void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f450f39d879b4838bd682da50ffafbb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f450f39d879b4838bd682da50ffafbb4");
            return;
        }
        LogUtils2.d("FruitListBlock", "refreshViewByData, view = %s, data = %s", rootView, poiData);
        // Both the data and the view must exist. The method runs from createView and from
        // setPoiData, and does nothing until both have happened.
        if (poiData == null) {
            return;
        }
        if (rootView == null) {
            return;
        }

        OperationPoiCategory operationPoiCategory = poiData.getOperationPoiCategory();
        // Decoration type 1 hides the operations container. The hot sale list is hidden in both
        // branches.
        if (poiData.getPoi() != null && poiData.getPoi().mPoiDecorationType == 1) {
            hotSaleList.setVisibility(View.GONE);
            operationsContainer.setVisibility(View.GONE);
        } else {
            hotSaleList.setVisibility(View.GONE);
            operationsContainer.setVisibility(View.VISIBLE);
            // A new PoiOperationBlock is created and attached to the container on every refresh
            // that reaches this branch.
            operationsBlock = new PoiOperationBlock(getActivity(), new PoiOperationBlock.OnOperationClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onItemClick(@NonNull OperationPoiCategory category, @NonNull PoiOperationItem item, int position) {
                    if (PatchProxy.isSupport(new Object[]{category, item, new Integer(position)}, this, patchRedirect, false, "605e23e6379f6c3034df242a1b36749d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{category, item, new Integer(position)}, this, patchRedirect, false, "605e23e6379f6c3034df242a1b36749d");
                        return;
                    }
                    // An item click opens the item's scheme through Router, passing the current
                    // poi under arg_poi; a null item does nothing.
                    if (item != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("arg_poi", orderContext.poi);
                        Router.open(getActivity(), item.scheme, bundle);
                    }
                }
            }, orderContext, stickyRecycler);
            operationsBlock.attach(operationsContainer);
            // The operation category is applied only when the response has one; the block is
            // attached either way.
            if (operationPoiCategory != null) {
                showOperations(operationPoiCategory);
            }
        }


        List<GoodsPoiCategory> categories = poiData.getGoodsPoiCategories();
        // The tag list and the saved copies are replaced only for a non-empty list, so a response
        // without categories keeps the previous ones.
        if (CollectionUtils2.isNotEmpty(categories)) {
            categoryHelper.bindCategories(categories);
            FruitListBlock.this.categories.clear();
            FruitListBlock.this.categories.addAll(categories);

            FruitListBlock.this.spus.clear();
            FruitListBlock.this.spus.addAll(goodsHelper.allSpus);
        }


        // Unlike the copies above, the adapter receives this response's list even when it is empty
        // or null.
        fruitAdapter.setCategoryData(categories);
        long spuId = poiData.getChosenSpuId();
        String tag = orderContext.chosenSpuTag;
        // The link's add request applies only until a locate has used it. Later refreshes still
        // locate the spu but no longer ask for an add.
        boolean needAdd = poiData.getChosenSpuNeedAdd() && !chosenSpuAddHandled;
        boolean located = false;
        // An exact match needs a chosen spu id other than -1 and a non-empty chosenSpuTag from the
        // order manager.
        if (spuId != -1 && !TextUtils.isEmpty(tag)) {
            located = scrollToChosenSpu(spuId, tag, needAdd);
        }
        // Without an exact match, locate by spu id alone or by the selected category
        if (!located) {
            // For example, spuId 88 with an empty tag skips the exact search and scrolls to the
            // pair holding 88. spuId -1 falls back to the selected category's tag code, if there
            // is one.
            if (spuId != -1) {
                scrollToSpu(spuId, needAdd);
            } else {
                PoiCategory category = poiData.getSelectPoiCategory();
                if (category != null) {
                    scrollToTag(category.getTagCode());
                }
            }
        }
    }

    private void showOperations(OperationPoiCategory category) {
        if (PatchProxy.isSupport(new Object[]{category}, this, patchRedirect, false, "512a9d0a9b9cb89be37fdaed5fec9ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{category}, this, patchRedirect, false, "512a9d0a9b9cb89be37fdaed5fec9ca3");
            return;
        }
        // Only reached right after refreshView has created operationsBlock.
        operationsBlock.setCategory(category);
    }

    public final void onSpuClicked(PoiItem poiItem) {
        if (PatchProxy.isSupport(new Object[]{poiItem}, this, patchRedirect, false, "42747542a0de0466b1e102bbd75b6179", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiItem}, this, patchRedirect, false, "42747542a0de0466b1e102bbd75b6179");
            return;
        }
        // Anything other than a GoodsSpu is ignored, and that includes null.
        if (poiItem == null || !(poiItem instanceof GoodsSpu)) {
            return;
        }

        GoodsSpu spu = (GoodsSpu) poiItem;
        // The spu is stored as GoodsManager's current spu before the detail activity starts with
        // the full spu list and the order manager; the tap is reported afterwards.
        GoodsManager.getInstance().currentSpu = spu;
        GoodDetailActivity.start(getActivity(), goodsHelper.allSpus, orderContext);
        PoiGoodsReporter.reportSpuTap(getActivity(), spu, orderContext, goodsHelper);
    }

    @Override
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "09424f5d74f198e2e49c7032cf165cb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "09424f5d74f198e2e49c7032cf165cb4");
            return;
        }
        super.onPause();
        // Rebinds the saved categories to the tag list and stops banner auto scroll, which
        // onResume restarts.
        FruitListBlock.this.categoryHelper.bindCategories(FruitListBlock.this.categories);
        if (operationsBlock != null) {
            operationsBlock.stopAutoScroll();
        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a2b583eded8f8e8b6e8a365fa8e16a6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a2b583eded8f8e8b6e8a365fa8e16a6b");
            return;
        }
        super.onResume();
        // The order is refreshed only when the cart manager already holds one for this store.
        if (OrderCartManager.getInstance().hasOrder(orderContext.getPoiId())) {
            orderContext.refreshOrder(orderContext.getPoiId());
        }
        if (operationsBlock != null) {
            operationsBlock.resumeAutoScroll();
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0bc86c321ca5ab7d92bcdacc3d0ffd67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0bc86c321ca5ab7d92bcdacc3d0ffd67");
            return;
        }
        super.onDestroy();
        OrderCartManager.getInstance().removeObserver(this);
        PoiManager.getInstance().removePoiStateListener(this);
    }

    @Override
    public final void setPoiData(PoiDetailResponse data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "5843cf1bfa8817fbcd33effd9a4ef67b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "5843cf1bfa8817fbcd33effd9a4ef67b");
            return;
        }
        this.poiData = data;
        // The helper is updated before refreshView, so the spu copy and the tag lookups inside it
        // read the new data.
        goodsHelper.updateData(data);
        refreshView();
    }

    @Override
    public final void scrollToTop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "77de35084a36517bc4423d8f31990384", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "77de35084a36517bc4423d8f31990384");
            return;
        }
        // Selects group 0 without animation. This requires createView to have set stickyRecycler.
        stickyRecycler.selectGroup(0, false);
    }

    @Override
    public final void setOperationsVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "7dd623177bfa471c5c9861a96005298d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "7dd623177bfa471c5c9861a96005298d");
            return;
        }
        // Only banner auto scroll is toggled; the container's own visibility is not changed here.
        if (operationsBlock != null) {
            operationsBlock.setAutoScrollEnabled(visible);
        }
    }

    @Override
    public final PoiGoodsHelper getGoodsHelper() {
        return goodsHelper;
    }

    /**
     * Finds the row that is a GoodsSpu with both the chosen id and the chosen tag, then selects it
     * and its category. It returns whether the row was found, so refreshView can fall back to a
     * looser search.
     */
    private boolean scrollToChosenSpu(final long highlightSpuId, final String tag, final boolean quickBuy) {
        if (PatchProxy.isSupport(new Object[]{new Long(highlightSpuId), tag, new Byte(quickBuy ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5e42cff0185ea4f7a54027c83c3a349d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(highlightSpuId), tag, new Byte(quickBuy ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5e42cff0185ea4f7a54027c83c3a349d")).booleanValue();
        }
        if (fruitAdapter == null || stickyRecycler == null) {
            return false;
        }
        final ItemPosition result = new ItemPosition();
        fruitAdapter.findPosition(new ItemFilters.ItemFilter<Object>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final boolean accept(Object o) {
                if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "ede2a34750ca79b1d34052a403f60e5b", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "ede2a34750ca79b1d34052a403f60e5b")).booleanValue();
                }
                // Only GoodsSpu rows can match in this search, while scrollToSpu matches SpuPair
                // rows, so the two searches look at different row types.
                if (o instanceof GoodsSpu) {
                    GoodsSpu spu = (GoodsSpu) o;
                    if (highlightSpuId == spu.getId() && !TextUtils.isEmpty(tag) && tag.equals(spu.getTag())) {
                        return true;
                    }
                }
                return false;
            }
        }, result);

        if (result.isFound()) {
            // The OR-assignment keeps the flag set once any locate has handled an add; a false
            // quickBuy never clears it.
            chosenSpuAddHandled |= quickBuy;
            fruitAdapter.setSelectedSpu(highlightSpuId, quickBuy);
            stickyRecycler.selectChild(result.groupIndex, result.childIndex, false);

            // With 5 categories the threshold is 5 - 3 = 2, so a match in group 3 or 4 clears the
            // loading state. With fewer than 3 categories, loading is never cleared here.
            if (result.groupIndex >= 0) {
                int categorySize = CollectionUtils2.size(goodsHelper.categories);
                if (categorySize >= 3 && result.groupIndex > categorySize - 3) {
                    poiCallback.setLoading(false);
                }
            }
            // This group selection runs after selectChild. When indexOfTagCode finds the tag, it
            // is the last selection applied.
            scrollToTag(tag);
            return true;
        }
        return false;
    }

    /**
     * Selects the SpuPair row that holds the id in either slot. Unlike scrollToChosenSpu, it
     * ignores tags, leaves the loading state alone and reports nothing back; a miss leaves the
     * list where it is.
     */
    private void scrollToSpu(final long highlightSpuId, boolean quickBuy) {
        if (PatchProxy.isSupport(new Object[]{new Long(highlightSpuId), new Byte(quickBuy ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "06683d0857fdb28afdfe8226b682b026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(highlightSpuId), new Byte(quickBuy ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "06683d0857fdb28afdfe8226b682b026");
            return;
        }
        if (fruitAdapter == null || stickyRecycler == null) {
            return;
        }
        final ItemPosition result = new ItemPosition();
        fruitAdapter.findPosition(new ItemFilters.ItemFilter<Object>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final boolean accept(Object o) {
                if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "0e6feba205d5b4a649072786e41d1917", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "0e6feba205d5b4a649072786e41d1917")).booleanValue();
                }
                if (o instanceof SpuPair) {
                    SpuPair pair = (SpuPair) o;
                    boolean contains;
                    if (PatchProxy.isSupport(new Object[]{new Long(highlightSpuId)}, pair, SpuPair.patchRedirect, false, "bc79bea2c617e229b4fbe22d577415c8", 4611686018427387904L)) {
                        contains = ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(highlightSpuId)}, pair, SpuPair.patchRedirect, false, "bc79bea2c617e229b4fbe22d577415c8")).booleanValue();
                    } else {
                        // && binds tighter than ||, so this is (first slot matches) or (second
                        // slot matches); a null slot never matches.
                        contains = pair.firstSpu != null && pair.firstSpu.getId() == highlightSpuId
                                || pair.secondSpu != null && pair.secondSpu.getId() == highlightSpuId;
                    }
                    if (contains) {
                        return true;
                    }
                }
                return false;
            }
        }, result);

        if (result.isFound()) {
            // Same flag rule as in scrollToChosenSpu: a false quickBuy leaves chosenSpuAddHandled
            // unchanged.
            chosenSpuAddHandled |= quickBuy;
            fruitAdapter.setSelectedSpu(highlightSpuId, quickBuy);
            stickyRecycler.selectChild(result.groupIndex, result.childIndex, false);
        }
    }

    @Override
    public final void onGoodChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8c4bf62e2c797c55339f340dd73e49c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8c4bf62e2c797c55339f340dd73e49c3");
            return;
        }
        // Rebinds the saved categories to the tag list, then redraws the adapter. The redraw is
        // skipped before createView has built the adapter.
        categoryHelper.bindCategories(FruitListBlock.this.categories);
        if (fruitAdapter != null) {
            fruitAdapter.notifyDataChanged();
        }
    }

    @Override
    public final void onGoodsUpdated(long poiId, String tag, long spuId, boolean remove) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId), tag, new Long(spuId), new Byte(remove ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c7dc11b45c2b3973df2c3a3b875fcf26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(poiId), tag, new Long(spuId), new Byte(remove ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c7dc11b45c2b3973df2c3a3b875fcf26");
            return;
        }
        // Events for other store ids are dropped. The tag and remove flag are not used: the list
        // only scrolls to the spu, with no add.
        if (poiId != orderContext.getPoiId()) {
            return;
        }

        scrollToSpu(spuId, false);
    }

    @Override
    public final void onOrderUpdated(long poiId, OrderRecord order) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId), order}, this, patchRedirect, false, "2c39d0a1ef9151035446176fcab80342", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(poiId), order}, this, patchRedirect, false, "2c39d0a1ef9151035446176fcab80342");
            return;
        }
        if (poiId != orderContext.getPoiId()) {
            return;
        }
        // The cart manager matches the order record against the helper's full spu list.
        OrderCartManager.getInstance().updateOrderItems(poiId, order, goodsHelper.allSpus);
    }

    @Override
    public final void onOrderListUpdated(long poiId, List<OrderRecord> orders) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId), orders}, this, patchRedirect, false, "2aadae43b9a79b7884a02a5eade1725a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(poiId), orders}, this, patchRedirect, false, "2aadae43b9a79b7884a02a5eade1725a");
            return;
        }
        if (poiId != orderContext.getPoiId()) {
            return;
        }
        OrderCartManager.getInstance().updateOrderItemList(poiId, orders, goodsHelper.allSpus);
    }

    @Override
    public final void onSpuAdded(long poiId, String tag, long spuId) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId), tag, new Long(spuId)}, this, patchRedirect, false, "0102c0044df22718e8ca9fb82656ea85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(poiId), tag, new Long(spuId)}, this, patchRedirect, false, "0102c0044df22718e8ca9fb82656ea85");
            return;
        }
        if (poiId != orderContext.getPoiId()) {
            return;
        }
        // Behaves like onGoodsUpdated: it scrolls to the spu with quickBuy false and ignores the
        // tag.
        scrollToSpu(spuId, false);
    }

    @Override
    public final void onSpuLocated(long poiId, String tag) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId), tag}, this, patchRedirect, false, "38381c954091204dce18ef8d61588790", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(poiId), tag}, this, patchRedirect, false, "38381c954091204dce18ef8d61588790");
            return;
        }
        if (poiId != orderContext.getPoiId()) {
            return;
        }
        // Only the tag is used. An unknown tag code scrolls nowhere.
        scrollToTag(tag);
    }

    private void scrollToTag(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, patchRedirect, false, "670aff33e4dd73a6c3712c37db7ebbc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, patchRedirect, false, "670aff33e4dd73a6c3712c37db7ebbc5");
            return;
        }
        if (stickyRecycler == null) {
            return;
        }

        int index = goodsHelper.indexOfTagCode(tag);
        // A negative index from indexOfTagCode means the tag code is unknown, and the list stays
        // where it is.
        if (index >= 0) {
            stickyRecycler.selectGroup(index, false);
        }
    }

    private void onCategoryChosen(GoodsPoiCategory category, int position) {
        if (PatchProxy.isSupport(new Object[]{category, new Integer(position)}, this, patchRedirect, false, "dc100398208c7f057d19c09a5ae46fc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{category, new Integer(position)}, this, patchRedirect, false, "dc100398208c7f057d19c09a5ae46fc4");
            return;
        }
        // Tag list clicks and popup clicks both land here. The position serves directly as the
        // group index, so category order has to match group order.
        categoryHelper.setSelectedIndex(position);
        stickyRecycler.selectGroup(position, false);
    }

    /**
     * Goods list loads and store changes are ignored by this block.
     */
    @Override
    public final void onGoodsListLoaded(long poiId, PoiCategory category, List<GoodsSpu> spus, int totalCount, boolean isFirstScreen, int interval) {
    }

    @Override
    public final void onPoiChanged(long poiId) {
    }


    /**
     * Handles row actions from the adapter. The one-argument chooseSku opens details the same way
     * a spu click does; addToCart and the context-taking chooseSku go to the SpuActionListener
     * given to the constructor.
     */
    public final class FruitActionCallback implements FruitAdapter.GoodsCartCallback {
        public ChangeQuickRedirect patchRedirect;

        private FruitActionCallback() {
            if (PatchProxy.isSupport(new Object[]{FruitListBlock.this}, this, patchRedirect, false, "8d7cabd49ec76d406b16d600922ff2b4", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{FruitListBlock.this}, this, patchRedirect, false, "8d7cabd49ec76d406b16d600922ff2b4");
            }
        }

        @Override
        public final void chooseSku(GoodsSpu spu) {
            if (PatchProxy.isSupport(new Object[]{spu}, this, patchRedirect, false, "852cbbcc63826306c16beaa73137c0cd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{spu}, this, patchRedirect, false, "852cbbcc63826306c16beaa73137c0cd");
                return;
            }
            onSpuClicked(spu);
        }

        @Override
        public final void addToCart(Context context, View destView, long poiId, GoodsSpu spu) throws ShopCartException {
            if (PatchProxy.isSupport(new Object[]{context, destView, new Long(poiId), spu}, this, patchRedirect, false, "a443b8c160a20102353825498592e529", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, destView, new Long(poiId), spu}, this, patchRedirect, false, "a443b8c160a20102353825498592e529");
                return;
            }
            cartCallback.addGoodsToCart(context, destView, poiId, spu);
        }

        @Override
        public final void chooseSku(Context context, Poi poi, GoodsSpu spu) {
            if (PatchProxy.isSupport(new Object[]{context, poi, spu}, this, patchRedirect, false, "231b8cac41eb5e6a75eb22cd24e6e5d7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, poi, spu}, this, patchRedirect, false, "231b8cac41eb5e6a75eb22cd24e6e5d7");
                return;
            }
            // The context is cast to Activity, so this path needs an Activity context.
            cartCallback.onGoodsSpuClick((Activity) context, spu);
        }
    }

    /**
     * Links list scrolling to the header: it shows or hides the back-to-top button, keeps the tag
     * selection on the current group and pauses the banners while the list moves.
     */
    public final class FruitScrollListener extends ScrollStateListener {
        public ChangeQuickRedirect patchRedirect;

        public FruitScrollListener(@NonNull BaseNestedListAdapter adapter) {
            super(adapter);
            if (PatchProxy.isSupport(new Object[]{FruitListBlock.this, adapter}, this, patchRedirect, false, "f965a99ceacac34bba96e6cab6291a8d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{FruitListBlock.this, adapter}, this, patchRedirect, false, "f965a99ceacac34bba96e6cab6291a8d");
                return;
            }
        }

        @Override
        public final void onScrolledToItem(RecyclerView recyclerView, int dx, int dy, int toTop) {
            if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy), new Integer(toTop)}, this, patchRedirect, false, "0730dae2f4cdac74a5cb7cc1318ee897", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy), new Integer(toTop)}, this, patchRedirect, false, "0730dae2f4cdac74a5cb7cc1318ee897");
                return;
            }
            super.onScrolledToItem(recyclerView, dx, dy, toTop);
            // Compares dx, the first offset argument, with 3: for example, dx 4 shows the button
            // and dx 3 hides it.
            freshBackTop.setVisibility(dx > 3 ? View.VISIBLE : View.GONE);
        }

        @Override
        public final void onPositionChanged(RecyclerView sender, int position) {
            if (PatchProxy.isSupport(new Object[]{sender, new Integer(position)}, this, patchRedirect, false, "e0734536ed2234f53e5310923389d2d3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{sender, new Integer(position)}, this, patchRedirect, false, "e0734536ed2234f53e5310923389d2d3");
                return;
            }
            super.onPositionChanged(sender, position);
            // The position from the base listener is used as the tag index, which keeps the tag
            // selection in step with the visible group.
            categoryHelper.setSelectedIndex(position);
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, patchRedirect, false, "66a9b74a6af560e8158bb06e4f98c0e3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, patchRedirect, false, "66a9b74a6af560e8158bb06e4f98c0e3");
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
            // Banners auto scroll only while the list is idle; any other scroll state stops them.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (FruitListBlock.this.operationsBlock != null)
                    FruitListBlock.this.operationsBlock.resumeAutoScroll();
            } else {
                if (FruitListBlock.this.operationsBlock != null)
                    FruitListBlock.this.operationsBlock.stopAutoScroll();
            }
        }
    }


}
