/*
 * Runs an address search over the network. searchAddress builds an API proxy through
 * AddressRetrofit and sends the request's fields together with a combined location string. An
 * anonymous subscriber then pairs each response with the original request in a SearchResult for
 * the caller's Callback2, or passes errors straight through. Results go to the callback argument,
 * not to the callback field.
 */
package com.sankuai.waimai.addrsdk.mvp.model.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.api.AddressMafApi;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressSearchResponse;
import com.sankuai.waimai.addrsdk.mvp.model.AddressSearchModel;
import com.sankuai.waimai.addrsdk.mvp.model.BaseModel;
import com.sankuai.waimai.addrsdk.mvp.model.Callback2;
import com.sankuai.waimai.addrsdk.mvp.model.SearchRequest;
import com.sankuai.waimai.addrsdk.mvp.model.SearchResult;
import com.sankuai.waimai.addrsdk.retrofit.AddressRetrofit;

public final class SearchAddressModel extends BaseModel implements AddressSearchModel {
    public static ChangeQuickRedirect changeRedirect;
    public String type;
    public int mode;
    public Callback2 callback;

    public SearchAddressModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When a redirect handles construction, the defaults below are skipped, so type stays null
        // and mode stays 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2affe5a530acd8d838ec8c7c9442b4a9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2affe5a530acd8d838ec8c7c9442b4a9");
            return;
        }
        this.type = "search";
        this.mode = 1;
    }

    /**
     * callback2 must be non-null because neither handler checks it before calling it.
     * searchRequest is read once now to build the call, and again later when the result is
     * wrapped.
     */
    @Override // com.sankuai.waimai.addrsdk.mvp.model.AddressSearchModel
    public final void searchAddress(final SearchRequest searchRequest, Callback2 callback2) {
        Object[] objArr = {searchRequest, callback2};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4df082654f4b3c98442aa42d246a022", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4df082654f4b3c98442aa42d246a022");
            return;
        }
        AddressMafApi addressMafApi = AddressRetrofit.create(AddressMafApi.class);
        // Location is sent as "longitude,latitude" unless a hotfix patch supplies it
        Object[] locationArgs = new Object[0];
        ChangeQuickRedirect requestRedirect = SearchRequest.changeRedirect;
        // For example, longitude 116.4 and latitude 39.9 give "116.4,39.9". The two values are
        // joined with string concatenation, so they are formatted with Java's default number text.
        String location = PatchProxy.isSupport(locationArgs, searchRequest, requestRedirect, false, "022bde643f2bf0e82fae1a9f906d6a20", 4611686018427387904L)
                ? (String) PatchProxy.accessDispatch(locationArgs, searchRequest, requestRedirect, false, "022bde643f2bf0e82fae1a9f906d6a20")
                : searchRequest.longitude + "," + searchRequest.latitude;
        // Arguments are positional, so their order must match the parameter list of
        // AddressMafApi.search. Any reordering would send values under the wrong names without a
        // compile error when the types coincide.
        AddressRetrofit.subscribe(addressMafApi.search(searchRequest.query, searchRequest.cityId, location, searchRequest.pageIndex, searchRequest.pageSize, searchRequest.source, searchRequest.bizType, searchRequest.userId, searchRequest.uuid, searchRequest.appVersion, searchRequest.platform, searchRequest.scene, searchRequest.channel, searchRequest.deviceType, searchRequest.extraInfo, searchRequest.requestId), new AddressRetrofit.RequestSubscriber() {
            public ChangeQuickRedirect a;

            @Override
            public final void onNext(Object obj) {
                AddressSearchResponse addressSearchResponse = (AddressSearchResponse) obj;
                Object[] objArr2 = {addressSearchResponse};
                ChangeQuickRedirect changeQuickRedirect2 = a;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ba2b75876389476a237ec9dc706e5493", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ba2b75876389476a237ec9dc706e5493");
                    return;
                }
                // A new SearchResult is built for every response. It carries the request that
                // produced it, so a receiver can tell which query a response answers.
                SearchResult searchResult = new SearchResult();
                searchResult.request = searchRequest;
                searchResult.response = addressSearchResponse;
                callback2.onSuccess(searchResult);
            }

            @Override
            public final void onError(Throwable th) {
                Object[] objArr2 = {th};
                ChangeQuickRedirect changeQuickRedirect2 = a;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f5caffe294430f7187962c41a2ff5949", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f5caffe294430f7187962c41a2ff5949");
                } else {
                    // Failures are passed on unchanged, with no wrapping and no request attached.
                    callback2.onFailure(th);
                }
            }
        });
    }
}
