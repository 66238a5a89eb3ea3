package com.sankuai.waimai.addrsdk.mvp.model;

import com.sankuai.waimai.addrsdk.mvp.bean.AddressBean;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressSaveResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.DeleteAddressResultBean;

/**
 * Saves and deletes addresses on the server. forceSave skips the server's confirmation prompt;
 * pageToken is handed through as the request's extra.
 */
public interface AddressModel {
    void addAddress(AddressBean address, boolean forceSave, boolean showLoading, String pageToken, Callback2<BaseResponse<AddressSaveResponse>> callback);

    void updateAddress(AddressBean address, boolean forceSave, boolean showLoading, String pageToken, Callback2<BaseResponse<AddressSaveResponse>> callback);

    void deleteAddress(String addressViewId, Callback2<BaseResponse<DeleteAddressResultBean>> callback);
}
