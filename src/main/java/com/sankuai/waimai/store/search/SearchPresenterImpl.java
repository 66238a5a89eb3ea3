/*
 * Implements in-store search for one store. The constructor resolves the store from the activity
 * arguments, and loadSearchTags and loadRecommendations fetch hot product names and a category
 * store id. search feeds a queue of SearchQuery objects, and loadNextPage only ever sends the
 * query at the head, one 20-item page at a time with a fresh session id. Each SearchResultCallback
 * ignores responses whose query is no longer at the head, and its onFinish removes the head and
 * sends the next query. pageIndex, goodsList, suggestions and searchHint are shared state that
 * only accepted responses update.
 */
package com.sankuai.waimai.store.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.SGBaseCubeActivity;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.manager.appinfo.AppInfoManager;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.search.SearchContract.AbstractSearchPresenter;
import com.sankuai.waimai.store.search.SearchContract.SearchView;
import com.sankuai.waimai.store.search.model.HotProductResponse;
import com.sankuai.waimai.store.search.model.PoiCateWrapper;
import com.sankuai.waimai.store.search.model.SearchResponse;
import com.sankuai.waimai.store.search.model.SearchResultWrapper;
import com.sankuai.waimai.store.search.model.SearchTag;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public final class SearchPresenterImpl extends AbstractSearchPresenter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Tag list saved from the last query without a spu; it is handed to the view only with a
     * response that has no next page.
     */
    List<SearchTag> goodsList;
    /**
     * Zero-based page to request next; reset to 0 by each keyword search and incremented by each
     * accepted response.
     */
    int pageIndex;
    /**
     * Queries waiting to run; the head is the one whose request was sent, and SearchQuery.equals
     * keeps duplicates out.
     */
    private Queue<SearchQuery> pendingQueue;
    @NonNull
    PoiManager poiManager;
    /**
     * Regenerated by loadNextPage before every page request.
     */
    private String sessionId;
    String searchHint;
    /**
     * Cleared and refilled from the terms of each accepted response; getSuggestions returns this
     * same list instance.
     */
    List<String> suggestions;

    @Override
    @NonNull
    public final PoiManager getPoiManager() {
        return this.poiManager;
    }

    public SearchPresenterImpl(SearchView searchView) {
        super(searchView);
        Object[] objArr = {searchView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b0582d6f496b3e9c3e3df9ed629f519", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b0582d6f496b3e9c3e3df9ed629f519");
            return;
        }
        // The collections are created before the store is resolved, so they exist even when the
        // activity is finished below.
        this.pendingQueue = new ArrayDeque();
        this.suggestions = new ArrayList();
        this.pageIndex = 0;
        this.goodsList = new ArrayList();
        // Resolves the store. Without an activity an empty PoiManager is used. Without an
        // "arg_poi" argument the screen is finished and an empty manager is used. Otherwise the
        // store is wrapped and saved with OrderManager under its id.
        PoiManager poiManager;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "17b8db255d812a1a67fae8ab7e39536a", 4611686018427387904L)) {
            poiManager = (PoiManager) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "17b8db255d812a1a67fae8ab7e39536a");
        } else {
            SGBaseCubeActivity activity = this.view.getActivity();
            if (activity == null) {
                poiManager = new PoiManager();
            } else {
                Poi poi = (Poi) activity.getArgument("arg_poi");
                if (poi == null) {
                    // Even after finishing the screen a manager is still created, so the @NonNull
                    // field is set on this path.
                    activity.finish();
                    poiManager = new PoiManager();
                } else {
                    poiManager = new PoiManager(poi);
                    OrderManager.getInstance().savePoi(poiManager.getPoiId(), poiManager.poi);
                }
            }
        }
        this.poiManager = poiManager;
    }

    @Override
    public final List<String> getSuggestions() {
        return this.suggestions;
    }

    @Override
    public final void loadSearchTags() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92cbdc5c980e209b23c62dc3fdb2fe1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92cbdc5c980e209b23c62dc3fdb2fe1f");
            return;
        }
        // Requests hot product names for this store under the view's request tag. Success passes
        // them to showSuggestions, and errors get only the base ApiCallback handling.
        LegacyNetBridge.sgFrom(this.view.getRequestTag()).requestHotProducts(this.poiManager.getPoiId(), new ApiCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(Object obj) {
                HotProductResponse response = (HotProductResponse) obj;
                Object[] objArr = {response};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc42713116230f87ca5065c2b71d51cd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc42713116230f87ca5065c2b71d51cd");
                    return;
                }
                SearchPresenterImpl.this.view.showSuggestions(response.hotProductNames);
            }

            @Override
            public final void onError(SCApiException exception) {
                Object[] objArr = {exception};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf9cc42f9b104de28b2e9f06777c808c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf9cc42f9b104de28b2e9f06777c808c");
                    return;
                }
                super.onError(exception);
            }
        });
    }

    @Override
    public final void loadRecommendations() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01aada3027822e090dcf3210abe05e23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01aada3027822e090dcf3210abe05e23");
        } else {
            // Asks for the store's category so the view gets a store id to use. A missing category
            // view and an error both fall back to this store's own id.
            SGApiClient.getInstance(this.view.getRequestTag()).requestPoiCategory(this.poiManager.getPoiId(), new ApiCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(Object obj) {
                    PoiCateWrapper wrapper = (PoiCateWrapper) obj;
                    Object[] objArr = {wrapper};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80c553749cdc178943f39629fcd124c4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80c553749cdc178943f39629fcd124c4");
                        return;
                    }
                    // Fall back to the store's own id when no category view is returned
                    if (wrapper.poiCateView == null) {
                        SearchPresenterImpl.this.view.setPoiId(SearchPresenterImpl.this.poiManager.getPoiId());
                        return;
                    }
                    SearchPresenterImpl.this.view.setPoiId(wrapper.poiCateView.poiId);
                }

                @Override
                public final void onError(SCApiException exception) {
                    Object[] objArr = {exception};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "375941c4ff849e37c66b193f8e6cb6e2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "375941c4ff849e37c66b193f8e6cb6e2");
                        return;
                    }
                    // The base handling runs first, then the store's own id is set so the view
                    // still receives an id after a failure.
                    super.onError(exception);
                    SearchPresenterImpl.this.view.setPoiId(SearchPresenterImpl.this.poiManager.getPoiId());
                }
            });
        }
    }

    @Override
    public final void search(String keyword, GoodsSpu goodsSpu) {
        Object[] objArr = new Object[]{keyword, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c29c7dc45e4a85ccc7266e7d35123df0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c29c7dc45e4a85ccc7266e7d35123df0");
        } else if (TextUtils.isEmpty(keyword)) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0afe374fbdee6df8ef04c62b57948808", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0afe374fbdee6df8ef04c62b57948808");
            } else {
                this.pendingQueue.clear();
            }
            this.view.showEmpty();
        } else {
            SearchQuery searchQuery = new SearchQuery(goodsSpu, keyword);
            // A query equal to one already queued is ignored. That means the same keyword and the
            // same spu id, or the same keyword with no spu on either.
            if (!this.pendingQueue.contains(searchQuery)) {
                // A query without a spu starts a new search from the first page
                if (searchQuery.isSpuEmpty()) {
                    // Example: entering "milk" while "mil" is in flight clears the queue. The
                    // "mil" response is then dropped as stale, and page 0 of "milk" is sent at
                    // once.
                    this.view.resetList();
                    this.pendingQueue.clear();
                    this.pageIndex = 0;
                }
                this.pendingQueue.offer(searchQuery);
                // Only a query landing in an empty queue is sent now; others wait until the head's
                // onFinish dequeues it and calls loadNextPage.
                if (this.pendingQueue.size() == 1) {
                    loadNextPage();
                }
            }
        }
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final String getSearchHint() {
        return this.searchHint;
    }

    @Override
    public final String getSaleText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35d06ec95537d340fc5f1a050c52cd91", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35d06ec95537d340fc5f1a050c52cd91");
        } else if (this.poiManager.poi == null) {
            return "";
        } else {
            return this.poiManager.poi.poiSpuSaleText;
        }
    }

    /**
     * Sends the head query for page pageIndex with page size 20. The callback keeps that query
     * instance, so its responses can later be checked against the head.
     */
    private void loadNextPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc9f76a2e045984a36e8b4d7ef7fa869", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc9f76a2e045984a36e8b4d7ef7fa869");
            return;
        }
        SearchQuery searchQuery = this.pendingQueue.peek();
        // An empty queue means nothing is left to run, so no request is made.
        if (searchQuery != null) {
            this.sessionId = generateSessionId();
            SGApiClient.getInstance(this.view.getRequestTag()).searchInShop(this.poiManager.getPoiId(), searchQuery.keyword, "0", this.pageIndex, 20, this.sessionId, new SearchResultCallback(searchQuery));
        }
    }

    // Trimmed timestamp followed by the hash of the device id, or of the user id when there is none
    private String generateSessionId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ff7b6441f2f9a11b3f45880be68442a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ff7b6441f2f9a11b3f45880be68442a");
        }
        // Dropping the first four digits keeps the fast-changing tail; a 13-digit millisecond
        // value keeps its last 9 digits.
        String timestamp = String.valueOf(System.currentTimeMillis());
        if (timestamp.length() > 4) {
            timestamp = timestamp.substring(4);
        }
        long userId = UserManager.getInstance().getUserId();
        String deviceId = AppInfoManager.getDeviceId();
        // Only a null device id falls back to the user id, and only a positive user id is used;
        // otherwise an empty string is hashed.
        if (deviceId == null) {
            if (userId > 0L) {
                deviceId = String.valueOf(userId);
            } else {
                deviceId = "";
            }
        }
        // The absolute hash is appended in decimal to the shortened timestamp.
        return timestamp + Math.abs(deviceId.hashCode());
    }

    /**
     * Removes the finished head and sends the next queued query, if any;
     * SearchResultCallback.onFinish calls it once the head's request completes.
     */
    public static void dequeueAndLoad(SearchPresenterImpl searchPresenterImpl) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, searchPresenterImpl, changeQuickRedirect, false, "c019f56c4c4d617772ceb68f8d9729f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, searchPresenterImpl, changeQuickRedirect, false, "c019f56c4c4d617772ceb68f8d9729f4");
            return;
        }
        searchPresenterImpl.pendingQueue.poll();
        searchPresenterImpl.loadNextPage();
    }

    // A response is stale when its query is no longer at the head of the queue
    public static boolean isStaleRequest(SearchPresenterImpl searchPresenterImpl, SearchQuery searchQuery) {
        Object[] objArr = new Object[]{searchQuery};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, searchPresenterImpl, changeQuickRedirect, false, "74a0512485941a0783ad82471bd2c90b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, searchPresenterImpl, changeQuickRedirect, false, "74a0512485941a0783ad82471bd2c90b")).booleanValue();
        }
        // Compares by reference, so an equal but distinct SearchQuery still counts as stale, and
        // an empty queue makes every response stale.
        return searchQuery != searchPresenterImpl.pendingQueue.peek();
    }

    /**
     * Handles one page request for the query it was built with. Each callback first checks that
     * the query is still at the head, so responses that arrive after a reset or clear leave the
     * shared state untouched.
     */
    public final class SearchResultCallback extends ApiCallback {
        public static ChangeQuickRedirect patchRedirect;
        @NonNull
        public SearchQuery query;

        @Override
        public final void onSuccess(Object obj) {
            SearchResultWrapper wrapper = (SearchResultWrapper) obj;
            Object[] objArr = {wrapper};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2eea7c2ad9ec17feeca63a82cc1117ab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2eea7c2ad9ec17feeca63a82cc1117ab");
                return;
            }
            // A response is used only when it is fresh and its body carries an in-shop search
            // response.
            if (!SearchPresenterImpl.isStaleRequest(SearchPresenterImpl.this, this.query) && wrapper != null && wrapper.inshopSearchResponse != null && this.query != null) {
                // The counter advances only for accepted pages, so the next request taken from the
                // queue asks for the following page.
                SearchPresenterImpl.this.pageIndex++;
                SearchPresenterImpl.this.suggestions.clear();
                SearchResponse response = wrapper.inshopSearchResponse;
                if (!CollectionUtils2.isEmpty(response.terms)) {
                    SearchPresenterImpl.this.suggestions.addAll(response.terms);
                }
                if (response.logField != null) {
                    SearchPresenterImpl.this.searchHint = response.logField.searchHint;
                }
                // The query's keyword is copied into the response before it reaches the view.
                response.extraText = this.query.keyword;
                SearchPresenterImpl.this.view.setLoading(response.hasNextPage);
                // Only keyword queries replace goodsList; spu queries keep the list saved by the
                // last keyword query.
                if (this.query.isSpuEmpty()) {
                    SearchPresenterImpl.this.goodsList = response.tagList;
                }
                // Example: page 0 with hasNextPage true reaches the view with tagList null, and
                // the last page carries the saved goodsList instead.
                response.tagList = response.hasNextPage ? null : SearchPresenterImpl.this.goodsList;
                SearchPresenterImpl.this.view.showSearchResult(response, wrapper.recommendProductList, this.query.spu != null);
            }
        }

        public SearchResultCallback(@NonNull SearchQuery searchQuery) {
            Object[] objArr = new Object[]{SearchPresenterImpl.this, searchQuery};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90ada49e3f4f144bfd32104c67293598", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90ada49e3f4f144bfd32104c67293598");
                return;
            }
            this.query = searchQuery;
        }

        @Override
        public final void onError(SCApiException exception) {
            Object[] objArr = {exception};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a01cdb5c227221bb58053dd0219b403b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a01cdb5c227221bb58053dd0219b403b");
                return;
            }
            // Errors for stale queries are ignored entirely, including the loading indicator.
            if (SearchPresenterImpl.isStaleRequest(SearchPresenterImpl.this, this.query)) {
                return;
            }
            SearchPresenterImpl.this.view.hideLoading();
            // When the error body is a search result with a non-empty forbiddenRemindContext, that
            // text and the additional text are shown; otherwise only loading is hidden.
            if (exception.data instanceof SearchResultWrapper) {
                SearchResponse response = ((SearchResultWrapper) exception.data).inshopSearchResponse;
                if (response == null) {
                    return;
                }
                if (!TextUtils.isEmpty(response.forbiddenRemindContext)) {
                    SearchPresenterImpl.this.view.showErrorMessage(response.forbiddenRemindContext, response.forbiddenAdditionalContext);
                }
            }
        }

        @Override
        public final void onFinish() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4792ba79cc15b2500ec3215e73e23f8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4792ba79cc15b2500ec3215e73e23f8");
                return;
            }
            // A stale finish must not poll: the head is then a newer query, and removing it would
            // drop a query that is still pending.
            if (SearchPresenterImpl.isStaleRequest(SearchPresenterImpl.this, this.query)) {
                return;
            }
            SearchPresenterImpl.dequeueAndLoad(SearchPresenterImpl.this);
        }
    }

    /**
     * Pairs a keyword with an optional spu; its equals decides duplicate detection in the pending
     * queue.
     */
    public static final class SearchQuery {
        public static ChangeQuickRedirect patchRedirect;
        public GoodsSpu spu;
        public String keyword;

        @Override
        public final int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9307bbd434f756807949de2c8cac023", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9307bbd434f756807949de2c8cac023")).intValue();
            }
            // Returns the identity hash from Object rather than one built from spu and keyword.
            return super.hashCode();
        }

        public SearchQuery(GoodsSpu goodsSpu, String keyword) {
            Object[] objArr = new Object[]{goodsSpu, keyword};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc35af67284ebf199e7760d058c6e1fb", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc35af67284ebf199e7760d058c6e1fb");
                return;
            }
            this.spu = goodsSpu;
            this.keyword = keyword;
        }

        @Override
        public final boolean equals(Object obj) {
            Object[] objArr = new Object[]{obj};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "589f715e667a65bfb4b3af632610093d", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "589f715e667a65bfb4b3af632610093d")).booleanValue();
            } else if (this == obj) {
                return true;
            } else {
                if (!(obj instanceof SearchQuery)) {
                    return super.equals(obj);
                }
                SearchQuery searchQuery = (SearchQuery) obj;
                // Queries match when both lack a spu or their spus share an id, and their keywords
                // are equal. For example ("tea", null) equals another ("tea", null) but not
                // ("tea", spu).
                if (this.spu == null && searchQuery.spu != null) {
                    return false;
                }
                if (this.spu != null && searchQuery.spu == null) {
                    return false;
                }
                if (this.spu != null && this.spu.id != searchQuery.spu.id) {
                    return false;
                }
                return TextUtils.equals(this.keyword, searchQuery.keyword);
            }
        }

        /**
         * A null spu marks a keyword search, which search treats as a restart from page 0.
         */
        boolean isSpuEmpty() {
            return this.spu == null;
        }
    }
}
