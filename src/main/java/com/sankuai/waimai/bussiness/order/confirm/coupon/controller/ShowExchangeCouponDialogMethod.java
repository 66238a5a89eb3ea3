/*
 * Runs a two-step coupon exchange on an order page: it fetches exchange details for a shop and
 * coupon, shows a confirmation dialog built from them, and after confirmation submits the
 * exchange, reporting results through Runnables the caller supplies. call stores the Activity,
 * request tag, callbacks, shop id and coupon view id in fields, then starts the details request.
 * Both requests read the address and other-coupon fields, so the optional setters must run before
 * call to have any effect. Failures from either request go through showFailDialog, which picks a
 * refuel-coupon dialog or a sign-up dialog. Every method first asks PatchProxy whether to dispatch
 * the call elsewhere, and returns early if it does.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.ExchangeCouponInfo;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.ExchangeCouponResult;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.ExchangeFailGuide;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.RefuelCouponGuidance;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.SignUpMemberGuidance;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.capacity.network.errorhanding.ErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;
import com.sankuai.waimai.router.method.Func9;

/**
 * The nine Func9 inputs arrive in the same order as the parameters of call, and the Void result is
 * always null.
 */
public class ShowExchangeCouponDialogMethod implements Func9<Activity, String, Runnable, Runnable, Runnable, Runnable, Runnable, Long, String, Void> {

    /**
     * Passed to every PatchProxy check in the outer class; each anonymous class below declares its
     * own field of the same name for its own checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Runnable mOnShowCallback;
    private Runnable mOnFailCallback;
    private Runnable mOnSuccessCallback;
    /**
     * Holds the confirmation dialog so the two button listeners can dismiss it; each
     * showPreExchangeCouponDialog call replaces it with a new dialog.
     */
    private Dialog mExchangeCouponPackageDialog;
    private Runnable mOnCancelCallback;
    private Runnable mOnConfirmCallback;
    private Activity mActivity;
    /**
     * Passed as the tag to RetrofitHelper.subscribe for both the details request and the submit
     * request.
     */
    private String mVolleyTag;
    /**
     * Both coordinates stay 0 unless setAddressLocation runs first, and they are sent in both
     * requests.
     */
    private long addrLongitude = 0;
    private long addrLatitude = 0;
    private long mPoiId;
    /**
     * Starts as the caller's value and is overwritten with the server's couponViewId after a
     * successful details fetch, so the submit request sends the server's id.
     */
    private String mCouponViewId;
    /**
     * Stays null unless setOtherCouponViewIds is called; it is sent in both requests.
     */
    private String otherPoiSelectedCouponViewIds;

