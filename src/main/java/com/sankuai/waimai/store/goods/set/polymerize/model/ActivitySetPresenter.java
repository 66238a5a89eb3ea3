/*
 * Loads the goods of one store activity page by page from the SG API and feeds them to an
 * ActivitySetView, keeping every page fetched so far in items. refresh starts over from page 0 and
 * loadMore asks for the next page. Both build the request from the current activity id, page,
 * store id and sort type and send it through fetch, whose callbacks hand the result to
 * bindResponse. The loading, page, refresh and responded fields are shared between these calls and
 * the async callbacks. A sort change must go through switchSortType, which only resets state,
 * before refresh is called; updatePoi likewise resets state and sends nothing.
 */
package com.sankuai.waimai.store.goods.set.polymerize.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.goods.set.common.model.SpuWrapper;
import com.sankuai.waimai.store.goods.set.expose.sort.SortType;
import com.sankuai.waimai.store.goods.set.polymerize.view.ActivitySetView;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.net.SCApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivitySetPresenter {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Every page loaded since the last reset, in arrival order; showGoods is always passed this
     * whole list, not just the newest page.
     */
    public List<SpuWrapper> items;
    /**
     * Page number for the next request: 0 for the first page, otherwise the server's currentPage
     * plus one.
     */
    protected int page;
    /**
     * Set once a success or error callback has arrived; while true, refresh does nothing and
     * onFinish skips the network-error toast. Cleared by switchSortType, updatePoi and the
     * fragment's reload click.
     */
    public boolean responded;
    protected String selectedActivityId;
    /**
     * True while a request is pending; loadMore claims it with compareAndSet so two load-more
     * calls can't send the same page twice, and onFinish or a skipped fetch clears it.
     */
    protected AtomicBoolean loading;
    /**
     * Taken from the last response; loadMore sends nothing while it is false, which includes the
     * time before any response.
     */
    protected boolean hasNextPage;
    /**
     * True when the current request loads the first page; onSuccess reads it so the list scrolls
     * to the top only on a fresh load.
     */
    boolean refresh;
    protected int sortType;
    /**
     * Sort type in force before the last accepted switch, -1 until one happens; fetch sends
     * nothing while it equals sortType.
     */
    protected int previousSortType;
    protected PoiManager poiHolder;
    protected ActivitySetView view;
    protected String requestKey;
    protected Poi poi;
    protected long poiId;

    /**
     * Starts on page 0 with the default sort and no items, and sends no request until refresh is
     * called; poiHolder must be non-null because its poi and id are read here.
     */
    public ActivitySetPresenter(ActivitySetView view, PoiManager poiHolder, String requestKey, String activityId) {
        Object[] objArr = {view, poiHolder, requestKey, activityId};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When a Robust patch is installed for this method, PatchProxy runs it and the body below
        // is skipped; every method here begins with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a28a71b8d5b1fb20a418c0111802770", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a28a71b8d5b1fb20a418c0111802770");
            return;
        }
        this.items = new ArrayList();
        this.sortType = SortType.DEFAULT.code;
        this.previousSortType = -1;
        this.loading = new AtomicBoolean(false);
        this.page = 0;
        this.poiHolder = new PoiManager();
        this.hasNextPage = false;
        this.responded = false;
        this.refresh = true;
        this.view = view;
        this.selectedActivityId = activityId;
        this.requestKey = requestKey;
        this.poiHolder = poiHolder;
        this.poi = this.poiHolder.poi;
        this.poiId = poiHolder.getPoiId();
    }

    /**
     * Shows a response obtained outside this presenter: it replaces the current items instead of
     * appending, and because refresh is set false first, the list keeps its scroll position.
     * responded is left as it was.
     */
    public final void handleResponse(ActivitySetResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d43f117f4276f9493a389f0ab113f69c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d43f117f4276f9493a389f0ab113f69c");
            return;
        }
        this.refresh = false;
        bindResponse(response, true, this.refresh);
    }

    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4095c4f88e7f44c4fad93c3d90148339", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4095c4f88e7f44c4fad93c3d90148339");
            return;
        }
        // Once a response has arrived, responded must be cleared before a refresh will run, as
        // switchSortType, updatePoi and the reload click do.
        if (this.responded) {
            return;
        }
        // refresh sets loading itself, so loadMore waits while the first page is requested.
        this.loading.set(true);
        // Earlier pages are dropped and page 0 is requested.
        this.items.clear();
        this.page = 0;
        this.refresh = true;
        fetch(this.requestKey, buildRequest());
    }

    public final void loadMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34aa6ff49fd958ed4520d41e0b6d2991", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34aa6ff49fd958ed4520d41e0b6d2991");
        } else if (!this.hasNextPage) {
        } else {
            // Only the caller that flips loading from false to true sends the request; the others
            // return while it is pending. refresh is set false so the new page is appended without
            // scrolling.
            if (this.loading.compareAndSet(false, true)) {
                this.refresh = false;
                fetch(this.requestKey, buildRequest());
            }
        }
    }

    public final boolean switchSortType(int type) {
        Object[] objArr = {Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07c4b360b3a9edc9ea03bf742609a399", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07c4b360b3a9edc9ea03bf742609a399")).booleanValue();
        }
        // While a request is pending the switch is refused: the view's showLoading is called and
        // false is returned.
        if (this.loading.get()) {
            this.view.showLoading();
            return false;
        } else if (type == this.sortType) {
            return false;
        } else {
            // Returning true tells the caller to call refresh; nothing is fetched here. Example: a
            // switch from type 1 to type 2 sets previousSortType 1 and sortType 2, so fetch's
            // check that they differ passes.
            this.previousSortType = this.sortType;
            this.sortType = type;
            this.page = 0;
            this.responded = false;
            this.refresh = true;
            return true;
        }
    }

    private void fetch(String apiKey, ActivityTabInfo request) {
        Object[] objArr = {apiKey, request};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7dcbb549f5dd72cd3722fd330d0c998d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7dcbb549f5dd72cd3722fd330d0c998d");
        } else if (!TextUtils.isEmpty(apiKey) && request != null && this.sortType != this.previousSortType) {
            // A request goes out only with a non-empty API key, a request object and a sortType
            // that differs from previousSortType. The callbacks read refresh and page when they
            // run, not when the request is sent.
            SGApiClient.create(apiKey).getActivitySet(request, new ApiCallback() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onSuccess(Object response) {
                    ActivitySetResponse activitySetResponse = (ActivitySetResponse) response;
                    Object[] objArr2 = {activitySetResponse};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8b825d31c8d9b8de891e5a54aca3cf9b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8b825d31c8d9b8de891e5a54aca3cf9b");
                        return;
                    }
                    // Records the reply so onFinish shows no toast; bindResponse then appends the
                    // page, and on a first-page load it also scrolls to the top.
                    ActivitySetPresenter.this.responded = true;
                    ActivitySetPresenter.this.bindResponse(activitySetResponse, false, ActivitySetPresenter.this.refresh);
                }

                @Override
                public final void onStart() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d37dfbb9c4ba3713118af6ee48ed79c5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d37dfbb9c4ba3713118af6ee48ed79c5");
                        return;
                    }
                    // page is still the requested page here, so false is passed for page 0 and
                    // true for any later page.
                    ActivitySetPresenter.this.view.setLoadingState(ActivitySetPresenter.this.page != 0);
                }

                @Override
                public final void onFinish() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "234ad65c7c89eed1b0c1270038c54765", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "234ad65c7c89eed1b0c1270038c54765");
                        return;
                    }
                    // Cleared whatever the outcome, so loadMore and switchSortType are accepted
                    // again.
                    ActivitySetPresenter.this.loading.set(false);
                    try {
                        // If responded is still false, no reply has been recorded since it was
                        // last cleared, and a network-error toast with a null message is shown.
                        if (ActivitySetPresenter.this.responded) {
                            return;
                        }
                        ActivitySetPresenter.this.view.showToast(null);
                    } catch (Exception e) {
                        LogUtil2.logException(e);
                    }
                }

                @Override
                public final void onError(SCApiException exception) {
                    Object[] objArr2 = {exception};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e6f4ef31b837565d96cdf223bbc09e47", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e6f4ef31b837565d96cdf223bbc09e47");
                        return;
                    }
                    ActivitySetPresenter.this.responded = true;
                    // Server errors go to the full error view and all other errors to the toast;
                    // both get the exception message.
                    if (exception.isServerError()) {
                        ActivitySetPresenter.this.view.showError(exception.getMessage());
                    } else {
                        ActivitySetPresenter.this.view.showToast(exception.getMessage());
                    }
                }
            });
        } else {
            // Nothing is sent, so loading is cleared here; otherwise the set(true) in refresh
            // would leave loadMore and switchSortType refused.
            this.loading.set(false);
        }
    }

    // allowEmpty drops the items already shown, clearItem scrolls the list back to the top
    private void bindResponse(ActivitySetResponse response, boolean allowEmpty, boolean clearItem) {
        Object[] objArr = {response, Byte.valueOf(allowEmpty ? (byte) 1 : (byte) 0), Byte.valueOf(clearItem ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8d440e10afbde8b938c9fcc8e879262", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8d440e10afbde8b938c9fcc8e879262");
        } else if (response == null) {
            this.view.showEmptyState();
        } else {
            if (allowEmpty) {
                this.items.clear();
            }
            List<SpuWrapper> products = new ArrayList<>();
            // Paging state comes from the response. For example, currentPage 2 makes the next
            // request ask for page 3.
            this.selectedActivityId = response.selectedActivityId;
            this.hasNextPage = response.hasNextPage;
            this.page = response.currentPage + 1;
            // An empty page shows the empty state and returns before showGoods, even on a later
            // page whose earlier items are still held; hasNextPage and page were already updated
            // above.
            if (CollectionUtils2.isEmpty(response.activitySpus)) {
                this.view.showEmptyState();
                return;
            }
            List<GoodsSpu> spus = response.activitySpus;
            // Null entries are skipped, and each kept spu is wrapped with index 4.
            for (int i = 0; i < CollectionUtils2.size(spus); i++) {
                GoodsSpu product = spus.get(i);
                if (!NullCheckUtil.isNull(product)) {
                    SpuWrapper wrapper = new SpuWrapper(product);
                    wrapper.index = 4;
                    products.add(wrapper);
                }
            }
            if (clearItem) {
                this.view.scrollTo(0);
            }
            // New items are appended after any scroll, and the view always receives the full list
            // followed by the sort tab state.
            this.items.addAll(products);
            this.view.showGoods(this.poiHolder, this.items);
            this.view.setSortType(response.isShowSortType, this.sortType);
        }
    }

    private ActivityTabInfo buildRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a12d7fdc3f8e8e3d17a711d07a06db98", 4611686018427387904L)) {
            return (ActivityTabInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a12d7fdc3f8e8e3d17a711d07a06db98");
        }
        // Snapshot of the current state. The store id is read from poiHolder, so it follows
        // updatePoi, while the poiId field keeps the constructor's value.
        ActivityTabInfo needRequest = new ActivityTabInfo();
        needRequest.activityId = this.selectedActivityId;
        needRequest.page = this.page;
        needRequest.poiId = this.poiHolder.getPoiId();
        needRequest.sortType = this.sortType;
        return needRequest;
    }

    public final void updatePoi(PoiManager poiHolder, String selectedActivityId) {
        Object[] objArr = {poiHolder, selectedActivityId};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "568082ee2fa4302ed6ee8d14da865277", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "568082ee2fa4302ed6ee8d14da865277");
        } else if (poiHolder == null || !poiHolder.isValid() || TextUtils.isEmpty(selectedActivityId)) {
        } else {
            // A null or invalid holder or an empty activity id leaves everything unchanged.
            // Otherwise only state is reset: page and sort are kept and no request is sent, so the
            // caller must call refresh to load the new store's items.
            this.poiHolder = poiHolder;
            this.selectedActivityId = selectedActivityId;
            this.responded = false;
            this.items.clear();
        }
    }
}
