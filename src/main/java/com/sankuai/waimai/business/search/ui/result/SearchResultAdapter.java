/*
 * Backs the search result RecyclerView. It keeps the caller's list by reference and hands every
 * view-type lookup, holder creation, bind and detach to a DelegateManager with one delegate per
 * kind of row. The shared search state is fetched once from ShareDataManager for the context. That
 * state is read by poiListener, which two delegates receive to log store and product exposure,
 * build PoiItemClickListener instances, and turn tag taps into a logged click plus a jump to the
 * store. prepareItems fills statistics and card indexes on the store entries of the list in place.
 * Many methods first let PatchProxy run an installed patch in their place.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.adapterdelegates.DelegateManager;
import com.sankuai.waimai.business.search.adapterdelegates.DelegateAdapter;
import com.sankuai.waimai.business.search.common.util.SchemeJumper;
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.model.SearchProduct;
import com.sankuai.waimai.business.search.statistics.StatisticsIndexUtils;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.BrandAdDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.GuideQueryItemDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.CorrectTipDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.DefaultContainerDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.DirectCardDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.FlashPurchaseItemDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.FoodItemDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.NonDeliveryPoiDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.PoiEntityDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.ProductExtraDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.ProductFeedDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.PtAdItemDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.RecommendTitleDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.SimpleItemDelegate;
import com.sankuai.waimai.business.search.ui.result.mach.MachItemDelegate;
import com.sankuai.waimai.business.search.ui.result.poi.PoiItemListener;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;

import java.io.Serializable;
import java.util.List;

/**
 * 外卖搜索结果页列表适配器
 */
public final class SearchResultAdapter extends DelegateAdapter {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Handed to the delegates that need the hosting fragment, PtAdItemDelegate and
   * ProductExtraDelegate.
   */
  private ResultFragment fragment;

  /**
   * Fetched in the constructor. poiListener reads this field each time it is called rather than
   * holding its own reference.
   */
  SearchShareData shareData;
  /**
   * The caller's list itself: prepareItems changes its ProductPoi entries, and every delegate call
   * indexes into it.
   */
  private List<Serializable> items;
  private DelegateManager<List<Serializable>> delegateManager;
  Context context;
  public SearchResultCallback callback;

  /**
   * Built by a field initializer, which runs before the constructor body, so it already exists
   * when it is passed to BrandAdDelegate and PoiEntityDelegate.
   */
  private PoiItemListener poiListener = new PoiItemListener() {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onPoiItemViewClick(View convertView, PoiBaseInfo poi, SearchProduct product,
                                   int index, int inCardIndex) {
      Object[] objects = {convertView, poi, product, index, inCardIndex};
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
              4611686018427387904L)) {
        PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
        return;
      }

