/*
 * Turns home head JSON into a HomeNewHeadResponse and wires it to a HomeCardSection block and a
 * CardViewModel2. parse forwards to parseResponse; the object it yields is the one createViewModel
 * casts and stores with setData, and createBlock builds the HomeCardSection named by getType.
 * Before doing their own work, createBlock, createViewModel and parseResponse each consult
 * PatchProxy with the class-wide changeQuickRedirect and, when it reports support, return the
 * accessDispatch result instead.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.card.CardViewModel2;
import com.sankuai.waimai.business.page.home.head.card.HomeCardSection;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class HeadCardDynamicProvider implements DynamicBlockFactory {
  /**
   * Shared by all instances because it is static; it is passed into each PatchProxy check and is
   * not set anywhere in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public final Block createBlock(BlockContext blockContext) {
    Object[] args = { blockContext };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6ad33ddf9b8d26372a59791851faee29", 4611686018427387904L))
      return (Block)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6ad33ddf9b8d26372a59791851faee29"); 
    return new HomeCardSection(blockContext);
  }
  
  @Override
  public final BlockViewModel createViewModel(Object data) {
    // Casting first means a wrong argument type fails with ClassCastException before PatchProxy is
    // consulted; a null argument is accepted and reaches setData unchanged.
    HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse)data;
    Object[] args = { homeNewHeadResponse };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "466236c2f71289cae65518c4a67e35eb", 4611686018427387904L))
      return (BlockViewModel)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "466236c2f71289cae65518c4a67e35eb"); 
    CardViewModel2 cardViewModel2 = new CardViewModel2();
    cardViewModel2.setData(homeNewHeadResponse);
    return cardViewModel2;
  }
  
  @Override
  public final Type getType() {
    // Must stay in step with the HomeCardSection built in createBlock.
    return HomeCardSection.class;
  }
  
  @Override
  public final Object parse(String json, Gson gson) {
    return parseResponse(json, gson);
  }
  
  private HomeNewHeadResponse parseResponse(String json, Gson gson) {
    Object[] args = { json, gson };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4903fd449e003ee3a108734275326cb9", 4611686018427387904L))
      return (HomeNewHeadResponse)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4903fd449e003ee3a108734275326cb9"); 
    HomeNewHeadResponse homeNewHeadResponse = null;
    try {
      // A parse failure or a null gson raises an exception that the empty catch discards, leaving
      // the null set just above as the result; a null json also yields null.
      homeNewHeadResponse = gson.fromJson(json, HomeNewHeadResponse.class);
    } catch (Exception exception) {}
    return homeNewHeadResponse;
  }
}
