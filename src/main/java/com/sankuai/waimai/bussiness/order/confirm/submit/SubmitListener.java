package com.sankuai.waimai.bussiness.order.confirm.submit;

import android.content.DialogInterface;

import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import org.json.JSONObject;

/** The checkout page's side of an order submit: what to do after each kind of answer. */
public interface SubmitListener {
    void onSubmitDone();

    void onSubmitSuccess(JSONObject data);

    void onMinPriceNotReached(BaseResponse response, double minPrice);

    void onLoginRequired(boolean required);

    void onRefreshConfirmed(int subcode, boolean needRefresh);

    void onHandleResponse(BaseResponse response);

    void onDialogConfirmed(BaseResponse response, DialogInterface dialog);
}
