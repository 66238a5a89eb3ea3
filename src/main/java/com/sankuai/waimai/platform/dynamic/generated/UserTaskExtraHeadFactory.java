/*
 * Provides the repeat user task cell in the home page head. parse decodes JSON into a
 * HomeNewHeadResponse using the caller's Gson, createViewModel stores that response in a
 * RepeatUserTaskViewModel, and createBlock makes a RepeatUserTaskCell from the BlockContext
 * without any cast. getType answers with RepeatUserTaskCell. createBlock, createViewModel and the
 * private parser first check PatchProxy through the static patchRedirect.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.usertask.RepeatUserTaskCell;
import com.sankuai.waimai.business.page.home.head.usertask.RepeatUserTaskViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class UserTaskExtraHeadFactory implements DynamicBlockFactory {
    /**
     * Shared static patch hook; this class reads it on each guarded call and never changes it.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "d5f7a84678d202f70ae32c6ec61fd8e2", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "d5f7a84678d202f70ae32c6ec61fd8e2");
        }
        // Works with any BlockContext, since nothing here casts it to a page type.
        return new RepeatUserTaskCell(context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // Because the cast comes before the patch check, only a HomeNewHeadResponse or null is
        // accepted.
        HomeNewHeadResponse response = (HomeNewHeadResponse) obj;
        Object[] params = {response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "8bea563851a350a2128562e001c275e1", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "8bea563851a350a2128562e001c275e1");
        }
        BlockViewModel<HomeNewHeadResponse> viewModel = new RepeatUserTaskViewModel();
        viewModel.setData(response);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Delegates to the helper so the parse step can be patched on its own.
        return parseHeadResponse(str, gson);
    }

    private HomeNewHeadResponse parseHeadResponse(String source, Gson gson) {
        Object[] params = {source, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "c07a99f9d3963bec15cf067250add281", 4611686018427387904L)) {
            return (HomeNewHeadResponse) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "c07a99f9d3963bec15cf067250add281");
        }
        // Exceptions thrown by Gson are caught and turned into null, so callers of parse must be
        // ready for a null model.
        try {
            return gson.fromJson(source, HomeNewHeadResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Type getType() {
        return RepeatUserTaskCell.class;
    }
}
