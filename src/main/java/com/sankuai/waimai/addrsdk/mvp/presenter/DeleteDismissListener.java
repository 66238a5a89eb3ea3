/*
 * Deletes the presenter's current address once the dialog it listens to is dismissed, and reports
 * the outcome through AddressPresenter2's static helpers. The request names the address by its
 * view id and shares the presenter's model, loading state, config and handler. A failure hides
 * loading and shows a toast. A success finishes the page through handleDeleteSuccess, after the
 * config's edit wait time when one is set.
 */
package com.sankuai.waimai.addrsdk.mvp.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.DeleteAddressResultBean;
import com.sankuai.waimai.addrsdk.mvp.model.Callback2;

public final class DeleteDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect redirector;
    /**
     * The presenter supplies the address, model, config and handler, and receives the loading and
     * toast calls.
     */
    public final AddressPresenter2 presenter;
    public final Activity activity;

    public DeleteDismissListener(final AddressPresenter2 presenter, final Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[] {dialogInterface}, this, redirector, false, "2753b5176271fde961ff4fdec73ff9da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {dialogInterface}, this, redirector, false, "2753b5176271fde961ff4fdec73ff9da");
            return;
        }
        // With no current address, dismissing does nothing and no loading is shown.
        if (presenter.currentAddress != null) {
            presenter.showLoading();
            presenter.addressModel.deleteAddress(presenter.currentAddress.getAddressViewId(), new Callback2<BaseResponse<DeleteAddressResultBean>>() {
                public ChangeQuickRedirect redirector;

                @Override
                public void onSuccess(final BaseResponse<DeleteAddressResultBean> baseResponse) {
                    if (PatchProxy.isSupport(new Object[] {baseResponse}, this, redirector, false, "863a76f659120ed4eda277a17d9482f0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[] {baseResponse}, this, redirector, false, "863a76f659120ed4eda277a17d9482f0");
                        return;
                    }
                    // A null reply counts as a failure and shows the default delete failure
                    // string.
                    if (baseResponse == null) {
                        AddressPresenter2.showToastRes(presenter, R.string.waimai_addrsdk_delete_failed);
                        presenter.hideLoading();
                        return;
                    }
                    // A non-zero code shows the server message when it has one, and otherwise the
                    // default failure string.
                    if (baseResponse.getCode() != 0) {
                        if (TextUtils.isEmpty(baseResponse.getMsg())) {
                            AddressPresenter2.showToastRes(presenter, R.string.waimai_addrsdk_delete_failed);
                        } else {
                            AddressPresenter2.showToastMessage(presenter, baseResponse.getMsg());
                        }
                        presenter.hideLoading();
                    } else if (presenter.config != null && presenter.config.getEditWaitTime() > 0) {
                        presenter.handler.postDelayed(new Runnable() {
                            public ChangeQuickRedirect redirector;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, redirector, false, "4664a14076c94a23614707a7412e7b7f", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, redirector, false, "4664a14076c94a23614707a7412e7b7f");
                                    return;
                                }
                                AddressPresenter2.handleDeleteSuccess(presenter, activity, baseResponse);
                            }
                        }, presenter.config.getEditWaitTime());
                    } else {
                        AddressPresenter2.handleDeleteSuccess(presenter, activity, baseResponse);
                    }
                }

                @Override
                public void onError(String data) {
                    if (PatchProxy.isSupport(new Object[] {data}, this, redirector, false, "94b7502e0a48d23932a52fb7d7db6ff3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[] {data}, this, redirector, false, "94b7502e0a48d23932a52fb7d7db6ff3");
                        return;
                    }
                    AddressPresenter2.showToastRes(presenter, R.string.waimai_addrsdk_delete_failed);
                    presenter.hideLoading();
                }
            });
        }
    }
}
