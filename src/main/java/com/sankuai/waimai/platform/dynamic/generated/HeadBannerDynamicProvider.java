/*
 * Parses home head JSON into a HomeNewHeadResponse and builds the banner block and its view model
 * around it. parse delegates to parseResponse, whose result createViewModel casts and passes to a
 * new BannerViewModel through setData, while createBlock returns the BannerBlock whose class
 * getType reports. createBlock, createViewModel and parseResponse each first ask PatchProxy, with
 * the static changeQuickRedirect, whether a replacement applies, and if so return the dispatched
 * result instead of running their own body.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.banner.BannerBlock;
import com.sankuai.waimai.business.page.home.head.banner.BannerViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class HeadBannerDynamicProvider implements DynamicBlockFactory {
  /**
   * Static, so one value covers the PatchProxy checks of every instance; nothing in this class
   * assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public final Block createBlock(BlockContext blockContext) {
    Object[] args = { blockContext };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c9f37cd16dcebee62d41babc2330a073", 4611686018427387904L))
      return (Block)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c9f37cd16dcebee62d41babc2330a073"); 
    return new BannerBlock(blockContext);
  }
  
  @Override
  public final BlockViewModel createViewModel(Object data) {
    // The cast comes before the patch check, so an argument of any other type throws
    // ClassCastException even when a replacement exists, while null passes on to setData.
    HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse)data;
    Object[] args = { homeNewHeadResponse };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "27b391a359cd04a7cb94c7d4ee55cde3", 4611686018427387904L))
      return (BlockViewModel)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "27b391a359cd04a7cb94c7d4ee55cde3"); 
    BannerViewModel bannerViewModel = new BannerViewModel();
    bannerViewModel.setData(homeNewHeadResponse);
    return bannerViewModel;
  }
  
  @Override
  public final Type getType() {
    // Has to name the same class that createBlock instantiates.
    return BannerBlock.class;
  }
  
  @Override
  public final Object parse(String json, Gson gson) {
    return parseResponse(json, gson);
  }
  
  private HomeNewHeadResponse parseResponse(String json, Gson gson) {
    Object[] args = { json, gson };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4d0310cb742d26eac47922536716f55b", 4611686018427387904L))
      return (HomeNewHeadResponse)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4d0310cb742d26eac47922536716f55b"); 
    HomeNewHeadResponse homeNewHeadResponse = null;
    try {
      // Any exception from this call, such as malformed JSON or a null gson, is swallowed and the
      // method returns null; Gson also returns null for a null json string.
      homeNewHeadResponse = gson.fromJson(json, HomeNewHeadResponse.class);
    } catch (Exception exception) {}
    return homeNewHeadResponse;
  }
}
