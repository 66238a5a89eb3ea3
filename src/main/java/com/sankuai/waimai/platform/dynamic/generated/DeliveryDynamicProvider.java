/*
 * Supplies the delivery section of the order confirm page. parse turns the JSON string into
 * DeliveryInfo through Gson, createViewModel puts that DeliveryInfo into a DeliveryViewModel, and
 * createBlock creates a DeliveryBlock bound to an OrderConfirmPage host. The private parser,
 * createBlock and createViewModel check the Robust PatchProxy with the static patchRedirect first.
 * They return the dispatched result whenever a patch is supported.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryInfo;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryViewModel;

import java.lang.reflect.Type;

public final class DeliveryDynamicProvider implements DynamicBlockFactory {
    /**
     * Static and shared, read into a local in each guarded method so the check and the dispatch
     * see one value.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Swallows every exception from Gson and returns null, so callers get no DeliveryInfo for
     * malformed JSON.
     */
    private DeliveryInfo parseDeliveryInfo(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "30730bca3483b1a44e64a8d004ed45ee", 4611686018427387904L)) {
            return (DeliveryInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "30730bca3483b1a44e64a8d004ed45ee");
        }
        DeliveryInfo deliveryInfo = null;
        try {
            deliveryInfo = gson.fromJson(str, DeliveryInfo.class);
        } catch (Exception e) {
        }
        return deliveryInfo;
    }

    @Override
    public final Block createBlock(BlockContext host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eddc3d0d29a33c3048800d68da3e65bc", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eddc3d0d29a33c3048800d68da3e65bc");
        }
        // Any other BlockContext type than OrderConfirmPage makes this cast throw.
        return new DeliveryBlock((OrderConfirmPage) host);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast precedes the patch lookup, so the wrong type fails even if patched; null
        // becomes the view model's data.
        DeliveryInfo deliveryInfo = (DeliveryInfo) obj;
        Object[] objArr = {deliveryInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f1b3ce52d0820541a6b09c613abce61", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f1b3ce52d0820541a6b09c613abce61");
        }
        BlockViewModel<DeliveryInfo> deliveryViewModel = new DeliveryViewModel();
        deliveryViewModel.setData(deliveryInfo);
        return deliveryViewModel;
    }

    @Override
    public final Type getType() {
        return DeliveryBlock.class;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Delegates to the guarded parser so a patch can take over; the DeliveryInfo it returns is
        // what createViewModel expects.
        return parseDeliveryInfo(str, gson);
    }
}
