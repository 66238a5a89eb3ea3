/*
 * Handles the reply to an address update for UserListPresenter. Success hides the loading
 * indicator and clears the view's address list. Failure hides the indicator and passes the status
 * and message to showAddressError. Either path is skipped when the view has detached.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpdateAddressSubscriber extends ApiSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserListPresenter presenter;

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        } else if (this.presenter.isViewAttached()) {
            this.presenter.getView().hideAddressLoading();
            // The returned string is cast only for the PatchProxy arguments; its content never
            // reaches the view.
            this.presenter.getView().clearAddressList();
        }
    }

    public UpdateAddressSubscriber(UserListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(boolean sign, int status, String message) {
        Object[] objArr = {sign ? (byte) 1 : (byte) 0, Integer.valueOf(status), message};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.presenter.isViewAttached()) {
            this.presenter.getView().hideAddressLoading();
            this.presenter.getView().showAddressError(status, message);
        }
    }
}
