/*
 * Supplies the pay-by-friend block of the order confirm page to the dynamic block framework.
 * createBlock builds a PayByFriendBlock, parse reads JSON into a PayByFriendInfo, and
 * createViewModel puts that info into a fresh PayByFriendViewModel. createBlock, parseModel and
 * createViewModel each let PatchProxy take the call first, and only run their own code when
 * isSupport returns false.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.paybyfriend.PayByFriendBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.paybyfriend.PayByFriendInfo;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.paybyfriend.PayByFriendViewModel;

import java.lang.reflect.Type;

/**
 * Auto generated code.
 */
public final class PayByFriendBlockFactory implements DynamicBlockFactory {
    /**
     * One static value for the class, read into a local in each guarded method and passed to both
     * isSupport and accessDispatch.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext pageContext) {
        Object[] args = {pageContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "19c6aeb8a9974df102421e3af268c8c5", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "19c6aeb8a9974df102421e3af268c8c5");
        }
        // Throws ClassCastException if the framework passes a BlockContext that is not an
        // OrderConfirmPage.
        return new PayByFriendBlock((OrderConfirmPage) pageContext);
    }

    @Override
    public final Object parse(String json, Gson gson) {
        // Delegates to parseModel, so the redirect check inside parseModel also covers this entry
        // point.
        return parseModel(json, gson);
    }

    private PayByFriendInfo parseModel(String json, Gson gson) {
        Object[] args = {json, gson};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6d93cf837c94805c9f40a16fb1e85c18", 4611686018427387904L)) {
            return (PayByFriendInfo) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6d93cf837c94805c9f40a16fb1e85c18");
        }
        PayByFriendInfo payByFriendInfo = null;
        try {
            // On malformed JSON or a field type mismatch Gson throws; the empty catch turns that
            // into a null return, the same as for null or empty input.
            payByFriendInfo = gson.fromJson(json, PayByFriendInfo.class);
        } catch (Exception ignored) {
        }
        return payByFriendInfo;
    }

    @Override
    public final Type getType() {
        return PayByFriendBlock.class;
    }

    @Override
    public final BlockViewModel createViewModel(Object data) {
        // Casting data while building the argument array means a wrong-typed object fails before
        // the redirect check; a null is allowed.
        Object[] args = {(PayByFriendInfo) data};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "faeac650b9758ce6024db2e01fb4abb2", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "faeac650b9758ce6024db2e01fb4abb2");
        }
        BlockViewModel<PayByFriendInfo> viewModel = new PayByFriendViewModel();
        viewModel.setModel((PayByFriendInfo) data);
        // The view model keeps whatever was passed, so a null from a failed parse ends up inside
        // it.
        return viewModel;
    }
}
