/*
 * Loads a store's product (spu) list for a channel page and reports each outcome to the
 * ChannelListCallback view. A caller invokes loadPage; the first page, or any page of a
 * non-template response, comes from a full fetchPoiVerticality request, while later pages of a
 * template-1 response are fetched by explicit spu ids. Those ids are taken from the ordered id
 * list kept in verticalityData. Every path clears the loading flag before it calls onDataLoaded or
 * onLoadFailed, and the success paths write hasMore (and sometimes rankTraceId) back into the
 * shared params object.
 */
package com.sankuai.waimai.store.poi.list.newp.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.model.PoiVerticalityLoader;
import com.sankuai.waimai.store.poi.list.model.SpuListResponseCallback;
import com.sankuai.waimai.store.poi.list.newp.contract.ChannelListContract;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.model.SpuInfo;

import java.util.List;

public final class PoiSpuListLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Latest full response; loadMoreSpus reads its spuList and allSortedSpuIds to decide which ids
     * to request next, so it must be set by a full fetch before paging by id can work.
     */
    public PoiVerticalityDataResponse verticalityData;
    ChannelListContract.ChannelListCallback view;
    private PoiVerticalityLoader dataModel;
    /**
     * True from the start of a load until one of the callbacks, or a failed precondition, reports
     * back to the view.
     */
    public boolean loading;
    /**
     * The same PoiListParam object passed to the constructor; success callbacks mutate hasMore and
     * rankTraceId on it, so the view sees those changes through its own reference.
     */
    public PoiListParam params;

    public PoiSpuListLoader(ChannelListContract.ChannelListCallback view, PoiListParam poiListParam) {
        Object[] objArr = {view, poiListParam};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed to it and the
        // normal body below is skipped; the same guard opens every method in this file.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "244d647285820508dbc14750fe6c8c79", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "244d647285820508dbc14750fe6c8c79");
            return;
        }
        this.loading = false;
        this.dataModel = new PoiVerticalityLoader();
        this.view = view;
        this.params = poiListParam;
    }

    /**
     * Starts one page load. The view is told first, then the request path is picked from the page
     * offset and template type; the isRefresh argument is not forwarded, and both paths receive
     * false.
     */
    public void loadPage(final PoiListParam poiListParam, final boolean isRefresh) {
        Object[] objArr = {poiListParam, (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d12cc4ef88ba335e2fee3b1232cb7ef6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d12cc4ef88ba335e2fee3b1232cb7ef6");
            return;
        }
        this.view.onLoadStart(poiListParam, false);
        this.loading = true;
        // Example: a template response with pageOffset 0 goes to requestData, as does any
        // non-template response whatever its offset; only a template response with pageOffset 3
        // goes to loadMoreSpus.
        if (!poiListParam.isSpuTemplate() || poiListParam.pageOffset <= 0) {
            requestData(poiListParam, false);
        } else {
            loadMoreSpus(poiListParam, false);
        }
    }

    /**
     * Issues the full page request and turns its four possible outcomes into view callbacks,
     * keeping the response in verticalityData for later id-based paging.
     */
    private void requestData(final PoiListParam poiListParam, final boolean isRefresh) {
        Object[] objArr = {poiListParam, isRefresh ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae7da0f9eaf8396765fc494c820162e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae7da0f9eaf8396765fc494c820162e7");
            return;
        }
        // The request also carries the view's request tag, channel id, keyword and tag value, so
        // these must be current on the view before loadPage is called.
        this.dataModel.fetchPoiVerticality(this.view.getRequestTag(), poiListParam, isRefresh, this.view.getChannelId(), this.view.getKeyword(), this.view.getTagValue(), new PoiVerticalityLoader.EmptyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(PoiVerticalityDataResponse poiVerticalityDataResponse) {
                boolean hasMore = true;
                Object[] objArr2 = {poiVerticalityDataResponse};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "58a0f501df37781db52aa4041407e6c8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "58a0f501df37781db52aa4041407e6c8");
                    return;
                }
                PoiSpuListLoader.this.loading = false;
                PoiSpuListLoader.this.verticalityData = poiVerticalityDataResponse;
                // For template code 1, more pages exist while fewer spus have arrived than there
                // are sorted ids; for example 20 loaded of 50 ids gives hasMore true, and 50 of 50
                // gives false.
                if (PoiSpuListLoader.this.verticalityData.templateCode == 1) {
                    PoiListParam currentParams = PoiSpuListLoader.this.params;
                    if (CollectionUtils.size(poiVerticalityDataResponse.spuList) >= CollectionUtils.size(poiVerticalityDataResponse.allSortedSpuIds)) {
                        hasMore = false;
                    }
                    currentParams.hasMore = hasMore;
                } else {
                    // Other templates rely on the server's own hasNextPage flag.
                    PoiSpuListLoader.this.params.hasMore = PoiSpuListLoader.this.verticalityData.hasNextPage;
                }
                // rankTraceId is copied only when present, so a response without one keeps the
                // previous trace id in params.
                if (PoiSpuListLoader.this.verticalityData.judasField != null && PoiSpuListLoader.this.verticalityData.judasField.rankTraceId != null) {
                    PoiSpuListLoader.this.params.rankTraceId = PoiSpuListLoader.this.verticalityData.judasField.rankTraceId;
                }
                PoiSpuListLoader.this.view.onDataLoaded(PoiSpuListLoader.this.verticalityData, poiListParam, isRefresh);
            }

            // A fallback response still replaces verticalityData, but the view is told the load
            // failed, with the network flag false.
            @Override
            public final void onFallback(PoiVerticalityDataResponse poiVerticalityDataResponse) {
                Object[] objArr2 = {poiVerticalityDataResponse};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "458f70e609ff18025475713a415e8b71", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "458f70e609ff18025475713a415e8b71");
                    return;
                }
                PoiSpuListLoader.this.loading = false;
                PoiSpuListLoader.this.verticalityData = poiVerticalityDataResponse;
                PoiSpuListLoader.this.view.onLoadFailed("", isRefresh, false);
            }

            @Override
            public final void onError(String str) {
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "11ee67f93bc2cb1092c2fbd5acb4f79e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "11ee67f93bc2cb1092c2fbd5acb4f79e");
                    return;
                }
                PoiSpuListLoader.this.loading = false;
                PoiSpuListLoader.this.view.onLoadFailed(str, isRefresh, false);
            }

            // Only this path passes true as the third argument, which separates network errors
            // from server errors.
            @Override
            public final void onNetworkError() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "fc4eec67717482cebc00e68d658feb8a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "fc4eec67717482cebc00e68d658feb8a");
                    return;
                }
                PoiSpuListLoader.this.loading = false;
                PoiSpuListLoader.this.view.onLoadFailed("", isRefresh, true);
            }
        });
    }

    /**
     * Fetches the next slice of a template-1 list by id, using the last loaded spu as the cursor
     * into allSortedSpuIds.
     */
    private void loadMoreSpus(final PoiListParam poiListParam, final boolean isRefresh) {
        Object[] objArr = {poiListParam, isRefresh ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29e2ea773edff17f3472340a61ce9913", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29e2ea773edff17f3472340a61ce9913");
        } else if (this.verticalityData == null || CollectionUtils.isEmpty(this.verticalityData.spuList) || CollectionUtils.isEmpty(this.verticalityData.allSortedSpuIds)) {
            this.loading = false;
            this.view.onLoadFailed("", isRefresh, false);
        } else {
            StringBuilder sb = new StringBuilder();
            List<SpuInfo> spuList = this.verticalityData.spuList;
            // The last item of the current spuList marks where the previous page ended; if it is
            // null the method returns without notifying the view.
            SpuInfo spuInfo = CollectionUtils.get(spuList, spuList.size() - 1);
            if (spuInfo == null) {
                return;
            }
            String channelSpuId = spuInfo.channelSpuId;
            List<String> allSortedSpuIds = this.verticalityData.allSortedSpuIds;
            int size = allSortedSpuIds.size();
            // indexOf is -1 when the last loaded id is not in the sorted list, and size - 1 when
            // it is the final id; both skip the request and fall through to the end-of-list
            // handling below.
            int indexOf = allSortedSpuIds.indexOf(channelSpuId);
            if (indexOf >= 0 && indexOf < size - 1) {
                // Build a JSON array of the next (up to 20) spu ids after the last loaded one
                sb.append("[");
                int firstIndex = indexOf + 1;
                // The window holds at most 20 ids after the cursor: with indexOf 4 and 50 ids it
                // takes indexes 5 through 24, and with indexOf 45 it takes only 46 through 49.
                for (int index = indexOf + 1; index < size && index < indexOf + 20 + 1; index++) {
                    // A comma goes before every id except the first, producing a JSON array such
                    // as ["a","b"].
                    if (index > firstIndex) {
                        sb.append(",");
                    }
                    sb.append("\"");
                    sb.append(allSortedSpuIds.get(index));
                    sb.append("\"");
                }
                String spuIdsJson = sb.append("]").toString();
                final PoiVerticalityLoader poiVerticalityLoader = this.dataModel;
                String requestTag = this.view.getRequestTag();
                // Handles the id-based page; the view receives the merged response together with
                // the caller's poiListParam and the isRefresh flag.
                PoiVerticalityLoader.EmptyCallback emptyCallback = new PoiVerticalityLoader.EmptyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(PoiVerticalityDataResponse poiVerticalityDataResponse) {
                        Object[] objArr2 = {poiVerticalityDataResponse};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "8bbbeadaf5e2d662f1b0178067687de8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "8bbbeadaf5e2d662f1b0178067687de8");
                            return;
                        }
                        PoiSpuListLoader.this.loading = false;
                        int count = CollectionUtils.size(poiVerticalityDataResponse.spuList);
                        if (PoiSpuListLoader.this.verticalityData == null) {
                            PoiSpuListLoader.this.verticalityData = poiVerticalityDataResponse;
                        }
                        // The new page replaces spuList instead of being appended, so the next
                        // loadMoreSpus call starts from the last id of this page.
                        PoiSpuListLoader.this.verticalityData.spuList = poiVerticalityDataResponse.spuList;
                        // A full page of 20 means more may follow; a short page such as 4 items
                        // ends paging.
                        PoiSpuListLoader.this.params.hasMore = count >= 20;
                        PoiSpuListLoader.this.view.onDataLoaded(PoiSpuListLoader.this.verticalityData, poiListParam, isRefresh);
                    }

                    // Unlike the other callbacks this one has no patch guard, and unlike
                    // requestData's fallback it leaves verticalityData unchanged.
                    @Override
                    public final void onFallback(PoiVerticalityDataResponse poiVerticalityDataResponse) {
                        PoiSpuListLoader.this.loading = false;
                        PoiSpuListLoader.this.view.onLoadFailed("", isRefresh, false);
                    }

                    @Override
                    public final void onError(String str2) {
                        Object[] objArr2 = {str2};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "4a12533ad47bfe1676402a5084139622", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "4a12533ad47bfe1676402a5084139622");
                            return;
                        }
                        PoiSpuListLoader.this.loading = false;
                        PoiSpuListLoader.this.view.onLoadFailed(str2, isRefresh, false);
                    }

                    @Override
                    public final void onNetworkError() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f4c74471b3564716533282f0b8a760df", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f4c74471b3564716533282f0b8a760df");
                            return;
                        }
                        PoiSpuListLoader.this.loading = false;
                        PoiSpuListLoader.this.view.onLoadFailed("", isRefresh, true);
                    }
                };
                Object[] objArr2 = {requestTag, spuIdsJson, emptyCallback};
                ChangeQuickRedirect changeQuickRedirect3 = PoiVerticalityLoader.redirector;
                // The spu list request goes through the shared PoiVerticalityLoader, which can
                // itself be redirected by a patch.
                if (PatchProxy.isSupport(objArr2, poiVerticalityLoader, changeQuickRedirect3, false, "636e59b374da969d43ee887a8d801b85", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, poiVerticalityLoader, changeQuickRedirect3, false, "636e59b374da969d43ee887a8d801b85");
                    return;
                } else if (poiVerticalityLoader.loading) {
                    return;
                } else {
                    poiVerticalityLoader.loading = true;
                    // The JSON id array is sent through the SG API client for this request tag,
                    // and SpuListResponseCallback routes the reply to emptyCallback.
                    SGApiClient.getInstance(requestTag).requestSpuList(spuIdsJson, new SpuListResponseCallback(poiVerticalityLoader, emptyCallback));
                    return;
                }
            }
            // Reached when the cursor is missing from allSortedSpuIds or is the last id, so paging
            // stops and the view gets a failure.
            params.hasMore = false;
            this.loading = false;
            this.view.onLoadFailed("", isRefresh, false);
        }
    }
}
