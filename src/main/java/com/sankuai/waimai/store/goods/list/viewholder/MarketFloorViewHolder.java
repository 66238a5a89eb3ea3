/*
 * Binds one floor of a store's goods list, given as a FloorModel, to a card showing a title, an
 * optional "more" link, a background, a tip label and a sale-campaign strip. It also serves as the
 * callback for add-to-cart, spec and item clicks inside the card. bindViews must run first: it
 * looks up the views, creates the FloorJumpController, takes the PoiManager and registers an
 * ExposeEntity. Each bindData call then overwrites category, floorIndex and styleType, which the
 * click callbacks read later. Clicks and cart adds send JudasTracker events, then route to the
 * cart, spec dialog, goods detail or the category scheme.
 */
package com.sankuai.waimai.store.goods.list.viewholder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.statistics.OnSaleStatistics;
import com.sankuai.waimai.store.goods.list.viewblocks.content.controller.FloorJumpController;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.goods.list.views.sale.OnSaleUnionView;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.repository.model.FloorModel;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the CellActionCallback for the goods cells in the floor, because bindViews passes this
 * holder into FloorJumpController along with the content holder.
 */
public final class MarketFloorViewHolder extends BaseListHolder implements View.OnClickListener,
        CellActionCallback {

  /**
   * Static redirect handed to every PatchProxy.isSupport check in this class; when a check returns
   * true, accessDispatch handles the call and the method returns without running its own body.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Prefix of the exposure key built in bindData; it stays null if the constructor is dispatched
   * through PatchProxy.
   */
  private String tag;


  /**
   * Created in bindViews and then given the same bindViews and bindData calls as this holder, so
   * it has to exist before the first bind.
   */
  private FloorJumpController floorController;



public MarketFloorViewHolder() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[0],  this, patchRedirect, false, "");
      return;
    }
    this.tag = "MarketFloorViewHolder";
  }

  /**
   * Copied from the model on each bind; updateFloorBackground and the "more" click listener read
   * it afterwards.
   */
  int styleType;
  private View rootView;
  private View whiteView;
  private TextView titleView;
  private ImageView floorBgPicView;
  private TextView tipView;
  private TextView moreView;
  private OnSaleUnionView onSaleView;

  /**
   * PoiManager taken from the content holder in bindViews; it supplies the poi id for events and
   * the poi passed to the cart router.
   */
  private PoiManager serverTimeProvider;

  /**
   * List position from the last bindData, reported as floor_index by the cart, spec and item-click
   * events.
   */
  private int floorIndex;

  private GoodsPoiCategory category;
  /**
   * Created and registered with ExposeManager once per view in bindViews; each bindData rewrites
   * its key and adds params, so it must not be null when binding starts.
   */
  private ExposeEntity exposeInfo;


  /**
   * A null model or category returns before any view changes, so the card keeps whatever the
   * previous bind left on screen. floorIndex is still updated in that case.
   */
  @Override
  public final void bindData(Object entity, int index) {
    if (PatchProxy.isSupport(new Object[]{entity, index}, this, patchRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{entity, index}, this, patchRedirect, false, "");
      return;
    }
    FloorModel floorModel = (FloorModel)entity;
    floorIndex = index;
    if (NullCheckUtil.isNull(floorModel) || NullCheckUtil.isNull(floorModel.category)) {
      return;
    }
    category = floorModel.category;
    // Gives one exposure key per floor, e.g. tag "MarketFloorViewHolder" plus floorId 12 gives
    // "MarketFloorViewHolder12".
    exposeInfo.key = tag + floorModel.category.floorId;
    exposeInfo.addParam("", Long.valueOf(serverTimeProvider.getPoiId()))
        .addParam("floor_id", Integer.valueOf(floorModel.category.floorId))
        .addParam("floor_index", Integer.valueOf(index));
    // Must be assigned before updateFloorBackground runs, because that method picks the background
    // from styleType.
    styleType = floorModel.styleType;

    updateCategoryTitle(category);
    updateFloorMore(category);
    updateFloorBackground(category);
    updateFloorTag(category);
    this.floorController.bindData(category, index);


    // A new map is built on every bind, so the OnSaleStatistics passed to the sale view carries
    // this floor's id and index, not an earlier one's.
    Map<String, Object> itemInfoMap = new HashMap<>();
    itemInfoMap.put("", serverTimeProvider.getPoiId());
    itemInfoMap.put("floor_id", category.floorId);
    itemInfoMap.put("floor_index", index);

    this.onSaleView.setData(category.saleCampaignGatherList, new OnSaleStatistics(
        ((ContentHolderContract)contentHolder).getActivity(),
        JudasTracker.getPageInfoKey(((ContentHolderContract)contentHolder).getActivity()),
        itemInfoMap));
  }


  private void updateCategoryTitle(GoodsPoiCategory category) {
    if (PatchProxy.isSupport(new Object[]{category}, this, patchRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{category}, this, patchRedirect, false, "");
      return;
    }
    titleView.setText(category.name);
  }


  /**
   * When isShowMore is false the view is hidden but its old listener is left attached. Otherwise a
   * new listener is installed on every bind. It captures this bind's category, while it reads
   * styleType from the field when the click happens.
   */
  private void updateFloorMore(final GoodsPoiCategory category) {

    if (PatchProxy.isSupport(new Object[]{category}, this, patchRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{category}, this, patchRedirect, false, "");
      return;
    }
    if (!category.isShowMore) {
      moreView.setVisibility(View.GONE);
      return;
    }

    moreView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
          return;
        }
        if (NullCheckUtil.isNull(category)) {
          return;
        }
      JudasTracker.create(((ContentHolderContract)contentHolder).getSourceTag(), "")
          .setPageInfoKey(AppUtil.generatePageInfoKey(((ContentHolderContract)contentHolder).getActivity()))
          .put("", Long.valueOf(((ContentHolderContract)contentHolder).getPoiManager().getPoiId()))
          .put("floor_id", Integer.valueOf(category.floorId))
          .put("floor_index", Integer.valueOf(styleType))
          .put("type", Integer.valueOf(1))
          .send();

        // The click event is sent before routing, so it is recorded even if the scheme fails to
        // open.
        Router.open(((ContentHolderContract)contentHolder).getActivity(), category.scheme);
      }
    });
    moreView.setVisibility(View.VISIBLE);
  }


  /**
   * The image background and white overlay appear only when styleType is 0 and floorNumber is 5.
   * Any other combination gets the plain white background. A null category or image URL returns
   * early and keeps the previous background and overlay state.
   */
  private void updateFloorBackground(GoodsPoiCategory category) {
    if (PatchProxy.isSupport(new Object[]{category}, this, patchRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{category}, this, patchRedirect, false, "");
      return;
    }
    if (NullCheckUtil.isNull(category) || NullCheckUtil.isNull(category.floorBgPicUrl)) {
      return;
    }
    if (styleType == 0 && category.floorNumber == 5) {
      ImageLoader.load(category.floorBgPicUrl).into(floorBgPicView);
      whiteView.setVisibility(View.VISIBLE);
      rootView.setBackgroundResource(R.drawable.wm_st_floor_goods_view_holder_bg);
    } else {
      whiteView.setVisibility(View.GONE);
      rootView.setBackgroundResource(R.drawable.wm_st_goods_list_floor_goods_white_bg);
    }
  }

  /**
   * Picks one of three tip styles by floorNumber. Every branch sets the text colour or visibility,
   * the left drawable and the background, so a recycled view does not carry the last floor's
   * style.
   */
  private void updateFloorTag(GoodsPoiCategory category) {
    if (PatchProxy.isSupport(new Object[]{category}, this, patchRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{category}, this, patchRedirect, false, "");
      return;
    }
    // Floor 3 shows the month-sales text with a fire icon on the left and no background.
    if (category != null && category.floorNumber == 3) {
      ViewVisibilityUtil.setTextOrHide(tipView, category.monthSaleTotalDescription);
      tipView.setTextColor(((ContentHolderContract)contentHolder).getActivity().getResources().getColor(
              R.color.wm_sg_color_FE4C00));
      Drawable leftDrawable = ((ContentHolderContract)contentHolder).getActivity().getResources()
          .getDrawable(R.drawable.wm_sc_goods_list_floor_fire);
      tipView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
      tipView.setBackground(null);
    } else if (category != null && category.floorNumber == 4) {
      tipView.setTextColor(((ContentHolderContract)contentHolder).getActivity().getResources()
          .getColor(R.color.wm_sg_color_33312d));
      ViewVisibilityUtil.setTextOrHide(tipView, category.activityInfo.activityText);
      tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      // 活动样式相关
      Drawable leftDrawable = ((ContentHolderContract)contentHolder).getActivity().getResources()
          .getDrawable(R.drawable.wm_sc_goods_list_bought_count);
      tipView.setBackground(leftDrawable);
    } else {
      ViewVisibilityUtil.hide(tipView);
      tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      tipView.setBackground(null);
    }

  }

  /**
   * Does nothing when spu or the PoiManager is missing. A missing category is still tracked, with
   * floor_id -1. The free-get flag is sent as 1 or 0, and activity_id is sent only for free-get
   * goods. The add-to-cart call runs after the event is sent.
   */
  @Override
  public final void onCartAdd(GoodsSpu spu, FloatHolder operationHolder, int operationIndex) {
    if (PatchProxy.isSupport(new Object[]{spu, operationHolder, new Integer(operationIndex)}, this, patchRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{spu, operationHolder, new Integer(operationIndex)}, this, patchRedirect, false, "");
      return;
    }
    if (spu == null || serverTimeProvider == null) {
      return;
    }
    int floorId = category == null ? -1 : category.floorId;
    JudasTracker.create(((ContentHolderContract)contentHolder).getSourceTag(), "")
        .setPage(((ContentHolderContract)contentHolder).getActivity())
        .put("", Long.valueOf(serverTimeProvider.getPoiId()))
        .put("floor_id", Integer.valueOf(floorId))
        .put("floor_index", Integer.valueOf(floorIndex))
        .put("product_id", Long.valueOf(spu.getId()))
        .put("product_index", Integer.valueOf(operationIndex))
        .put("", Integer.valueOf(spu.isFreeget ? 1 : 0))
        .put("activity_id", spu.isFreeget ? spu.activityID : "")
        .put("food_activity_type", Integer.valueOf(spu.activityType))
        .put("stid", StatUtils.getStid(spu.getPicture()))
            .send();
    GoodsRouter.addToCart(((ContentHolderContract)contentHolder).getActivity(), spu, serverTimeProvider.poi, operationHolder);
  }

  /**
   * Removing from the cart is not handled by this floor; the call is ignored.
   */
  @Override
  public final void onCartRemove(GoodsSpu spu, FloatHolder operationHolder, int operationIndex) {
  }

  /**
   * Any exception from building the event or opening the spec dialog is logged and swallowed, so a
   * null category or PoiManager here fails silently. container_type is sent as 4.
   */
  @Override
  public final void onSpecClick(GoodsSpu spu, int operationIndex) {
    if (PatchProxy.isSupport(new Object[]{spu, new Integer(operationIndex)}, this, patchRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{spu, new Integer(operationIndex)}, this, patchRedirect, false, "");
      return;
    }
    try {
      JudasTracker.create(((ContentHolderContract)contentHolder).getSourceTag(), "")
          .setPage(((ContentHolderContract)contentHolder).getActivity())
          .put("", Long.valueOf(serverTimeProvider.getPoiId()))
          .put("floor_id", Integer.valueOf(category.floorId))
          .put("floor_index", Integer.valueOf(floorIndex))
          .put("", Long.valueOf(spu.getId()))
          .put("container_type", Integer.valueOf(4))
          .put("product_index", Integer.valueOf(operationIndex))
          .send();
      ((ContentHolderContract)contentHolder).showSpecDialog(((ContentHolderContract)contentHolder).getActivity(), spu, null);
    } catch(Exception e) {
      LogUtil2.log(e);
    }
  }

  /**
   * Unlike onCartAdd this has no null guard on spu or the PoiManager. The event is sent, then the
   * goods detail page opens.
   */
  @Override
  public final void onItemClick(GoodsSpu spu, View anchorView, FloatHolder operationHolder, int operationIndex) {
    if (PatchProxy.isSupport(new Object[]{spu, anchorView, operationHolder, new Integer(operationIndex)}, this, patchRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{spu, anchorView, operationHolder, new Integer(operationIndex)}, this, patchRedirect, false, "");
      return;
    }
    int floorId = category == null ? -1 : category.floorId;
    JudasTracker.create(((ContentHolderContract)contentHolder).getSourceTag(), "")
        .setPage(((ContentHolderContract)contentHolder).getActivity())
        .put("", Long.valueOf(serverTimeProvider.getPoiId()))
        .put("floor_id", Integer.valueOf(floorId))
        .put("floor_index", Integer.valueOf(floorIndex))
        .put("product_id", Long.valueOf(spu.getId()))
        .put("product_index", Integer.valueOf(operationIndex))
        .send();
    ((ContentHolderContract)contentHolder).jumpToGoodsDetail(((ContentHolderContract)contentHolder).getActivity(), spu, null);

  }

  /**
   * Must run before bindData: it sets up every field bindData and the update methods use. The
   * ExposeEntity starts with a placeholder key that bindData replaces.
   */
  @Override
  public final void bindViews(@NonNull View convertView) {

    if (PatchProxy.isSupport(new Object[]{convertView}, this, patchRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{convertView}, this, patchRedirect, false, "");
      return;
    }
    floorController = new FloorJumpController((ContentHolderContract)contentHolder, this);

    titleView = (TextView)convertView.findViewById(R.id.wm_sc_tv_floor_title);
    tipView = (TextView)convertView.findViewById(R.id.wm_sc_tv_tip);
    rootView = convertView.findViewById(R.id.rl_root);
    whiteView = convertView.findViewById(R.id.white_view);
    floorBgPicView = (ImageView)convertView.findViewById(R.id.wm_sc_iv_floor_bg_pic);
    moreView = (TextView)convertView.findViewById(R.id.wm_sc_tv_more);
    // The arrow is attached once here rather than per bind, since it does not depend on the floor
    // data.
    setMoreArrow(moreView);
    onSaleView = (OnSaleUnionView)convertView.findViewById(R.id.on_sale_view);
    floorController.bindViews(convertView);
    // The PoiManager is cached once per view; later binds read the poi id from this same instance.
    serverTimeProvider = ((ContentHolderContract)contentHolder).getPoiManager();
    exposeInfo = new ExposeEntity("", convertView);
    // Registered against the content holder's activity, so exposure tracking for this view follows
    // that activity.
    ExposeManager.getInstance().register(((ContentHolderContract)contentHolder).getActivity(), exposeInfo);

  }

  // Draws a right-pointing arrow after the "more" text.
  private void setMoreArrow(TextView textView) {
    if (PatchProxy.isSupport(new Object[]{textView}, this, patchRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{textView}, this, patchRedirect, false, "");
      return;
    }
    // A missing "more" view is skipped, so a layout without it does not crash.
    if (textView != null) {
      // The arrow goes into the right-hand compound drawable slot. Its size, colour and stroke
      // come from resources, not from floor data.
      textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
          ArrowDrawableFactory.create(textView.getContext(), R.dimen.wm_sc_common_dimen_4,
              R.dimen.wm_sc_common_dimen_7, R.color.wm_sg_color_999794, R.dimen.wm_sc_common_dimen_1,
              ArrowDrawableFactory.ArrowDirection.RIGHT), null);
    }
  }

  /**
   * The same layout is used for every styleType; style differences come only from the update
   * methods.
   */
  @Override
  public final int getLayoutId() {
    return R.layout.wm_sc_view_three_column_union_floor;
  }

  /**
   * The holder's own click handler does nothing past the patch check. The "more" link uses its own
   * anonymous listener instead.
   */
  @Override
  public final void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
      return;
    }
  }

}