    public ShowExchangeCouponDialogMethod() {
        // Same PatchProxy check as in every other method; when it matches, the constructor body is
        // handed off.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    /**
     * Stores every argument in a field, because the later network callbacks and click listeners
     * read them, then starts the details request and returns null at once. The dialogs appear
     * later, from the asynchronous callbacks.
     */
    @Override
    public Void call(Activity activity, String volleyTag, Runnable onSuccess, Runnable onFail, Runnable onShow, Runnable onCancel,
            Runnable onConfirm, Long poiId, String couponViewId) {
        if (PatchProxy.isSupport(new Object[]{activity, volleyTag, onSuccess, onFail, onShow, onCancel, onConfirm, poiId, couponViewId}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{activity, volleyTag, onSuccess, onFail, onShow, onCancel, onConfirm, poiId, couponViewId}, this, changeQuickRedirect, false, "");
        }
        mActivity = activity;
        mVolleyTag = volleyTag;
        mOnSuccessCallback = onSuccess;
        mOnFailCallback = onFail;
        mOnShowCallback = onShow;
        mOnCancelCallback = onCancel;
        mOnConfirmCallback = onConfirm;
        // Maps a null shop id to 0 rather than unboxing it, which would throw a
        // NullPointerException.
        mPoiId = poiId == null ? 0 : poiId;
        mCouponViewId = couponViewId;
        getExchangeCouponDialogInfo();
        return null;
    }

    /**
     * Fluent setter that returns this, so it can be chained before call. The values are boxed into
     * Long only to build the PatchProxy argument array.
     */
    public ShowExchangeCouponDialogMethod setAddressLocation(long longitude, long latitude) {
        if (PatchProxy.isSupport(new Object[]{new Long(longitude), new Long(latitude)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ShowExchangeCouponDialogMethod) PatchProxy.accessDispatch(new Object[]{new Long(longitude), new Long(latitude)}, this, changeQuickRedirect, false, "");
        }
        addrLongitude = longitude;
        addrLatitude = latitude;
        return this;
    }

    /**
     * Returns this for chaining. It must run before call because both requests read the field.
     */
    public ShowExchangeCouponDialogMethod setOtherCouponViewIds(String otherCouponViewIds) {
        otherPoiSelectedCouponViewIds = otherCouponViewIds;
        return this;
    }

    /**
     * 获取兑换红包的弹框数据
     */
    private void getExchangeCouponDialogInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The loading dialog is shown before the request starts. It is dismissed first thing in
        // both onNext and onError, so it closes whatever the outcome.
        final Dialog dialog = DialogUtils2.createLoadingDialog(mActivity);
        RetrofitHelper.subscribe(RetrofitHelper.create(OrderApi.class)
                .getExchangeCouponDialogInfo(addrLongitude, addrLatitude, mPoiId, mCouponViewId, otherPoiSelectedCouponViewIds), new RetrofitHelper.ResponseSubscriber<BaseResponse<ExchangeCouponInfo>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext(BaseResponse<ExchangeCouponInfo> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
                    return;
                }
                DialogUtils2.dismissDialog(dialog);
                // A null response only closes the loading dialog; no toast appears and no callback
                // runs.
                if (response == null) {
                    return;
                }
                // On success the server's coupon view id replaces the caller's, and the
                // confirmation dialog is built from the returned data.
                if (response.isSuccess()) {
                    ExchangeCouponInfo exchangeCouponInfo = response.data;
                    mCouponViewId = exchangeCouponInfo.couponViewId;
                    showPreExchangeCouponDialog(exchangeCouponInfo);
                } else {
                    // Chooses how to report a failure. If noticeUiType is 0 it shows noticeMsg as
                    // a toast; if it is 1 it hands the guide to showFailDialog; for any other
                    // value, or when there is no data, it toasts the top-level msg. For example,
                    // noticeUiType 1 with a guide of type 0 opens the refuel dialog.
                    if (response.data != null) {
                        if (response.data.noticeUiType == 0) {
                            ToastUtils.show(mActivity, response.data.noticeMsg);
                        } else if (response.data.noticeUiType == 1) {
                            showFailDialog(response.data.exchangeFailGuide);
                        } else {
                            ToastUtils.show(mActivity, response.msg);
                        }
                    } else {
                        ToastUtils.show(mActivity, response.msg);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "");
                    return;
                }
                DialogUtils2.dismissDialog(dialog);
                // No caller callback runs on a failure at this stage, whether a network error or a
                // non-success response; only the submit stage runs mOnFailCallback.
                ErrorHandler.handle(mActivity);
            }
        }, mVolleyTag);
    }

    /**
     * Used by both the details failure path and the submit failure path. Type 0 opens the
     * refuel-coupon dialog and type 1 opens the sign-up dialog. A null guide, or any other type,
     * shows nothing at all.
     */
    private void showFailDialog(@Nullable ExchangeFailGuide failGuide) {
        if (PatchProxy.isSupport(new Object[]{failGuide}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{failGuide}, this, changeQuickRedirect, false, "");
            return;
        }
        if (failGuide == null) {
            return;
        }
        switch (failGuide.type) {
            case 0:
                showRefuelCouponGuidanceDialog(failGuide.refuelGuidance);
                break;
            case 1:
                showSignUpAsMemberGuidanceDialog(failGuide.signUpGuidance);
                break;
        }
    }

    /**
     * Builds a plain CustomDialog from the guidance title, message and button text. The positive
     * button gets a null listener, so nothing in this class reacts to the click.
     */
    private void showSignUpAsMemberGuidanceDialog(@Nullable SignUpMemberGuidance signUpGuidance) {
        if (PatchProxy.isSupport(new Object[]{signUpGuidance}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{signUpGuidance}, this, changeQuickRedirect, false, "");
            return;
        }
        if (signUpGuidance == null) {
            return;
        }
        new CustomDialog.Builder(mActivity)
                .setTitle(signUpGuidance.title)
                .setMessage(signUpGuidance.message)
                .setPositiveButton((CharSequence) signUpGuidance.buttonText, (DialogInterface.OnClickListener) null)
                .show();
    }

    /**
     * Inflates a custom layout into a transparent-style Dialog, fills in the guidance texts, and
     * wires the action and close buttons before showing it.
     */
    private void showRefuelCouponGuidanceDialog(@Nullable RefuelCouponGuidance refuelGuidance) {
        if (PatchProxy.isSupport(new Object[]{refuelGuidance}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{refuelGuidance}, this, changeQuickRedirect, false, "");
            return;
        }
        if (refuelGuidance == null) {
            return;
        }

        Dialog dialog = new Dialog(mActivity, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.wm_order_guide_to_refuel_coupon_dialog, null);

        TextView titleView = dialogView.findViewById(R.id.title);
        titleView.setText(refuelGuidance.title);

        TextView textView = dialogView.findViewById(R.id.guide_text);
        textView.setText(refuelGuidance.guideText);

        // With an empty amount the currency unit label is hidden and coupon_amount keeps the
        // layout's own text; otherwise the amount is shown in the custom font.
        if (TextUtils.isEmpty(refuelGuidance.amount)) {
            dialogView.findViewById(R.id.currency_unit).setVisibility(View.GONE);
        } else {
            TextView amountText = dialogView.findViewById(R.id.coupon_amount);
            amountText.setText(refuelGuidance.amount);

            // Any exception while loading the font asset is swallowed, so the amount still shows
            // in the default typeface.
            try {
                Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
                if (typeface != null) {
                    amountText.setTypeface(typeface);
                }
            } catch (Exception ignored) {
            }
        }

        TextView useLimitText = dialogView.findViewById(R.id.use_limit);
        useLimitText.setText(refuelGuidance.useLimit);

        TextView pkgNameText = dialogView.findViewById(R.id.coupon_name);
        pkgNameText.setText(refuelGuidance.couponName);

        TextView button = dialogView.findViewById(R.id.button);
        button.setText(refuelGuidance.buttonText);

        // Copied into a local so the click listener below can capture it.
        String url = refuelGuidance.url;
        button.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The dialog closes before any navigation. An empty URL makes the button only
                // close the dialog, but the click event is still logged.
                DialogUtils2.dismissDialog(dialog);
                if (!TextUtils.isEmpty(url)) {
                    Router.open(mActivity, url);
                }
                // Sends a click event for the guide button, after the optional routing.
                JudasLogger.click("").send();
            }
        });

        View cancelBtn = dialogView.findViewById(R.id.btn_exchange_coupon_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Closing this guide dialog runs none of the caller's callbacks.
                DialogUtils2.dismissDialog(dialog);
            }
        });

        dialog.setContentView(dialogView);
        // A touch outside the dialog also dismisses it, the same as the close button.
        dialog.setCanceledOnTouchOutside(true);
        // Logs a view event each time the refuel dialog is actually shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "");
                    return;
                }
                JudasLogger.view("").send();
            }
        });
        dialog.show();
    }

    /**
     * Sends the same five parameters as the details request. mCouponViewId may by now hold the id
     * the details response returned.
     */
    private void submitExchangeCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        final Dialog dialog = DialogUtils2.createLoadingDialog(mActivity);
        RetrofitHelper.subscribe(RetrofitHelper.create(OrderApi.class)
                .submitExchangeCoupon(addrLongitude, addrLatitude, mPoiId, mCouponViewId, otherPoiSelectedCouponViewIds), new RetrofitHelper.ResponseSubscriber<BaseResponse<ExchangeCouponResult>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext(BaseResponse<ExchangeCouponResult> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
                    return;
                }
                DialogUtils2.dismissDialog(dialog);
                // A null response only closes the loading dialog; neither the success callback nor
                // the fail callback runs.
                if (response == null) {
                    return;
                }
                // On success the server's msg is shown as a toast before mOnSuccessCallback runs.
                if (response.isSuccess()) {
                    ToastUtils.show(mActivity, response.msg);
                    if (mOnSuccessCallback != null) {
                        mOnSuccessCallback.run();
                    }
                } else {
                    // mOnFailCallback runs first for any non-success response, before the toast or
                    // guide dialog. The result uses type, message and failGuide where the details
                    // response uses noticeUiType, noticeMsg and exchangeFailGuide, but the mapping
                    // is the same: 0 toasts, 1 opens a guide, anything else toasts msg.
                    if (mOnFailCallback != null) {
                        mOnFailCallback.run();
                    }
                    if (response.data != null) {
                        if (response.data.type == 0) {
                            ToastUtils.show(mActivity, response.data.message);
                        } else if (response.data.type == 1) {
                            showFailDialog(response.data.failGuide);
                        } else {
                            ToastUtils.show(mActivity, response.msg);
                        }
                    } else {
                        ToastUtils.show(mActivity, response.msg);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "");
                    return;
                }
                DialogUtils2.dismissDialog(dialog);
                // On a network error ErrorHandler reports it first, then mOnFailCallback runs, so
                // the caller is told about failure here as well as for rejected responses.
                ErrorHandler.handle(mActivity);
                if (mOnFailCallback != null) {
                    mOnFailCallback.run();
                }
            }
        }, mVolleyTag);
    }

    /**
     * 弹出兑换红包弹框
     */
    private void showPreExchangeCouponDialog(ExchangeCouponInfo exchangeCouponInfo) {
        if (PatchProxy.isSupport(new Object[]{exchangeCouponInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exchangeCouponInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        // A new dialog is created on every call and stored in the field, which replaces any
        // earlier reference the listeners would have dismissed.
        mExchangeCouponPackageDialog = new Dialog(mActivity, R.style.transparent_dialog);
        mExchangeCouponPackageDialog.setContentView(getDialogView(mCancelListener, mConfirmListener, exchangeCouponInfo));
        // Dismissing by touching outside does not run mOnCancelCallback, because only the cancel
        // button's listener calls it.
        mExchangeCouponPackageDialog.setCanceledOnTouchOutside(true);
        mExchangeCouponPackageDialog.show();
        // mOnShowCallback runs right after show() returns, once the dialog has been requested to
        // display.
        if (mOnShowCallback != null) {
            mOnShowCallback.run();
        }
    }

    /**
     * 弹框取消按钮点击事件
     */
    private View.OnClickListener mCancelListener = new View.OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                return;
            }
            // Closes the confirmation dialog and then notifies the caller. No request is sent on
            // cancel.
            if (mExchangeCouponPackageDialog != null) {
                mExchangeCouponPackageDialog.dismiss();
            }
            if (mOnCancelCallback != null) {
                mOnCancelCallback.run();
            }
        }
    };

    /**
     * 弹框确认按钮点击事件
     */
    private View.OnClickListener mConfirmListener = new View.OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                return;
            }
            // Steps run in order: close the dialog, run the caller's confirm callback, then start
            // the submit request. The caller therefore hears of the confirmation before the
            // network result, which comes later through the success or fail callback.
            if (mExchangeCouponPackageDialog != null) {
                mExchangeCouponPackageDialog.dismiss();
            }
            if (mOnConfirmCallback != null) {
                mOnConfirmCallback.run();
            }
            submitExchangeCoupon();
        }
    };

    /**
     * 弹框布局
     */
    private View getDialogView(View.OnClickListener cancelListener, View.OnClickListener confirmListener, ExchangeCouponInfo exchangeCoupon) {
        // Inflates the confirmation layout and fills in the title, description, the amounts before
        // and after the exchange, the shop logo and name, and the two buttons.
        if (PatchProxy.isSupport(new Object[]{cancelListener, confirmListener, exchangeCoupon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{cancelListener, confirmListener, exchangeCoupon}, this, changeQuickRedirect, false, "");
        }

        View view = LayoutInflater.from(mActivity).inflate(R.layout.wm_order_confirm_exchange_coupon_dialog, null);
        TextView titleText = (TextView) view.findViewById(R.id.title);
        titleText.setText(exchangeCoupon.title);
        TextView descText = (TextView) view.findViewById(R.id.desc);
        descText.setText(exchangeCoupon.desc);

        // An empty current amount hides the left currency sign; otherwise the amount is set and
        // the custom font is attempted, with any failure ignored.
        if (!TextUtils.isEmpty(exchangeCoupon.poiCouponAmountStr)) {
            TextView poiCouponAmountText = (TextView) view.findViewById(R.id.poi_coupon_amount);
            poiCouponAmountText.setText(exchangeCoupon.poiCouponAmountStr);

            try {
                Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
                if (typeface != null) {
                    poiCouponAmountText.setTypeface(typeface);
                }
            } catch (Exception e) {
            }
        } else {
            view.findViewById(R.id.left_dollar_sign).setVisibility(View.GONE);
        }

        TextView poiCouponDescText = (TextView) view.findViewById(R.id.poi_coupon_desc);
        poiCouponDescText.setText(exchangeCoupon.descBeforeEx);

        // Mirrors the left-hand block for the exchanged amount: an empty string hides the right
        // currency sign, and a font failure is ignored.
        if (!TextUtils.isEmpty(exchangeCoupon.exchangePoiCouponAmountStr)) {
            TextView exchangePoiCouponAmoutn = (TextView) view.findViewById(R.id.exchange_poi_coupon_amount);
            exchangePoiCouponAmoutn.setText(exchangeCoupon.exchangePoiCouponAmountStr);

            try {
                Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
                if (typeface != null) {
                    exchangePoiCouponAmoutn.setTypeface(typeface);
                }
            } catch (Exception e) {
            }
        } else {
            view.findViewById(R.id.right_dollar_sign).setVisibility(View.GONE);
        }

        ImageView poiLogo = (ImageView) view.findViewById(R.id.poi_logo);
        // The logo is loaded at a square 32 dp, converted to pixels for this screen.
        int size = DisplayUtils.dipToPx(mActivity, 32.0F);
        ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
        builder.context = view.getContext();
        builder.url = exchangeCoupon.poiLogoUrl;
        builder.quality = ImageQualityUtil.getImageQuality();
        ImageConfig.Builder sizedBuilder = builder.resize(size, size);
        // The placeholder and the error image are the same default icon, so a missing or failed
        // logo URL still shows an icon.
        sizedBuilder.placeholderResId = R.drawable.wm_order_confirm_exchange_coupon_default_poi_icon;
        sizedBuilder.errorResId = R.drawable.wm_order_confirm_exchange_coupon_default_poi_icon;
        // Rounds and center-crops the loaded bitmap before it goes into the logo view.
        sizedBuilder.transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(mActivity, true)}).into(poiLogo);
        TextView poiNameText = (TextView) view.findViewById(R.id.poi_name);
        poiNameText.setText(exchangeCoupon.poiName);
        TextView confirmBtn = (TextView) view.findViewById(R.id.btn_exchange_coupon_confirm);
        confirmBtn.setOnClickListener(confirmListener);
        // The confirm text is replaced only when the server sends a non-empty value; otherwise the
        // layout's default label stays.
        if (!TextUtils.isEmpty(exchangeCoupon.buttonText)) {
            confirmBtn.setText(exchangeCoupon.buttonText);
        }
        View cancelBtn = view.findViewById(R.id.btn_exchange_coupon_cancel);
        // The listeners passed in are the shared field listeners, so both buttons act on
        // mExchangeCouponPackageDialog rather than on a local dialog.
        cancelBtn.setOnClickListener(cancelListener);
        return view;
    }
}
