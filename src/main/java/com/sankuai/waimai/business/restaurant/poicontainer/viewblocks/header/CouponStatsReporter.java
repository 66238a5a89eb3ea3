/*
 * Builds the row of shop coupon views in the header, wires their clicks and logs interaction with
 * the row. The constructor finds the coupon container and its horizontal scroll parent inside the
 * given view, creates and registers a CouponExchangeHelper, and logs a slide event on scroll state
 * 1. bindCoupons rebuilds the row from a Poi.PoiCouponEntity and gives each coupon a click
 * handler. That handler hands exchange coupons to the helper, or requests a normal coupon through
 * ShopApiService, with ReceiveCouponSubscriber taking the reply. UserLoginRefreshTask is used when
 * login is needed. Both helper classes read this reporter's activity and orderManager fields.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.helper.CouponExchangeHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiCouponView;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiExchangeCouponView;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiNormalCouponView;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.ObservableHorizontalScrollView;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;

import java.util.ArrayList;
import java.util.LinkedList;

public final class CouponStatsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ReceiveCouponSubscriber reads this to show errors against it.
     */
    Activity activity;
    @NonNull
    OrderManager orderManager;
    private ViewGroup couponContainer;
    /**
     * Created and registered once in the constructor, then shared by every exchange-coupon click
     * handler.
     */
    CouponExchangeHelper couponHelper;
    /**
     * Exchange coupon views from the latest bind. It is cleared and refilled only when bindCoupons
     * gets at least one item, and is left as it was for a null or empty entity.
     */
    LinkedList<PoiExchangeCouponView> exchangeViews;
    /**
     * Given to the helper and passed to RetrofitHelper.subscribe with the receive request. The
     * request URL itself uses orderManager.getPoiId().
     */
    String poiId;
    private ObservableHorizontalScrollView scrollContainer;

    public CouponStatsReporter(@NonNull Activity activity, @NonNull View view, @NonNull OrderManager orderManager, String poiId) {
        Object[] objArr = {activity, view, orderManager, poiId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The list must exist before any bindCoupons call, which clears it.
        this.exchangeViews = new LinkedList<>();
        this.activity = activity;
        this.couponContainer = (ViewGroup) view.findViewById(R.id.layout_poi_coupon_container);
        this.scrollContainer = (ObservableHorizontalScrollView) view.findViewById(R.id.layout_poi_coupon_parent_container);
        this.orderManager = orderManager;
        this.poiId = poiId;
        this.couponHelper = new CouponExchangeHelper(this.activity, this.orderManager, this.poiId);
        this.couponHelper.register();
        // Only onScrollStateChanged does any work. onScrollChanged is empty, so changes in scroll
        // position are not logged.
        this.scrollContainer.setOnScrollListener(new ObservableHorizontalScrollView.OnScrollListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollChanged(ObservableHorizontalScrollView scrollView, boolean byUser, int left, int top, int oldLeft, int oldTop) {
            }

            @Override
            public final void onScrollStateChanged(ObservableHorizontalScrollView scrollView, int state) {
                Object[] objArr = {scrollView, Integer.valueOf(state)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (state == 1) {
                    JudasLogger.slideEvent("").put("", CouponStatsReporter.this.orderManager.getPoiId()).put("container_type", CouponStatsReporter.this.orderManager.getContainerType()).send();
                }
            }
        });
    }

    /**
     * Returns the created views in list order, or null when the entity is null, has no items, or
     * holds only null items. For example, items [exchange, null, normal] give two views, and only
     * the first is also put in exchangeViews.
     */
    public final ArrayList<PoiCouponView> bindCoupons(final Poi.PoiCouponEntity poiCouponEntity) {
        Object[] objArr = {poiCouponEntity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // The row is hidden and emptied before any checks, so a null or empty entity leaves the
        // scroll container gone with no children.
        this.scrollContainer.setVisibility(View.GONE);
        this.couponContainer.removeAllViews();
        if (poiCouponEntity == null) {
            return null;
        }
        ArrayList<Poi.PoiCouponItem> poiCouponItems = poiCouponEntity.getPoiCouponItems();
        if (CollectionUtils2.isEmpty(poiCouponItems)) {
            return null;
        }
        Context context = this.couponContainer.getContext();
        ArrayList<PoiCouponView> couponViews = new ArrayList<>();
        this.exchangeViews.clear();
        boolean hasExchangeCoupon = false;
        for (int i = 0; i < poiCouponItems.size(); i++) {
            final Poi.PoiCouponItem poiCouponItem = poiCouponItems.get(i);
            // Null items are skipped, but position still takes the index in the source list, so
            // click logs report the original index.
            if (poiCouponItem != null) {
                PoiCouponView poiCouponView = null;
                // Exchange coupons are also kept in exchangeViews and set hasExchangeCoupon, which
                // drives the single tracking call after the loop.
                if (poiCouponItem.isExchangeCoupon()) {
                    PoiExchangeCouponView poiExchangeCouponView = new PoiExchangeCouponView(context);
                    hasExchangeCoupon = true;
                    this.exchangeViews.add(poiExchangeCouponView);
                    poiCouponView = poiExchangeCouponView;
                } else {
                    poiCouponView = new PoiNormalCouponView(context);
                }
                poiCouponView.setData(poiCouponItem);
                // Final copies let the listener capture this iteration's view, item and index.
                final PoiCouponView couponView = poiCouponView;
                final int position = i;
                poiCouponView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        } else if (couponView.expanded) {
                            // The rest of onClick is the click handling written inline, and each
                            // stage has its own PatchProxy check with this reporter as target.
                            // When a redirect applies, that stage's remaining body is skipped.
                            CouponStatsReporter couponStatsReporter = CouponStatsReporter.this;
                            PoiCouponView clickedView = couponView;
                            Poi.PoiCouponItem item = poiCouponItem;
                            int index = position;
                            Object[] objArr2 = {clickedView, item, Integer.valueOf(index)};
                            ChangeQuickRedirect changeQuickRedirect3 = CouponStatsReporter.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr2, couponStatsReporter, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, couponStatsReporter, changeQuickRedirect3, false, "");
                                return;
                            }
                            // Exchange coupons go to the helper with view, item and index, and no
                            // click event is sent here for them.
                            if (item.isExchangeCoupon()) {
                                couponStatsReporter.couponHelper.exchangeCoupon(clickedView, item, index);
                            } else {
                                Object[] objArr3 = {clickedView, item, Integer.valueOf(index)};
                                ChangeQuickRedirect changeQuickRedirect4 = CouponStatsReporter.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr3, couponStatsReporter, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, couponStatsReporter, changeQuickRedirect4, false, "");
                                } else if (!item.isCouponReceived()) {
                                    Context viewContext = clickedView.getContext();
                                    // A logged-in user requests the coupon right away. Otherwise
                                    // the order source is set to FROM_COUPON and login starts with
                                    // a UserLoginRefreshTask.
                                    if (UserManager.getInstance().isLogin()) {
                                        Object[] objArr4 = {viewContext, clickedView, item};
                                        ChangeQuickRedirect changeQuickRedirect5 = CouponStatsReporter.changeQuickRedirect;
                                        if (PatchProxy.isSupport(objArr4, couponStatsReporter, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr4, couponStatsReporter, changeQuickRedirect5, false, "");
                                        } else {
                                            // The progress dialog goes to ReceiveCouponSubscriber,
                                            // which dismisses it on both the error path and the
                                            // reply path.
                                            Dialog dialog = DialogUtils2.showProgress(viewContext);
                                            // The request carries the order manager's poi id plus
                                            // the item's pool, coupon and activity ids.
                                            RetrofitHelper.subscribe(RetrofitHelper.getService(ShopApiService.class).receiveCoupon(couponStatsReporter.orderManager.getPoiId(), item.mCouponPoolId, item.mCouponId, item.mActivityId), new ReceiveCouponSubscriber(couponStatsReporter, dialog, item, clickedView), couponStatsReporter.poiId);
                                        }
                                    } else {
                                        OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COUPON;
                                        UserManager.login(viewContext, new UserLoginRefreshTask(couponStatsReporter));
                                    }
                                    // Sent after both the logged-in and the login branch, with the
                                    // item's index in the source list.
                                    JudasLogger.clickEvent("").put("index", index).put("", couponStatsReporter.orderManager.getPoiId()).put("container_type", couponStatsReporter.orderManager.getContainerType()).send();
                                }
                            }
                        }
                    }
                });
                this.couponContainer.addView(poiCouponView);
                couponViews.add(poiCouponView);
                // Each view starts its animation as soon as it is added.
                poiCouponView.startAnimation();
            }
        }
        // trackCouponView runs at most once per bind, and only when at least one exchange coupon
        // view was built.
        if (hasExchangeCoupon) {
            CouponExchangeHelper.trackCouponView();
        }
        // The row is shown again only if at least one view was added.
        if (this.couponContainer.getChildCount() > 0) {
            this.scrollContainer.setVisibility(View.VISIBLE);
        }
        // couponViews matches the container's children here, so this null return covers the case
        // where every item was null.
        if (couponViews.isEmpty()) {
            return null;
        }
        return couponViews;
    }
}
