/*
 * Parses home head JSON into a HomeNewHeadResponse and pairs it with a PlatinumBannerController
 * block and a PlatinumBannerViewModel. parse relays to parseResponse; createViewModel takes the
 * parsed object, casts it and passes it to a new PlatinumBannerViewModel through setData;
 * createBlock returns the PlatinumBannerController whose class getType gives. createBlock,
 * createViewModel and parseResponse each run a PatchProxy check with the static
 * changeQuickRedirect first and, if it reports support, return the accessDispatch result in place
 * of their own code.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.platinumbanner.PlatinumBannerController;
import com.sankuai.waimai.business.page.home.head.platinumbanner.PlatinumBannerViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class HeadPlatinumBannerDynamicProvider implements DynamicBlockFactory {
  /**
   * Static, so one value applies to all instances; it is only read here, as an argument to the
   * PatchProxy checks.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public final Block createBlock(BlockContext blockContext) {
    Object[] args = { blockContext };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c465f80bf53762e81d03c95d63744c19", 4611686018427387904L))
      return (Block)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c465f80bf53762e81d03c95d63744c19"); 
    return new PlatinumBannerController(blockContext);
  }
  
  @Override
  public final BlockViewModel createViewModel(Object data) {
    // Casting before the patch check makes a wrongly typed argument throw ClassCastException
    // whether or not a replacement exists; a null argument passes through to setData.
    HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse)data;
    Object[] args = { homeNewHeadResponse };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5ca781bf06f31e0904d66bb13526aded", 4611686018427387904L))
      return (BlockViewModel)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5ca781bf06f31e0904d66bb13526aded"); 
    PlatinumBannerViewModel platinumBannerViewModel = new PlatinumBannerViewModel();
    platinumBannerViewModel.setData(homeNewHeadResponse);
    return platinumBannerViewModel;
  }
  
  @Override
  public final Type getType() {
    // Matches the PlatinumBannerController that createBlock returns as its Block.
    return PlatinumBannerController.class;
  }
  
  @Override
  public final Object parse(String json, Gson gson) {
    return parseResponse(json, gson);
  }
  
  private HomeNewHeadResponse parseResponse(String json, Gson gson) {
    Object[] args = { json, gson };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "778b629b4fa97b6fbec9280db09df138", 4611686018427387904L))
      return (HomeNewHeadResponse)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "778b629b4fa97b6fbec9280db09df138"); 
    HomeNewHeadResponse homeNewHeadResponse = null;
    try {
      // Any exception, from bad JSON or a null gson, is swallowed and null is returned instead; a
      // null json string also produces null.
      homeNewHeadResponse = gson.fromJson(json, HomeNewHeadResponse.class);
    } catch (Exception exception) {}
    return homeNewHeadResponse;
  }
}
