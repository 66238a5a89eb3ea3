/*
 * Builds the merchant-info block of the order confirmation page. parse reads the JSON string into
 * a MerchantInfoModel with the supplied Gson and yields null if that fails. createViewModel places
 * the model in a MerchantInfoViewModel, and createBlock constructs a MerchantInfoBlock on the
 * OrderConfirmPage context. createBlock, createViewModel and parseMerchantInfo each begin by
 * letting PatchProxy, given the static quickRedirect, take over the call and return its result.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.merchantinfo.MerchantInfoBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.merchantinfo.MerchantInfoModel;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.merchantinfo.MerchantInfoViewModel;

import java.lang.reflect.Type;

public final class ConfirmMerchantInfoDynamic implements DynamicBlockFactory {
    /**
     * One static value for all instances; read into a local at the top of each patched method.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext blockContext) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, "e66e2e0bbb927beb9fd98947956e377b", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, "e66e2e0bbb927beb9fd98947956e377b");
        }
        // Throws ClassCastException if the BlockContext is not an OrderConfirmPage.
        return new MerchantInfoBlock((OrderConfirmPage) blockContext);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // Cast before the patch check: a wrongly typed payload throws even when a redirect would
        // have handled the call, while null passes.
        MerchantInfoModel merchantInfoModel = (MerchantInfoModel) obj;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{merchantInfoModel}, this, changeQuickRedirect, false, "65366a09a9c7f96ae97e3d02139dc498", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(new Object[]{merchantInfoModel}, this, changeQuickRedirect, false, "65366a09a9c7f96ae97e3d02139dc498");
        }
        BlockViewModel<MerchantInfoModel> merchantInfoViewModel = new MerchantInfoViewModel();
        merchantInfoViewModel.setData(merchantInfoModel);
        return merchantInfoViewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        return parseMerchantInfo(str, gson);
    }

    private MerchantInfoModel parseMerchantInfo(String str, Gson gson) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, gson}, this, changeQuickRedirect, false, "221ce403a33854543890baefc13a0a38", 4611686018427387904L)) {
            return (MerchantInfoModel) PatchProxy.accessDispatch(new Object[]{str, gson}, this, changeQuickRedirect, false, "221ce403a33854543890baefc13a0a38");
        }
        // Stays null if fromJson throws, so the catch returns null; a null string also gives null
        // from Gson without an exception.
        MerchantInfoModel merchantInfoModel = null;
        try {
            merchantInfoModel = gson.fromJson(str, MerchantInfoModel.class);
            return merchantInfoModel;
        } catch (Exception e) {
            return merchantInfoModel;
        }
    }

    @Override
    public final Type getType() {
        // Returns the block class, not MerchantInfoModel.
        return MerchantInfoBlock.class;
    }
}
