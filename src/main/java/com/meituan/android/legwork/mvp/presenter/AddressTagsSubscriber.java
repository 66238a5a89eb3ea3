/*
 * Delivers a list of address tags to UserListPresenter's view. The reply, cast to ArrayList, is
 * passed as it is to showTags while the view is attached. A failure does nothing, so no error or
 * loading change reaches the view.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class AddressTagsSubscriber extends ApiSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserListPresenter presenter;

    @Override
    public final void onSuccess(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        if (PatchProxy.isSupport(new Object[]{arrayList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arrayList}, this, changeQuickRedirect, false, "");
        } else if (this.presenter.isViewAttached()) {
            // The list is not checked, so a null reply reaches showTags as null.
            this.presenter.getView().showTags(arrayList);
        }
    }

    public AddressTagsSubscriber(UserListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(boolean sign, int status, String message) {
    }
}
