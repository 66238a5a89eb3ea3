/*
 * Loads the banner page data for the buy home screen. Unless a Robust patch takes over the call,
 * it asks CommonAPIService for getHomeBuy30 and returns the Observable unsubscribed, leaving
 * threading and error handling to the caller.
 */
package com.meituan.android.legwork.mvp.model;

import com.meituan.android.legwork.bean.homebuy.HomeBuyPageBean30;
import com.meituan.android.legwork.mvp.contract.HomeBuyBannerContract;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.response.BaseEntity;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class HomeBuy30Model implements HomeBuyBannerContract.HomeBuyBannerApi {
    public static ChangeQuickRedirect redirect;

    @Override // com.meituan.android.legwork.mvp.contract.HomeBuyBannerContract.HomeBuyBannerApi
    public final Observable<BaseEntity<HomeBuyPageBean30>> fetchBannerPage() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "217e3707e6f9c9fd06ef9edbbb464e00", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "217e3707e6f9c9fd06ef9edbbb464e00");
        }
        // Each call looks the service up again through ServiceManager rather than keeping it in a
        // field.
        return ServiceManager.getInstance().getService(CommonAPIService.class).getHomeBuy30();
    }
}
