/*
 * Loads a channel's header info and joins it with the POI list, which a PoiListSubscriber loads in
 * parallel against this same presenter. The two responses can arrive in either order, so two flags
 * track progress: responded is set by the channel-info callback, and loaded by the list
 * subscriber. Whichever result comes second hands the channel info to the activity and the stored
 * poiListResponse to the controller. Because loadChannelInfo clears both flags, it has to start
 * before the list result arrives, or that result's loaded mark is lost.
 */
package com.sankuai.waimai.business.page.kingkong;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.common.net.request.ChannelApi;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.business.page.common.net.response.ChannelPoiListResponse;
import com.sankuai.waimai.business.page.kingkong.controller.KingKongListController;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

/**
 * 金刚频道presenter
 */
public final class KingkongPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed as the second argument to controller.onDataLoaded when the channel-info response
     * completes the join.
     */
    int pageIndex;
    String channelId;
    /**
     * Set by PoiListSubscriber when a list response arrives, and cleared by it on a list error.
     */
    boolean loaded;
    /**
     * True once a channel-info response has been handled; cleared at request start and on network
     * error.
     */
    boolean responded;

    KingkongInfo kingkongInfo;
    KingKongActivity activity;
    ChannelInfoResponse channelInfo;
    /**
     * Not set by the constructor; it must be assigned before any response is handled, since the
     * error and catch paths call it.
     */
    public KingKongPoiLoader listView;
    KingKongListController controller;
    /**
     * Last list response kept for the join; the subscriber leaves it null when it already showed
     * an error or empty state itself.
     */
    BaseResponse<ChannelPoiListResponse> poiListResponse;

    public KingkongPresenter(final KingkongInfo info, final String channelId, final KingKongActivity activity, final KingKongListController controller) {
        Object[] objArr = {info, channelId, activity, controller};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7e25aa9a5b914c410afd0b514f0a349", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7e25aa9a5b914c410afd0b514f0a349");
            return;
        }
        this.responded = false;
        this.loaded = false;
        this.kingkongInfo = info;
        this.channelId = channelId;
        this.activity = activity;
        this.controller = controller;
    }

    public final void loadChannelInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af22d7970cf49f3c0fd53e3431b4c338", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af22d7970cf49f3c0fd53e3431b4c338");
            return;
        }
        this.responded = false;
        this.loaded = false;
        // The request is keyed by kingkongInfo.channelCode, while the list side keys its list id
        // by channelId.
        RetrofitHelper.request(RetrofitHelper.getService(ChannelApi.class).getChannelInfo(this.kingkongInfo.channelCode), new RetrofitHelper.ResponseSubscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onNext(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                Object[] objArr = {baseResponse};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                boolean success = true;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2998f4f2c00e31b3f6d542c72793416", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2998f4f2c00e31b3f6d542c72793416");
                    return;
                }
                try {
                    KingkongPresenter.this.responded = true;
                    // Success needs a non-null response with code 0 and non-null data; anything
                    // else counts as failure.
                    if (baseResponse == null || baseResponse.code != 0 || baseResponse.data == null) {
                        success = false;
                    }
                    if (success) {
                        KingkongPresenter.this.channelInfo = (ChannelInfoResponse) baseResponse.data;
                    } else {
                        // On failure channelInfo becomes null, and the activity is still handed
                        // that null if the list has loaded.
                        KingkongPresenter.this.channelInfo = null;
                    }
                    // Only completes the join when the list already arrived; otherwise the list
                    // subscriber shows the info when its own response comes in.
                    if (KingkongPresenter.this.loaded) {
                        KingkongPresenter.this.activity.showChannelInfo(KingkongPresenter.this.channelInfo);
                        KingkongPresenter.this.controller.onDataLoaded(KingkongPresenter.this.poiListResponse, KingkongPresenter.this.pageIndex);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response ends the list view's loading
                    // state.
                    KingkongPresenter.this.listView.onDataLoaded();
                }
            }

            @Override
            public final void onError(Throwable throwable) {
                Object[] objArr = {throwable};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42a53553c22e8756c21a698233445f5f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42a53553c22e8756c21a698233445f5f");
                    return;
                }
                // Clearing responded keeps the list subscriber from showing channel info; loaded
                // is left as is and only the network error message is shown.
                KingkongPresenter.this.responded = false;
                KingkongPresenter.this.activity.showErrorInfo(R.string.wm_page_net_error_info);
            }
        }, this.channelId);
    }

}
