/*
 * Presents the recent-eat module: loadRecentEat pulls data through a RecentEatLoaderImpl, keeps
 * the result in recentEat with a trailing null entry that stands for the view-all item, and pushes
 * it to the RecentEatView. The idle flag keeps at most one request in flight at a time.
 * exposedPoiIds records shop ids already reported, so scrolling reports each shop once per loaded
 * list. reportExposure and onItemClick index into recentEat's list, trailing marker included,
 * while onMoreClick and onExit only route or report through the OrderListTracker.
 */
package com.sankuai.waimai.bussiness.order.list.recenteat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.bussiness.order.list.helper.OrderListTracker;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.shop.helper.ShopHelper;

import java.util.HashMap;

public final class RecentEatPresenterImpl implements RecentEatPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each shop id already reported as exposed to TRUE; only presence is checked, and it is
     * cleared after every successful load.
     */
    @SuppressLint({"UseSparseArrays"})
    HashMap<Long, Boolean> exposedPoiIds;
    private Context context;
    // 为 false 时正在拉取数据
    boolean idle;
    private OrderListTracker tracker;

    private RecentEatLoader loader;
    RecentEatView view;
    private String time;
    /**
     * Last non-empty response data; an empty or failed load leaves the previous value in place.
     */
    OrderListResponse.RecentEat recentEat;

    /**
     * Each presenter creates its own loader and tracker, and the location is reported to the
     * tracker as soon as the presenter is built.
     */
    public RecentEatPresenterImpl(RecentEatView view, Context context, String time, String location) {
        Object[] objArr = {view, context, time, location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b38742e83b98465f34bcdbe6c85fbf4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b38742e83b98465f34bcdbe6c85fbf4");
            return;
        }
        this.exposedPoiIds = new HashMap<>();
        this.view = view;
        this.loader = new RecentEatLoaderImpl();
        this.context = context;
        this.time = time;
        this.idle = true;
        this.tracker = new OrderListTracker(this.context);
        this.tracker.reportLocation(location);
    }

    /**
     * 拉取我经常吃的数据
     */
    @Override
    public final void loadRecentEat() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c30d55f946fd61f8dc38348fed77257", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c30d55f946fd61f8dc38348fed77257");
        } else if (this.idle) {
            this.idle = false;
            this.loader.fetchRecentEat(new RecentEatCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(BaseResponse<OrderListResponse.RecentEat> baseResponse) {
                    Object[] objArr = {baseResponse};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a44e0dd42abe6b6ef0d17df12f0e661", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a44e0dd42abe6b6ef0d17df12f0e661");
                        return;
                    }
                    RecentEatPresenterImpl.this.idle = true;
                    // A null response, null data or empty list hides the module via
                    // setHasData(false) and keeps the earlier recentEat untouched.
                    if (baseResponse == null || baseResponse.data == null || CollectionUtils2.isEmpty(baseResponse.data.RecentPoiList)) {
                        RecentEatPresenterImpl.this.view.setHasData(false);
                        return;
                    }
                    // The response list itself is changed by the append below, so recentEat and
                    // baseResponse.data share the same list with the marker.
                    RecentEatPresenterImpl.this.recentEat = baseResponse.data;
                    // 给“我经常吃” list添加一个null在最后，用于标记“查看全部”跳转的条目
                    RecentEatPresenterImpl.this.recentEat.RecentPoiList.add(null);
                    // 标记得到数据之后显示“我经常吃”模块
                    RecentEatPresenterImpl.this.view.setHasData(true);
                    // 更新"我经常吃"列表
                    RecentEatPresenterImpl.this.view.showRecentEatList(RecentEatPresenterImpl.this.recentEat);
                    // 更新"我经常吃"的标题
                    RecentEatPresenterImpl.this.view.showRecentEatHeader(RecentEatPresenterImpl.this.recentEat);
                    // New data gets fresh exposure tracking, so shops from the new list are
                    // reported again as they scroll into view.
                    RecentEatPresenterImpl.this.clearExposedPois();
                    // Called last, so the view refreshes only after list, header and visibility
                    // are all set.
                    RecentEatPresenterImpl.this.view.notifyDataChanged();
                }

                @Override
                public final void onError(String str) {
                    Object[] objArr = {str};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc3477fef5a742d920772d0c7ca1bca7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc3477fef5a742d920772d0c7ca1bca7");
                        return;
                    }
                    // On failure only showError is called; setHasData is left as it was.
                    RecentEatPresenterImpl.this.idle = true;
                    RecentEatPresenterImpl.this.view.showError(str);
                }
            }, this.time);
        }
    }

    /**
     * 更新因滚动造成的曝光
     *
     * @param scrollY 总滚动高度
     * @param height  RecentEat模块的每个条目的高度
     */
    @Override
    public final void reportExposure(int scrollY, int height) {
        Object[] objArr = {Integer.valueOf(scrollY), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7bcd64aa0da16e361425f031a0c0c1ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7bcd64aa0da16e361425f031a0c0c1ef");
        } else if (this.recentEat != null && this.recentEat.RecentPoiList != null) {
            int size = this.recentEat.RecentPoiList.size();
            // The scan runs only while fewer ids are recorded than there are list entries.
            if (this.exposedPoiIds.size() < size) {
                int i = 0;
                // An item counts as exposed while the remaining scroll exceeds half an item
                // height, e.g. scrollY 250, height 100: 250>50 reports item 0, 150>50 reports item
                // 1, then 50>50 fails and the loop stops. With height 0 the scroll never shrinks,
                // but i<size still ends the loop.
                while (scrollY > height / 2 && i < size) {
                    OrderListResponse.RecentEatPoi recentEatPoi = this.recentEat.RecentPoiList.get(i);
                    // Skips the trailing null marker and any shop id already in the map, so each
                    // shop is reported at most once.
                    if (!(recentEatPoi == null || this.exposedPoiIds.get(Long.valueOf(recentEatPoi.poiId)) != null)) {
                        this.exposedPoiIds.put(Long.valueOf(recentEatPoi.poiId), Boolean.TRUE);
                        this.tracker.reportRecentEatPoiExposure(i, recentEatPoi);
                    }
                    scrollY -= height;
                    i++;
                }
            }
        }
    }

    /**
     * 处理item的点击事件
     *
     * @param position
     */
    @Override
    public final void onItemClick(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc2e453dfde92580514c9c300149541e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc2e453dfde92580514c9c300149541e");
        } else if (this.recentEat.RecentPoiList != null && position < this.recentEat.RecentPoiList.size()) {
            OrderListResponse.RecentEatPoi recentEatPoi = this.recentEat.RecentPoiList.get(position);
            if (recentEatPoi == null) {
                // 点击到了“查看全部”的条目
                Router.open(this.context, PageUris.recentlyPoiList);
                return;
            }
            // 点击到了“我经常吃”的条目
            this.tracker.reportRecentEatPoiClick(position, recentEatPoi);
            Bundle bundle = new Bundle();
            bundle.putLong("poiId", recentEatPoi.poiId);
            bundle.putString("poiName", recentEatPoi.poiName);
            ShopHelper.open(this.context, recentEatPoi.restaurantScheme, bundle);
        }
    }

    /**
     * 到“我经常吃”全部订单页面
     */
    @Override
    public final void onMoreClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65c9caa247325cb0b4822d34af1cd842", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65c9caa247325cb0b4822d34af1cd842");
            return;
        }
        // Opens the same page as clicking the view-all marker, but unlike that path this one also
        // reports a page click.
        Router.open(this.context, PageUris.recentlyPoiList);
        this.tracker.reportPageClick();
    }

    /**
     * 退出时调用
     */
    @Override
    public final void onExit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "442c81f3d0329aa221bfb919ecb32d2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "442c81f3d0329aa221bfb919ecb32d2e");
        } else {
            // Only a page view is reported; the presenter keeps its data and exposure map.
            this.tracker.reportPageView();
        }
    }

    private void clearExposedPois() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da970d3f4cc70f627eb4026d2bf8cb4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da970d3f4cc70f627eb4026d2bf8cb4f");
        } else {
            // Emptying the map lets reportExposure report every shop of the current list again.
            this.exposedPoiIds.clear();
        }
    }
}
