/*
 * Wires the payment-mode block into the order confirm page. createBlock builds a PaymentModeBlock,
 * parse maps JSON onto PaymentModeData, and createViewModel holds that data in a
 * PaymentModeViewModel. Before doing its own work, each of createBlock, parseModel and
 * createViewModel checks PatchProxy. If told to, it returns the cast result of accessDispatch
 * instead.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode.PaymentModeBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode.PaymentModeData;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode.PaymentModeViewModel;

import java.lang.reflect.Type;

/**
 * Auto generated code.
 */
public final class PaymentModeBlockFactory implements DynamicBlockFactory {
    /**
     * Class-wide static, read once per guarded call; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext pageContext) {
        Object[] args = {pageContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A true result skips the constructor below and returns whatever accessDispatch yields,
        // cast to Block.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "01042db7f30108309005df1a5d2b85d0", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "01042db7f30108309005df1a5d2b85d0");
        }
        return new PaymentModeBlock((OrderConfirmPage) pageContext);
    }

    @Override
    public final Object parse(String json, Gson gson) {
        return parseModel(json, gson);
    }

    private PaymentModeData parseModel(String json, Gson gson) {
        Object[] args = {json, gson};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d8f3fc05fdefd097f405df552dbfd494", 4611686018427387904L)) {
            // The cast fails with ClassCastException if the dispatched result is not
            // PaymentModeData.
            return (PaymentModeData) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d8f3fc05fdefd097f405df552dbfd494");
        }
        PaymentModeData paymentModeData = null;
        try {
            // The catch returns null for any failure, so null from parse means either empty input
            // or unreadable JSON, and the two cannot be told apart.
            paymentModeData = gson.fromJson(json, PaymentModeData.class);
        } catch (Exception ignored) {
        }
        return paymentModeData;
    }

    @Override
    public final Type getType() {
        // Returns the block class, while the model type is only known through parse and
        // createViewModel.
        return PaymentModeBlock.class;
    }

    @Override
    public final BlockViewModel createViewModel(Object data) {
        Object[] args = {(PaymentModeData) data};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5528abfa9bbedb1613add7168fda4beb", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5528abfa9bbedb1613add7168fda4beb");
        }
        BlockViewModel<PaymentModeData> viewModel = new PaymentModeViewModel();
        // Stores the given data as is; a null from a failed parse ends up in the view model.
        viewModel.setModel((PaymentModeData) data);
        return viewModel;
    }
}
