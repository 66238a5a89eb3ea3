/*
 * Shows a shop's goods as a category column (FoodCategoryBlock) beside a grouped, sticky goods
 * list (GoodsListAdapter), with an optional operations banner above them. Shop data arrives
 * through setPoiData, which feeds PoiGoodsHelper. Once the view also exists, bindData fills both
 * lists and then positions the list on a chosen goods, a food-tag category or the last bound
 * category. While the list scrolls, the category column's selection follows the first visible
 * group, and skipScroll suppresses one such update after a jump made in code. Cart observers are
 * registered in onCreate and removed in onDestroy, and cart changes refresh category counts and
 * list rows on the UI thread.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.goodslist;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.again.AgainManager;
import com.sankuai.waimai.business.restaurant.base.interfaces.SpuActionListener;
import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.log.RestaurantLogConfig;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.OperationPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiBoughtItem;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiDetailResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiOperationItem;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.calculator.ShopCartCalculator;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderHelper;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsReporter;
import com.sankuai.waimai.business.restaurant.poicontainer.presenter.PoiContainerPresenter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.category.FoodCategoryBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.GoodsListAdapter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.operations.PoiOperationBlock;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ItemFilters;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.log.LogMessage;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.platform.domain.manager.observers.OrderGoodObserver;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.poi.PoiStateListener;
import com.sankuai.waimai.platform.widget.common.ItemClickSupport;
import com.sankuai.waimai.platform.widget.nestedlist.adapter.ScrollStateListener;
import com.sankuai.waimai.platform.widget.nestedlist.impl.ItemPosition;
import com.sankuai.waimai.platform.widget.nestedlist.view.StickyRecyclerView;
import com.sankuai.waimai.platform.widget.smoothnestedscroll.PrioritySmoothNestedScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter for the shop container and as the observer for cart and shop events, and
 * its inner GoodsItemListener turns taps on list rows into cart actions, detail pages and report
 * events.
 */
public final class GoodsListFragment extends BaseBlock implements PoiContainerPresenter, OrderGoodObserver, PoiStateListener, ItemClickSupport.OnItemClickListener {
  private FoodCategoryBlock categoryBlock;
  /**
   * The grouped list adapter, despite its field name: one group per category, with each goods as a
   * child, followed by an empty footer.
   */
  private GoodsListAdapter goodsListBlock;
  @NonNull
  protected OrderManager orderManager;
  private FrameLayout operationsContainer;
  private View rootView;
  protected PoiOperationBlock operationsBlock;
  private PrioritySmoothNestedScrollView scrollView;
  /**
   * The last response given to setPoiData; it stays null until then, and refreshView does nothing
   * while it is null.
   */
  private PoiDetailResponse dishData;
  /**
   * Holds the categories, category items, all goods and selected category derived from the
   * response by updateData; it is shared with the category block, the detail page and the
   * reporters.
   */
  private PoiGoodsHelper goodsHelper;
  private StickyRecyclerView goodsRecyclerView;

  @NonNull
  private ViewStateListener stateCallback;
  @NonNull
  private SpuActionListener cartCallback;

  protected String logTag = "OrderDishFragment";

  private GoodsItemListener listener;

  /**
   * Set just before a group is selected in code (category click, onSpuLocated) so that the next
   * onPositionChanged does not move the column's selection; it is cleared by that callback or when
   * the user starts dragging.
   */
  private boolean skipScroll;

  /**
   * Copied once from orderManager.operationsHidden in the constructor, so later changes to that
   * field are not seen here.
   */
  private boolean hideOperations = false;

  /** Set once the link's chosen goods was selected with its add, or highlighted for it. */
  private boolean chosenSpuAddHandled;

