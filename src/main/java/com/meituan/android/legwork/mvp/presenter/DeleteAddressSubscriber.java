/*
 * Reports the outcome of an address delete to UserListPresenter's view. The refresh flag and
 * addressId are fixed at construction and are not read from the reply. On success they go back to
 * onAddressSaved together, so the view receives the same values the caller supplied. Both outcomes
 * first hide the address loading indicator, and both do nothing once the view has detached.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeleteAddressSubscriber extends ApiSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long addressId;
    public final UserListPresenter presenter;
    public final boolean refresh;

    @Override
    public final void onSuccess(Object obj) {
        Object result = obj;
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "");
        } else if (this.presenter.isViewAttached()) {
            this.presenter.getView().hideAddressLoading();
            // The reply object is ignored; only the values stored by the constructor reach the
            // view.
            this.presenter.getView().onAddressSaved(this.refresh, this.addressId);
        }
    }

    public DeleteAddressSubscriber(UserListPresenter presenter, boolean refresh, long addressId) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.addressId = addressId;
    }

    @Override
    public final void onFailure(boolean sign, int status, String message) {
        Object[] objArr = {sign ? (byte) 1 : (byte) 0, Integer.valueOf(status), message};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.presenter.isViewAttached()) {
            this.presenter.getView().hideAddressLoading();
            // A failed delete passes the status and message to showDeleteError.
            this.presenter.getView().showDeleteError(status, message);
        }
    }
}
