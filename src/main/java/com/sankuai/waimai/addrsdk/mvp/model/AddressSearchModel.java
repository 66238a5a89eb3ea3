package com.sankuai.waimai.addrsdk.mvp.model;

public interface AddressSearchModel {
    void searchAddress(SearchRequest request, Callback2 callback);
}
