package com.sankuai.waimai.addrsdk.mvp.model.impl;

import com.google.gson.Gson;
import com.sankuai.waimai.addrsdk.api.AddressApi;
import com.sankuai.waimai.addrsdk.manager.AddressManager;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressBean;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressSaveResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.DeleteAddressResultBean;
import com.sankuai.waimai.addrsdk.mvp.model.AddressModel;
import com.sankuai.waimai.addrsdk.mvp.model.Callback2;
import com.sankuai.waimai.addrsdk.retrofit.AddressRetrofit;

import rx.Observable;

/**
 * Sends address changes through AddressApi. The address goes as its JSON form; the reply, or the
 * transport error, goes to the callback.
 */
public final class AddressModelImpl implements AddressModel {

    @Override
    public void addAddress(AddressBean address, boolean forceSave, boolean showLoading, String pageToken, Callback2<BaseResponse<AddressSaveResponse>> callback) {
        send(AddressRetrofit.create(AddressApi.class).addAddress(new Gson().toJson(address), forceSave, pageToken), callback);
    }

    @Override
    public void updateAddress(AddressBean address, boolean forceSave, boolean showLoading, String pageToken, Callback2<BaseResponse<AddressSaveResponse>> callback) {
        send(AddressRetrofit.create(AddressApi.class).updateAddress(new Gson().toJson(address), forceSave, pageToken), callback);
    }

    @Override
    public void deleteAddress(String addressViewId, Callback2<BaseResponse<DeleteAddressResultBean>> callback) {
        send(AddressRetrofit.create(AddressApi.class).deleteAddress(addressViewId, AddressManager.getInstance().getRequestExtra()), callback);
    }

    private <T> void send(Observable<T> observable, final Callback2<T> callback) {
        AddressRetrofit.subscribe(observable, new AddressRetrofit.RequestSubscriber<T>() {
            @Override
            public void onNext(T result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        }, this);
    }
}
