/*
 * Creates the privacy-protection block for the order confirm page. The block comes from the
 * confirm package, but the data type PrivacyService and the view model PrivacyProtectionViewModel
 * come from other packages. parse reads JSON into a PrivacyService and createViewModel wraps it.
 * createBlock, parseModel and createViewModel each give PatchProxy the first chance to handle the
 * call.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.submit.model.PrivacyService;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.privacyprotection.PrivacyProtectionBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.privacyprotection.PrivacyProtectionViewModel;

import java.lang.reflect.Type;

/**
 * Auto generated code.
 */
public final class PrivacyProtectionBlockFactory implements DynamicBlockFactory {
    /**
     * Static and shared by every instance; each guarded method passes it to the PatchProxy checks.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext pageContext) {
        Object[] args = {pageContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f712a3a84398633c3748543f6fa8d256", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f712a3a84398633c3748543f6fa8d256");
        }
        // Runs only when no redirect applies; the context is cast to OrderConfirmPage and throws
        // ClassCastException for any other BlockContext.
        return new PrivacyProtectionBlock((OrderConfirmPage) pageContext);
    }

    @Override
    public final Object parse(String json, Gson gson) {
        return parseModel(json, gson);
    }

    private PrivacyService parseModel(String json, Gson gson) {
        Object[] args = {json, gson};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "adfed5dae8de32db3e19ce535a0ef76e", 4611686018427387904L)) {
            return (PrivacyService) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "adfed5dae8de32db3e19ce535a0ef76e");
        }
        PrivacyService privacyService = null;
        try {
            // Any exception during parsing is ignored and null is returned; Gson also gives null
            // for null or empty input.
            privacyService = gson.fromJson(json, PrivacyService.class);
        } catch (Exception ignored) {
        }
        return privacyService;
    }

    @Override
    public final Type getType() {
        // Returns the block class; the parsed model type is PrivacyService, not this.
        return PrivacyProtectionBlock.class;
    }

    @Override
    public final BlockViewModel createViewModel(Object data) {
        // Casting before the redirect check makes non-PrivacyService data fail even if the call
        // would be dispatched; null is accepted.
        Object[] args = {(PrivacyService) data};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "636504549072246d51a897406a7fb92d", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "636504549072246d51a897406a7fb92d");
        }
        BlockViewModel<PrivacyService> viewModel = new PrivacyProtectionViewModel();
        // No null check, so a null model from a failed parse is stored as is.
        viewModel.setModel((PrivacyService) data);
        return viewModel;
    }
}
