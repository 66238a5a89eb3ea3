/*
 * Wires the limited-time user task view into the home page head. parse reads JSON into a
 * HomeNewHeadResponse with the caller's Gson, createViewModel sets that response on a
 * LimitTimeUserTaskViewModel, and createBlock builds a UserTaskView from the BlockContext with no
 * cast. getType reports UserTaskView. createBlock, createViewModel and the private parser ask
 * PatchProxy first through the shared static patchRedirect.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.usertask.LimitTimeUserTaskViewModel;
import com.sankuai.waimai.business.page.home.head.usertask.UserTaskView;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class UserTaskThirdHeadFactory implements DynamicBlockFactory {
    /**
     * Patch hook read by each guarded method here; this class never sets it.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "918450599993bd5e64e608cee40604de", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "918450599993bd5e64e608cee40604de");
        }
        // Accepts any BlockContext; the block receives it without a cast.
        return new UserTaskView(context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // Cast before the patch check, so a non-HomeNewHeadResponse argument fails before any
        // patch runs, while null is let through.
        HomeNewHeadResponse response = (HomeNewHeadResponse) obj;
        Object[] params = {response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "f7e4b038e1bcd0df613d0bddc63d5e95", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "f7e4b038e1bcd0df613d0bddc63d5e95");
        }
        BlockViewModel<HomeNewHeadResponse> viewModel = new LimitTimeUserTaskViewModel();
        viewModel.setData(response);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Uses the private helper so the parse step has its own patch key.
        return parseHeadResponse(str, gson);
    }

    private HomeNewHeadResponse parseHeadResponse(String source, Gson gson) {
        Object[] params = {source, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "7f3f58aba2d4d05289de41477dd885c3", 4611686018427387904L)) {
            return (HomeNewHeadResponse) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "7f3f58aba2d4d05289de41477dd885c3");
        }
        // A parse failure of any kind returns null rather than throwing, so the caller sees a null
        // model.
        try {
            return gson.fromJson(source, HomeNewHeadResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Type getType() {
        return UserTaskView.class;
    }
}
