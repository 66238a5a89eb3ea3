/*
 * Drives paged loading of the goods list. loadNextPage asks GoodsContentModel for the page held in
 * page, and the callback records hasMore, advances page past the server's currentPage and hands
 * the response to the ContentView. The loading flag keeps requests from overlapping: it is set
 * before a request starts and cleared only in onFinish. resumeLoading is how more data gets
 * loaded: it shows the loading-more state and requests the next page only while the last
 * successful response reported more data. The model is built from the view's goods delegate in the
 * constructor, so getGoodsDelegate must already return a usable context then.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.goods.list.viewblocks.content.model.GoodsContentModel;
import com.sankuai.waimai.store.goods.list.viewblocks.content.view.ContentView;
import com.sankuai.waimai.store.repository.model.GoodsPageResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;

public final class ContentPresenter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * True from the moment a request starts until its onFinish runs; while it is set, loadNextPage
     * does nothing.
     */
    boolean loading;
    /**
     * Starts false, so resumeLoading does nothing until a page has loaded with hasMore true.
     */
    boolean hasMore;
    /**
     * Index of the next page to request, starting at 0 and then taken from the server. For
     * example, a response with currentPage 2 makes the next request ask for page 3.
     */
    int page;
    private GoodsContentModel model;
    ContentView view;

    public ContentPresenter(ContentView contentView) {
        Object[] objArr = {contentView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.view = contentView;
        this.model = new GoodsContentModel(contentView.getGoodsDelegate());
    }

    public final void loadNextPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (!this.loading) {
            this.loading = true;
            this.model.loadGoodsPage(this.page, new ApiCallback2<GoodsPageResponse>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(GoodsPageResponse fVar) {
                    Object[] objArr = {fVar};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    ContentPresenter.this.hasMore = fVar.hasMore;
                    ContentPresenter.this.page = fVar.currentPage + 1;
                    // showNoMoreData runs before hideLoading and showData, so the view learns the
                    // list has ended before it receives the last page.
                    if (!fVar.hasMore) {
                        ContentPresenter.this.view.showNoMoreData();
                    }
                    ContentPresenter.this.view.hideLoading();
                    ContentPresenter.this.view.showData(fVar);
                }

                @Override
                public final void onFailure(SCApiException sCApiException) {
                    Object[] objArr = {sCApiException};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    } else {
                        // Only the loading state is hidden; page and hasMore keep their values, so
                        // the next request asks for the same page again.
                        ContentPresenter.this.view.hideLoading();
                    }
                }

                @Override
                public final void onFinish() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Clearing the flag here instead of in onSuccess or onFailure resets it on
                    // both the success and the failure path.
                    ContentPresenter.this.loading = false;
                }
            });
        }
    }

    public final void resumeLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.hasMore) {
            // The indicator is shown even when a request is already pending and loadNextPage drops
            // the call.
            this.view.showLoadingMore();
            loadNextPage();
        }
    }
}
