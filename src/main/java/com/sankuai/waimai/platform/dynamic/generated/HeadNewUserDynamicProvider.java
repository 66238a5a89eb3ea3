/*
 * Maps home head JSON to a HomeNewHeadResponse and provides the new user head block and view model
 * that display it. parse hands its arguments to parseResponse; createViewModel casts the resulting
 * object and places it in a new NewUserHeadViewModel via setData; createBlock returns a
 * NewUserHeadBlock, matching the class from getType. Three methods, createBlock, createViewModel
 * and parseResponse, start with a PatchProxy check using the static changeQuickRedirect and return
 * the dispatched result when it succeeds.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.newuser.NewUserHeadBlock;
import com.sankuai.waimai.business.page.home.head.newuser.NewUserHeadViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class HeadNewUserDynamicProvider implements DynamicBlockFactory {
  /**
   * One static value for the whole class, consulted by each PatchProxy check; no assignment
   * appears here.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public final Block createBlock(BlockContext blockContext) {
    Object[] args = { blockContext };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "27a3dfc0d2d59abdc9d849781a965dda", 4611686018427387904L))
      return (Block)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "27a3dfc0d2d59abdc9d849781a965dda"); 
    return new NewUserHeadBlock(blockContext);
  }
  
  @Override
  public final BlockViewModel createViewModel(Object data) {
    // Because the cast precedes the patch check, passing some other type throws ClassCastException
    // before any dispatch, and null goes straight to setData.
    HomeNewHeadResponse homeNewHeadResponse = (HomeNewHeadResponse)data;
    Object[] args = { homeNewHeadResponse };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4d1bc40cc74fda389261f6c5a744403e", 4611686018427387904L))
      return (BlockViewModel)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4d1bc40cc74fda389261f6c5a744403e"); 
    NewUserHeadViewModel newUserHeadViewModel = new NewUserHeadViewModel();
    newUserHeadViewModel.setData(homeNewHeadResponse);
    return newUserHeadViewModel;
  }
  
  @Override
  public final Type getType() {
    // Kept equal to the class that createBlock instantiates.
    return NewUserHeadBlock.class;
  }
  
  @Override
  public final Object parse(String json, Gson gson) {
    // Typed as Object by the interface, yet the value is a HomeNewHeadResponse or null, which is
    // what createViewModel casts to.
    return parseResponse(json, gson);
  }
  
  private HomeNewHeadResponse parseResponse(String json, Gson gson) {
    Object[] args = { json, gson };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0d759a04776de289fc2c4aa5f7718e23", 4611686018427387904L))
      return (HomeNewHeadResponse)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0d759a04776de289fc2c4aa5f7718e23"); 
    HomeNewHeadResponse homeNewHeadResponse = null;
    try {
      // On any exception, including malformed JSON or a null gson, the empty catch leaves the
      // variable null and that is returned; Gson gives null for a null json too.
      homeNewHeadResponse = gson.fromJson(json, HomeNewHeadResponse.class);
    } catch (Exception exception) {}
    return homeNewHeadResponse;
  }
}
