/*
 * Presents a paged list block. It finds the block's data item by the block title, stamps the
 * requested page index on that item's pageable request and hands the request to a PagingListener.
 * It then receives the resulting list through bindModel or showData and pushes it into the view's
 * RecyclerAdapter. Three fields work together: pageNo and refreshMode shape the request and the
 * setItems call, while loadPaused blocks page requests from pauseLoading until the next showData.
 * Most methods first ask PatchProxy whether a replacement is registered on changeQuickRedirect;
 * when it is, they dispatch to it and skip their own body.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler;

import android.os.Handler;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.node.ListNode;
import com.sankuai.waimai.log.node.NodeEvent;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.block.snippet.SnippetBlock;
import com.sankuai.waimai.modular.block.snippet.SnippetPresenter;
import com.sankuai.waimai.modular.block.snippet.SnippetView;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.model.ModelItem;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.RecyclerAdapter;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.paging.PagingListener;
import com.sankuai.waimai.platform.modular.network.model.BaseRequest;
import com.sankuai.waimai.platform.modular.network.model.PageableRequest;

import java.util.List;

/**
 * V is the concrete block view the presenter drives; T is the list item type, which must implement
 * DeDuplicate.
 */
public final class RecyclerBlockPresenter<V extends RecyclerBlockView,T extends DeDuplicate> extends SnippetPresenter {
    /**
     * Static, so one redirect target covers every instance; while it stays null,
     * PatchProxy.isSupport lets each method run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ModelItem dataModel;
    /**
     * Last page index requested; it is 0 after construction and is reset to 0 whenever refresh
     * mode is switched on.
     */
    private int pageNo;
    /**
     * Read by showData and passed straight to setItems, so it must be set before the list arrives.
     */
    private boolean refreshMode;
    /**
     * When null, showData and onResume skip all exposure logging.
     */
    ListNode logNode;//列表曝光打点节点
    /**
     * Set by pauseLoading and cleared only by showData; while true, requestPage returns without
     * doing anything.
     */
    private boolean loadPaused;