   public GoodsListFragment(@NonNull SpuActionListener cartCallback, @NonNull ViewStateListener stateCallback, OrderManager orderManager) {
    this.orderManager = orderManager;
    this.cartCallback = cartCallback;
    this.stateCallback = stateCallback;
    // The helper is created here rather than in onCreate, so setPoiData can update it before any
    // view exists.
    this.goodsHelper = new PoiGoodsHelper(1);
    hideOperations = this.orderManager.operationsHidden;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PoiManager.getInstance().addListener(this);
    OrderCartManager.getInstance().registerObserver(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
    // The view is inflated only once; later calls return it unchanged, so the blocks, adapter and
    // scroll listener are not built twice.
    if (rootView != null) {
      return rootView;
    }

    View view = inflater.inflate(R.layout.wm_restaurant_layout_order_dish_fragment, container, false);
    scrollView = (PrioritySmoothNestedScrollView) view.findViewById(R.id.priority_scrollview);
    scrollView.setMatchSizeChild(view.findViewById(R.id.dish_content));
    operationsContainer = (FrameLayout) view.findViewById(R.id.operations_container);

    ViewGroup categoryParent = (ViewGroup) view.findViewById(R.id.poi_dish_category_parent);
    categoryBlock = new FoodCategoryBlock(getActivity(), goodsHelper, this, orderManager);
    categoryBlock.attach(categoryParent);
    // Seeds the per-category counts shown in the column from the cart count cache for this shop;
    // onResume and onGoodChanged refresh them later.
    HashMap<String, Integer> map = OrderCartManager.getInstance().countCache.getCategoryCounts(orderManager.getPoiId());
    categoryBlock.setActivityCounts(map);

    goodsRecyclerView = (StickyRecyclerView) view.findViewById(R.id.poi_dish_goods);

    listener = new GoodsItemListener();
    goodsListBlock = new GoodsListAdapter(getActivity(), listener, false);

    goodsRecyclerView.setGroupedAdapter(goodsListBlock);
    goodsRecyclerView.addGroupScrollListener(new ScrollStateListener(goodsListBlock) {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A user drag clears skipScroll, so manual scrolling after a jump in code drives the
        // category column again.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          skipScroll = false;
        }
        // The banner auto-scrolls only while the goods list is idle; dragging or settling stops
        // it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && operationsBlock != null) {
          operationsBlock.resumeAutoScroll();
        } else if (operationsBlock != null) {
          operationsBlock.stopAutoScroll();
        }
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onPositionChanged(RecyclerView recyclerView, int groupIndex) {
        super.onPositionChanged(recyclerView, groupIndex);
        LogUtils2.e("LLL", "onFirstVisibleGroupChanged::groupIndex="
            + groupIndex);
        // The flag is used up by one position change: that change leaves the column alone and the
        // next one updates it.
        if (skipScroll) {
          skipScroll = false;
        } else {
          categoryBlock.setSelectedIndex(groupIndex);
        }
        LinearLayoutManager linearLayoutManager =
            (LinearLayoutManager) categoryBlock.config.layoutManager;

        // getChildAt counts only attached rows, so the group index is shifted by the first visible
        // position: with group 7 and first visible 4, child 3 is read. If that row is not
        // attached, view is null and no centering happens.
        View view = categoryBlock.recyclerView
            .getChildAt(groupIndex - linearLayoutManager.findFirstVisibleItemPosition());
        if (view != null) {
          // Scrolling by the row's top minus half the column height brings that top to the middle:
          // top 600 and height 800 give a scroll of 200, which moves the top to 400.
          int center = view.getTop() - categoryBlock.recyclerView.getHeight() / 2;
          categoryBlock.recyclerView.smoothScrollBy(0, center, null);
        }
      }
    });

    View emptyFooterView = inflater.inflate(R.layout.wm_restaurant_list_footer_empty, null);
    goodsListBlock.addFooterView(emptyFooterView);

