/*
 * Runs the coupon exchange flow for a store header. exchangeCoupon checks that the coupon is not
 * already exchanged and that the user is logged in, then shows a login prompt, makes an external
 * call with five callbacks, or, for status 2, calls loadSignUpDialog. loadSignUpDialog fetches
 * dialog data keyed by the order manager's order id and stores it in signUpDialogResponse.
 * showMemberDialog builds a dialog from that data, and its click and show listeners read the same
 * field. Results arrive through the registered observer or the static onExchangeResult; both show
 * the order manager's success or fail toast and, on success, reset the pending coupon's status to
 * 0.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.WmCardSimpleDialogResponse;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.errorhanding.ErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.observers.ObserverManager;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

/**
 * 兑换代金券的 Helper 类：负责登录校验、发起领券、会员卡弹窗以及订单状态回调的处理。
 */
public class CouponExchangeHelper {

    /**
     * Context for the toasts, the loading indicator, the dialogs and error handling, and it is
     * also passed to the external exchange call.
     */
    public Activity activity;

    @NonNull
    public OrderManager orderManager;

    /**
     * 订单状态变化的观察者，根据状态展示对应的 Toast 或打开门店页。
     */
    public ObserverManager.Observer observer = new ObserverManager.Observer() {
        @Override
        public void onEvent(String s, int param) {
            // The event string is ignored and only the int code decides the outcome. Codes 1 and 4
            // mean success, 2 means failure, and 3 opens the store for the current order id. Any
            // other code falls back to the failure toast, the same as 2.
            switch (param) {
                case 1:
                case 4:
                    ToastUtils.show(activity, orderManager.successToast);
                    // 兑换成功后重置当前待兑换代金券的状态
                    Poi.PoiCouponItem coupon = orderManager.pendingCoupon;
                    // pendingCoupon is set only in the status-2 branch of exchangeCoupon and is
                    // cleared at the start of every exchangeCoupon call, so null means no
                    // member-card exchange is waiting. Status 0 selects the case 0 branch on the
                    // next tap, unless isCouponExchanged stops that tap first.
                    if (coupon != null) {
                        coupon.mCouponStatus = 0;
                    }
                    break;
                case 2:
                    ToastUtils.show(activity, orderManager.failToast);
                    break;
                case 3:
                    PoiManager.getInstance().openPoi(orderManager.getOrderId());
                    break;
                default:
                    ToastUtils.show(activity, orderManager.failToast);
                    break;
            }
        }
    };

    /**
     * Set only by a successful loadSignUpDialog response. showMemberDialog and the sign-up, cancel
     * and show listeners read it, so it must be filled before any of them runs.
     */
    protected WmCardSimpleDialogResponse signUpDialogResponse;

    /**
     * Copied from coupon.mCouponValue when a member-card exchange starts.
     */
    protected double couponValue;

    /**
     * Passed to the external exchange call and as the last argument of RetrofitHelper.execute.
     */
    protected String from;

    /**
     * Only stores references and registers no observer, so callers must call register themselves
     * to receive order events.
     */
    public CouponExchangeHelper(Activity activity, @NonNull OrderManager orderManager, String from) {
        this.activity = activity;
        this.orderManager = orderManager;
        this.from = from;
    }

    /**
     * 注册订单状态观察者，请保证和 {@link #unregister} 配对调用。
     */
    public void register() {
        // register and unregister pass the same observer instance, so unregister removes exactly
        // what register added to the shared ObserverManager.
        ObserverManager.getInstance().register(observer);
    }

    /**
     * 反注册订单状态观察者，请保证和 {@link #register} 配对调用。
     */
    public void unregister() {
        ObserverManager.getInstance().unregister(observer);
    }

    /**
     * Judas 打点。
     */
    public static void trackCouponClick() {
        JudasLogger.click("").withTag("").send();
    }

