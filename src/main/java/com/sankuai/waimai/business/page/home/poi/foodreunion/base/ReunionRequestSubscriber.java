/*
 * Receives the result of one feed page request and hands it to a FoodReunionViewModel, keeping the
 * page number and list id the request was made with. On success it stores the list id in the view
 * model's ListPageState and posts a ReunionResult carrying the response. On error it posts a
 * ReunionResult with no response and leaves the stored list id as it was.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionResult;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class ReunionRequestSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final FoodReunionViewModel viewModel;
    public final int page;
    public final String listId;

    public ReunionRequestSubscriber(FoodReunionViewModel foodReunionViewModel, int i, String str) {
        this.viewModel = foodReunionViewModel;
        this.page = i;
        this.listId = str;
    }

    @Override
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e14a21294b3d1cedd872400f7d199ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e14a21294b3d1cedd872400f7d199ab");
            return;
        }
        // The list id is stored before posting, so it is in place when observers handle the
        // result. Kind 1 here and kind 2 in onError let observers tell the two outcomes apart.
        FoodReunionViewModel.getReunionState(this.viewModel).setListId(this.listId);
        this.viewModel.postResult(new ReunionResult(1, this.page, baseResponse));
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5b16b495b21bcdaccbd75c231467035", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5b16b495b21bcdaccbd75c231467035");
        } else {
            this.viewModel.postResult(new ReunionResult(2, this.page));
        }
    }
}