    // rootView must be set before refreshView, which returns early without it; data that arrived
    // before the view is bound here.
    rootView = view;
    refreshView();
    return view;
  }

  /**
   * Called from both setPoiData and onCreateView, so whichever of data or view comes second
   * triggers bindData.
   */
  private void refreshView() {
    LogUtils2.d(logTag, "refreshViewByData, view = %s, data = %s", rootView, dishData);
    if (dishData == null || rootView == null) {
      return;
    }

    bindData(dishData);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (categoryBlock != null) {
      HashMap<String, Integer> map = OrderCartManager.getInstance().countCache.getCategoryCounts(orderManager.getPoiId());
      categoryBlock.setActivityCounts(map);
    }
    if (operationsBlock != null) {
      operationsBlock.resumeAutoScroll();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The cart is saved on pause only when the cart manager reports unsaved changes for this shop.
    if (OrderCartManager.getInstance().hasPendingChanges(orderManager.getPoiId())) {
      orderManager.saveCart(orderManager.getPoiId());
    }
    if (operationsBlock != null) {
      operationsBlock.stopAutoScroll();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    PoiManager.getInstance().removeListener(this);
    OrderCartManager.getInstance().unregisterObserver(this);
  }

  /**
   * Reads the categories and items from goodsHelper rather than from the argument, and reads the
   * chosen goods fields from the dishData field; refreshView passes that same field.
   */
  private void bindData(@NonNull PoiDetailResponse dishData) {
    ArrayList<PoiCategory> poiCategories = null;
    // When the response has no goods categories, both lists and the banner are left as they were
    // and poiCategories stays null.
    if (CollectionUtils2.isNotEmpty(dishData.getGoodsPoiCategories())) {
      Poi poi = orderManager.poi;
      poiCategories = goodsHelper.categories;
      // A helper with no categories still hands an empty list to the column and the adapter.
      if (poiCategories == null) {
        poiCategories = new ArrayList<>();
      }
      categoryBlock.setData(poiCategories, true);

      List items = goodsHelper.categoryItems;
      new LogMessage("poi items = ").append(items, null).print(logTag);
      goodsListBlock.setData(poiCategories, items);
      LogUtils2.d(logTag, "refreshData");

      // With operations enabled and that decoration type ruled out, a new banner block is built,
      // attached and shown on this bind; otherwise the container is hidden.
      if (isOperationsEnabled() && poi.mPoiDecorationType != 1) {
        operationsBlock = new PoiOperationBlock(getActivity(), operationListener, orderManager, rootView);
        operationsBlock.attach(operationsContainer);
        operationsContainer.setVisibility(View.VISIBLE);
        operationsBlock.setCategory(dishData.getOperationPoiCategory());
      } else {
        operationsContainer.setVisibility(View.GONE);
      }
    }

    // 未能按标签定位到指定商品时，再按分类或商品定位
    long chosenSpuId = this.dishData.getChosenSpuId();
    String chooseSpuTag = orderManager.chosenSpuTag;
    // The link's goods is added once; a later delivery of the shop (a reload) only selects it.
    boolean chosenSpuNeedAdd = this.dishData.getChosenSpuNeedAdd() && !chosenSpuAddHandled;
    // True here means the fallback positioning below must still run; it is inverted from the tag
    // lookup's result, so a match by tag (true) skips the fallback.
    boolean isScrollToSomeSpu = true;
    if (chosenSpuId != -1 && !TextUtils.isEmpty(chooseSpuTag)) {
      isScrollToSomeSpu = scrollToSpuByTag(chosenSpuId, chooseSpuTag, chosenSpuNeedAdd, false);
      isScrollToSomeSpu = !isScrollToSomeSpu;
    }
    // Fallback order: restore the helper's selected category in the column, then find the chosen
    // goods by id alone, else jump to the first food-tag category, else return to the last bound
    // category tag.
    if (isScrollToSomeSpu) {
      PoiCategory selectedCategory = goodsHelper.selectedCategory;
      if (selectedCategory != null) {
        int index = poiCategories.indexOf(selectedCategory);
        categoryBlock.setSelectedIndex(index);
      }

      // A chosen id of -1 means no goods was chosen.
      if (chosenSpuId != -1) {
        scrollToSpu(chosenSpuId, null, chosenSpuNeedAdd, false);
      } else if (goodsHelper.findFirstFoodTagCategoryIndex() != -1) {
        scrollToGroup(goodsHelper.findFirstFoodTagCategoryIndex(), 0);
      } else if (!TextUtils.isEmpty(orderManager.chosenCategoryTag)) {
        onSpuLocated(orderManager.getPoiId(), orderManager.chosenCategoryTag);
      }
    }
  }

  private boolean isOperationsEnabled() {
    return !hideOperations;
  }

  /**
   * Finds the goods by id alone. With isAutoAdd set and operations hidden, it returns before
   * searching, so such events never move the list.
   */
  private void scrollToSpu(final long spuId, String tag, boolean needAdd, boolean isAutoAdd) {
    if (isAutoAdd && !isOperationsEnabled()) {
      return;
    }
    if (goodsListBlock == null || goodsRecyclerView == null) {
      return;
    }

    final ItemPosition res = new ItemPosition();
    // Searches the adapter's items for the goods with this id and fills res with its group and
    // child index.
    goodsListBlock.findPosition(new ItemFilters.ItemFilter<Object>() {
      @Override public boolean accept(Object item) {
        return (item instanceof GoodsSpu) && spuId == ((GoodsSpu) item).getId();
      }
    }, res);

    if (res.isFound()) {
      // The OR keeps an earlier handled add in place when a later selection carries no add.
      chosenSpuAddHandled |= needAdd;
      // The adapter gets the goods to select, whether to add it, and the state callback; the list
      // then selects the row and the column is centered on its group.
      goodsListBlock.setSelectedSpu(spuId, needAdd, stateCallback);
      goodsRecyclerView.selectChild(res.groupIndex, res.childIndex, false);
      scrollToGroupAndOffset(res.groupIndex);
    }
  }

  /**
   * 按商品 id 和标签定位商品，定位成功返回 true
   */
  private boolean scrollToSpuByTag(final long spuId, final String tag, boolean needAdd, boolean isAutoAdd) {
    if (goodsListBlock == null || goodsRecyclerView == null) {
      return false;
    }

    final ItemPosition res = new ItemPosition();
    // Matches only when the tag is non-empty and equals the goods' tag, so the same goods id under
    // a different tag is not taken.
    goodsListBlock.findPosition(new ItemFilters.ItemFilter<Object>() {
      @Override public boolean accept(Object item) {
        return (item instanceof GoodsSpu) && spuId == ((GoodsSpu) item).getId() && !TextUtils.isEmpty(tag) && tag.equals(((GoodsSpu) item).getTag());
      }
    }, res);

    if (res.isFound()) {
      chosenSpuAddHandled |= needAdd;
      goodsListBlock.setSelectedSpu(spuId, needAdd, stateCallback);
      goodsRecyclerView.selectChild(res.groupIndex, res.childIndex, false);
      // A match in the last two of at least three categories switches loading off: with 10
      // categories, groups 8 and 9 qualify (greater than 7) but group 7 does not. With fewer than
      // three categories it never happens.
      if (res.groupIndex >= 0) {
        final int totalCount = CollectionUtils2.size(goodsHelper.categories);
        if (totalCount >= 3 && res.groupIndex > (totalCount - 3)) {
          stateCallback.setLoading(false);
        }
      }
      scrollToGroupAndOffset(res.groupIndex);
      return true;
    }
    return false;
  }

  /**
   * 滑动到第 groupId组商品分类位置
   */
  private void scrollToGroup(final int groupIndex, final int childIndex) {
    // The list selects the group's first child, and then the column is centered on the group.
    if (goodsListBlock == null || goodsRecyclerView == null) {
      return;
    }
    goodsRecyclerView.selectChild(groupIndex, 0, false);
    scrollToGroupAndOffset(groupIndex);
  }

  /**
   * The column update is posted to a Handler on the calling thread's looper, so it runs in a later
   * message, after the list's selection call has returned.
   */
  private void scrollToGroupAndOffset(final int groupIndex) {
    Handler handler = new Handler();
    handler.post(new Runnable() {
      @Override public void run() {
        categoryBlock.setSelectedIndex(groupIndex);
        LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) categoryBlock.config.layoutManager;
        // Same child-index and centering arithmetic as in onPositionChanged, applied to the column
        // row of the target group.
        View view = categoryBlock.recyclerView.getChildAt(groupIndex - linearLayoutManager.findFirstVisibleItemPosition());
        if (view != null) {
          int center = view.getTop() - categoryBlock.recyclerView.getHeight() / 2;
          categoryBlock.recyclerView.smoothScrollBy(0, center, null);
        }
      }
    });
  }

  /**
   * Events for other shops are ignored. Such a selection never carries the add; jumpToChosen is
   * passed as isAutoAdd.
   */
  @Override
  public void onGoodsUpdated(long goodsPoiId, String tag, long goodsSpuId, boolean jumpToChosen) {
    if (goodsPoiId == orderManager.getPoiId()) {
      scrollToSpu(goodsSpuId, tag, false, jumpToChosen);
    }
  }

  @Override
  public void onOrderUpdated(long goodsPoiId, OrderRecord orderRecord) {
    // Hands the record, with every goods known to the helper, to the cart manager, which updates
    // its items for this shop.
    if (goodsPoiId == orderManager.getPoiId()) {
      OrderCartManager.getInstance()
              .updateOrderItems(goodsPoiId, orderRecord, goodsHelper.allSpus);
    }
  }

  @Override
  public void onOrderListUpdated(long goodsPoiId, List<OrderRecord> records) {
    if (goodsPoiId == orderManager.getPoiId()) {
      OrderCartManager.getInstance()
              .updateOrderItemList(goodsPoiId, records, goodsHelper.allSpus);
    }
  }

  @Override
  public void onSpuAdded(long poiId, String tag, long goodsSpuId) {
    if (poiId == orderManager.getPoiId()) {
      // Selects the added goods without adding it again; needHighlight may still mark it while the
      // link's add is pending.
      scrollToSpu(goodsSpuId, tag, false, false);
    }
  }

  @Override
  public void onSpuLocated(long poiId, String tag) {
    try {
      if (poiId == orderManager.getPoiId()
              && goodsRecyclerView != null) {
        int position = goodsHelper.indexOfCategoryTagCode(tag);
        if (position >= 0) {
          final int totalCount = CollectionUtils2.size(goodsHelper.categories);
          if (totalCount >= 3 && position > (totalCount - 3)) {
            stateCallback.setLoading(false);
          }
          // Set before selectGroup so that the position change it causes leaves the column's
          // selection to scrollToGroupAndOffset.
          skipScroll = true;
          goodsRecyclerView.selectGroup(position, false);
          scrollToGroupAndOffset(position);
        }
      }
    } catch (Throwable e) {
      LogUtils2.printStackTrace(e);
    }
  }

  @Override
  public void onGoodChanged() {
    // The refresh runs through runOnUiThread, so this event may come from any thread; with no
    // activity attached, it is dropped.
    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (categoryBlock != null) {
            HashMap<String, Integer> map = OrderCartManager.getInstance().countCache.getCategoryCounts(
                    orderManager.getPoiId());
            categoryBlock.setActivityCounts(map);
          }

          if (goodsListBlock != null) {
            goodsListBlock.notifyDataChanged();
          }
        }
      });
    }
  }

  @Override public void onPoiChanged(long poiId) {
    //do not deal with this event
  }

  /**
   * Opens the tapped banner item's scheme through Router and passes the shop in a Bundle as an
   * extra.
   */
  private PoiOperationBlock.OnOperationClickListener operationListener = new PoiOperationBlock.OnOperationClickListener() {
    @Override
    public void onItemClick(@NonNull OperationPoiCategory category, @NonNull PoiOperationItem item, int position) {
      if (item != null) {
        Bundle extraData = new Bundle();
        extraData.putSerializable("", orderManager.poi);
        String schemeUrl = item.scheme;
        Router.openWithExtras(getActivity(), schemeUrl, extraData);
      }
    }
  };

  @Override
  public void setPoiData(PoiDetailResponse poiDetailResponse) {
    dishData = poiDetailResponse;
    // The helper must be updated before refreshView, since bindData reads its categories and
    // items.
    goodsHelper.updateData(poiDetailResponse);
    refreshView();
  }

  @Override
  public void onGoodsListLoaded(long newPoiId, PoiCategory selectCategory, List<GoodsSpu> spus, final int count,
                                boolean isAutoChoose, int goodsDetailsToPage) {
    //do nothing
  }

  @Override
  public void scrollToTop() {
    // Moves the outer scroll view to its origin and selects the first group without animation.
    scrollView.scrollTo(0, 0);
    goodsRecyclerView.selectGroup(0, false);
  }

  @Override
  public void setOperationsVisible(boolean enable) {
    if (operationsBlock != null) {
      operationsBlock.setVisible(enable);
    }
  }

  @Override
  public PoiGoodsHelper getGoodsHelper() {
    return goodsHelper;
  }

  @Override public boolean onCategoryLongClick(View view, Object data, int index) {
    return false;
  }

  @Override
  public void onCategoryClick(View view, Object data, int index) {
    final PoiCategory category = (PoiCategory) data;
    // Set so that the list's position change caused by selectGroup below does not override the
    // index chosen here.
    skipScroll = true;
    if (categoryBlock != null) {
      // A null category only skips the report event; the column and the list still move to the
      // index.
      if (category != null) {
        Map<String, Object> values = new HashMap<>();
        values.put("container_type", orderManager.getContainerType());
        values.put("", orderManager.getPoiId());
        values.put("category_index", index);
        values.put("category_id", category.getTagCode());
        values.put("category_type", goodsHelper.typeOfTag(category.getTagCode()));
        values.put("category_name", category.getTagName());
        values.put("stid", orderManager.stid);
        JudasLogger.event("").withValues(values).send();
      }
      categoryBlock.setSelectedIndex(index);
    }

    // Loading is switched on only if it is not already on; onSpuLocated and scrollToSpuByTag may
    // switch it off.
    if (!stateCallback.isLoading()) {
      stateCallback.setLoading(true);
    }

    goodsRecyclerView.selectGroup(index, false);
  }

  /**
   * The private constructor means only the enclosing fragment can create it, in onCreateView.
   */
  public final class GoodsItemListener implements GoodsListAdapter.ViewHolderCallback {
    private GoodsItemListener() {
    }

    @Override
    public void onHeaderClick(@NonNull GoodsPoiCategory category) {

    }

    @Override
    public void onHeaderLongClick(@NonNull GoodsPoiCategory category) {

    }

    @Override
    public void onCategoryShown(@NonNull GoodsPoiCategory category) {
      // Reports a view event for a category the list shows; its index is looked up from the tag
      // code in the helper.
      Map<String, Object> values = new HashMap<>();
      values.put("container_type", orderManager.getContainerType());
      values.put("poi_id", orderManager.getPoiId());
      values.put("category_index", goodsHelper.indexOfCategoryTagCode(category.getTagCode()));
      values.put("category_id", category.getTagCode());
      values.put("category_type", goodsHelper.typeOfTag(category.getTagCode()));
      values.put("category_name", category.getTagName());
      values.put("stid", orderManager.stid);
      JudasLogger.view("").withValues(values).send();
    }

    @Override
    public void onCategoryBound(@NonNull GoodsPoiCategory category) {
      // The category last shown in the list: bindData returns to it when neither a chosen goods
      // nor a food-tag category places the list.
      orderManager.chosenCategoryTag = category.getTagCode();
    }

    /**
     * The goods the shop was opened to add (the link's chosen goods with need-add) is highlighted,
     * and so added, when it is selected without the add (onGoodsUpdated, onSpuAdded) while the cart
     * has none of it; a selection that carried the add does so itself.
     */
    @Override
    public boolean needHighlight(GoodsSpu spu) {
      // No highlight if nothing was given, no data is bound, the add was already handled, the link
      // asked for no add, this is a different goods, or the cart already holds some of this goods.
      if (spu == null || dishData == null || chosenSpuAddHandled || !dishData.getChosenSpuNeedAdd()
          || dishData.getChosenSpuId() != spu.getId()
          || OrderCartManager.getInstance().getCount(orderManager.getPoiId(), spu.getId()) > 0) {
        return false;
      }
      // The flag is set before returning true, so at most one highlight is granted per fragment.
      chosenSpuAddHandled = true;
      return true;
    }

    @Override
    public void onOrderAgain(PoiBoughtItem item) {
      // Marks the global order source before the repeat order is started.
      OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_PRODUCT_LIST_PREORDER;
      AgainManager.Builder builder = new AgainManager.Builder().setActivity(getActivity())
          .setOrderId(String.valueOf(item.orderId)).setType("0")
          .setPoiId(orderManager.getPoiId()).setPoiName(orderManager.getPoiName());
      // The compose-order flag is read from the static field at the time of the tap and copied
      // into the params.
      boolean isComposeOrder = ComposeOrderHelper.isComposeOrder;
      builder.params.isComposeOrder = isComposeOrder;
      AgainManager.Params params = builder.params;
      AgainManager.getInstance().orderAgain(params);
    }

    @Override
    public OrderManager getOrderManager() {
      return orderManager;
    }

    /**
     * The tapped goods is handed over only through GoodsManager.currentSpu, since the start call
     * gets the full goods list and the order manager. A null goods opens nothing, and without an
     * activity only currentSpu is set.
     */
    private void openGoodsDetail(GoodsPoiCategory category, GoodsSpu spu) {
      if (spu == null) {
        return;
      }
      GoodsManager.getInstance().currentSpu = spu;
      if (getActivity() != null) {
        PoiGoodsReporter.reportSpuTap(getActivity(), spu, orderManager, goodsHelper);

        GoodDetailActivity.start(getActivity(), goodsHelper.allSpus, orderManager);
      }
    }

    @Override
    public void onSpuAddClicked(@NonNull GoodsPoiCategory category, @NonNull GoodsSpu goodsSpu, int position) {
      // This callback opens the goods detail page instead of changing the cart.
      openGoodsDetail(category, goodsSpu);
    }

    @Override
    public boolean onSpuLongClicked(GoodsSpu spu) {
      return false;
    }

    @Override
    public void onSpuImageClicked(GoodsPoiCategory category, GoodsSpu spu, View addView,
        int positionInGroup, int positionInAll) {
      try {
        // Only single-sku goods are added from here; for many-sku goods nothing is added, but the
        // click is still reported.
        if (!spu.isManySku()) {
          cartCallback.addGoodsToCart(getActivity(), addView, orderManager.getPoiId(), spu);
        }
      } catch (ShopCartException e) {
        // A ShopCartException with a non-empty message is shown as a toast; the report below runs
        // whether or not the add succeeded.
        if (!TextUtils.isEmpty(e.getMessage())) {
          ToastUtils.show(getActivity(), e.getMessage());
        }
      }
      PoiGoodsReporter.reportSpuClick(getActivity(), spu, positionInGroup, positionInAll, orderManager);
    }

    @Override
    public void onSpuCountChanged(GoodsPoiCategory category, GoodsSpu spu, int position, int groupIndex) {
      // Many-sku goods open the detail page; single-sku goods have their first sku removed from
      // the cart.
      if (spu.isManySku()) {
        openGoodsDetail(category, spu);
      } else {
        // Requires at least one sku. The result arrives later through the callback: a successful
        // result sets the calculator status to 0, and cancel or failure set it to 1.
        OrderCartManager.getInstance().removeSpu(orderManager.getPoiId(), spu, spu.getSkuList().get(0), null, new CartCallback() {
          @Override
          public void onSuccess(CartData cartData) {
            if (cartData.isSuccess()) {
              ShopCartCalculator.getInstance().updateStatus(0);
            }
          }

          @Override
          public void onCancel() {
            ShopCartCalculator.getInstance().updateStatus(1);
          }

          @Override
          public void onFailure(ShopCartException e) {
            ShopCartCalculator.getInstance().updateStatus(1);
            if (!TextUtils.isEmpty(e.getMessage())) {
              ToastUtils.show(getActivity(), e.getMessage());
            }
            // Failures are reported as a "delete_food" error, with the exception message attached.
            LogReporter.reportError(
                new RestaurantLogConfig().setType("delete_food").setMessage(e.getMessage())
                    .build());
          }

          @Override
          public void onStart() {
          }
        });

      }
      // Reported right away for both branches, without waiting for the cart's result.
      PoiGoodsReporter.reportSpuDetailClick(getActivity(), spu, position, groupIndex, orderManager);
    }

    @Override
    public void onSpuRemoveClicked(GoodsPoiCategory category, GoodsSpu spu, int position, int groupIndex) {
      // Delegates to the cart callback's goods click handler and then reports the selection.
      cartCallback.onGoodsSpuClick(getActivity(), spu);
      PoiGoodsReporter.reportSpuSelect(spu, position, groupIndex, orderManager);
    }

    @Override public void onOperationClick(@NonNull OperationPoiCategory category,
        @NonNull PoiOperationItem operationItem, int position) {
      // 跳转到Scheme
      Router.open(getActivity(), operationItem.scheme);
    }

    @Override
    public void onItemClick(View view) {
      // Passes any clicked item view on to the cart callback.
      cartCallback.onViewClick(view);
    }
  }
}