    /**
     * Judas 打点，在发起兑换时调用。
     */
    public static void trackCouponExposure() {
        JudasLogger.click("").withTag("").send();
    }

    /**
     * Judas 打点。
     */
    public static void trackCouponView() {
        JudasLogger.view("").withTag("").send();
    }

    /**
     * Static counterpart of the observer, used when the result arrives as an Activity result code.
     * RESULT_OK shows the success toast and resets the pending coupon to status 0. Any other code,
     * including RESULT_CANCELED, shows the fail toast. Both branches log a view event.
     */
    public static void onExchangeResult(Activity activity, OrderManager orderManager, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            ToastUtils.show(activity, orderManager.successToast);
            JudasLogger.view("").send();
            Poi.PoiCouponItem coupon = orderManager.pendingCoupon;
            if (coupon != null) {
                coupon.mCouponStatus = 0;
            }
        } else {
            JudasLogger.view("").send();
            ToastUtils.show(activity, orderManager.failToast);
        }
    }

    /**
     * 代金券兑换流程。未登录时先唤起登录；已登录时，状态为 0 的券直接发起领券，
     * 状态为 2 的券先请求并展示会员卡弹窗。
     *
     * @param view   触发兑换的 View
     * @param coupon 正在尝试兑换的代金券
     * @param tabId  tab ID
     */
    public final void exchangeCoupon(@NonNull View view, @NonNull final Poi.PoiCouponItem coupon, final int tabId) {
        // Logged on every call, before the already-exchanged check, so taps on an exchanged coupon
        // are counted too.
        trackCouponExposure();
        // Clearing this first means a pending coupon left by an earlier status-2 attempt is not
        // reset by a later success event. Only the status-2 branch below sets it again.
        orderManager.pendingCoupon = null;
        // An exchanged coupon returns here, so pendingCoupon stays null.
        if (coupon.isCouponExchanged()) {
            return;
        }
        final Context context = view.getContext();
        if (UserManager.getInstance().isLogin()) {
            // Statuses other than 0 and 2 reach default and do nothing, even for a logged-in user.
            switch (coupon.mCouponStatus) {
                case 0:
                    // 直接发起领券
                    com.sankuai.waimai.router.a.a("", activity,
                            from, new Runnable() {
                                @Override
                                public void run() {
                                    PoiManager.getInstance().openPoi(orderManager.getOrderId());
                                    JudasLogger.view("").put("", orderManager.getOrderId())
                                            .send();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    JudasLogger.view("").put("", orderManager
                                            .getOrderId())
                                            .send();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    JudasLogger.view("").send();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    JudasLogger.click("").send();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    JudasLogger.click("").send();
                                }
                            }, orderManager.getOrderId(), coupon.mCouponViewId);
                    break;
                case 2:
                    // 会员领券，先请求会员卡弹窗信息
                    couponValue = coupon.mCouponValue;
                    // Stored before the request so that a later success from the observer or from
                    // onExchangeResult can reset this coupon's status.
                    orderManager.pendingCoupon = coupon;
                    loadSignUpDialog();
                    break;
                default:
                    break;
            }
        } else {
            // 未登录时先唤起登录
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COUPON;
            // The login callback only reopens the store for the current order id. It does not call
            // exchangeCoupon again, so no exchange happens automatically after login.
            UserManager.requireLogin(context, new Runnable() {
                @Override
                public void run() {
                    PoiManager.getInstance().openPoi(orderManager.getOrderId());
                }
            });
        }
    }

    /**
     * 请求会员卡弹窗信息，成功后展示弹窗。
     */
    public final void loadSignUpDialog() {
        // Both onNext and onError dismiss the loading dialog, so every completion path removes it.
        final Dialog loading = DialogUtils2.showLoading(activity);
        RetrofitHelper.execute(RetrofitHelper.create(ShopApiService.class)
                        .getBuyWmCardSimpleDialogInfo(orderManager.getOrderId()),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<WmCardSimpleDialogResponse>>() {
                    @Override
                    public void onNext(BaseResponse<WmCardSimpleDialogResponse> response) {
                        DialogUtils2.dismissIfAvailable(loading);
                        // Only code 0 with non-null data counts as success. A null response, a
                        // nonzero code or missing data goes to ErrorHandler, and
                        // signUpDialogResponse keeps its previous value.
                        if (response != null && response.code == 0 && response.data != null) {
                            signUpDialogResponse = response.data;
                            // The field is stored before this call because showMemberDialog reads
                            // the data from the helper, not from a parameter.
                            showMemberDialog(CouponExchangeHelper.this);
                        } else {
                            ErrorHandler.handle(activity, response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils2.dismissIfAvailable(loading);
                        ErrorHandler.handle(activity);
                    }
                }, from);
    }

    /**
     * Static, but works on the helper's state, and returns silently when no dialog data has been
     * loaded. It inflates a layout into a transparent-style Dialog and fills the text views from
     * the response. It attaches the pre-draw, sign-up, cancel and show listeners before calling
     * show().
     */
    public static void showMemberDialog(final CouponExchangeHelper builder) {
        if (builder.signUpDialogResponse != null) {
            final WmCardSimpleDialogResponse response = builder.signUpDialogResponse;

            if (response != null) {
                Dialog dialog = new Dialog(builder.activity, R.style.transparent_dialog);
                View root =
                        LayoutInflater.from(builder.activity).inflate(R.layout.wm_restaurant_sign_up_as_meituan_member_dialog_layout, null);

                ((TextView) root.findViewById(R.id.member_title)).setText(response.memberTitle);
                ((TextView) root.findViewById(R.id.effect_desc_text)).setText(response.effectDescText);
                // When the coupon value text is empty, the value view is not filled and the
                // currency unit view is hidden instead.
                if (!TextUtils.isEmpty(response.poiCouponValue)) {
                    // 尝试为券面额设置 assets 中的字体
                    TextView poiCouponValueTextView = (TextView) root.findViewById(R.id.poi_coupon_value);
                    poiCouponValueTextView.setText(response.poiCouponValue);
                    // A failure to load the font is swallowed, so the dialog still shows with the
                    // default typeface.
                    try {
                        Typeface iconTypeface = Typeface.createFromAsset(builder.activity.getAssets(), "");
                        if (iconTypeface != null) {
                            poiCouponValueTextView.setTypeface(iconTypeface);
                        }
                    } catch (Exception e) {
                        // it's ok, ignore
                    }
                } else {
                    root.findViewById(R.id.currency_unit).setVisibility(View.GONE);
                }
                ((TextView) root.findViewById(R.id.poi_coupon_condition_short_text))
                        .setText(response.couponUseRule);
                ((TextView) root.findViewById(R.id.poi_coupon_name)).setText(response.poiCouponName);
                ((TextView) root.findViewById(R.id.notice_text)).setText(response.noticeText);
                TextView bubbleText = root.findViewById(R.id.bubble_text);
                // An empty bubble text hides the bubble, and PreDrawListener then skips
                // positioning it.
                if (!TextUtils.isEmpty(response.bubbleText)) {
                    bubbleText.setText(response.bubbleText);
                } else {
                    bubbleText.setVisibility(View.GONE);
                }

                ((TextView) root.findViewById(R.id.button_text)).setText(response.buttonText);
                TextView buttonPriceTextView = (TextView) root.findViewById(R.id.button_price_text);
                buttonPriceTextView.setText(response.buttonPriceText);

                View signUpButton = root.findViewById(R.id.btn_sign_up_as_meituan_member);
                // Layout has produced real bounds by the time this runs, so the bubble can be
                // placed relative to the price text inside the button.
                signUpButton.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(builder, signUpButton, bubbleText,
                        buttonPriceTextView));

                final String url = response.freecardUrl;
                signUpButton.setOnClickListener(new SignUpClickListener(builder, dialog, url));
                root.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(builder, dialog));
                dialog.setContentView(root);
                // Tapping outside dismisses the dialog without going through either button, so no
                // click event is logged in that case.
                dialog.setCanceledOnTouchOutside(true);
                // Set before show() so the listener receives this dialog's show event.
                dialog.setOnShowListener(new ShowListener(builder));
                dialog.show();
            }
        }
    }

    /**
     *  根据价格文案的位置调整气泡的横向位置
     */
    private static final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        private final CouponExchangeHelper helper;
        private final View buttonView;
        private final TextView bubbleView;
        private final TextView priceView;

        private PreDrawListener(CouponExchangeHelper helper, View buttonView, TextView bubbleView, TextView priceView) {
            this.helper = helper;
            this.buttonView = buttonView;
            this.bubbleView = bubbleView;
            this.priceView = priceView;
        }

        @Override
        public boolean onPreDraw() {
            // Removes itself first, so the bubble is positioned only on the first draw pass.
            // Returning true lets that pass draw.
            buttonView.getViewTreeObserver().removeOnPreDrawListener(this);
            if (bubbleView.getVisibility() != View.VISIBLE) {
                return true;
            }
            // Both rects are in screen coordinates, so the difference of their left edges is the
            // price text's offset inside the button.
            Rect buttonViewRect = new Rect();
            buttonView.getGlobalVisibleRect(buttonViewRect);

            Rect priceViewRect = new Rect();
            priceView.getGlobalVisibleRect(priceViewRect);

            // price text offset inside the button, shifted left by 30% of the bubble width
            double x = priceViewRect.left - buttonViewRect.left - bubbleView.getWidth() * 0.3;
            // fall back to the unshifted offset when the shift is not positive
            if (x <= 0) {
                // Example: button left 100, price left 400, bubble width 200 gives 300 - 60 = 240.
                // With price left 140 the result is 40 - 60 = -20, so x becomes 40 instead.
                x = priceViewRect.left - buttonViewRect.left;
            }

            // The cast truncates toward zero, so 240.6 becomes 240.
            bubbleView.setX((int) x);
            return true;
        }
    }

    /**
     *  处理点击加入会员按钮
     */
    private static final class SignUpClickListener implements View.OnClickListener {
        private final CouponExchangeHelper helper;
        private final String url;
        private final Dialog dialog;

        private SignUpClickListener(CouponExchangeHelper helper, Dialog dialog, String url) {
            this.helper = helper;
            this.dialog = dialog;
            this.url = url;

        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed first. An empty freecardUrl opens no page, but the click is
            // still logged with the activity code.
            DialogUtils2.dismissIfAvailable(dialog);
            if (!TextUtils.isEmpty(url))
                Router.open(v.getContext(), url);
            JudasLogger.click("").put("activity_code_window", helper.signUpDialogResponse.activityCode).send();
        }
    }

    /**
     *  处理取消按钮
     */
    private static final class CancelClickListener implements View.OnClickListener {

        private final CouponExchangeHelper helper;

        private final Dialog dialog;

        private CancelClickListener(CouponExchangeHelper helper, Dialog dialog) {
            this.helper = helper;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Cancel only dismisses the dialog and logs. pendingCoupon stays set, so a later
            // success event still resets that coupon's status.
            DialogUtils2.dismissIfAvailable(dialog);
            JudasLogger.click("").put("activity_code_window", helper.signUpDialogResponse.activityCode).send();
        }
    }

    /**
     *  弹窗展示时打点
     */
    private static final class ShowListener implements DialogInterface.OnShowListener {

        private final CouponExchangeHelper helper;

        private ShowListener(CouponExchangeHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // The show event converts activityCode with String.valueOf, while the two click
            // listeners pass it unchanged.
            JudasLogger.view("").put("activity_code_window", String.valueOf(helper.signUpDialogResponse.activityCode)).send();
        }
    }
}
