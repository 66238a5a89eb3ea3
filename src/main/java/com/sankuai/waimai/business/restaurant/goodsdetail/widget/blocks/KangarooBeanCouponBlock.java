/*
 * Shows one kangaroo-bean coupon card and drives its two-step exchange with the server. createView
 * inflates the card and caches its text views. bindItem fills those views from a PoiCouponItem and
 * installs a click listener that acts only while the coupon is not yet received. A click goes to
 * handleCouponClick, which either starts login or requests an exchange preview; confirming the
 * preview dialog calls exchangeCoupon, which refreshes the shop by poi id on success. Every
 * request shares the order manager, request tag and context given at construction, and the context
 * is cast to Activity for errors and toasts.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.PreferentialDetailBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.kangaroobean.KangarooBeanPreExchange;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetworkErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

public final class KangarooBeanCouponBlock extends BaseCouponBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the poi id sent with the preview and exchange requests, and the id passed to
     * refreshPoi after login or a successful exchange.
     */
    OrderManager orderInfo;
    private LinearLayout couponLayout;
    private TextView couponValueView;
    private TextView couponStatusDescView;
    private TextView couponStatusView;
    private TextView couponLimitView;
    private TextView couponDateView;
    private TextView rmbSymbolView;
    /**
     * Collapsed before the preview request starts; handleCouponClick skips the collapse when this
     * is null.
     */
    private PreferentialDetailBlock detailBlock;
    /**
     * Passed as the tag of both network requests this block makes.
     */
    String requestTag;

    public KangarooBeanCouponBlock(@NonNull PreferentialDetailBlock detailBlock, @NonNull Context context, OrderManager orderManager, String str) {
        super(context);
        Object[] objArr = {detailBlock, context, orderManager, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this constructor, the patch runs and the method
        // returns early, so the three fields below stay unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.detailBlock = detailBlock;
        this.orderInfo = orderManager;
        this.requestTag = str;
    }

    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.BaseCouponBlock
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // The card is inflated through LayoutInflater.from with the block's context and
        // attachToRoot false, so the caller must add the returned view to its parent. bindItem
        // writes to the six views cached here, so it needs this method to have run first.
        this.couponLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.wm_restaurant_shop_header_expand_kangaroo_bean_layout, viewGroup, false);
        this.couponValueView = (TextView) this.couponLayout.findViewById(R.id.txt_coupon_value);
        this.couponStatusDescView = (TextView) this.couponLayout.findViewById(R.id.txt_coupon_status_desc);
        this.couponStatusView = (TextView) this.couponLayout.findViewById(R.id.txt_coupon_status);
        this.couponLimitView = (TextView) this.couponLayout.findViewById(R.id.txt_coupon_limit);
        this.couponDateView = (TextView) this.couponLayout.findViewById(R.id.txt_coupon_date);
        this.rmbSymbolView = (TextView) this.couponLayout.findViewById(R.id.tv_rmb_symbol);
        return this.couponLayout;
    }

    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.BaseCouponBlock
    public final void bindItem(@Nullable final Poi.PoiCouponItem poiCouponItem) {
        Object[] objArr = {poiCouponItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (poiCouponItem != null) {
            // The background drawable marks whether the card is received or not yet received.
            if (poiCouponItem.isKangarooBeanReceived()) {
                this.couponLayout.setBackgroundResource(R.drawable.wm_restaurant_shop_header_expand_kangaroo_bean_getted);
            } else {
                this.couponLayout.setBackgroundResource(R.drawable.wm_restaurant_shop_header_expand_kangaroo_bean_unget);
            }
            String couponValue = NumberUtils.formatNumber(poiCouponItem.mCouponValue);
            this.couponValueView.setText(couponValue);
            TextViewUtils.setText(this.couponStatusView, poiCouponItem.mCouponButtonText);
            TextViewUtils.setText(this.couponStatusDescView, poiCouponItem.mCouponButtonDesc);
            this.couponLimitView.setText(poiCouponItem.mCouponConditionText);
            this.couponDateView.setText(poiCouponItem.mCouponValidTimeText);
            // The listener is set on the whole card, and each bind replaces the previous one, so
            // clicks always refer to the most recently bound item.
            View view = this.couponLayout;
            Object[] objArr2 = {view, poiCouponItem};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // A separate patch point guards only the listener setup; when it is taken, the card
            // keeps whatever listener it already had.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view2) {
                        Object[] objArr3 = {view2};
                        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
                        } else if (!poiCouponItem.isKangarooBeanReceived()) {
                            KangarooBeanCouponBlock.handleCouponClick(KangarooBeanCouponBlock.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Logs the click and, once the user is logged in, asks the server for the exchange
     * preview and shows the confirmation dialog.
     */
    public static void handleCouponClick(final KangarooBeanCouponBlock kangarooBeanCouponBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, kangarooBeanCouponBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, kangarooBeanCouponBlock, changeQuickRedirect2, false, "");
            return;
        }
        // The click is logged before the login check, so logged-out taps are recorded too.
        JudasLogger.clickEvent("").withTag("").send();
        // A logged-out user is sent to login with the order source marked as coupon. After login
        // the shop is refreshed by poi id, and this tap ends there without requesting a preview,
        // so a preview needs another tap.
        if (!UserManager.getInstance().isLoggedIn()) {
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COUPON;
            UserManager.login(kangarooBeanCouponBlock.context, new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    } else {
                        PoiManager.getInstance().refreshPoi(kangarooBeanCouponBlock.orderInfo.getPoiId());
                    }
                }
            });
            return;
        }
        // The detail block is collapsed before the loading dialog appears.
        if (kangarooBeanCouponBlock.detailBlock != null) {
            kangarooBeanCouponBlock.detailBlock.collapseDetail(false);
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, kangarooBeanCouponBlock, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, kangarooBeanCouponBlock, changeQuickRedirect3, false, "");
        } else {
            Context context = kangarooBeanCouponBlock.context;
            // Both onNext and onError dismiss this loading dialog, so it lasts only as long as the
            // preview request.
            final Dialog loadingDialog = DialogUtils2.showLoading(context);
            // The preview request carries only the poi id and is tagged with requestTag, like the
            // later exchange request.
            RetrofitHelper.request(RetrofitHelper.getService(ShopApiService.class).doPreExchangePoiCoupon(kangarooBeanCouponBlock.orderInfo.getPoiId()), new RetrofitHelper.ResponseSubscriber<BaseResponse<KangarooBeanPreExchange>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
                public final void onNext(BaseResponse<KangarooBeanPreExchange> baseResponse) {
                    final BaseResponse<KangarooBeanPreExchange> baseResponse2 = baseResponse;
                    Object[] objArr3 = {baseResponse2};
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
                        return;
                    }
                    // Loading is dismissed before any branch, so both the error path and the
                    // confirmation dialog start with it gone.
                    DialogUtils2.dismissLoading(loadingDialog);
                    // A null response or one whose isSuccess is false goes to the error handler.
                    // For example, code 2 is first logged as a view event with param 0 and then
                    // handled, while any other failing code is only handled.
                    if (baseResponse2 == null || !baseResponse2.isSuccess()) {
                        if (baseResponse2 != null && baseResponse2.code == 2) {
                            JudasLogger.viewEvent("").withTag("").addParam("", 0).send();
                        }
                        // The block's context must be an Activity here, or the cast throws.
                        NetworkErrorHandler.handleResponseError((Activity) kangarooBeanCouponBlock.context, baseResponse2);
                        return;
                    }
                    KangarooBeanPreExchange kangarooBeanPreExchange = baseResponse2.data;
                    View dialogView = LayoutInflater.from(kangarooBeanCouponBlock.context).inflate(R.layout.wm_restaurant_kangaroo_bean_icon_layout, (ViewGroup) null, false);
                    final TextView titleView = (TextView) dialogView.findViewById(R.id.kangaroo_bean_main_title);
                    final TextView descView = (TextView) dialogView.findViewById(R.id.kangaroo_bean_sub_title);
                    ImageView iconView = (ImageView) dialogView.findViewById(R.id.kangaroo_bean_icon);
                    TextView cancelButton = (TextView) dialogView.findViewById(R.id.btn_exchange_kangaroo_cancel);
                    TextView confirmButton = (TextView) dialogView.findViewById(R.id.btn_exchange_kangaroo_confirm);
                    // An empty or null title or description is replaced with a fixed fallback text
                    // instead of being shown as is.
                    titleView.setText(!TextUtils.isEmpty(kangarooBeanPreExchange.mTitle) ? kangarooBeanPreExchange.mTitle : "");
                    descView.setText(!TextUtils.isEmpty(kangarooBeanPreExchange.mDesc) ? kangarooBeanPreExchange.mDesc : "");
                    // The icon loads from mExchangePic into the dialog's image view, with the
                    // bundled kangaroo bean drawable set as its placeholder.
                    ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                    request.context = kangarooBeanCouponBlock.context;
                    request.mode = 1;
                    request.placeholderResId = R.drawable.wm_restaurant_kangaroo_bean_icon;
                    request.quality = ImageQualityUtil.getQuality(2);
                    request.url = kangarooBeanPreExchange.mExchangePic;
                    request.into(iconView);
                    // The dialog is built non-cancelable, which leaves closing it to the two
                    // buttons below.
                    final CustomDialog dialog = new CustomDialog.Builder(kangarooBeanCouponBlock.context).setView(dialogView).setCancelable(false).create();
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            Object[] objArr4 = {view};
                            ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "");
                                return;
                            }
                            // Cancel logs with param 0 and dismisses both dialogs; the loading
                            // dialog was already dismissed at the top of onNext.
                            JudasLogger.clickEvent("").withTag("").addParam("", 0).send();
                            dialog.dismiss();
                            loadingDialog.dismiss();
                        }
                    });
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            Object[] objArr4 = {view};
                            ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "");
                                return;
                            }
                            // Confirm logs with param 1, closes the preview first and only then
                            // sends the exchange request.
                            JudasLogger.clickEvent("").withTag("").addParam("", 1).send();
                            dialog.dismiss();
                            KangarooBeanCouponBlock.exchangeCoupon(kangarooBeanCouponBlock);
                        }
                    });
                    // The view event is logged after show, once for each preview that is
                    // displayed.
                    dialog.show();
                    JudasLogger.viewEvent("").withTag("").send();
                }

                @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
                public final void onError(Throwable th) {
                    Object[] objArr3 = {th};
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
                        return;
                    }
                    // Transport failures also clear the loading dialog and then go to the generic
                    // network error handler, which again needs an Activity context.
                    DialogUtils2.dismissLoading(loadingDialog);
                    NetworkErrorHandler.handleNetworkError((Activity) kangarooBeanCouponBlock.context);
                }
            }, kangarooBeanCouponBlock.requestTag);
        }
    }

    /**
     * Sends the exchange request and refreshes the shop once the coupon has been exchanged.
     */
    public static void exchangeCoupon(final KangarooBeanCouponBlock kangarooBeanCouponBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, kangarooBeanCouponBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, kangarooBeanCouponBlock, changeQuickRedirect2, false, "");
        } else {
            // No loading dialog is shown for this request. It uses the same poi id and requestTag
            // as the preview.
            RetrofitHelper.request(RetrofitHelper.getService(ShopApiService.class).doExchangePoiCoupon(kangarooBeanCouponBlock.orderInfo.getPoiId()), new RetrofitHelper.ResponseSubscriber<BaseResponse<Object>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
                public final void onNext(BaseResponse<Object> baseResponse) {
                    BaseResponse<Object> baseResponse2 = baseResponse;
                    Object[] objArr2 = {baseResponse2};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                    } else if (baseResponse2 != null) {
                        // On success the block logs param 1, shows a toast and refreshes the shop
                        // by poi id.
                        if (baseResponse2.isSuccess()) {
                            JudasLogger.viewEvent("").withTag("").addParam("", 1).send();
                            ToastUtils.show((Activity) kangarooBeanCouponBlock.context, "");
                            PoiManager.getInstance().refreshPoi(kangarooBeanCouponBlock.orderInfo.getPoiId());
                            return;
                        }
                        // Failure handling mirrors the preview: code 2 is logged with param 0,
                        // then every failing response goes to handleResponseError.
                        if (baseResponse2.code == 2) {
                            JudasLogger.viewEvent("").withTag("").addParam("", 0).send();
                        }
                        NetworkErrorHandler.handleResponseError((Activity) kangarooBeanCouponBlock.context, baseResponse2);
                    }
                }

                // Errors of the exchange request are ignored.
                @Override // com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber
                public final void onError(Throwable th) {
                }
            }, kangarooBeanCouponBlock.requestTag);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.BaseCouponBlock
    public final boolean isApplicable(@Nullable Poi.PoiCouponItem poiCouponItem) {
        return poiCouponItem != null;
    }
}
