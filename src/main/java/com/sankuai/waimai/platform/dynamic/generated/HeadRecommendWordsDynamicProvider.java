/*
 * Turns home head JSON into a HomeNewHeadResponse and builds the recommend words block and view
 * model that use it. parse forwards to parseResponse; createViewModel casts the parsed value and
 * stores it in a new RecommendWordsViewModel through setData; createBlock returns a
 * RecommendWordsBlock, whose class getType reports. createBlock, createViewModel and parseResponse
 * each open with a PatchProxy check that takes the static changeQuickRedirect and, when it reports
 * support, return the accessDispatch result and skip their own body.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.recommendwords.RecommendWordsBlock;
import com.sankuai.waimai.business.page.home.head.recommendwords.RecommendWordsViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class HeadRecommendWordsDynamicProvider implements DynamicBlockFactory {
  /**
   * Static, meaning one value governs the PatchProxy checks of every instance; nothing in this
   * class writes it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public final Block createBlock(BlockContext blockContext) {
    Object[] args = { blockContext };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c3f6ef2bf1b90898cca84ce8c14c58a9", 4611686018427387904L))
      return (Block)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c3f6ef2bf1b90898cca84ce8c14c58a9"); 
    return new RecommendWordsBlock(blockContext);
  }
  
  @Override
  public final BlockViewModel createViewModel(Object data) {
    // Since the cast runs before the patch check, an argument that is not a HomeNewHeadResponse
    // throws ClassCastException even if a replacement exists, while null reaches setData
    // unchanged.
    HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse)data;
    Object[] args = { homeNewHeadResponse };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5fffad7b69b3eabcb25b9ca819993ff8", 4611686018427387904L))
      return (BlockViewModel)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5fffad7b69b3eabcb25b9ca819993ff8"); 
    RecommendWordsViewModel recommendWordsViewModel = new RecommendWordsViewModel();
    recommendWordsViewModel.setData(homeNewHeadResponse);
    return recommendWordsViewModel;
  }
  
  @Override
  public final Type getType() {
    // Has to stay the class that createBlock instantiates.
    return RecommendWordsBlock.class;
  }
  
  @Override
  public final Object parse(String json, Gson gson) {
    return parseResponse(json, gson);
  }
  
  private HomeNewHeadResponse parseResponse(String json, Gson gson) {
    Object[] args = { json, gson };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "aca6b50a06728222877ff34325ff3704", 4611686018427387904L))
      return (HomeNewHeadResponse)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "aca6b50a06728222877ff34325ff3704"); 
    HomeNewHeadResponse homeNewHeadResponse = null;
    try {
      // Any exception here, such as a JSON syntax error or a null gson, is caught and dropped, so
      // the result is null; Gson also returns null for a null json string.
      homeNewHeadResponse = gson.fromJson(json, HomeNewHeadResponse.class);
    } catch (Exception exception) {}
    return homeNewHeadResponse;
  }
}
