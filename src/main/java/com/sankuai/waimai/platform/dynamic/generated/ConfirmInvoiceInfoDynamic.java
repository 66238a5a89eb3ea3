/*
 * Builds the invoice block of the order confirmation page. The JSON payload is first read by parse
 * into a PoiOrderPreviewInvoiceResult. createViewModel then puts that result into an
 * InvoiceInfoViewModel, and createBlock creates an InvoiceInfoBlock bound to the OrderConfirmPage
 * context. Before any of that work, createBlock, createViewModel and parseInvoice each ask
 * PatchProxy whether the static quickRedirect takes over the call, and return the dispatched value
 * if it does.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.invoiceinfo.InvoiceInfoBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.invoiceinfo.InvoiceInfoViewModel;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewInvoiceResult;

import java.lang.reflect.Type;

public final class ConfirmInvoiceInfoDynamic implements DynamicBlockFactory {
    /**
     * Shared by all instances of this factory and passed, as a local copy, to both PatchProxy
     * calls in each method.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext blockContext) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, "f65d2b0f8bbaaa269443de505392dad2", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, "f65d2b0f8bbaaa269443de505392dad2");
        }
        // Works only when the page context is an OrderConfirmPage; any other BlockContext fails
        // this cast with ClassCastException.
        return new InvoiceInfoBlock((OrderConfirmPage) blockContext);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // A payload of the wrong type fails here, ahead of the patch check. Null, which
        // parseInvoice returns on bad JSON, gets through and is handed to setData.
        PoiOrderPreviewInvoiceResult poiOrderPreviewInvoiceResult = (PoiOrderPreviewInvoiceResult) obj;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{poiOrderPreviewInvoiceResult}, this, changeQuickRedirect, false, "48319baa26751d7cf5b81c65d6ddfd70", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(new Object[]{poiOrderPreviewInvoiceResult}, this, changeQuickRedirect, false, "48319baa26751d7cf5b81c65d6ddfd70");
        }
        BlockViewModel<PoiOrderPreviewInvoiceResult> invoiceInfoViewModel = new InvoiceInfoViewModel();
        invoiceInfoViewModel.setData(poiOrderPreviewInvoiceResult);
        return invoiceInfoViewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        return parseInvoice(str, gson);
    }

    private PoiOrderPreviewInvoiceResult parseInvoice(String str, Gson gson) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, gson}, this, changeQuickRedirect, false, "19a41e52217a79a959c4a86c45788de5", 4611686018427387904L)) {
            return (PoiOrderPreviewInvoiceResult) PatchProxy.accessDispatch(new Object[]{str, gson}, this, changeQuickRedirect, false, "19a41e52217a79a959c4a86c45788de5");
        }
        // Left null when fromJson throws partway, so malformed JSON and a null input string both
        // end as a null result instead of an exception reaching the caller.
        PoiOrderPreviewInvoiceResult poiOrderPreviewInvoiceResult = null;
        try {
            poiOrderPreviewInvoiceResult = gson.fromJson(str, PoiOrderPreviewInvoiceResult.class);
            return poiOrderPreviewInvoiceResult;
        } catch (Exception e) {
            return poiOrderPreviewInvoiceResult;
        }
    }

    @Override
    public final Type getType() {
        // The Type given back is the block class, not the invoice result class that parse creates.
        return InvoiceInfoBlock.class;
    }
}
