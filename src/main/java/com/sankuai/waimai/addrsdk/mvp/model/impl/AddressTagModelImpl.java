/*
 * Fetches address tags from the server: loadTags asks for the full tag list and loadRecommendTags
 * asks for the single tag suggested for an address name. Each method first offers the call to the
 * Robust patch proxy and returns early if a patch takes it. Otherwise it builds an AddressTagApi
 * through AddressRetrofit, adds the common parameters from the AddressManager singleton and
 * subscribes an anonymous RequestSubscriber. That subscriber unwraps the BaseResponse on success,
 * or passes the error message on failure, to the caller's Callback2, and does nothing when the
 * callback is null.
 */
package com.sankuai.waimai.addrsdk.mvp.model.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.api.AddressTagApi;
import com.sankuai.waimai.addrsdk.manager.AddressManager;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.TagBean;
import com.sankuai.waimai.addrsdk.mvp.bean.TagListData;
import com.sankuai.waimai.addrsdk.mvp.model.Callback2;
import com.sankuai.waimai.addrsdk.mvp.model.TagModel;
import com.sankuai.waimai.addrsdk.retrofit.AddressRetrofit;

import java.util.List;

import org.json.JSONObject;

//默认无参构造
public final class AddressTagModelImpl implements TagModel {
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 加载标签列表
     */
    @Override
    public void loadTags(final Callback2<List<TagBean>> callback) {
        Object[] args = {callback};
        ChangeQuickRedirect redirect = AddressTagModelImpl.changeQuickRedirect;
        // When a patch is loaded for this method, the patched code runs in its place and the
        // request below is never made.
        if (PatchProxy.isSupport(args, this, redirect, false, "932854de3bb856adc81651885412731e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "932854de3bb856adc81651885412731e");
            return;
        }
        // The request is built on each call and handed to AddressRetrofit.subscribe, so the method
        // returns at once and results reach the caller only through the subscriber's callbacks.
        AddressTagApi tagApi = AddressRetrofit.create(AddressTagApi.class);
        AddressRetrofit.subscribe(tagApi.list(AddressManager.getInstance().getCommonParams()),
                new AddressRetrofit.RequestSubscriber<BaseResponse<TagListData>>() {
            // Per-instance patch hook for this anonymous subscriber; its onNext and onError guards
            // read this field, not the class's static one.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext(BaseResponse<TagListData> result) {
                Object[] args = {result};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "c5d6c06b7df6a5a6a0abfb7658e8b9f4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "c5d6c06b7df6a5a6a0abfb7658e8b9f4");
                    return;
                }
                if (callback != null) {
                    // Unwraps two levels, the response data and then its tag list, so the caller
                    // gets only the List of TagBean.
                    callback.onSuccess(result.getData().getTagList());
                }
            }

            @Override
            public void onError(Throwable e) {
                Object[] args = {e};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "353a83434a922923dd0833dfb8f05e37", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "353a83434a922923dd0833dfb8f05e37");
                    return;
                }
                if (callback != null) {
                    // Throwable.getMessage may return null, so onFailure can receive null when the
                    // error carried no message.
                    callback.onFailure(e.getMessage());
                }
            }
        }, this);
    }

    public void loadRecommendTags(String addr, final Callback2<TagBean> callback) {
        Object[] args = {addr, callback};
        ChangeQuickRedirect redirect = AddressTagModelImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c5151fd7b8ced023dce12f1929493117", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c5151fd7b8ced023dce12f1929493117");
            return;
        }
        // Request body sent as a JSON string; for addr "Building 5" it becomes
        // {"address_name":"Building 5"}, while with org.json a null addr removes the key and gives
        // {}.
        JSONObject param = new JSONObject();
        // An exception from put is swallowed, so the request is still sent, just without the
        // address name.
        try {
            param.put("address_name", addr);
        } catch (Exception ignore) {
        }
        AddressTagApi tagApi = AddressRetrofit.create(AddressTagApi.class);
        AddressRetrofit.subscribe(tagApi.recommend(param.toString(), AddressManager.getInstance().getCommonParams()),
                new AddressRetrofit.RequestSubscriber<BaseResponse<TagBean>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext(BaseResponse<TagBean> result) {
                Object[] args = {result};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "e1608fa544c8a72830fa91b0ed45c712", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "e1608fa544c8a72830fa91b0ed45c712");
                    return;
                }
                if (callback != null) {
                    // Unlike loadTags, the response data is itself the result, a single TagBean.
                    callback.onSuccess(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Object[] args = {e};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "d4475a7dd67bd2e2b00de49d08bfa838", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "d4475a7dd67bd2e2b00de49d08bfa838");
                    return;
                }
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
        }, this);
    }
}
