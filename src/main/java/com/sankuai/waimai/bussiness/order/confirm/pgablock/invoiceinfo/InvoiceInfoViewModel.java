/*
 * Copies an invoice preview result into an InvoiceInfoData block that the view model creates once
 * and keeps for its whole life. Each onDataChanged call rewrites every field of that block, either
 * from the current data or with defaults when data is null, so no field keeps a value from an
 * earlier result.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.invoiceinfo;

import android.support.annotation.NonNull;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.invoiceinfo.InvoiceInfoData;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewInvoiceResult;

public final class InvoiceInfoViewModel extends BlockViewModel<PoiOrderPreviewInvoiceResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and afterwards only mutated, so a holder of this reference sees
     * every later change.
     */
    @NonNull
    InvoiceInfoData invoiceInfoBlock;

    public InvoiceInfoViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports support for this redirect, construction goes to accessDispatch and
        // the block is not created here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.invoiceInfoBlock = new InvoiceInfoData();
        }
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onDataChanged();
        // Cleared before the null check, so both branches leave updating false.
        this.invoiceInfoBlock.updating = false;
        if (this.data != null) {
            this.invoiceInfoBlock.hasInvoice = this.data.hasInvoice;
            this.invoiceInfoBlock.invoiceSupport = this.data.invoiceSupport;
            this.invoiceInfoBlock.notSupportTip = this.data.invoiceText;
            this.invoiceInfoBlock.minPrice = this.data.minInvoicePrice;
            // Only the value 1 shows the block; 0, 2 or any other value sets show to false.
            this.invoiceInfoBlock.show = this.data.invoiceShow == 1;
            this.invoiceInfoBlock.invoiceType = this.data.invoiceType;
            this.invoiceInfoBlock.taxpayerIdNumber = this.data.taxpayerIdNumber;
            this.invoiceInfoBlock.invoiceTitle = this.data.invoiceTitle;
            return;
        }
        // No invoice data: reset the block to its defaults.
        this.invoiceInfoBlock.hasInvoice = 0;
        this.invoiceInfoBlock.invoiceSupport = 0;
        this.invoiceInfoBlock.notSupportTip = "";
        this.invoiceInfoBlock.minPrice = 0.0d;
        this.invoiceInfoBlock.show = false;
        // The empty case uses -1 for invoiceType, unlike the 0 used for the other numeric fields.
        this.invoiceInfoBlock.invoiceType = -1;
        this.invoiceInfoBlock.taxpayerIdNumber = "";
        this.invoiceInfoBlock.invoiceTitle = "";
    }
}
