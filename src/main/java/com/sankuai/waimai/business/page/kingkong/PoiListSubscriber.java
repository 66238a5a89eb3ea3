/*
 * Receives the POI list response for the channel page and moves it through the KingkongPresenter
 * shared with the channel-info request. A first page records its list id, then the response is
 * classified: errors and empty results go straight to the presenter's list view, and a normal
 * result updates the loader's paging state. It then reaches the controller either at once or, for
 * the first load types, only once channel info has responded. Network failure clears the
 * presenter's loaded flag and puts the loader into its failed state.
 */
package com.sankuai.waimai.business.page.kingkong;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.net.request.PoiListRequest;
import com.sankuai.waimai.business.page.common.net.response.ChannelPoiListResponse;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

/**
 * 列表加载Subscriber
 */
public final class PoiListSubscriber extends RetrofitHelper.ResponseSubscriber {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Recorded in ListIDHelper only for the first page.
     */
    public final String listId;
    /**
     * Selects how a result is delivered: 0 and 1 wait for channel info, while 2, 3 and 4 go to the
     * controller directly.
     */
    public final int loadType;
    public final KingkongPresenter presenter;
    public final PoiListRequest request;

    public PoiListSubscriber(KingkongPresenter kingkongPresenter, PoiListRequest poiListRequest, String listId, int loadType) {
        this.presenter = kingkongPresenter;
        this.request = poiListRequest;
        this.listId = listId;
        this.loadType = loadType;
    }


    @Override
    public final Object map(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca1b264dd18a71a7df6d3b8bc8fc8d7e", 4611686018427387904L)) {
            return (BaseResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca1b264dd18a71a7df6d3b8bc8fc8d7e");
        }
        if (!(baseResponse == null || baseResponse.data == null)) {
            ((ChannelPoiListResponse) baseResponse.data).prepareData();
        }
        return baseResponse;
    }

