/*
 * Builds the kangaroo score block for the home page head from the whole HomeNewHeadResponse. parse
 * decodes the JSON string into that response with the caller's Gson, createViewModel hands it to a
 * KangarooScoreViewModel, and createBlock creates a KangarooScoreBlock directly from the
 * BlockContext. getType reports the block class. Before their own code, createBlock,
 * createViewModel and the private parser consult PatchProxy through the static patchRedirect.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.usertask.kangarooscore.KangarooScoreBlock;
import com.sankuai.waimai.business.page.home.head.usertask.kangarooscore.KangarooScoreViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

import java.lang.reflect.Type;

public final class KangarooScoreFactory implements DynamicBlockFactory {
    /**
     * Static patch hook shared by the guarded methods; this class never writes it.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "54d7d156b3eeddce6f7b41e4808ed0d5", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "54d7d156b3eeddce6f7b41e4808ed0d5");
        }
        // No cast is made, so any BlockContext is accepted, unlike the order confirm factories
        // that require an OrderConfirmPage.
        return new KangarooScoreBlock(context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The argument is cast before the patch check, so it must be a HomeNewHeadResponse or
        // null.
        HomeNewHeadResponse response = (HomeNewHeadResponse) obj;
        Object[] params = {response};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "f9e6cdae0204e6851d9280bb46a1b5ce", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "f9e6cdae0204e6851d9280bb46a1b5ce");
        }
        BlockViewModel<HomeNewHeadResponse> viewModel = new KangarooScoreViewModel();
        viewModel.setData(response);
        return viewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Delegates to the patchable helper below.
        return parseHeadResponse(str, gson);
    }

    private HomeNewHeadResponse parseHeadResponse(String source, Gson gson) {
        Object[] params = {source, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "c19a8f8eadafcc6422652ad50fa8f39b", 4611686018427387904L)) {
            return (HomeNewHeadResponse) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "c19a8f8eadafcc6422652ad50fa8f39b");
        }
        // Failures of any kind inside Gson are swallowed and return null, so the caller gets null
        // rather than an exception.
        try {
            return gson.fromJson(source, HomeNewHeadResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Type getType() {
        return KangarooScoreBlock.class;
    }
}
