/*
 * Builds the virtual-coin block of the order confirmation page from JSON. parse reads the payload
 * into a KangarooBeanInfo, and createViewModel wraps it in a KangarooBeanViewModel. createBlock
 * makes a KangarooBeanBlock on the OrderConfirmPage context. createBlock, createViewModel and
 * parseKangarooBean each first check with PatchProxy, using the static quickRedirect, and return
 * the dispatched result when it applies.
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
import com.sankuai.waimai.bussiness.order.confirm.model.KangarooBeanInfo;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.kangaroobean.KangarooBeanBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.kangaroobean.KangarooBeanViewModel;

import java.lang.reflect.Type;

public final class ConfirmVirtualCoinDynamic implements DynamicBlockFactory {
    /**
     * Static field shared across instances; each method copies it to a local so the check and the
     * dispatch use the same value.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Block createBlock(BlockContext blockContext) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, "e7b5afa84c5a69942aa18d7633176480", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, "e7b5afa84c5a69942aa18d7633176480");
        }
        // Requires an OrderConfirmPage context; any other BlockContext throws ClassCastException
        // at this cast.
        return new KangarooBeanBlock((OrderConfirmPage) blockContext);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // An object of another type throws here before the patch check; null from a failed parse
        // is accepted and passed to setData.
        KangarooBeanInfo kangarooBeanInfo = (KangarooBeanInfo) obj;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{kangarooBeanInfo}, this, changeQuickRedirect, false, "b9a4ba2eecda05026fe994de595e237d", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(new Object[]{kangarooBeanInfo}, this, changeQuickRedirect, false, "b9a4ba2eecda05026fe994de595e237d");
        }
        BlockViewModel<KangarooBeanInfo> kangarooBeanViewModel = new KangarooBeanViewModel();
        kangarooBeanViewModel.setData(kangarooBeanInfo);
        return kangarooBeanViewModel;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        return parseKangarooBean(str, gson);
    }

    private KangarooBeanInfo parseKangarooBean(String str, Gson gson) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, gson}, this, changeQuickRedirect, false, "c8803f97f8206473d211792bda00afb9", 4611686018427387904L)) {
            return (KangarooBeanInfo) PatchProxy.accessDispatch(new Object[]{str, gson}, this, changeQuickRedirect, false, "c8803f97f8206473d211792bda00afb9");
        }
        // Null unless fromJson finishes, so any exception, including malformed JSON, becomes a
        // null return rather than reaching the caller.
        KangarooBeanInfo kangarooBeanInfo = null;
        try {
            kangarooBeanInfo = gson.fromJson(str, KangarooBeanInfo.class);
            return kangarooBeanInfo;
        } catch (Exception e) {
            return kangarooBeanInfo;
        }
    }

    @Override
    public final Type getType() {
        // Reports KangarooBeanBlock as the Type, not the KangarooBeanInfo data class.
        return KangarooBeanBlock.class;
    }
}
