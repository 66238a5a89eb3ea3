/*
 * Parses home head JSON into a HomeNewHeadResponse and builds the optimization channel head block
 * plus its view model from that response. parse passes through to parseResponse, and the object it
 * returns is what createViewModel casts and stores in a new OptimizationChannelHeadViewModel with
 * setData. createBlock returns an OptimizationChannelHeadBlock, and getType reports that same
 * class. createBlock, createViewModel and parseResponse each begin by asking PatchProxy, given the
 * static changeQuickRedirect, whether to substitute a dispatched result, returning it without
 * running the remaining lines when so.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.optimization.OptimizationChannelHeadBlock;
import com.sankuai.waimai.business.page.home.head.optimization.OptimizationChannelHeadViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class HeadOptimizationDynamicProvider implements DynamicBlockFactory {
  /**
   * Static and therefore common to every instance; each PatchProxy check receives it, and nothing
   * in this class assigns it a value.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public final Block createBlock(BlockContext blockContext) {
    Object[] args = { blockContext };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "00553e4140e0b4a5b5c9e072d0361bdb", 4611686018427387904L))
      return (Block)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "00553e4140e0b4a5b5c9e072d0361bdb"); 
    return new OptimizationChannelHeadBlock(blockContext);
  }
  
  @Override
  public final BlockViewModel createViewModel(Object data) {
    // The cast happens before PatchProxy is asked, so any argument that is not a
    // HomeNewHeadResponse throws ClassCastException, while null is handed on to setData.
    HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse)data;
    Object[] args = { homeNewHeadResponse };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a948786c74a5779c58635240f67ea23f", 4611686018427387904L))
      return (BlockViewModel)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a948786c74a5779c58635240f67ea23f"); 
    OptimizationChannelHeadViewModel optimizationChannelHeadViewModel = new OptimizationChannelHeadViewModel();
    optimizationChannelHeadViewModel.setData(homeNewHeadResponse);
    return optimizationChannelHeadViewModel;
  }
  
  @Override
  public final Type getType() {
    // Names the block class built by createBlock, so changing one means changing the other.
    return OptimizationChannelHeadBlock.class;
  }
  
  @Override
  public final Object parse(String json, Gson gson) {
    return parseResponse(json, gson);
  }
  
  private HomeNewHeadResponse parseResponse(String json, Gson gson) {
    Object[] args = { json, gson };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "81e7ad708f54a18a1ed7f6b3447ec270", 4611686018427387904L))
      return (HomeNewHeadResponse)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "81e7ad708f54a18a1ed7f6b3447ec270"); 
    HomeNewHeadResponse homeNewHeadResponse = null;
    try {
      // Malformed JSON or a null gson leads to an exception that is caught and discarded, so the
      // method returns null; a null json also comes back as null.
      homeNewHeadResponse = gson.fromJson(json, HomeNewHeadResponse.class);
    } catch (Exception exception) {}
    return homeNewHeadResponse;
  }
}
