/*
 * Builds the analytics payloads for the new-market goods list and sends them through one reporter,
 * chosen at construction from a remote config switch. Each payload reads live state from the
 * NewMarketCallback, such as the store manager, the selected and current categories, the scroll
 * offset and the tab count. Category clicks go through trackWithView, which under the exposure
 * reporter registers a visibility entity; the other events go through track and are sent at once.
 * buildSpuParams only assembles a map for callers to send.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.dot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.config.ConfigCenter2;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsLogField;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.HashMap;
import java.util.Map;

public final class NewMarketDotTracker {

  public static ChangeQuickRedirect managerRedirect;
  public static ChangeQuickRedirect redirectPatch;
  public static ChangeQuickRedirect patchRedirect;

  @NonNull
  public NewMarketCallback templet;
  @NonNull
  public BaseDotReporter dotReporter;
  /** The same reporter under the name the list's blocks use. */
  @NonNull
  public BaseDotReporter reporter;

  public NewMarketDotTracker(@NonNull NewMarketCallback templet, @NonNull Context context) {
    if (PatchProxy.isSupport(new Object[]{templet, context}, this, managerRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[]{templet, context}, this, managerRedirect, false, "");
      return;
    }
    this.templet = templet;
    // templet must be assigned before this call, because getDotReporter reads the page name from
    // it.
    dotReporter = getDotReporter(context);
    reporter = dotReporter;
  }

  /**
   * Reads supermarket/buriedPointMode from ConfigCenter2 with a default of 1. It runs
   * ConfigCenter2's own patch guard inline before the normal reader lookup. For example, a missing
   * key yields the default 1, so reporting goes through Judas.
   */
  private BaseDotReporter getDotReporter(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, managerRedirect, false, "", 4611686018427387904L)) {
      return (BaseDotReporter) PatchProxy.accessDispatch(new Object[]{context}, this, managerRedirect, false, "");
    }
    ConfigCenter2 configCenter = ConfigCenter2.getInstance();
    Object[] configArgs = {"supermarket/buriedPointMode", 1};
    int buriedPointMode;
    if (PatchProxy.isSupport(configArgs, configCenter, ConfigCenter2.patchRedirect, false, "", 4611686018427387904L)) {
      buriedPointMode = ((Integer) PatchProxy.accessDispatch(configArgs, configCenter, ConfigCenter2.patchRedirect, false, "")).intValue();
    } else {
      buriedPointMode = configCenter.reader.getValue("supermarket/buriedPointMode", int.class, configCenter.cachedConfig, Integer.valueOf(1)).intValue();
    }
    // mode 1 reports straight through Judas, any other mode through view exposure
    if (buriedPointMode == 1) {
      return new JudasDotReporter(context, this.templet.getPageName());
    } else {
      return new ExposeDotReporter(context, this.templet.getPageName());
    }
  }


  /**
   * Adds the store id and container type from the callback's store manager. The caller owns the
   * map, and any existing entries under these keys are overwritten.
   */
  public void fillCommonParams(@NonNull Map<String, Object> params) {
    if (PatchProxy.isSupport(new Object[]{params}, this, managerRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{params}, this, managerRedirect, false, "");
      return;
    }
    final PoiManager poiManager = templet.getPoiInfo();
    params.put("", poiManager.getPoiId());
    params.put("container_type", poiManager.getContainerType());
  }

  public void fillCategoryParams(@NonNull Map<String, Object> params, GoodsPoiCategory selCate) {
    if (PatchProxy.isSupport(new Object[]{params, selCate}, this, managerRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{params, selCate}, this, managerRedirect, false, "");
      return;
    }
    fillCommonParams(params);
    // category_index is filled from getScrollOffset, the same value the other methods send as the
    // first-category index.
    final int categoryIndex = templet.getScrollOffset();
    params.put("category_index", categoryIndex);
    // With no selected category, only the common params and category_index are written.
    if (selCate != null) {
      params.put("category_name", selCate.getTagName());
      params.put("category_type", selCate.type);
      params.put("category_id", selCate.getTagCode());
    }
  }

  public final void trackPoi() {
    if (PatchProxy.isSupport(new Object[0], this, managerRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, managerRedirect, false, "");
      return;
    }
    Map<String, Object> data = new HashMap<>();
    data.put("", templet.getPoiInfo().getPoiId());
    dotReporter.track("", data);
  }

  /**
   * Sends nothing unless both the current and the selected category exist; click_status is 0 when
   * the category is being expanded and 1 otherwise.
   */
  public final void trackFirstCategoryClick(boolean isExpand) {
    if (PatchProxy.isSupport(new Object[]{isExpand ? (byte) 1 : (byte) 0}, this, managerRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{isExpand ? (byte) 1 : (byte) 0}, this, managerRedirect, false, "");
      return;
    }
    final GoodsPoiCategory currSecondCate = templet.getCurrentCategory();
    final GoodsPoiCategory currFstCate = templet.getSelectedCategory();
    if (currSecondCate != null && currFstCate != null) {
      Map<String, Object> params = new HashMap<>();
      params.put("", templet.getPoiInfo().getPoiId());
      int index = templet.getScrollOffset();
      params.put("", currFstCate.getTagCode());
      params.put("fst_cate_name", currFstCate.getTagName());
      params.put("fst_cate_index", index);
      params.put("click_status", isExpand ? 0 : 1);
      dotReporter.track("", params);
    }
  }

  /**
   * Returns without reporting when the selected first category or the given second category is
   * missing. Both sec_cat_index and index carry position, and itemView goes to trackWithView so
   * the exposure reporter can bind it.
   */
  public final void trackCategoryClick(GoodsPoiCategory currSecondCate, int position, View itemView,
      int categoryId) {
    if (PatchProxy.isSupport(new Object[]{currSecondCate, new Integer(position), itemView, new Integer(categoryId)}, this, managerRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{currSecondCate, new Integer(position), itemView, new Integer(categoryId)}, this, managerRedirect, false, "");
      return;
    }
    final GoodsPoiCategory currFstCate = templet.getSelectedCategory();
    if (currFstCate == null || currSecondCate == null) {
      return;
    }
    int index = templet.getScrollOffset();
    Map<String, Object> map = new HashMap<>();
    fillCommonParams(map);
    map.put("", currFstCate.getTagName());
    map.put("", currFstCate.getTagCode());
    map.put("", index);
    map.put("", currSecondCate.getTagCode());
    map.put("sec_cat_index", position);
    map.put("index", position);
    // The link id combines the second category's tag code with categoryId. Under
    // ExposeDotReporter, each distinct tag and link id pair gets its own exposure entity, so a
    // repeat call only refreshes that entity's params.
    dotReporter.trackWithView("", map, itemView,
        currSecondCate.getTagCode() + categoryId);
  }



  /**
   * Returns an empty map, without even the common params, when no first category is selected, so
   * callers get either a full payload or nothing.
   */
  @NonNull
  public Map<String, Object> buildSpuParams(@NonNull GoodsPoiCategory category,
      @NonNull GoodsSpu goodsSpu) {
    if (PatchProxy.isSupport(new Object[]{category, goodsSpu}, this, managerRedirect, false, "", 4611686018427387904L)) {
      return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{category, goodsSpu}, this, managerRedirect, false, "");
    }
    Map<String, Object> params = new HashMap<>();
    GoodsPoiCategory currFstCate = templet.getSelectedCategory();
    if (currFstCate == null) {
      return params;
    }
    int fstCateIndex = templet.getScrollOffset();
    // category_sec_index comes from the callback's tab count, not from category itself.
    int secCateIndex = templet.getTabCount();
    fillCommonParams(params);
    params.put("", goodsSpu.id);
    params.put("category_id", currFstCate.getTagCode());
    params.put("category_name", currFstCate.getTagName());
    params.put("category_index", fstCateIndex);
    params.put("category_type", currFstCate.type);
    // This is a reference comparison. When category is the selected first category itself, the
    // second-level id and name are sent as empty strings; any other object, even an equal one,
    // counts as a second-level category.
    boolean isSecondCate = category != currFstCate;
    params.put("category_sec_id", isSecondCate ? category.getTagCode() : "");
    params.put("category_sec_index", secCateIndex);
    params.put("category_sec_name", isSecondCate ? category.getTagName() : "");
    params.put("", goodsSpu.activityType);
    // product_index and rec_trace_id are always the fixed values 9999 and an empty string.
    params.put("product_index", 9999);
    params.put("rec_trace_id", "");
    // Only the first SKU is reported; when get yields null, as for an SPU without SKUs, an empty
    // string is sent.
    GoodsSku goodsSku = CollectionUtils2.get(goodsSpu.getSkuList(), 0);
    params.put("", goodsSku == null ? "" : goodsSku.getSkuId());
    // friend_praise is 1 for non-empty praise text and 0 for null or empty text.
    boolean hasFriendPraise = !TextUtils.isEmpty(goodsSpu.getFriendPraiseContent());
    params.put("friend_praise", hasFriendPraise ? 1 : 0);
    GoodsLogField logField = goodsSpu.getGoodLogField();
    params.put("product_tag", logField == null ? "" : logField.getLabelTypeList());
    return params;
  }

  /**
   * Builds the same payload as trackCategoryClick, plus scene_id set to categoryId. It sends
   * through track, so the event goes out at once as a Judas click whichever reporter mode is
   * active.
   */
  public final void trackCategoryExpose(GoodsPoiCategory currSecondCate, int position, int categoryId) {
    if (PatchProxy.isSupport(new Object[]{currSecondCate, new Integer(position), new Integer(categoryId)}, this, managerRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{currSecondCate, new Integer(position), new Integer(categoryId)}, this, managerRedirect, false, "");
      return;
    }
    final GoodsPoiCategory currFstCate = templet.getSelectedCategory();
    if (currFstCate == null || currSecondCate == null) {
      return;
    }
    int index = templet.getScrollOffset();
    Map<String, Object> map = new HashMap<>();
    fillCommonParams(map);
    map.put("", currFstCate.getTagName());
    map.put("", currFstCate.getTagCode());
    map.put("", index);
    map.put("", currSecondCate.getTagCode());
    map.put("sec_cat_index", position);
    map.put("index", position);
    map.put("scene_id", categoryId);
    dotReporter.track("", map);
  }

  /**
   * Sends the same store-id payload as trackPoi.
   */
  public final void reportBackTopClick() {
    Map<String, Object> data = new HashMap<>();
    data.put("", templet.getPoiInfo().getPoiId());
    dotReporter.track("", data);
  }
}
