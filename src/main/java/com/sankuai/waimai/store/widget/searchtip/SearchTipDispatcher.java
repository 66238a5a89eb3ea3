/*
 * Requests recommended search keywords for a channel and uses the answer to decide whether the
 * bound SearchTipView shows a tip. requestSearchTip sends the call through WmStoreApi with a
 * SearchTipDispatcher$1 callback. That callback routes both success and failure into
 * applyRecommendResponse, which is static and takes the dispatcher as a parameter.
 */
package com.sankuai.waimai.store.widget.searchtip;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.net.wm.WmStoreApi;
import com.sankuai.waimai.store.repository.model.RecommendSearchResponse;

/**
 * 将搜索推荐关键词结果分发给 View
 */
public final class SearchTipDispatcher {
    /**
     * Robust 热修复入口
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 接受数据的 View
     */
    public SearchTipView view;

    public SearchTipDispatcher(SearchTipView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13cf2285b5e1fe5cabc36bcf62241823", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13cf2285b5e1fe5cabc36bcf62241823");
            return;
        }
        this.view = view;
    }

    /**
     * 使用推荐搜索结果更新 View
     */
    /**
     * Asks for the search words of the channel; the answer goes to the view.
     */
    public void requestSearchTip(String requestTag, int channelId) {
        // The request tag is passed to WmStoreApi.getInstance, and each call creates a new
        // callback that holds this dispatcher, so the answer reaches whatever view the field
        // points to when it arrives.
        WmStoreApi.getInstance(requestTag).getRecommendSearchKeyword(channelId, new SearchTipDispatcher$1(this));
    }

    public static void applyRecommendResponse(final SearchTipDispatcher dispatcher, final RecommendSearchResponse rsp) {
        Object[] objArr = {rsp};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, dispatcher, changeQuickRedirect, false, "7aeb72b753eea6f99cca85f69d15ffa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dispatcher, changeQuickRedirect, false, "7aeb72b753eea6f99cca85f69d15ffa9");
            return;
        }
        // The tip is shown only for a non-null response with a non-empty searchKeywordList. A null
        // response from a failed request, or an empty list, hides it, and updateData is then not
        // called.
        if (rsp != null && !CollectionUtils2.isEmpty(rsp.searchKeywordList)) {
            dispatcher.view.setShowTip(true);
            dispatcher.view.updateData(rsp);
        } else {
            dispatcher.view.setShowTip(false);
        }
    }
}
