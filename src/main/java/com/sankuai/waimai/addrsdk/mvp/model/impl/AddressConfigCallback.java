/*
 * Handles the reply to an address-config request made by AddressConfigModelImpl. On success, it
 * stores a non-null config in the AddressManager singleton and passes the config to the model's
 * callback. On error, it passes the throwable to that callback. Each handler first asks PatchProxy
 * whether a redirect is installed; if one is, the call is dispatched there and the handler's own
 * body is skipped.
 */
package com.sankuai.waimai.addrsdk.mvp.model.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.manager.AddressManager;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressConfig;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.retrofit.AddressRetrofit;

public final class AddressConfigCallback extends AddressRetrofit.RequestSubscriber {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * The model is only read for its callback field, and that read happens when a result arrives,
     * not at construction.
     */
    public final AddressConfigModelImpl model;

    public AddressConfigCallback(AddressConfigModelImpl searchAddressModel) {
        this.model = searchAddressModel;
    }

    @Override
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "93ef0e71819fb6c9e2534f9ca066cf50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "93ef0e71819fb6c9e2534f9ca066cf50");
            return;
        }
        AddressManager manager = AddressManager.getInstance();
        // A null response gives a null config. The shared config is then left as it was, but
        // onSuccess still fires with null.
        AddressConfig addressConfig = baseResponse != null ? (AddressConfig) baseResponse.getData() : null;
        if (addressConfig != null) {
            manager.config = addressConfig;
        }
        // With no callback set, the result is dropped silently, although a non-null config has
        // already been stored.
        if (this.model.callback != null) {
            this.model.callback.onSuccess(addressConfig);
        }
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e17db82019bd7062148dd5fa0e246a91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e17db82019bd7062148dd5fa0e246a91");
        } else {
            new StringBuilder("onError: ").append(th.toString());
            if (this.model.callback != null) {
                this.model.callback.onFailure(th);
            }
        }
    }
}
