/*
 * Deserializes home head JSON into a HomeNewHeadResponse and supplies the promotion card block
 * along with a PromotionCardData view model. parse calls parseResponse, and the object it produces
 * is what createViewModel casts and gives to a new PromotionCardData through setData. createBlock
 * returns a PromotionCard, the class getType names. Each of createBlock, createViewModel and
 * parseResponse first lets PatchProxy, with the static changeQuickRedirect, decide whether to
 * return a dispatched result instead of running the rest of the method.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.card.promotion.PromotionCard;
import com.sankuai.waimai.business.page.home.head.card.promotion.PromotionCardData;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class HeadPromotionCardDynamicProvider implements DynamicBlockFactory {
  /**
   * Static, so its single value is seen by every instance's PatchProxy checks; this class never
   * assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public final Block createBlock(BlockContext blockContext) {
    Object[] args = { blockContext };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "286afb2873a4956bf2a7f3712fb41a45", 4611686018427387904L))
      return (Block)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "286afb2873a4956bf2a7f3712fb41a45"); 
    return new PromotionCard(blockContext);
  }
  
  @Override
  public final BlockViewModel createViewModel(Object data) {
    // The cast precedes the patch check, so an argument of another type throws ClassCastException
    // either way, and null is forwarded to setData.
    HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse)data;
    Object[] args = { homeNewHeadResponse };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3fbe05846154478387edd08234da6d9f", 4611686018427387904L))
      return (BlockViewModel)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3fbe05846154478387edd08234da6d9f"); 
    PromotionCardData promotionCardData = new PromotionCardData();
    promotionCardData.setData(homeNewHeadResponse);
    return promotionCardData;
  }
  
  @Override
  public final Type getType() {
    // Must name the same class that createBlock constructs.
    return PromotionCard.class;
  }
  
  @Override
  public final Object parse(String json, Gson gson) {
    return parseResponse(json, gson);
  }
  
  private HomeNewHeadResponse parseResponse(String json, Gson gson) {
    Object[] args = { json, gson };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "70aa56a508ba7b6d17d529ec69ff9b47", 4611686018427387904L))
      return (HomeNewHeadResponse)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "70aa56a508ba7b6d17d529ec69ff9b47"); 
    HomeNewHeadResponse homeNewHeadResponse = null;
    try {
      // If Gson throws, for malformed JSON or a null gson, the exception is ignored and null is
      // returned; a null json string gives null as well.
      homeNewHeadResponse = gson.fromJson(json, HomeNewHeadResponse.class);
    } catch (Exception exception) {}
    return homeNewHeadResponse;
  }
}
