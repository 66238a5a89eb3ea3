/*
 * Handles the reply to an add-address request made for UserListPresenter. A reply hides the
 * address loading indicator, then either shows a toast built from the returned address id or falls
 * through to the failure path. Every view call is behind presenter.isViewAttached(), so a reply
 * that arrives after the view detaches does nothing.
 */
package com.meituan.android.legwork.mvp.presenter;

import android.text.TextUtils;

import com.meituan.android.legwork.bean.address.AddAddressSuccessBean;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AddAddressSubscriber extends ApiSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserListPresenter presenter;

    @Override
    public final void onSuccess(Object obj) {
        AddAddressSuccessBean addAddressSuccessBean = (AddAddressSuccessBean) obj;
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch runs
        // instead and none of the local body executes. The same guard opens every method and
        // constructor in these files.
        if (PatchProxy.isSupport(new Object[]{addAddressSuccessBean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{addAddressSuccessBean}, this, changeQuickRedirect, false, "");
        } else if (this.presenter.isViewAttached()) {
            this.presenter.getView().hideAddressLoading();
            // A null bean, or a null or empty addressId, counts as a failure. onFailure(false, 0,
            // "") runs, which hides the loading indicator a second time and passes status 0 and an
            // empty message to showTagError.
            if (addAddressSuccessBean == null || TextUtils.isEmpty(addAddressSuccessBean.addressId)) {
                onFailure(false, 0, "");
            } else {
                this.presenter.getView().showAddressToast(addAddressSuccessBean.addressId);
            }
        }
    }

    public AddAddressSubscriber(UserListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(boolean sign, int status, String message) {
        Object[] objArr = {sign ? (byte) 1 : (byte) 0, Integer.valueOf(status), message};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.presenter.isViewAttached()) {
            this.presenter.getView().hideAddressLoading();
            // The server's status and message go to showTagError unchanged.
            this.presenter.getView().showTagError(status, message);
        }
    }
}
