/*
 * Builds and drives the horizontal coupon row in the store goods list header. showCoupons rebuilds
 * the row from a coupon entity, creating one PoiCouponView per non-null item and wiring click and
 * expose listeners that capture the item's list position. A click first requires login and then
 * routes by coupon status and type: to the goods list helper, to the coupon collector, or to a
 * direct grab whose reply returns through CouponCollectCallback. The activity and poiManager
 * fields are package-visible so that callback and PoiRefreshRunnable can read them.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.coupon.CouponContext;
import com.sankuai.waimai.store.coupon.CouponDialogPresenter;
import com.sankuai.waimai.store.coupon.collect.CouponCollector;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.helper.GoodsListHelper;
import com.sankuai.waimai.store.goods.list.utils.GoodsCouponUtils;
import com.sankuai.waimai.store.goods.list.viewblocks.header.widget.PoiCouponView;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.ObservableHorizontalScrollView;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.DialogUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PoiCouponBlock {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Taken from the goods list context; CouponCollectCallback uses it for toasts, and the click
     * handler uses it for tracking and routing.
     */
    Activity activity;

    /**
     * Reset on every rebuild; handles exposure and clicks for coupons whose couponShowType is 4.
     */
    GoodsListHelper goodsListHelper;

    GoodsListContext goodsListContext;

    /**
     * Set in the constructor to a CouponDialogPresenter and used only for clicks on coupons of
     * type 20016.
     */
    CouponCollector couponPresenter;

    private ViewGroup couponContainer;

    /**
     * Wraps couponContainer and stays hidden unless the container ends up with at least one child.
     */
    private ObservableHorizontalScrollView couponScrollView;

    @NonNull
    PoiManager poiManager;

    /**
     * Passed to each PoiCouponView that showCoupons creates; the constructor sets it to 0.
     */
    private int couponViewType;

    /**
     * Returns the created views in display order, or null when the entity is null, has no items,
     * or every item is null.
     */
    public final ArrayList<PoiCouponView> showCoupons(Poi.PoiCouponEntity poiCouponEntity, boolean fromRefresh) {
        if (PatchProxy.isSupport(new Object[]{poiCouponEntity, (byte) 0}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{poiCouponEntity, (byte) 0}, this, patchRedirect, false, "");
        }
        // The row is hidden and emptied and the helper reset before any early return, so a null or
        // empty entity leaves no stale coupons on screen.
        this.couponScrollView.setVisibility(View.GONE);
        this.couponContainer.removeAllViews();
        this.goodsListHelper.reset();
        if (poiCouponEntity == null) {
            return null;
        }
        ArrayList<Poi.PoiCouponItem> poiCouponItems = poiCouponEntity.getPoiCouponItems();
        if (CollectionUtils2.isEmpty(poiCouponItems)) {
            return null;
        }
        ArrayList<PoiCouponView> arrayList = new ArrayList<>();
        // Null items are skipped but i still advances, so the tracked index is the position in the
        // server list: for items [A, null, B], B reports index 2.
        for (int i = 0; i < poiCouponItems.size(); i++) {
            Poi.PoiCouponItem poiCouponItem = poiCouponItems.get(i);
            if (poiCouponItem != null) {
                PoiCouponView poiCouponView = new PoiCouponView(this.couponContainer.getContext(), this.couponViewType);
                poiCouponView.setData(poiCouponItem);
                // Coupons of show type 4 are reported to the helper when built, separately from
                // the view's own expose listener.
                if (poiCouponItem.couponShowType == 4) {
                    this.goodsListHelper.exposeCoupon(poiCouponItem);
                }
                // An effectively final copy of i, so each listener keeps the position of its own
                // item.
                int position = i;
                poiCouponView.setOnCouponClickListener(new PoiCouponView.OnCouponClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onCouponClick(@NonNull PoiCouponView poiCouponView, @NonNull Poi.PoiCouponItem poiCouponItem) {
                        PoiCouponView clickedView = poiCouponView;
                        Poi.PoiCouponItem clickedItem = poiCouponItem;
                        if (PatchProxy.isSupport(new Object[]{clickedView, clickedItem}, this, patchRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{clickedView, clickedItem}, this, patchRedirect, false, "");
                            return;
                        }
                        PoiCouponBlock poiCouponBlock = PoiCouponBlock.this;
                        int i = position;
                        // A second PatchProxy check on the block itself can take over the whole
                        // click with the view, item and position.
                        if (PatchProxy.isSupport(new Object[]{clickedView, clickedItem, Integer.valueOf(i)}, poiCouponBlock, PoiCouponBlock.patchRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{clickedView, clickedItem, Integer.valueOf(i)}, poiCouponBlock, PoiCouponBlock.patchRedirect, false, "");
                            return;
                        }
                        Context context = clickedView.getContext();
                        boolean isLogin = UserManager.getInstance().isLogin();
                        // When the user is not logged in, no coupon is collected. Instead the
                        // login flow receives a PoiRefreshRunnable that refreshes the store data
                        // by poi id.
                        if (!isLogin) {
                            UserManager.login(context, new PoiRefreshRunnable(poiCouponBlock));
                        } else if (PatchProxy.isSupport(new Object[]{context, clickedView, clickedItem, Integer.valueOf(i)}, poiCouponBlock, PoiCouponBlock.patchRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{context, clickedView, clickedItem, Integer.valueOf(i)}, poiCouponBlock, PoiCouponBlock.patchRedirect, false, "");
                        } else if (!clickedItem.isCouponHasGone()) {
                            Map<String, Object> hashMap = new HashMap<>();
                            // With status 0 there are three collect paths: the helper for show
                            // type 4, the collector for type 20016, and otherwise a direct grab
                            // with a progress dialog.
                            if (clickedItem.mCouponStatus == 0) {
                                if (clickedItem.couponShowType == 4) {
                                    poiCouponBlock.goodsListHelper.clickCoupon(clickedItem, clickedView);
                                } else if (clickedItem.mCouponType == 20016) {
                                    // No progress dialog is shown on this path; the collector gets
                                    // both poi ids and a null third argument.
                                    poiCouponBlock.couponPresenter.collect(poiCouponBlock.poiManager.getPoiId(), poiCouponBlock.goodsListContext.getPoiId(), null);
                                } else {
                                    // This dialog is closed by CouponCollectCallback on both
                                    // success and error, so it must be created before the grab
                                    // request is sent.
                                    Dialog dialog = DialogUtils2.showProgressDialog(context);
                                    GoodsCouponUtils.grabCoupon(poiCouponBlock.goodsListContext.getPoiId(), poiCouponBlock.poiManager.getPoiId(), clickedItem, new CouponCollectCallback(poiCouponBlock, dialog, clickedItem, clickedView));
                                }
                                // The click is tracked once for every status-0 path, after the
                                // request or helper call has started.
                                hashMap.put("", poiCouponBlock.poiManager.getPoiId());
                                hashMap.put("coupon_id", clickedItem.mCouponId);
                                hashMap.put("index", Integer.valueOf(i));
                                hashMap.put("container_type", Integer.valueOf(poiCouponBlock.poiManager.getContainerType()));
                                hashMap.put("status", Integer.valueOf(clickedItem.mCouponStatus));
                                hashMap.put("is_new", Integer.valueOf(clickedItem.mIsLimitNewUser ? 1 : 0));
                                hashMap.put("coupon_source", Integer.valueOf(clickedItem.mCouponType));
                                JudasTracker.click(poiCouponBlock.goodsListContext.getPageId(), "").bindActivity(poiCouponBlock.activity).addValues(hashMap).send();
                            } else if (clickedItem.mCouponStatus == 1) {
                                String schemeUrl = clickedItem.mSchemeUrl;
                                if (!TextUtils.isEmpty(schemeUrl)) {
                                    hashMap.put("", poiCouponBlock.poiManager.getPoiId());
                                    hashMap.put("coupon_id", clickedItem.mCouponId);
                                    hashMap.put("index", Integer.valueOf(i));
                                    hashMap.put("status", Integer.valueOf(clickedItem.mCouponStatus));
                                    hashMap.put("is_new", Integer.valueOf(clickedItem.mIsLimitNewUser ? 1 : 0));
                                    hashMap.put("container_type", Integer.valueOf(poiCouponBlock.poiManager.getContainerType()));
                                    hashMap.put("coupon_source", Integer.valueOf(clickedItem.mCouponType));
                                    JudasTracker.click(poiCouponBlock.goodsListContext.getPageId(), "").bindActivity(poiCouponBlock.activity).addValues(hashMap).send();
                                    // The click event is sent before routing, so it is recorded
                                    // even when the target page takes over.
                                    Router.open(poiCouponBlock.activity, schemeUrl);
                                }
                            }
                        }
                    }
                });
                // The expose listener ignores its arguments and reads the loop's item and
                // position, so each view reports its own coupon data.
                poiCouponView.setOnCouponExposeListner(new PoiCouponView.OnCouponExposeListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onExpose(@NonNull PoiCouponView poiCouponView, String str) {
                        if (PatchProxy.isSupport(new Object[]{poiCouponView, str}, this, patchRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{poiCouponView, str}, this, patchRedirect, false, "");
                            return;
                        }
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("", PoiCouponBlock.this.poiManager.getPoiId());
                        hashMap.put("coupon_id", poiCouponItem.mCouponId);
                        hashMap.put("index", Integer.valueOf(position));
                        hashMap.put("status", Integer.valueOf(poiCouponItem.mCouponStatus));
                        hashMap.put("is_new", Integer.valueOf(poiCouponItem.mIsLimitNewUser ? 1 : 0));
                        hashMap.put("container_type", Integer.valueOf(PoiCouponBlock.this.poiManager.getContainerType()));
                        hashMap.put("coupon_source", Integer.valueOf(poiCouponItem.mCouponType));
                        JudasTracker.expose(PoiCouponBlock.this.goodsListContext.getPageId(), "").addValues(hashMap).send();
                    }
                });
                // Each view is added to the container and to the returned list in the same order,
                // so both hold the same sequence.
                this.couponContainer.addView(poiCouponView);
                arrayList.add(poiCouponView);
                // Hot-patch hook of the coupon view's initial state
                if (PatchProxy.isSupport(new Object[0], poiCouponView, PoiCouponView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], poiCouponView, PoiCouponView.changeQuickRedirect, false, "");
                } else {
                    // Each new view starts from animation value 0 with a 0.0f fraction, unless
                    // PatchProxy takes over that step.
                    poiCouponView.applyAnimationValue(0, 0.0f);
                }
            }
        }
        // The row becomes visible only if at least one view was added; when every item is null it
        // stays hidden.
        if (this.couponContainer.getChildCount() > 0) {
            this.couponScrollView.setVisibility(View.VISIBLE);
        }
        // The return value follows the same rule, so callers get null rather than an empty list.
        if (arrayList.isEmpty()) {
            return null;
        }
        return arrayList;
    }

    /**
     * The given view must contain both the coupon container and its scroll parent, because their
     * lookups are cast and used without checks.
     */
    public PoiCouponBlock(@NonNull GoodsListContext goodsListContext, @NonNull View view, int couponViewType, GoodsListHelper goodsListHelper) {
        Object[] objArr = {goodsListContext, view, 0, goodsListHelper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.couponViewType = 0;
        this.goodsListContext = goodsListContext;
        this.goodsListHelper = goodsListHelper;
        this.activity = goodsListContext.getActivity();
        this.couponContainer = (ViewGroup) view.findViewById(R.id.layout_poi_coupon_container);
        this.couponScrollView = (ObservableHorizontalScrollView) view.findViewById(R.id.layout_poi_coupon_parent_container);
        this.poiManager = goodsListContext.getPoiManager();
        // When dragging starts (state 1), a scroll event is sent with the poi id and container
        // type. When scrolling settles (state 0), full opacity is restored through
        // setContainerAlpha.
        this.couponScrollView.setOnScrollListener(new ObservableHorizontalScrollView.OnScrollListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onScrollChanged(ObservableHorizontalScrollView scrollView, boolean dragging, int left, int top, int oldLeft, int oldTop) {
            }

            @Override
            public final void onScrollStateChanged(ObservableHorizontalScrollView scrollView, int state) {
                if (PatchProxy.isSupport(new Object[]{scrollView, Integer.valueOf(state)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{scrollView, Integer.valueOf(state)}, this, patchRedirect, false, "");
                } else if (state == 1) {
                    JudasTracker.scroll(PoiCouponBlock.this.goodsListContext.getPageId(), "").addValue("", Long.valueOf(PoiCouponBlock.this.poiManager.getPoiId())).addValue("container_type", Integer.valueOf(PoiCouponBlock.this.poiManager.getContainerType())).send();
                } else if (state == 0) {
                    PoiCouponBlock.this.setContainerAlpha(1.0f);
                }
            }
        });
        // The collector is built around the page's activity, so dialogs it opens belong to this
        // page.
        this.couponPresenter = new CouponDialogPresenter(new CouponContext(this.activity));
    }

    @NonNull
    public final void setContainerAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(alpha)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(alpha)}, this, patchRedirect, false, "");
            return;
        }
        this.couponScrollView.setAlpha(alpha);
        int childCount = this.couponContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = this.couponContainer.getChildAt(i);
                if (childAt instanceof PoiCouponView) {
                    ((PoiCouponView) childAt).applyAlpha(alpha);
                }
            }
        }
    }
}
