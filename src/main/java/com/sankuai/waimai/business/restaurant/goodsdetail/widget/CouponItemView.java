/*
 * Holds the views of one inflated shop coupon card and drives the flow for claiming that coupon.
 * The constructor inflates the layout without attaching it; bindView fills the card from a coupon
 * item and returns the root for the caller to add. Tapping an unclaimed card goes to
 * handleCouponClick, which claims at once for a logged-in user or first runs login and claims in
 * its callback. receiveCoupon sends the claim request, copies the server's answer into the
 * caller's item, rebinds the card and asks PoiManager to refresh the shop. The stored context is
 * cast to Activity on every error path, so it must be an Activity.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.errorhanding.ErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

public final class CouponItemView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Position of this card among its siblings; it is fixed at construction and sent as the click
     * position to logging.
     */
    public int index;
    /**
     * Supplies the shop id sent in the claim request and the log event, and the container type
     * that is logged.
     */
    public OrderManager orderManager;
    public TextView statusText;
    public TextView limitText;
    public TextView dateText;
    public ImageView newUserIcon;
    public TextView valueText;
    public TextView symbolText;
    public FrameLayout rootView;
    Context context;
    /**
     * Passed as the last argument of RetrofitHelper.request; the claim request body itself takes
     * its shop id from orderManager.
     */
    private String poiId;

    public CouponItemView(Context context, ViewGroup viewGroup, int index, OrderManager orderManager, String poiId) {
        Object[] objArr = {context, viewGroup, Integer.valueOf(index), orderManager, poiId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.index = index;
        this.context = context;
        this.orderManager = orderManager;
        this.poiId = poiId;
        Object[] objArr2 = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            return;
        }
        // Inflated with attachToRoot false, so the parent is used only for layout params and
        // nothing is added to it here; bindView returns rootView for the caller to attach.
        this.rootView = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.wm_restaurant_shop_header_expand_coupon_layout, viewGroup, false);
        this.valueText = (TextView) this.rootView.findViewById(R.id.txt_coupon_value);
        this.statusText = (TextView) this.rootView.findViewById(R.id.txt_coupon_status);
        this.limitText = (TextView) this.rootView.findViewById(R.id.txt_coupon_limit);
        this.dateText = (TextView) this.rootView.findViewById(R.id.txt_coupon_date);
        this.newUserIcon = (ImageView) this.rootView.findViewById(R.id.icon_coupon_new_user);
        this.symbolText = (TextView) this.rootView.findViewById(R.id.tv_rmb_symbol);
    }

    /**
     * Can be called again on the same card: it resets every bound field and reinstalls the click
     * listener, as receiveCoupon does after a successful claim.
     */
    public final View bindView(Poi.PoiCouponItem data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // The background is the only visual difference between claimed and unclaimed cards besides
        // the server-provided button text.
        if (data.isCouponReceived()) {
            this.rootView.setBackgroundResource(R.drawable.wm_restaurant_shop_header_expand_coupon_getted);
        } else {
            this.rootView.setBackgroundResource(R.drawable.wm_restaurant_shop_header_expand_coupon_unget);
        }
        String couponValue = NumberUtils.formatNumber(data.mCouponValue);
        this.valueText.setText(couponValue);
        this.statusText.setText(data.mCouponButtonText);
        this.limitText.setText(data.mCouponConditionText);
        this.dateText.setText(data.mCouponValidTimeText);
        this.newUserIcon.setVisibility(data.mIsLimitNewUser ? View.VISIBLE : View.GONE);
        // setOnClickListener replaces any earlier listener, so rebinding never stacks handlers.
        bindClick(this.rootView, data, this.index);
        return this.rootView;
    }

    private void bindClick(View containerView, @NonNull final Poi.PoiCouponItem coupon, final int position) {
        Object[] objArr = {containerView, coupon, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // The listener captures the item passed to bindView; receiveCoupon updates that same
            // item in place, so after a successful claim isCouponReceived is true and further taps
            // do nothing.
            containerView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    Object[] objArr2 = {v};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        return;
                    }
                    if (!coupon.isCouponReceived()) {
                        CouponItemView.this.handleCouponClick(coupon, position);
                    }
                }
            });
        }
    }

    /**
     * The log event is sent after either branch, so a tap is logged even when the user is sent to
     * login and never finishes it.
     */
    private void handleCouponClick(@NonNull final Poi.PoiCouponItem coupon, final int position) {
        Object[] objArr = {coupon, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            receiveCoupon(coupon);
        } else {
            // Marks the coming login as started from a coupon tap before login is triggered.
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COUPON;
            // Receive the coupon once the login finishes
            UserManager.login(this.context, new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    } else {
                        CouponItemView.this.receiveCoupon(coupon);
                    }
                }
            });
        }
        JudasLogger.newEvent("").put("index", position).put("", this.orderManager.getPoiId()).put("container_type", this.orderManager.getContainerType()).send();
    }

    /**
     * Each call sends a new request; no guard stops a second tap from claiming twice while a
     * request is in flight.
     */
    void receiveCoupon(@NonNull final Poi.PoiCouponItem couponItem) {
        Object[] objArr = {couponItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The loading dialog is dismissed first in both onNext and onError, so it closes whatever
        // the outcome.
        final Dialog loadingDialog = DialogUtils2.showLoading(this.context);
        // The claim is identified by the shop id from orderManager together with the coupon's pool
        // id, coupon id and activity id.
        RetrofitHelper.request(RetrofitHelper.getService(ShopApiService.class).receiveCoupon(this.orderManager.getPoiId(), couponItem.mCouponPoolId, couponItem.mCouponId, couponItem.mActivityId), new RetrofitHelper.ResponseCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseCallback
            public final void onNext(Object obj) {
                BaseResponse<Poi.PoiCouponItem> baseResponse = (BaseResponse) obj;
                Object[] objArr2 = {baseResponse};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    return;
                }
                DialogUtils2.dismissLoading(loadingDialog);
                // A null response, a non-zero code or a missing data body is treated as a failure
                // and handed to ErrorHandler along with the response, which may be null.
                if (baseResponse == null || baseResponse.code != 0 || baseResponse.data == null) {
                    ErrorHandler.handleResponseError((Activity) CouponItemView.this.context, baseResponse);
                    return;
                }
                // Copying into the captured item updates the caller's data too, so the claimed
                // state survives beyond this card.
                couponItem.copyValueFrom(baseResponse.data);
                CouponItemView.this.bindView(baseResponse.data);
                // Refreshes the shop data so other views showing this shop's coupons can pick up
                // the new state.
                PoiManager.getInstance().refreshPoi(CouponItemView.this.orderManager.getPoiId());
            }

            @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseCallback
            public final void onError(Throwable e) {
                Object[] objArr2 = {e};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    return;
                }
                DialogUtils2.dismissLoading(loadingDialog);
                // Network or parsing failures reach here with no response; the card is left
                // unchanged and can be tapped to retry.
                ErrorHandler.handleError((Activity) CouponItemView.this.context);
            }
        }, this.poiId);
    }
}
