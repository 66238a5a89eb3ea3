/*
 * Receives a check-status answer for one shop and copies its fresh prices into the presenter's
 * loaded cart. It needs a successful answer with a single cart; the poi ids are then refreshed in
 * GlobalCartManager using the carts list given at construction. The first loaded cart whose shop
 * matches by isSamePoi gets new product prices and clearingInfo, an event is logged and the
 * selection is cleared. With no match, only the selection is cleared. Errors only call
 * view.isExpanded().
 */
package com.sankuai.waimai.globalcart.biz;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.globalcart.response.CheckStatusResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

import java.util.List;

public final class PoiCheckStatusSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final GlobalCartPresenter presenter;
    public final CartShop shop;
    public final List carts;

    public PoiCheckStatusSubscriber(GlobalCartPresenter presenter, CartShop cartShop, List list) {
        this.presenter = presenter;
        this.shop = cartShop;
        this.carts = list;
    }

    @Override
    public final void onNext(Object data) {
        BaseResponse baseResponse = (BaseResponse) data;
        if (PatchProxy.isSupport(new Object[]{baseResponse}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseResponse}, this, patchRedirect, false, "");
        } else if (!this.presenter.destroyed) {
            this.presenter.view.isExpanded();
            if (baseResponse != null && baseResponse.isSuccess()) {
                // A toast appears only when the shop asks for one.
                if (this.shop != null && this.shop.needToast) {
                    this.presenter.showMessage(((CheckStatusResponse) baseResponse.data).message);
                }
                if (this.presenter.cartData != null && baseResponse.data != null && ((CheckStatusResponse) baseResponse.data).cart != null) {
                    GlobalCartManager.getInstance().refreshPoiId(false, this.carts, ((CheckStatusResponse) baseResponse.data).poiIds);
                    for (GlobalCart globalCart : this.presenter.cartData.carts) {
                        if (GlobalCartManager.getInstance().isSamePoi(globalCart.poiId, ((CheckStatusResponse) baseResponse.data).cart.poiId)) {
                            GlobalCart newPoi = ((CheckStatusResponse) baseResponse.data).cart;
                            // Products are matched with List.contains and indexOf, so their equals
                            // decides the match, and a product missing from the answer keeps its
                            // price. Example: the answer lists A and C and the cart holds A, B and
                            // C, so A and C get new priceInfo and B is unchanged.
                            for (GlobalCart.Product pid : globalCart.productList) {
                                if (pid != null && newPoi.productList != null && newPoi.productList.contains(pid)) {
                                    pid.priceInfo = newPoi.productList.get(newPoi.productList.indexOf(pid)).priceInfo;
                                }
                            }
                            globalCart.clearingInfo = newPoi.clearingInfo;
                            this.presenter.logger.logEvent("", "" + globalCart.poiId);
                            this.presenter.view.clearSelection();
                            // Only the first matching shop is updated.
                            return;
                        }
                    }
                    this.presenter.view.clearSelection();
                }
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "");
        } else if (!this.presenter.destroyed) {
            this.presenter.view.isExpanded();
        }
    }
}
