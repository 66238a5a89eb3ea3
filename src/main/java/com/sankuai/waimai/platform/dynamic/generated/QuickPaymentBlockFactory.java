/*
 * Builds the quick-payment block of the order confirm page, reusing the payment-mode data and view
 * model types. parse reads JSON into PaymentModeData and createViewModel wraps it in a
 * PaymentModeViewModel, while createBlock makes a QuickPaymentBlock. createBlock, parseModel and
 * createViewModel each first let PatchProxy take the call. Because the model and view model types
 * match PaymentModeBlockFactory's, a change to PaymentModeData affects both blocks.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode.PaymentModeData;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode.PaymentModeViewModel;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.quickpayment.QuickPaymentBlock;

import java.lang.reflect.Type;

/**
 * Auto generated code.
 */
public final class QuickPaymentBlockFactory implements DynamicBlockFactory {
    /**
     * This class has its own static, separate from the one in PaymentModeBlockFactory, even though
     * both produce the same model type.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext pageContext) {
        Object[] args = {pageContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8b99152f42f430582f9fadf3967dc438", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8b99152f42f430582f9fadf3967dc438");
        }
        // The context must be an OrderConfirmPage or the cast throws ClassCastException.
        return new QuickPaymentBlock((OrderConfirmPage) pageContext);
    }

    @Override
    public final Object parse(String json, Gson gson) {
        return parseModel(json, gson);
    }

    private PaymentModeData parseModel(String json, Gson gson) {
        Object[] args = {json, gson};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a03a4f86f93bbf9158114282033ec247", 4611686018427387904L)) {
            return (PaymentModeData) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a03a4f86f93bbf9158114282033ec247");
        }
        PaymentModeData paymentModeData = null;
        try {
            // Returns null when json is null or empty, and when Gson throws on malformed input,
            // since the exception is swallowed.
            paymentModeData = gson.fromJson(json, PaymentModeData.class);
        } catch (Exception ignored) {
        }
        return paymentModeData;
    }

    @Override
    public final Type getType() {
        // Returns QuickPaymentBlock, while the model and view model types are the same as the
        // payment-mode block's.
        return QuickPaymentBlock.class;
    }

    @Override
    public final BlockViewModel createViewModel(Object data) {
        // Wrong-typed data throws ClassCastException here, before the redirect check; null passes.
        Object[] args = {(PaymentModeData) data};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "88b3feac907cc74eb8e49d7e99bbd632", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "88b3feac907cc74eb8e49d7e99bbd632");
        }
        BlockViewModel<PaymentModeData> viewModel = new PaymentModeViewModel();
        // Stores whatever was passed, including a null from a failed parse.
        viewModel.setModel((PaymentModeData) data);
        return viewModel;
    }
}
