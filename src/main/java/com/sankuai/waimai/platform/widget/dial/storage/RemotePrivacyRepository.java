/*
 * Implements the two privacy operations over Retrofit. Both build an OrderPrivacyInfoApi call,
 * with the list sent as a JSON string made by Gson, and pass the resulting Observable to one
 * shared subscriber. The subscriber turns a response with code 0 into a PrivacyInfo for onSuccess
 * and everything else into onFailure. Requests are sent only while the weakly held activity is
 * alive and not finishing, and DialInjector reassigns that reference whenever the shared instance
 * is reused.
 */
package com.sankuai.waimai.platform.widget.dial.storage;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.widget.dial.domain.model.PrivacyInfo;
import com.sankuai.waimai.platform.widget.dial.domain.net.OrderPrivacyInfoApi;
import com.sankuai.waimai.platform.widget.dial.domain.repository.PrivacyRepository;
import com.sankuai.waimai.platform.widget.dial.domain.repository.PrivacyRepositoryBase;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;

public final class RemotePrivacyRepository extends PrivacyRepositoryBase {
    public static ChangeQuickRedirect changeRedirect5;
    /**
     * Public so DialInjector can point it at the current activity. It is weak so that holding the
     * shared repository does not keep a finished activity alive.
     */
    public WeakReference<FragmentActivity> activityRef;

    public RemotePrivacyRepository(FragmentActivity fragmentActivity) {
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect5;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.activityRef = new WeakReference<>(fragmentActivity);
        }
    }

    @Override // com.sankuai.waimai.platform.widget.dial.domain.repository.PrivacyRepositoryBase
    public final void requestPrivacyInfo(String orderId, List<String> list, String privacyNum, int type, PrivacyRepository.PrivacyCallback<PrivacyInfo> privacyCallback) {
        Object[] objArr = {orderId, list, privacyNum, Integer.valueOf(type), privacyCallback};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect5;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // The list goes to the server as one JSON string: ["a","b"] becomes the text
            // ["a","b"], and a null list becomes "null" under Gson's handling of null.
            subscribePrivacyInfo(RetrofitHelper.create(OrderPrivacyInfoApi.class).getPrivacyInfo(orderId, new Gson().toJson(list), privacyNum, type), privacyCallback);
        }
    }

    /**
     * Copies data, code and msg from the network envelope into a new PrivacyInfo. It is called
     * only from onNext, after the response has been checked to be non-null.
     */
    private PrivacyInfo convertPrivacyInfo(BaseResponse<PrivacyInfo.PrivacyData> baseResponse) {
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect5;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PrivacyInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        PrivacyInfo privacyInfo = new PrivacyInfo();
        privacyInfo.data = baseResponse.data;
        privacyInfo.code = baseResponse.code;
        privacyInfo.msg = baseResponse.msg;
        return privacyInfo;
    }

    private void subscribePrivacyInfo(Observable<BaseResponse<PrivacyInfo.PrivacyData>> observable, final PrivacyRepository.PrivacyCallback<PrivacyInfo> privacyCallback) {
        Object[] objArr = {observable, privacyCallback};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect5;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // If the activity has been collected or is finishing, the method returns without
            // subscribing, and the callback is never invoked for this request.
            FragmentActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The activity is read from the reference again for the subscribe call, so it is the
            // value current at this point.
            RetrofitHelper.subscribe(observable, new RetrofitHelper.ResponseSubscriber<BaseResponse<PrivacyInfo.PrivacyData>>() {
                public static ChangeQuickRedirect changeRedirect;

                @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
                public final void onNext(BaseResponse<PrivacyInfo.PrivacyData> baseResponse) {
                    Object[] objArr2 = {baseResponse};
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    } else if (baseResponse != null) {
                        // Code 0 is the only success. For example, code 5 with msg "busy" calls
                        // onFailure with an Exception whose message is "busy".
                        if (baseResponse.code == 0) {
                            privacyCallback.onSuccess(RemotePrivacyRepository.this.convertPrivacyInfo(baseResponse));
                        } else {
                            privacyCallback.onFailure(new Exception(baseResponse.msg));
                        }
                    } else {
                        FragmentActivity currentActivity = RemotePrivacyRepository.this.activityRef.get();
                        if (currentActivity != null) {
                            privacyCallback.onFailure(new Exception(currentActivity.getResources().getString(R.string.takeout_loading_fail_try_afterwhile)));
                        }
                    }
                }

                @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
                public final void onError(Throwable th) {
                    Object[] objArr2 = {th};
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    } else {
                        // Transport or parsing errors are wrapped as the cause of a new Exception,
                        // whose message is then the cause's toString().
                        privacyCallback.onFailure(new Exception(th));
                    }
                }
            }, this.activityRef.get());
        }
    }

    /**
     * Same flow as requestPrivacyInfo but against the bindPrivacyNum endpoint; the base class
     * calls it from cacheAndQueryPrivacyInfo after caching the number.
     */
    @Override // com.sankuai.waimai.platform.widget.dial.domain.repository.PrivacyRepositoryBase
    public final void bindPrivacyNumber(String orderId, List<String> list, String privacyNum, int type, PrivacyRepository.PrivacyCallback<PrivacyInfo> privacyCallback) {
        Object[] objArr = {orderId, list, privacyNum, Integer.valueOf(type), privacyCallback};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect5;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            subscribePrivacyInfo(RetrofitHelper.create(OrderPrivacyInfoApi.class).bindPrivacyNum(orderId, new Gson().toJson(list), privacyNum, type), privacyCallback);
        }
    }
}
