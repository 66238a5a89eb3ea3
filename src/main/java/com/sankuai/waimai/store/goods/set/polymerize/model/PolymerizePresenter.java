/*
 * Drives a polymerized activity-set page in two network steps. The first step fetches the poi with
 * its shopping cart; the second fetches the activity set for that poi, whose response fills both
 * the goods list and the tab bar of the view. loadPoi fetches the poi through PoiLoadCallback
 * unless one is already cached, in which case it goes straight to loadActivitySet, and reload
 * clears the cache to force the fetch. The view, cart manager and request parameters are fields
 * shared with PoiLoadCallback, which sets poi and poiLoaded. Every method first offers an
 * installed Robust patch the chance to take over the call.
 */
package com.sankuai.waimai.store.goods.set.polymerize.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.goods.set.common.model.SpuWrapper;
import com.sankuai.waimai.store.goods.set.polymerize.PolymerizeFragment;
import com.sankuai.waimai.store.goods.set.polymerize.view.ActivitySetResultView;
import com.sankuai.waimai.store.newwidgets.indicator.TabInfo;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;
import com.sankuai.waimai.store.repository.net.SCApiException;

import java.util.ArrayList;
import java.util.List;

public final class PolymerizePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set true by PoiLoadCallback on success or error, and its onFinish shows a toast only while
     * this is still false; it starts false and reload does not reset it.
     */
    public boolean poiLoaded;

    protected ActivitySetResultView view;

    /**
     * Created once per presenter and given the poi with setPoi(poi, 1) on every load, whether the
     * poi was fetched or cached.
     */
    protected PoiManager cartManager;

    protected String serviceKey;

    /**
     * Sent as the poi request id (as a string) and as the activity set request id, and used as the
     * OrderManager key.
     */
    protected long activitySetId;

    protected String extra;

    private List<SpuWrapper> goodsSets;

    /**
     * Cached poi; while it is non-null, loadPoi skips the poi request.
     */
    protected Poi poi;

    public PolymerizePresenter(ActivitySetResultView view, String serviceKey, long activitySetId, String extra) {
        Object[] objArr = {view, serviceKey, new Long(activitySetId), extra};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Skipped when a patch takes over the constructor, which leaves these fields unset.
        this.goodsSets = new ArrayList();
        this.cartManager = new PoiManager();
        this.poiLoaded = false;
        this.activitySetId = activitySetId;
        this.extra = extra;
        this.serviceKey = serviceKey;
        this.view = view;
    }

    public final void loadPoi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.poi == null) {
            long j = this.activitySetId;
            Object[] objArr2 = {new Long(j)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // A second patch hook covers the request step alone, with activitySetId as its
            // argument.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            } else {
                LegacyNetBridge.wmFrom(this.serviceKey).getPoiAndShopcart(String.valueOf(j), new PoiLoadCallback(this));
            }
        } else {
            // With a cached poi, the cart manager is refreshed and the activity set is reloaded
            // without a poi request.
            this.cartManager.setPoi(this.poi, 1);
            loadActivitySet(this.serviceKey, this.activitySetId, this.extra);
        }
    }

    public final void reload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Clearing the cache makes the following loadPoi always send a new poi request.
        this.poi = null;
        loadPoi();
    }

    /**
     * Static, with the presenter passed in; the patch check uses that presenter as its target.
     */
    public static void showActivitySpus(PolymerizePresenter polymerizePresenter, ActivitySetResponse activitySetResponse) {
        Object[] objArr = {activitySetResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, polymerizePresenter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, polymerizePresenter, changeQuickRedirect2, false, "");
        } else if (CollectionUtils2.isEmpty(activitySetResponse.activitySpus) || !polymerizePresenter.cartManager.isValid()) {
            polymerizePresenter.view.showEmptyState();
        } else {
            polymerizePresenter.view.onResponseLoaded(polymerizePresenter.cartManager, activitySetResponse);
        }
    }

    public static void showActivityTabs(PolymerizePresenter polymerizePresenter, ActivitySetResponse activitySetResponse) {
        Object[] objArr = {activitySetResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, polymerizePresenter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, polymerizePresenter, changeQuickRedirect2, false, "");
            return;
        }
        List<TabInfo> arrayList = new ArrayList<>();
        List<ActivityTag> list = activitySetResponse.activityTags;
        int count = CollectionUtils2.size(list);
        if (count == 0) {
            polymerizePresenter.view.showEmpty();
            return;
        }
        // Each tab keeps its tag's index in the original list as its position, and only index 0 is
        // highlighted. For tags [null, A, B], tabs A and B get positions 1 and 2 and none is
        // highlighted.
        for (int i = 0; i < count; i++) {
            ActivityTag activityTag = CollectionUtils2.get(list, i);
            // A tag needs a non-null entry with a non-empty id and name to become a tab; any other
            // tag is dropped without notice.
            if (!(activityTag == null || TextUtils.isEmpty(activityTag.activityId) || TextUtils.isEmpty(activityTag.activityName))) {
                TabInfo tabInfo = new TabInfo(i, activityTag.activityName, activityTag.activityId);
                tabInfo.fragmentClass = PolymerizeFragment.class;
                if (i == 0) {
                    tabInfo.highlighted = true;
                }
                arrayList.add(tabInfo);
            }
        }
        // Tags that are present but all dropped also end in showEmpty.
        if (CollectionUtils2.isEmpty(arrayList)) {
            polymerizePresenter.view.showEmpty();
        } else {
            polymerizePresenter.view.showTabs(arrayList);
        }
    }

    void loadActivitySet(String serviceKey2, long activitySetId2, String extra2) {
        Object[] objArr = {serviceKey2, new Long(activitySetId2), extra2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // goodsSets is cleared before each activity set request.
        this.goodsSets.clear();
        SGApiClient.getInstance(serviceKey2).getActivitySet(activitySetId2, extra2, new ApiCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.waimai.store.base.net.ApiCallback
            public final void onFinish() {
            }

            @Override // com.sankuai.waimai.store.base.net.ApiCallback
            public final void onEmpty() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                PolymerizePresenter.this.view.setLoadingState(false);
                PolymerizePresenter.this.view.showEmpty();
            }

            @Override // com.sankuai.waimai.store.base.net.ApiCallback
            public final void onError(SCApiException sCApiException) {
                Object[] objArr = {sCApiException};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (sCApiException.isBlocking()) {
                    PolymerizePresenter.this.view.showError(sCApiException.getMessage());
                } else {
                    PolymerizePresenter.this.view.showToast(sCApiException.getMessage());
                }
            }

            @Override // com.sankuai.waimai.store.base.net.ApiCallback
            public final void onSuccess(Object response) {
                ActivitySetResponse activitySetResponse = (ActivitySetResponse) response;
                Object[] objArr = {activitySetResponse};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                // showLoading comes before both renders, and both read the same response: spus
                // first, then tabs. An empty spu list with valid tags therefore reaches the view
                // as the empty state followed by the tabs.
                PolymerizePresenter.this.view.showLoading();
                PolymerizePresenter.showActivitySpus(PolymerizePresenter.this, activitySetResponse);
                PolymerizePresenter.showActivityTabs(PolymerizePresenter.this, activitySetResponse);
            }
        });
    }
}
