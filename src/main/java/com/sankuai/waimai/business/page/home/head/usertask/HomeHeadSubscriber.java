/*
 * Receives the home head response that GrowthUserTaskPresenter.requestHomeHead asks for and hands
 * its growth user task back to that presenter. map calls postParse on the HomeHeadResponse when
 * there is one and returns the response unchanged. onNext passes its growthUserTask to the
 * presenter's setData. Errors are ignored, and the presenter's data stays as it was.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.HomeHeadResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class HomeHeadSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter that receives the result; each request creates its own subscriber.
     */
    public final GrowthUserTaskPresenter presenter;

    /**
     * Left empty: a failed request makes no call to the presenter and is not retried.
     */
    @Override
    public final void onError(Throwable th) {
    }

    public HomeHeadSubscriber(GrowthUserTaskPresenter growthUserTaskPresenter) {
        this.presenter = growthUserTaskPresenter;
    }

    @Override
    public final Object map(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6997a1b69d003966bf8ccf38fd432a93", 4611686018427387904L)) {
            return (BaseResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6997a1b69d003966bf8ccf38fd432a93");
        }
        BaseResponse baseResponse = (BaseResponse) obj;
        // A null response or null data passes through unchanged, without postParse.
        if (!(baseResponse == null || baseResponse.data == null)) {
            ((HomeHeadResponse) baseResponse.data).postParse();
        }
        return baseResponse;
    }

    @Override
    public final void onNext(Object obj) {
        Object[] objArr = {(BaseResponse) obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "090db79371d85376fa28f2c7d73474e7", 4611686018427387904L)) {
            BaseResponse baseResponse = (BaseResponse) objArr[0];
            // setData is not called when the response or its data is null, so the presenter keeps
            // whatever task it had.
            if (baseResponse != null && baseResponse.data != null) {
                this.presenter.setData(((HomeHeadResponse) baseResponse.data).growthUserTask);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "090db79371d85376fa28f2c7d73474e7");
    }
}
