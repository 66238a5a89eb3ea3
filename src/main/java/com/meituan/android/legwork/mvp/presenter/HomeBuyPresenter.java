/*
 * Presenter for the home-buy detail page that hands itself to its own model. The constructor
 * passes this presenter, which implements HomeBuyContract.HomeBuyView, to HomeBuyModel.
 * showHomeBuyPage and showHomeBuyError are that interface's methods and forward to the detail view
 * only while it is attached. loadData starts the load, so it relies on the constructor having
 * created the model.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.homebuy.HomeBuyPageBean;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.HomeBuyContract;
import com.meituan.android.legwork.mvp.model.HomeBuyModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HomeBuyPresenter extends BasePresenter<HomeBuyContract.HomeBuyDetailView> implements HomeBuyContract.HomeBuyView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left null if the constructor is redirected through PatchProxy, since the early return skips
     * the assignment.
     */
    public HomeBuyContract.HomeBuyApi model;

    public HomeBuyPresenter() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.model = new HomeBuyModel(this);
    }

    public final void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // No isViewAttached or network check is made here; the result of loadHomeBuyPage goes
        // straight to addSubscription. A result arriving with no view attached is instead dropped
        // by the callbacks below.
        addSubscription(this.model.loadHomeBuyPage());
    }

    @Override
    public final void showHomeBuyPage(HomeBuyPageBean pageBean) {
        if (PatchProxy.isSupport(new Object[]{pageBean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageBean}, this, changeQuickRedirect, false, "");
        } else if (isViewAttached()) {
            getView().showDetailPage(pageBean);
        }
    }

    @Override
    public final void showHomeBuyError(int sign, String message) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(sign), message}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(sign), message}, this, changeQuickRedirect, false, "");
        } else if (isViewAttached()) {
            // The int and the message are forwarded as they are to showDetailError.
            getView().showDetailError(sign, message);
        }
    }
}