    public RecyclerBlockPresenter() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d19e09eafb753a0de8d34ba1b3bbf9b3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d19e09eafb753a0de8d34ba1b3bbf9b3");
        } else {
            this.pageNo = 0;
        }
    }

    @Override
    public final void bindModel(Object obj) {
        // Unchecked cast: an object that is not a List throws ClassCastException, and the element
        // type is not checked here.
        showData((List) obj);
    }

    @Override
    public final SnippetView getTypedView() {
        // Returns the same view object as getView and getBlockView.
        return getBlockView();
    }

    @Override
    public final SnippetBlock getBlockImpl() {
        // Returns the same block as getBlock, cast to RecyclerBlock.
        return getSnippetBlock();
    }

    @Override
    public final LogicView getView() {
        return getBlockView();
    }

    @Override
    public final AbsBlock getBlock() {
        return getSnippetBlock();
    }

    public final void setRefreshMode(boolean refreshMode2) {
        Object[] objArr = {refreshMode2 ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67e0a01ed39298607f0179badfbb628d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67e0a01ed39298607f0179badfbb628d");
            return;
        }
        this.refreshMode = refreshMode2;
        // Entering refresh mode restarts paging from page 0 and stops any loading indicator the
        // view is showing.
        if (this.refreshMode) {
            this.pageNo = 0;
            getBlockView().stopLoading();
        }
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d2e2cf952b72f2549e148be3498f3262", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d2e2cf952b72f2549e148be3498f3262");
            return;
        }
        super.onResume();
        if (this.logNode != null) {
            ListNode node = this.logNode;
            NodeEvent.Builder builder = new NodeEvent.Builder(NodeEvent.EventType.REFRESH);
            // Forced, so the node handles the refresh on every resume.
            builder.force = true;
            node.handleEvent(builder.build());
        }
    }

    @Override
    public final void onCreate() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5df8a26a5bca948b1124945adf78d935", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5df8a26a5bca948b1124945adf78d935");
            return;
        }
        super.onCreate();
    }

    @Override
    public final void onDestroy2() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5749236c080f7287d91426050e1853fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5749236c080f7287d91426050e1853fe");
            return;
        }
        super.onDestroy2();
    }

    public final void requestPage(int pageNo2) {
        Object[] objArr = {Integer.valueOf(pageNo2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0e1ed05ea0b6d4802ca88315678126d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0e1ed05ea0b6d4802ca88315678126d");
        } else if (!this.loadPaused) {
            // Turns refresh mode off first; with false, setRefreshMode neither resets pageNo nor
            // touches the view.
            setRefreshMode(false);
            this.pageNo = pageNo2;
            // The block title is the key for the data item, so a block whose title matches no item
            // in its own or any ancestor model makes the method stop here.
            this.dataModel = findModelItem(getSnippetBlock().getTitle());
            if (this.dataModel != null) {
                BaseRequest request = (BaseRequest) this.dataModel.getRequest();
                // For a non-pageable request, nothing is sent, although pageNo has already been
                // updated. For example, requestPage(3) on a pageable request sets pageIndex to 3
                // and marks it as paging, not refresh.
                if (request instanceof PageableRequest) {
                    PageableRequest pageableRequest = (PageableRequest) request;
                    pageableRequest.pageIndex = this.pageNo;
                    pageableRequest.setRefresh(false);
                    request.paging = true;
                    PagingListener pagingListener = getBlock().getEvent(PagingListener.class);
                    // With no PagingListener registered on the block, no load is started, but the
                    // request is still updated and stored below.
                    if (pagingListener != null) {
                        pagingListener.loadPage(pageableRequest);
                    }
                    // Stores the same modified request back on the model item.
                    this.dataModel.setRequest(request);
                }
            }
        }
    }

    public final void pauseLoading() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc0ca3ccee5209fd0edfa05e662a8143", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc0ca3ccee5209fd0edfa05e662a8143");
            return;
        }
        // Also empties the adapter and resets the footer, so the list shows nothing until showData
        // delivers new items.
        this.loadPaused = true;
        getBlockView().resetFooter();
        getBlockView().adapter.clearItems();
    }

    /** The page's data item named key, from the nearest block up the tree whose model holds it. */
    private ModelItem findModelItem(String key) {
        // Walks from this block up through each parent and returns the first non-null match;
        // blocks without a model are skipped, and the result is null once the root is passed.
        for (AbsBlock block = getBlock(); block != null; block = block.parent) {
            LogicModel model = block.getModel();
            ModelItem item = model == null ? null : model.findItemByName(key);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    private RecyclerBlock getSnippetBlock() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7c9c5e6f95437cfb35885148fec2f51", 4611686018427387904L)) {
            return (RecyclerBlock) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7c9c5e6f95437cfb35885148fec2f51");
        }
        // Cast to RecyclerBlock; a block of another type throws ClassCastException here.
        return (RecyclerBlock) super.getBlockImpl();
    }

    public final V getBlockView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dfd3e1dcb99a75bb0ceb78a45ba225f3", 4611686018427387904L)) {
            return (V) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dfd3e1dcb99a75bb0ceb78a45ba225f3");
        }
        // Unchecked cast to V, so a view of the wrong type only fails where a V-specific member is
        // used.
        return (V) super.getTypedView();
    }

    public final void showData(List<T> list) {
        Object[] objArr = {list};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f749a347680651991930f4c226ac23d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f749a347680651991930f4c226ac23d9");
            return;
        }
        // New data ends any pause, so requestPage works again after this.
        this.loadPaused = false;
        RecyclerAdapter recyclerAdapter = getBlockView().adapter;
        // refreshMode at this moment decides how setItems applies the list, so its value from the
        // last setRefreshMode or requestPage call governs.
        recyclerAdapter.setItems(list, this.refreshMode);
        // The footer height is zeroed on every data update.
        recyclerAdapter.footerHeight = 0;
        if (this.logNode != null) {
            this.logNode.clearExposed();
            // Exposure state is cleared now, and a forced EXPOSE event is posted 200 ms later. The
            // no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52ded2098e9dd11a73e34d20a76e7694", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52ded2098e9dd11a73e34d20a76e7694");
                        return;
                    }
                    // Reads the field when the runnable runs, not when it was posted.
                    ListNode node = RecyclerBlockPresenter.this.logNode;
                    NodeEvent.Builder builder = new NodeEvent.Builder(NodeEvent.EventType.EXPOSE);
                    builder.force = true;
                    node.handleEvent(builder.build());
                }
            }, 200);
        }
    }

    public final void hideLoading() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf6bb13d427fd7cf67aeb0ab9ce602df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf6bb13d427fd7cf67aeb0ab9ce602df");
        } else {
            // Only hides the loading indicator; refreshMode and pageNo are unchanged.
            getBlockView().dismissLoading();
        }
    }

    public final void setBlankHeight(int pageSize) {
        Object[] objArr = {Integer.valueOf(pageSize)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e33cafcc80b204528b741bd350102a88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e33cafcc80b204528b741bd350102a88");
        } else {
            // The argument is forwarded as is to resetToPage.
            getBlockView().resetToPage(pageSize);
        }
    }

    public final void setLoadMoreEnabled(boolean enabled) {
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9854e379f11a0f76bbc62475a383090f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9854e379f11a0f76bbc62475a383090f");
        } else {
            // Passes the flag straight to the view, so load-more can be turned on or off at any
            // time.
            getBlockView().setLoadingMore(enabled);
        }
    }

    public final void setRetryListener(View.OnClickListener retryListener) {
        Object[] objArr = {retryListener};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3651a41e0c85c60dae538a80385751f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3651a41e0c85c60dae538a80385751f6");
        } else {
            // Shows the empty state with the given listener attached for retry.
            getBlockView().showEmptyWithRetry(retryListener);
        }
    }

    public final void resetErrorText() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45cf2bd6f281bca6136867a2b52df8cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45cf2bd6f281bca6136867a2b52df8cb");
        } else {
            // Passes null as the message to clear the custom error text from the empty state.
            getBlockView().showEmptyMessage((String) null);
        }
    }
}
