/*
 * Presenter for the address-list view that issues two requests through an AddressModel. One
 * fetches the user list for a position, city and type; the other saves an address for a given
 * typeId. Each request method shows the address loading indicator and checks connectivity with
 * NetUtils. It then subscribes on the IO scheduler with results on the main thread and registers
 * the subscription with addSubscription. Each callback hides the indicator before reporting, and
 * every view call is preceded by an isViewAttached check.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.UserListBean;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.AddressManageContract;
import com.meituan.android.legwork.mvp.model.AddressModel;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.utils.NetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class UserListPresenter extends BasePresenter<AddressManageContract.AddressListView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor; an early return through PatchProxy leaves it null.
     */
    public AddressManageContract.AddressApi2 model;

    public UserListPresenter() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.model = new AddressModel();
    }

    public final void requestUserListPage(int lat, int lng, int sortType, int cityId, int typeId) {
        // the third argument is always sent as 0
        Object[] objArr = new Object[]{lat, lng, 0, cityId, typeId};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (isViewAttached()) {
            // The indicator is shown before the connectivity check, so each branch below must hide
            // it again.
            getView().showAddressLoading();
            // With no connection no request is made. The indicator is hidden and, unlike in
            // requestAddUserType, no error is shown to the view.
            if (NetUtils.isNetworkConnected()) {
                Observable compose = this.model.fetchUserList(lat, lng, 0, cityId, typeId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                addSubscription(compose.subscribe(new ApiSubscriber() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onFailure(boolean sign, int status, String message) {
                        Object[] objArr = new Object[]{sign ? (byte) 1 : (byte) 0, Integer.valueOf(status), message};
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        } else if (UserListPresenter.this.isViewAttached()) {
                            UserListPresenter.this.getView().hideAddressLoading();
                            // A failed list fetch is reported through showSaveError with the
                            // server's status and message.
                            UserListPresenter.this.getView().showSaveError(status, message);
                        }
                    }

                    @Override
                    public final void onSuccess(Object response) {
                        UserListBean bean = (UserListBean) response;
                        Object[] objArr = new Object[]{bean};
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        } else if (UserListPresenter.this.isViewAttached()) {
                            UserListPresenter.this.getView().hideAddressLoading();
                            // The UserListBean is passed to showUserList without a null check.
                            UserListPresenter.this.getView().showUserList(bean);
                        }
                    }
                }));
            } else if (isViewAttached()) {
                getView().hideAddressLoading();
            }
        }
    }

    /**
     * typeId is not sent to the server; only params go to saveAddress. typeId is captured by the
     * anonymous subscriber so that both callbacks can hand it back to the view.
     */
    public final void requestAddUserType(int typeId, HashMap params) {
        Object[] objArr = new Object[]{Integer.valueOf(typeId), params};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (isViewAttached()) {
            getView().showAddressLoading();
            if (NetUtils.isNetworkConnected()) {
                Observable compose = this.model.saveAddress(params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                addSubscription(compose.subscribe(new ApiSubscriber() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onFailure(boolean sign, int status, String message) {
                        Object[] objArr = new Object[]{sign ? (byte) 1 : (byte) 0, Integer.valueOf(status), message};
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        } else if (UserListPresenter.this.isViewAttached()) {
                            UserListPresenter.this.getView().hideAddressLoading();
                            // A failed save goes to showDeleteResult, carrying the status, the
                            // message and the captured typeId.
                            UserListPresenter.this.getView().showDeleteResult(status, message, typeId);
                        }
                    }

                    @Override
                    public final void onSuccess(Object obj) {
                        String str = (String) obj;
                        Object[] objArr = new Object[]{str};
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        } else if (UserListPresenter.this.isViewAttached()) {
                            UserListPresenter.this.getView().hideAddressLoading();
                            // Success ignores the returned string and calls showTagCount with the
                            // captured typeId.
                            UserListPresenter.this.getView().showTagCount(typeId);
                        }
                    }
                }));
            } else if (isViewAttached()) {
                getView().hideAddressLoading();
                // When offline, the view gets the same showDeleteResult callback as a server
                // failure. It receives status -1 and the localized
                // legwork_network_connection_failed string, with the same typeId.
                getView().showDeleteResult(-1, LegworkApp.getContext().getString(R.string.legwork_network_connection_failed), typeId);
            }
        }
    }
}
