/*
 * Handles a tap on a product inside a store result by collecting store, product and shared
 * search-state values into one analytics map. It sends that map as a click event, reports ad
 * charge info when the store is an ad, and then opens the product's page through SchemeJumper. The
 * shared search state and context are captured at construction. The product, position, store and
 * in-card position are kept by the parent listener and read in onClick. Both constructors and
 * onClick first let PatchProxy run an installed patch in their place and skip the rest.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.common.util.SchemeJumper;
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.common.util.SearchStatusUtil;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.model.SearchProduct;
import com.sankuai.waimai.business.search.statistics.StatisticsIndexUtils;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.ad.AdReporter;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;

import java.util.HashMap;
import java.util.Map;

public final class PoiItemClickListener extends ResultItemClickListener {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Reported as slide_state. It stays 0 unless the seven-argument constructor supplies a value.
   */
  private int slideState = 0;
  private SearchShareData shareData;
  private Context context;

  public PoiItemClickListener(SearchShareData shareData, Context context, SearchProduct item,
                              int position, PoiBaseInfo model, int inPosition) {
    // super runs before the patch check, so the parent fields are set even when a patch replaces
    // the body. shareData and context are set only when no patch is installed.
    super(item, position, model, inPosition);
    Object[] objects = {shareData, context, item, position, model, inPosition};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
            6917529027641081856L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
      return;
    }

    this.shareData = shareData;
    this.context = context;
  }

  public PoiItemClickListener(SearchShareData shareData, Context context, SearchProduct item,
                              int position, PoiBaseInfo model, int inPosition, int slideState) {
    super(item, position, model, inPosition);
    Object[] objects = {shareData, context, item, position, model, inPosition, slideState};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
            6917529027641081856L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
      return;
    }

    // Same as the shorter constructor, plus the caller's slide state.
    this.slideState = slideState;
    this.shareData = shareData;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    Object[] objects = {v};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "",
            4611686018427387906L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "");
      return;
    }

    // Index derived from the store by StatisticsIndexUtils and reported as poi_index, next to the
    // plain list position sent as index.
    int index = StatisticsIndexUtils.getStatisticsIndex2(model);

    String bid = "";

    JudasLogger.JudasEventBuilder builder;
    Map<String, Object> val_cid = new HashMap<>();
    val_cid.put("qw_type_id", shareData.searchKeyword);
    val_cid.put("stid", shareData.stid);
    val_cid.put("ship_type", model.deliveryType);
    val_cid.put("card_type", model.showType);
    val_cid.put("keyword", shareData.suggestKeyword);
    val_cid.put("label_word", shareData.labelWord);
    val_cid.put("template_type", shareData.templateType);
    // Replaces the template_type put just above: recommended results always report 0, and all
    // others keep the shared template type.
    if (model.isRecommendResult()) {
      val_cid.put("template_type", 0);
    } else {
      val_cid.put("template_type", shareData.templateType);
    }
    // picture_pattern is 1 only when the shared sort order is 2. For example, sortOrder 2 gives 1
    // and sortOrder 0 gives 0.
    val_cid.put("picture_pattern", shareData.sortOrder == 2 ? 1 : 0);
    val_cid.put("slide_state", slideState);
    val_cid.put("poi_recommend_type", SearchLogUtil.getRecommendLevelIds(model, shareData.hasMore));
    val_cid.put("food_recommend_type", item.foodRecommendType);
    val_cid.put("product_show_type", model.productShowType);


    val_cid.put("", String.valueOf(model.id));
    val_cid.put("", String.valueOf(item.productSpuId));
    val_cid.put("poi_index", String.valueOf(index));
    val_cid.put("search_log_id", shareData.lastSource);
    val_cid.put("is_filter_result", SearchLogUtil.getFilterResultFlag(shareData));
    val_cid.put("food_recommend_short_text", item.productRecommendLabel);
    val_cid.put("food_recommend_long_text", "");
    val_cid.put("filter_type", shareData.keyword);
    val_cid.put("rank_type", shareData.pageNumber);
    // SearchLogUtil adds the store's ad fields to this same map before it is sent.
    SearchLogUtil.putAdInfo(model, val_cid);

    // activity_type is left out entirely, not sent blank, when there is no product or its
    // promotion text is empty.
    if (item != null && !TextUtils.isEmpty(item.promotionInfo)) {
      val_cid.put("activity_type", item.promotionInfo);
    }
    val_cid.put("index", String.valueOf(position));
    val_cid.put("min_total", model.minPriceTip);
    val_cid.put("delivery_fee", model.shippingFeeTip);
    val_cid.put("distance", model.poiDistance);
    val_cid.put("status", SearchStatusUtil.getStatus(model));

    // The result kind picks the id passed to newEvent. Accurate and related results also report
    // mark_video, which is 0 when there is no product; recommended results do not report it.
    if (model.isAccurateResult()) {
      bid = "";
      val_cid.put("mark_video", item != null ? item.hasVideoFlag : 0);
    } else if (model.isRecommendResult()) {
      bid = "";
    } else if (model.isRelatedResult()) {
      bid = "";
      val_cid.put("mark_video", item != null ? item.hasVideoFlag : 0);
    }
    builder = JudasLogger.newEvent(bid).withValues(val_cid);

    // The page key is derived from the context given at construction.
    builder.pageInfoKey = AppUtil.generatePageInfoKey(context);
    builder.setCategory("").send();

    new StringBuilder("click-----bid:").append(bid).append(",index:").append(position).append(
            "stid:").append(shareData.stid);

    // Ad stores also report their charge info, with the shared keyword as filter and the product's
    // SPU id appended as parameters.
    if (model.isAd()) {
      Map<String, String> params = new HashMap<>();
      params.put("filter", shareData.keyword);
      params.put("", String.valueOf(item.productSpuId));
      MtwmadLogger.getInstance().report(bid, AdReporter.appendParams(model.chargeInfo, params));
    }

    // Navigation comes last, after the event and any ad report are sent, using the product's store
    // id, SPU id and scheme.
    SchemeJumper.jump(context, item.wmPoiId, null, 0, item.productSpuId,
            item.scheme);

  }


}