    @Override
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a71de8c7f206b069c54b6fa6344c2f70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a71de8c7f206b069c54b6fa6344c2f70");
            return;
        }
        try {
            // Only page 0 stores the list id, under the list block name plus "_" plus the channel
            // id; channel "12", for example, gives the block name followed by "_12".
            if (this.request.pageIndex == 0) {
                ListIDHelper.Holder.listIds.put("page", BlockNames.kingkongTodayPoiListBlock + "_" + this.request.channelId, this.listId);
            }
            // Marked before classification so that a later channel-info response will complete the
            // join even when this result was an error.
            this.presenter.loaded = true;
            KingkongPresenter kingkongPresenter = this.presenter;
            // handled stays true when the list view has already been told about an error or empty
            // state, and becomes false only for a normal result.
            boolean handled = true;
            Object[] objArr2 = {baseResponse};
            ChangeQuickRedirect changeQuickRedirect3 = KingkongPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, kingkongPresenter, changeQuickRedirect3, false, "419c03e84831fcad4fe703e153b5d424", 4611686018427387904L)) {
                handled = ((Boolean) PatchProxy.accessDispatch(objArr2, kingkongPresenter, changeQuickRedirect3, false, "419c03e84831fcad4fe703e153b5d424")).booleanValue();
            } else if (baseResponse == null) {
                kingkongPresenter.listView.onLoadError(false, null);
            } else if (baseResponse.code == 0 || baseResponse.code == 2) {
                if (baseResponse.data == null || ((ChannelPoiListResponse) baseResponse.data).poiList == null || ((ChannelPoiListResponse) baseResponse.data).poiList.size() <= 0) {
                    kingkongPresenter.listView.onLoadError(false, null);
                } else if (baseResponse.code != 2) {
                    handled = false;
                } else {
                    // Code 2 with POIs ends loading and shows the empty state instead of the list.
                    kingkongPresenter.listView.onDataLoaded();
                    kingkongPresenter.listView.showEmptyState();
                }
            } else if (TextUtils.isEmpty(baseResponse.msg)) {
                kingkongPresenter.listView.onLoadError(false, null);
            } else {
                kingkongPresenter.listView.onLoadError(false, baseResponse.msg);
            }
            if (handled) {
                // First loads still show channel info if it has already responded, even when the
                // list itself failed.
                if ((this.loadType == 0 || this.loadType == 1) && this.presenter.responded) {
                    this.presenter.activity.showChannelInfo(this.presenter.channelInfo);
                }
                // Cleared so that a later channel-info response passes null rather than an older
                // list to the controller.
                this.presenter.poiListResponse = null;
                return;
            }
            this.presenter.poiListResponse = baseResponse;
            KingKongPoiLoader kingKongPoiLoader = this.presenter.listView;
            ChannelPoiListResponse channelPoiListResponse = (ChannelPoiListResponse) baseResponse.data;
            Object[] objArr3 = {channelPoiListResponse};
            ChangeQuickRedirect changeQuickRedirect4 = KingKongPoiLoader.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, kingKongPoiLoader, changeQuickRedirect4, false, "d85e94eb88ff36939b4ce25dcce3db10", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, kingKongPoiLoader, changeQuickRedirect4, false, "d85e94eb88ff36939b4ce25dcce3db10");
            } else {
                // Paging update on the loader: pageIndex advances by one per successful page, and
                // pageSize and loadMore come from the response.
                kingKongPoiLoader.loading = false;
                kingKongPoiLoader.emptyShown = true;
                kingKongPoiLoader.pageIndex = kingKongPoiLoader.pageIndex + 1;
                kingKongPoiLoader.pageSize = channelPoiListResponse.pageSize;
                kingKongPoiLoader.loadMore = channelPoiListResponse.hasMore;
                // Load type 2 keeps the existing channelName; other types take it from judasField,
                // or "" when judasField is null.
                if (kingKongPoiLoader.loadType != 2) {
                    kingKongPoiLoader.channelName = channelPoiListResponse.judasField != null ? channelPoiListResponse.judasField.value : "";
                }
            }
            // For types 0 and 1, if channel info has not responded yet, delivery is left to the
            // presenter's channel-info callback, which reads the stored poiListResponse. Any other
            // load type reaches no controller call here.
            if (this.loadType == 0 || this.loadType == 1) {
                if (this.presenter.responded) {
                    this.presenter.activity.showChannelInfo(this.presenter.channelInfo);
                    this.presenter.controller.onDataLoaded(this.presenter.poiListResponse, this.loadType);
                }
            } else if (this.loadType == 3 || this.loadType == 4 || this.loadType == 2) {
                this.presenter.controller.onDataLoaded(this.presenter.poiListResponse, this.loadType);
            }
        } catch (Exception e) {
            // Any exception here ends the list view's loading state rather than propagating.
            this.presenter.listView.onDataLoaded();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18de97a41649ea771afa01a9ebc94b4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18de97a41649ea771afa01a9ebc94b4d");
            return;
        }
        // Clearing loaded stops a later channel-info response from pushing list data to the
        // controller.
        this.presenter.loaded = false;
        KingKongPoiLoader kingKongPoiLoader = this.presenter.listView;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, kingKongPoiLoader, changeQuickRedirect3, false, "cdcb922e8bbbc18a31ff8798660e42d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, kingKongPoiLoader, changeQuickRedirect3, false, "cdcb922e8bbbc18a31ff8798660e42d0");
            return;
        }
        // The loader leaves loading, marks the load as failed, resets emptyShown and shows the
        // network error with the flag true.
        kingKongPoiLoader.loading = false;
        kingKongPoiLoader.emptyShown = false;
        kingKongPoiLoader.loadFailed = true;
        kingKongPoiLoader.onLoadError(true, kingKongPoiLoader.context.getString(R.string.wm_page_net_error_info));
    }
}
