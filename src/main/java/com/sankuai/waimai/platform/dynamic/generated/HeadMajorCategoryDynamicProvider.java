/*
 * Deserializes home head JSON into a HomeNewHeadResponse and supplies the major category block and
 * view model for it. The parsed value from parse, produced by parseResponse, is the input
 * createViewModel expects: it is cast and given to a fresh MajorCategoryViewModel through setData.
 * createBlock creates the MajorCategoryBlock whose class getType returns. In createBlock,
 * createViewModel and parseResponse a PatchProxy check, fed the static changeQuickRedirect, comes
 * first, and a positive check returns the dispatched value and skips the rest of the method.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.majorcategory.MajorCategoryBlock;
import com.sankuai.waimai.business.page.home.head.majorcategory.MajorCategoryViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class HeadMajorCategoryDynamicProvider implements DynamicBlockFactory {
  /**
   * Static, so setting it once affects every instance's PatchProxy checks; this class reads it but
   * never writes it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public final Block createBlock(BlockContext blockContext) {
    Object[] args = { blockContext };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a303ddb0deafe93f37d7502c31c5c78d", 4611686018427387904L))
      return (Block)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a303ddb0deafe93f37d7502c31c5c78d"); 
    return new MajorCategoryBlock(blockContext);
  }
  
  @Override
  public final BlockViewModel createViewModel(Object data) {
    // The cast runs ahead of the patch check: a non-HomeNewHeadResponse argument throws
    // ClassCastException regardless, and null is passed to setData as is.
    HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse)data;
    Object[] args = { homeNewHeadResponse };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f2d5d4b9dbfd6f5b626f26d859f90557", 4611686018427387904L))
      return (BlockViewModel)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f2d5d4b9dbfd6f5b626f26d859f90557"); 
    MajorCategoryViewModel majorCategoryViewModel = new MajorCategoryViewModel();
    majorCategoryViewModel.setData(homeNewHeadResponse);
    return majorCategoryViewModel;
  }
  
  @Override
  public final Type getType() {
    // Reports the type of the block that createBlock constructs, so both lines change together.
    return MajorCategoryBlock.class;
  }
  
  @Override
  public final Object parse(String json, Gson gson) {
    return parseResponse(json, gson);
  }
  
  private HomeNewHeadResponse parseResponse(String json, Gson gson) {
    Object[] args = { json, gson };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dd4843aeef18a0832a339b1e89429969", 4611686018427387904L))
      return (HomeNewHeadResponse)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dd4843aeef18a0832a339b1e89429969"); 
    HomeNewHeadResponse homeNewHeadResponse = null;
    try {
      // Exceptions such as a JSON syntax error or a null gson are caught and ignored, so callers
      // get null rather than an error; a null json string likewise gives null.
      homeNewHeadResponse = gson.fromJson(json, HomeNewHeadResponse.class);
    } catch (Exception exception) {}
    return homeNewHeadResponse;
  }
}