      // A product view click is logged as a product exposure, with the store's list index and the
      // product's position within the card.
      SearchLogUtil
              .logProductExpose(shareData, poi, product, index, inCardIndex,
                      0);
    }

    @Override
    public void onPoiItemTagClick(int index, @Nullable PoiBaseInfo poiItem,
                                  @Nullable SearchProduct item) {
      Object[] objects = {index, poiItem, item};
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
              4611686018427387904L)) {
        PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
        return;
      }

      // Tag taps are routed to the adapter so they log a store click and open the store page.
      handlePoiTagClick(poiItem, index);
    }

    @Override
    public ResultItemClickListener createPoiItemView(SearchProduct item, int index,
                                                     PoiBaseInfo poiItem, int inPosition) {
      Object[] objects = {item, index, poiItem, inPosition};
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
              4611686018427387904L)) {

        return (ResultItemClickListener) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false,
                "");
      }

      // Each product row gets its own listener, bound to the shared state and context, with the
      // default slide state of 0.
      return new PoiItemClickListener(shareData, context, item, index, poiItem,
              inPosition);
    }

    @Override
    public void onPoiItemClick(int index, @Nullable PoiBaseInfo poi) {
      Object[] objects = {index, poi};
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
              4611686018427387904L)) {
        PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
        return;
      }

      // A store item click here only logs a store exposure; no navigation happens.
      SearchLogUtil.logPoiExpose(shareData, index, poi);
    }

    @Override
    public boolean hasMorePoi() {
      Object[] objects = {};
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
              4611686018427387904L)) {

        return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false,
                "");
      }

      // More stores are reported only for template type 4; any other template returns false.
      return shareData.templateType == 4;
    }
  };

  public SearchResultAdapter(ResultFragment fragment, Context context, List<Serializable> items,
                             SearchResultCallback callback) {
    Object[] objects = {fragment, context, items, callback};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
            6917529027641081856L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
      return;
    }

    this.fragment = fragment;
    this.context = context;
    this.items = items;
    this.callback = callback;

    // Looked up by context and the SearchShareData type. poiListener and every
    // PoiItemClickListener it creates use this instance.
    shareData = ShareDataManager.getShareData(this.context, SearchShareData.class);

    // A second patch point covers the delegate registration: when a patch handles it, the
    // constructor returns before any delegate below is added.
    Object[] objects1 = {};
    ChangeQuickRedirect changeQuickRedirect1 = patchRedirect;
    if (PatchProxy.isSupport(objects1, this, changeQuickRedirect1, false, "",
            4611686018427387904L)) {
      PatchProxy.accessDispatch(objects1, this, changeQuickRedirect1, false, "");
      return;
    }

    // getItemViewType, onCreateViewHolder, onBindViewHolder and onViewDetachedFromWindow all go
    // through this manager. Only the brand ad and store entity delegates receive poiListener,
    // while the correction tip and guide query delegates get the outer callback.
    delegateManager = new DelegateManager<>();
    delegateManager.addDelegate(new MachItemDelegate(this.context));
    delegateManager.addDelegate(new NoResultDelegate(this.context));
    delegateManager.addDelegate(new DishCardDelegate(this.context));
    delegateManager.addDelegate(new PoiNormalCardDelegate(this.context));
    delegateManager.addDelegate(new NonDeliveryPoiDelegate(this.context));
    delegateManager.addDelegate(new CorrectTipDelegate(this.context, this.callback));
    delegateManager.addDelegate(new GuideQueryItemDelegate(this.context, this.callback));
    delegateManager.addDelegate(new BrandAdDelegate(this.context, poiListener));
    delegateManager.addDelegate(new ProductFeedDelegate(this.context));
    delegateManager.addDelegate(new FoodItemDelegate(this.context));
    delegateManager.addDelegate(new FlashPurchaseItemDelegate(this.context));
    delegateManager.addDelegate(new RecommendTitleDelegate(this.context));
    delegateManager.addDelegate(new PtAdItemDelegate(fragment, this.context));
    delegateManager.addDelegate(new DirectCardDelegate(this.context));
    delegateManager.addDelegate(new SimpleItemDelegate(this.context));
    delegateManager.addDelegate(new ProductExtraDelegate(this.context, fragment));
    delegateManager.addDelegate(new PoiEntityDelegate(this.context, poiListener));
    delegateManager.addDelegate(new DefaultContainerDelegate(this.context));
  }

  private void handlePoiTagClick(PoiBaseInfo poi, int index) {
    Object[] objects = {poi, index};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
            4611686018427387904L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
      return;
    }

    // A null store is ignored: nothing is logged and no page opens. Otherwise the click is logged
    // before the jump, which uses the store id, name and restaurant scheme with a zero product id.
    if (poi != null) {
      logPoiClick(index, poi);
      SchemeJumper.jump(context, poi.id, poi.name, 0, 0L,
              poi.restaurantScheme);
    }
  }

  private void logPoiClick(int index, PoiBaseInfo poi) {
    Object[] objects = {index, poi};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
            4611686018427387904L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
      return;
    }

    SearchLogUtil.logPoiClick(shareData, context, index, poi);
  }

  public void prepareItems() {
    Object[] objects = {};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
            4611686018427387904L)) {

      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
      return;
    }

    //对于itemList中的poi数据，将其中包含统计下标字段的数据进行设置下标值
    StatisticsIndexUtils.assignStatisticsIndexes(items);

    // 对于新增的几项数据的设置
    int poiIndex = 0;
    // Walks the list once and counts every ProductPoi in poiIndex, child items included. Example:
    // [title row, A top-level, B child, C top-level] gives A outCardIndex 0 and C outCardIndex 2,
    // while B keeps its own indexes.
    for (int index = 0; index < items.size(); index++) {
      Serializable serializable = items.get(index);
      if (serializable instanceof ProductPoi) {
        ProductPoi productPoi = (ProductPoi) serializable;
        // This loop only sets the flag and never clears it.
        if (productPoi.extraInfo != null) {
          productPoi.isCardSpu = 1;
        }
        // Only top-level entries get indexes here; child items keep whatever outCardIndex and
        // inCardIndex they already carry.
        if (!productPoi.isChildItem) {//对于卡片类型的，指向自己
          productPoi.outCardIndex = poiIndex;
          productPoi.inCardIndex = 0;
        }
        poiIndex++;
      }
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the RecyclerView shows no rows instead of calling size on
    // null.
    if (items == null) {
      return 0;
    }
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The delegate manager resolves the view type from the full list and this position.
    return delegateManager.getItemViewType(items, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return delegateManager.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    delegateManager.onBindViewHolder(items, position, holder);
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    Object[] objects = {holder};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
            4611686018427387904L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
      return;
    }

    // Base behaviour runs first, and then the holder is forwarded to the delegate manager.
    super.onViewDetachedFromWindow(holder);
    delegateManager.onViewDetachedFromWindow(holder);
  }
}
