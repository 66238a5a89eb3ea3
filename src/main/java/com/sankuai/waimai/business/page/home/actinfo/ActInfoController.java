/*
 * Requests the home page activity popup data when the controller allows it. From the response it
 * decides whether to open a redirect, show an image template popup, show a coupon popup or show a
 * toast. showActInfo checks enabled and allowShow, and requestActInfo subscribes the network call.
 * Its subscriber passes a usable response to processActInfo while the activity is alive, or to
 * handleResponse, which only reports, when the activity is null or finishing. The controller holds
 * the current Dialog and builder, and ActInfoDismissListener clears the dialog on dismiss so a
 * later response can show again. Most methods first ask the Robust hook whether a patch applies,
 * and if so run PatchProxy.accessDispatch instead of their own body.
 */
package com.sankuai.waimai.business.page.home.actinfo;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.actinfo.mach.ActInfoMach;
import com.sankuai.waimai.business.page.home.actinfo.model.ActInfoCoupon;
import com.sankuai.waimai.business.page.home.actinfo.model.DialogCouponActInfo;
import com.sankuai.waimai.business.page.home.actinfo.model.DialogImgActInfo;
import com.sankuai.waimai.business.page.home.actinfo.model.GetActInfoResponse;
import com.sankuai.waimai.business.page.home.head.mach.ExposeParams;
import com.sankuai.waimai.business.page.home.model.API;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;
import com.sankuai.waimai.platform.utils.sharedpreference.SharedPrefs;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;
import com.sankuai.waimai.platform.widget.pager.SimplePageIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页活动浮层展示入口类
 */
public final class ActInfoController {

    /**
     * Key under which MachMonitor records the request; startRecord is called with it just before
     * each request is subscribed.
     */
    public static String requestKey = "sky_fall_request";

    /**
     * Robust patch hook read by most methods here; when PatchProxy.isSupport accepts it, the
     * method's own body is skipped and PatchProxy.accessDispatch runs instead.
     */
    public static ChangeQuickRedirect redirectInfo;
    Activity activity;
    private String requestTag;
    /**
     * Sent with requestExtra as the first two arguments of getActInfoRequest on every request.
     */
    private int requestType;
    private String requestExtra;
    /**
     * Reporter for coupon results and exposure events; created in the constructor, handed to the
     * coupon dialog builder as its statsCallback and read by the listener classes through
     * getCallback.
     */
    CouponStatsReporter callback;
    /**
     * Set true in the constructor; when false, showActInfo sends no request, the image popup is
     * not built and a coupon response is only reported as displayed.
     */
    boolean enabled;
    /**
     * Builder of the most recently created popup; replaced for each image or coupon popup and
     * dismissed by dismiss() and ActInfoDismissListener.
     */
    SkyFallCouponDialogBuilder couponDialogBuilder;
    /**
     * Dialog currently held, or null once ActInfoDismissListener has cleared it; a coupon popup is
     * only built while this is null or not showing.
     */
    Dialog dialog;
    /**
     * Gate for sending requests: set in the constructor from the resource flag and the saved show
     * flag, and cleared after the first request when neither allows repeated showing.
     */
    boolean allowShow;

    /**
     * Stores the activity and request tag, then sets allowShow to true when the activity is valid
     * and the wm_page_is_mt boolean resource is true, or when the saved show flag is on; with the
     * resource false and the flag off, allowShow is false and showActInfo sends nothing.
     */
    public ActInfoController(Activity activity, String str) {
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity;
        this.requestTag = str;
        this.callback = new CouponStatsReporter();
        this.enabled = true;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = redirectInfo;
        // When this step is patched, the patched code decides allowShow, which otherwise keeps its
        // default of false.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
        } else if (!ActivityUtils2.isInvalid(this.activity) && this.activity.getResources().getBoolean(R.bool.wm_page_is_mt) || SharedPrefs.isShowEnabled()) {
            this.allowShow = true;
        } else {
            this.allowShow = false;
        }
    }

    /**
     * 展示浮层入口
     *
     * @param actInfoParams 参数
     */
    public final void showActInfo(ActInfoParams actInfoParams) {
        Object[] objArr = {actInfoParams};
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (actInfoParams == null) {
            return;
        }
        // Any failed gate, including null params, returns without a request or a report.
        if (!this.enabled) {
            return;
        } else if (!this.allowShow) {
            return;
        } else {
            // The request goes out before allowShow may be cleared, so on a page without the
            // resource flag and with the show flag off the first call still requests and a second
            // call stops at the allowShow check.
            requestActInfo(actInfoParams);
            // 非美团端且未开启时，只请求一次
            if (!ActivityUtils2.isInvalid(this.activity) && !this.activity.getResources().getBoolean(R.bool.wm_page_is_mt)) {
                if (!SharedPrefs.isShowEnabled()) {
                    this.allowShow = false;
                }
            }
        }
    }

    /**
     * Builds the subscriber that routes the response, starts the Mach monitor record and
     * subscribes the getActInfoRequest call; nothing is sent when the activity is null or
     * finishing.
     */
    private void requestActInfo(ActInfoParams actInfoParams) {
        Object[] objArr = {actInfoParams};
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (actInfoParams == null) {
            return;
        }
        // Final copy so the anonymous subscriber can read the params when the response arrives.
        final ActInfoParams actInfoParams2 = actInfoParams;
        RetrofitHelper.ResponseSubscriber subscriber = new RetrofitHelper.ResponseSubscriber() {
            public static ChangeQuickRedirect redirectInfo;

            @Override
            public final void onNext(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                Object[] objArr = {baseResponse};
                ChangeQuickRedirect changeQuickRedirect = redirectInfo;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                // Only a live activity can get a popup; otherwise the response goes to
                // handleResponse, which reports but never shows anything.
                if (ActInfoController.this.activity != null && !ActInfoController.this.activity.isFinishing()) {
                    // A null response, a non-zero code or null data each mark the coupon result as
                    // failed; null data also reports an empty result with the login state.
                    if (baseResponse == null) {
                        if (ActInfoController.this.callback != null) {
                            ActInfoController.this.callback.setCouponResult(false);
                        }
                    } else if (baseResponse.code != 0) {
                        if (ActInfoController.this.callback != null) {
                            ActInfoController.this.callback.setCouponResult(false);
                        }
                    } else if (baseResponse.data == null) {
                        if (ActInfoController.this.callback != null) {
                            ActInfoController.this.callback.setCouponResult(false);
                        }
                        ActInfoController.this.callback.reportEmpty(0, actInfoParams2.isLogin);
                    } else {
                        GetActInfoResponse getActInfoResponse = (GetActInfoResponse) baseResponse.data;
                        // processActInfo returns false when it took none of its branches, and that
                        // case is also marked as a failed coupon result.
                        if (!ActInfoController.this.processActInfo(getActInfoResponse, actInfoParams2)) {
                            if (ActInfoController.this.callback != null) {
                                ActInfoController.this.callback.setCouponResult(false);
                            }
                        }
                    }
                } else {
                    ActInfoController.handleResponse(ActInfoController.this, baseResponse);
                }
            }

            // An error only marks the coupon result as failed; nothing is shown.
            @Override
            public final void onError(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect = redirectInfo;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                if (ActInfoController.this.callback != null) {
                    ActInfoController.this.callback.setCouponResult(false);
                }
                if (ActInfoController.this.activity == null || ActInfoController.this.activity.isFinishing()) {
                }
            }
        };
        Activity activity = this.activity;
        // Recording starts before the subscription, so it begins ahead of the request.
        MachMonitor.getInstance().startRecord(requestKey);
        activity.getString(R.string.wm_common_loading_fail_try_afterwhile);
        // hasCoupon from the params is the third request argument, and the subscription is tagged
        // with the tag given to the constructor.
        RetrofitHelper.subscribe(RetrofitHelper.create(API.class).getActInfoRequest(this.requestType, this.requestExtra, actInfoParams.hasCoupon), subscriber, this.requestTag);
    }

    /**
     * Handles a response that arrived after the activity became null or finishing. It first marks
     * the coupon result failed, then, for a code 0 response with data, reports the coupon list
     * when couponResultCode is 1 and the list is non-empty, and reports the list as displayed.
     * Anything thrown is caught and logged so nothing escapes into the subscriber.
     */
    public static void handleResponse(ActInfoController actInfoController, BaseResponse baseResponse) {
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, actInfoController, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, actInfoController, changeQuickRedirect, false, "");
            return;
        }
        try {
            if (actInfoController.callback != null) {
                actInfoController.callback.setCouponResult(false);
            }
            if (actInfoController.callback != null && baseResponse != null && baseResponse.code == 0 && baseResponse.data != null) {
                GetActInfoResponse getActInfoResponse = (GetActInfoResponse) baseResponse.data;
                if (getActInfoResponse != null && getActInfoResponse.couponResultCode == 1 && getActInfoResponse.mDialogCouponActInfo != null && !CollectionUtils2.isEmpty(getActInfoResponse.mDialogCouponActInfo.newCouponInfoList)) {
                    actInfoController.callback.reportCoupons(getActInfoResponse.mDialogCouponActInfo.newCouponInfoList);
                }
                actInfoController.callback.reportCouponsDisplay(getActInfoResponse.mDialogCouponActInfo.newCouponInfoList);
            }
        } catch (Throwable th) {
            LogUtils2.log(th);
        }
    }

    /**
     * Static bridge to the private processActInfo; returns its result unchanged.
     */
    public static boolean handleActInfo(ActInfoController actInfoController, GetActInfoResponse getActInfoResponse, ActInfoParams actInfoParams) {
        return actInfoController.processActInfo(getActInfoResponse, actInfoParams);
    }

    /**
     * Picks one outcome in a fixed priority: a null response fails; a forced redirect URL with
     * couponResultCode 1 opens that route; a non-empty templateData3 shows the image popup;
     * couponResultCode 1 with coupons or a complete style shows the coupon popup; otherwise a
     * toast is shown when the code is not 1. It returns true once a branch is taken, even if the
     * popup itself is skipped. Example: code 1, no redirect, no images and two coupons goes to the
     * coupon popup even when style is null.
     */
    private boolean processActInfo(GetActInfoResponse getActInfoResponse, ActInfoParams actInfoParams) {
        Object[] objArr = {getActInfoResponse, actInfoParams};
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        if (getActInfoResponse == null) {
            if (this.callback != null) {
                this.callback.setCouponResult(false);
            }
            return false;
        }
        // 强制跳转
        if (getActInfoResponse.couponResultCode == 1 && getActInfoResponse.mDialogCouponActInfo != null && !TextUtils.isEmpty(getActInfoResponse.mDialogCouponActInfo.forceDirectUrl)) {
            // The redirect takes priority over any popup content in the same response, and no
            // coupon result is reported on this path.
            Router.open(this.activity, getActInfoResponse.mDialogCouponActInfo.forceDirectUrl);
            return true;
        }
        // 图片模板浮层
        if (!CollectionUtils2.isEmpty(getActInfoResponse.templateData3)) {
            Object[] objArr2 = {getActInfoResponse, actInfoParams};
            ChangeQuickRedirect changeQuickRedirect2 = redirectInfo;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            } else if (getActInfoResponse != null && actInfoParams != null && this.enabled && !CollectionUtils2.isEmpty(getActInfoResponse.templateData3)) {
                // A fresh builder replaces any previous one, so dismiss() and the dismiss listener
                // act on this popup.
                this.couponDialogBuilder = new SkyFallCouponDialogBuilder(this.activity);
                SkyFallCouponDialogBuilder imgDialogBuilder = this.couponDialogBuilder;
                List<DialogImgActInfo> templateData3 = getActInfoResponse.templateData3;
                // Image clicks are only forwarded to the caller's dismissListener; no click
                // statistics are sent for image popups.
                SkyFallCouponDialogBuilder.CouponClickCallback imgClickCallback = new SkyFallCouponDialogBuilder.CouponClickCallback() {
                    public static ChangeQuickRedirect redirectInfo;

                    @Override
                    public final void onCouponClick(Dialog dialog, String str, int i, int i2, int i3) {
                        Object[] objArr = {dialog, str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)};
                        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        if (actInfoParams.dismissListener != null) {
                            actInfoParams.dismissListener.onCouponClick(dialog, str, i, i2, i3);
                        }
                    }
                };
                Object[] objArr3 = {templateData3, imgClickCallback};
                ChangeQuickRedirect changeQuickRedirect3 = SkyFallCouponDialogBuilder.redirectInfo;
                if (PatchProxy.isSupport(objArr3, imgDialogBuilder, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    imgDialogBuilder = (SkyFallCouponDialogBuilder) PatchProxy.accessDispatch(objArr3, imgDialogBuilder, changeQuickRedirect3, false, "");
                } else if (!imgDialogBuilder.isBuilt() && templateData3 != null && !templateData3.isEmpty()) {
                    // One image goes straight into the content container; two or more go into a
                    // ViewPager, and the dialog's page indicator is made visible and bound to that
                    // pager.
                    if (templateData3.size() == 1) {
                        imgDialogBuilder.contentContainer.addView(imgDialogBuilder.buildCouponView(imgDialogBuilder.contentContainer, templateData3.get(0), imgClickCallback, 0));
                    } else {
                        ViewPager viewPager = new ViewPager(imgDialogBuilder.context);
                        viewPager.setAdapter(imgDialogBuilder.new ActInfoPagerAdapter(templateData3, imgClickCallback));
                        Object[] objArr4 = {viewPager};
                        ChangeQuickRedirect changeQuickRedirect4 = SkyFallCouponDialogBuilder.redirectInfo;
                        if (PatchProxy.isSupport(objArr4, imgDialogBuilder, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr4, imgDialogBuilder, changeQuickRedirect4, false, "");
                        } else {
                            SimplePageIndicator simplePageIndicator = (SimplePageIndicator) imgDialogBuilder.dialog.findViewById(R.id.page_indicator);
                            simplePageIndicator.setVisibility(View.VISIBLE);
                            simplePageIndicator.setViewPager(viewPager);
                        }
                        imgDialogBuilder.contentContainer.addView(viewPager);
                    }
                }
                // show() returns the Dialog, which is kept so dismiss() can reach it;
                // ActInfoDismissListener clears it again on dismiss.
                this.dialog = imgDialogBuilder.setOnDismissListener(new ActInfoDismissListener(this)).show();
            }
            return true;
        }
        // 券浮层
        if (getActInfoResponse.couponResultCode == 1 && (hasCouponInfo(getActInfoResponse) || hasStyleInfo(getActInfoResponse))) {
            // The coupon result is reported as successful before the popup is attempted, and the
            // coupon list is reported only when it is non-empty.
            if (this.callback != null) {
                this.callback.setCouponResult(true);
                if (hasCouponInfo(getActInfoResponse)) {
                    this.callback.reportCoupons(getActInfoResponse.mDialogCouponActInfo.newCouponInfoList);
                }
            }
            Object[] objArr2 = {getActInfoResponse, actInfoParams};
            ChangeQuickRedirect changeQuickRedirect2 = redirectInfo;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            } else if (actInfoParams != null) {
                // A disabled controller reports the coupons as displayed without showing anything.
                if (!this.enabled) {
                    if (this.callback != null) {
                        this.callback.reportCouponsDisplay(getActInfoResponse.mDialogCouponActInfo.newCouponInfoList);
                    }
                } else {
                    // Without a ShowCondition the flag stays false; the value is passed to the
                    // builder's showCoupon calls.
                    boolean conditionMet = false;
                    if (actInfoParams.condition != null) {
                        conditionMet = actInfoParams.condition.shouldShow();
                    }
                    // A popup already on screen blocks a second one, though the response was
                    // already counted as a success above.
                    if (getActInfoResponse.couponResultCode == 1 && (hasCouponInfo(getActInfoResponse) || hasStyleInfo(getActInfoResponse))
                            && (this.dialog == null || !this.dialog.isShowing())) {
                        this.couponDialogBuilder = new SkyFallCouponDialogBuilder(this.activity);
                        SkyFallCouponDialogBuilder skyFallCouponDialogBuilder = this.couponDialogBuilder;
                        // The super style branch below invokes this after its Mach params are
                        // added; it reports the show without a coupon list.
                        skyFallCouponDialogBuilder.showCallback = new SkyFallCouponDialogBuilder.CouponShowCallback() {
                            public static ChangeQuickRedirect redirectInfo;

                            @Override
                            public final void onShow() {
                                Object[] objArr = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect = redirectInfo;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                                    return;
                                }
                                ActInfoController.this.callback.reportShow(getActInfoResponse.adNum, getActInfoResponse.activityId, actInfoParams.isLogin, null);
                            }
                        };
                        DialogCouponActInfo dialogCouponActInfo = getActInfoResponse.mDialogCouponActInfo;
                        GetActInfoResponse.Style style = getActInfoResponse.style;
                        // Coupon clicks go first to the caller's dismissListener, then a click
                        // event is sent with the login flag and a flag that is 1 only when
                        // activityId equals 1.
                        SkyFallCouponDialogBuilder.CouponClickCallback couponClickCallback = new SkyFallCouponDialogBuilder.CouponClickCallback() {
                            public static ChangeQuickRedirect redirectInfo;

                            @Override
                            public final void onCouponClick(Dialog dialog, String str, int i, int i2, int i3) {
                                Object[] objArr = {dialog, str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)};
                                ChangeQuickRedirect changeQuickRedirect = redirectInfo;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                                    return;
                                }
                                if (actInfoParams.dismissListener != null) {
                                    actInfoParams.dismissListener.onCouponClick(dialog, str, i, i2, i3);
                                }
                                // The click event is skipped when the response has no coupon
                                // activity info, as with a popup that has only a style.
                                if (getActInfoResponse.mDialogCouponActInfo != null) {
                                    CouponStatsReporter reporter = ActInfoController.this.callback;
                                    long activityId = getActInfoResponse.mDialogCouponActInfo.activityId;
                                    boolean isLogin = actInfoParams.isLogin;
                                    Object[] objArr2 = {new Long(activityId), Byte.valueOf(isLogin ? (byte) 1 : (byte) 0)};
                                    ChangeQuickRedirect changeQuickRedirect2 = CouponStatsReporter.redirectInfo;
                                    if (PatchProxy.isSupport(objArr2, reporter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr2, reporter, changeQuickRedirect2, false, "");
                                        return;
                                    }
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("", Integer.valueOf(isLogin ? 1 : 0));
                                    map.put("", Integer.valueOf(activityId == 1 ? 1 : 0));
                                    JudasLogger.clickEvent("").withParams(map).withTag("").send();
                                }
                            }
                        };
                        Object[] objArr3 = {dialogCouponActInfo, style, Byte.valueOf(conditionMet ? (byte) 1 : (byte) 0), couponClickCallback};
                        ChangeQuickRedirect changeQuickRedirect3 = SkyFallCouponDialogBuilder.redirectInfo;
                        if (PatchProxy.isSupport(objArr3, skyFallCouponDialogBuilder, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                            skyFallCouponDialogBuilder = (SkyFallCouponDialogBuilder) PatchProxy.accessDispatch(objArr3, skyFallCouponDialogBuilder, changeQuickRedirect3, false, "");
                        } else if (!skyFallCouponDialogBuilder.isBuilt()) {
                            switch (skyFallCouponDialogBuilder.resolveStyle(style)) {
                                case 1:
                                    skyFallCouponDialogBuilder.showCoupon(dialogCouponActInfo, conditionMet, couponClickCallback, true);
                                    break;
                                case 2:
                                    skyFallCouponDialogBuilder.showCoupon(dialogCouponActInfo, conditionMet, couponClickCallback, false);
                                    break;
                                case 3: {
                                    // 超级样式，全屏展示 Mach 模板
                                    Object[] objArr4 = new Object[0];
                                    ChangeQuickRedirect changeQuickRedirect4 = SkyFallCouponDialogBuilder.redirectInfo;
                                    if (PatchProxy.isSupport(objArr4, skyFallCouponDialogBuilder, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr4, skyFallCouponDialogBuilder, changeQuickRedirect4, false, "");
                                        break;
                                    }
                                    // Missing template data or an invalid context falls back to
                                    // showDefault and skips the full-screen window setup below.
                                    if (skyFallCouponDialogBuilder.templateData == null) {
                                        skyFallCouponDialogBuilder.showDefault();
                                        break;
                                    }
                                    if (ActivityUtils2.isInvalid(skyFallCouponDialogBuilder.context)) {
                                        skyFallCouponDialogBuilder.showDefault();
                                        break;
                                    }
                                    ActInfoMach actInfoMach = new ActInfoMach((Activity) skyFallCouponDialogBuilder.context, "heavenSuperStyle", -1);
                                    actInfoMach.closeListener = new CloseListener(skyFallCouponDialogBuilder);
                                    // The Mach view takes the place of the regular content, close
                                    // button and title, and the dim behind the dialog window is
                                    // cleared.
                                    skyFallCouponDialogBuilder.superStyleView.setVisibility(View.VISIBLE);
                                    skyFallCouponDialogBuilder.contentContainer.setVisibility(View.GONE);
                                    skyFallCouponDialogBuilder.closeView.setVisibility(View.INVISIBLE);
                                    skyFallCouponDialogBuilder.titleView.setVisibility(View.GONE);
                                    if (skyFallCouponDialogBuilder.dialog.getWindow() != null) {
                                        skyFallCouponDialogBuilder.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                    }
                                    actInfoMach.setExposeParams(new ExposeParams("", ""));
                                    actInfoMach.bindView(skyFallCouponDialogBuilder.superStyleView, "heavenSuperStyle");
                                    String templateStyle = skyFallCouponDialogBuilder.templateData.getStyleTemplate("super_style");
                                    if (SkyFallCouponDialogBuilder.checkStyle("heavenSuperStyle", templateStyle)) {
                                        Map<String, Object> params = skyFallCouponDialogBuilder.templateData.getMachStyle("super_style");
                                        // Without Mach params nothing is added and showCallback is
                                        // not fired, so no show is reported from here.
                                        if (params != null) {
                                            MonitorEvent.Builder monitorEventBuilder = new MonitorEvent.Builder();
                                            monitorEventBuilder.type = "ad_type_3";
                                            monitorEventBuilder.style = templateStyle;
                                            monitorEventBuilder.tag = "";
                                            actInfoMach.setMonitorEvent(monitorEventBuilder.build(), params);
                                            actInfoMach.addParams(templateStyle, params);
                                            if (skyFallCouponDialogBuilder.showCallback != null) {
                                                skyFallCouponDialogBuilder.showCallback.onShow();
                                            }
                                        }
                                    } else {
                                        skyFallCouponDialogBuilder.showDefault();
                                    }
                                    // Zero padding, MATCH_PARENT width and height and a
                                    // transparent decor background make the dialog window fill the
                                    // screen.
                                    skyFallCouponDialogBuilder.dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                    WindowManager.LayoutParams attributes = skyFallCouponDialogBuilder.dialog.getWindow().getAttributes();
                                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    skyFallCouponDialogBuilder.dialog.getWindow().setAttributes(attributes);
                                    skyFallCouponDialogBuilder.dialog.getWindow().getDecorView().setBackgroundColor(0);
                                    // The content container is then sized to the display's pixel
                                    // size, e.g. 1080 wide and 2340 high on a 1080 by 2340
                                    // display.
                                    int heightPixels = skyFallCouponDialogBuilder.context.getResources().getDisplayMetrics().heightPixels;
                                    int widthPixels = skyFallCouponDialogBuilder.context.getResources().getDisplayMetrics().widthPixels;
                                    Object[] objArr5 = {Integer.valueOf(heightPixels), Integer.valueOf(widthPixels)};
                                    ChangeQuickRedirect changeQuickRedirect5 = SkyFallCouponDialogBuilder.redirectInfo;
                                    if (PatchProxy.isSupport(objArr5, skyFallCouponDialogBuilder, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr5, skyFallCouponDialogBuilder, changeQuickRedirect5, false, "");
                                        break;
                                    }
                                    ViewGroup.LayoutParams layoutParams = skyFallCouponDialogBuilder.contentContainer.getLayoutParams();
                                    layoutParams.height = heightPixels;
                                    layoutParams.width = widthPixels;
                                    skyFallCouponDialogBuilder.contentContainer.setLayoutParams(layoutParams);
                                    break;
                                }
                                default:
                                    skyFallCouponDialogBuilder.showCoupon(dialogCouponActInfo, conditionMet, couponClickCallback);
                                    break;
                            }
                        }
                        // Every coupon popup, whatever its style, gets the dismiss listener that
                        // clears the held dialog, the report callback and the shared stats
                        // reporter before it is shown.
                        SkyFallCouponDialogBuilder onDismissBuilder = skyFallCouponDialogBuilder.setOnDismissListener(new ActInfoDismissListener(this));
                        // Sends the same click event as the coupon click callback when the builder
                        // asks for a report; skipped when there is no coupon activity info.
                        onDismissBuilder.reportCallback = new SkyFallCouponDialogBuilder.ReportCallback() {
                            public static ChangeQuickRedirect redirectInfo;

                            @Override
                            public final void report() {
                                Object[] objArr = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect = redirectInfo;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                                    return;
                                }
                                if (getActInfoResponse.mDialogCouponActInfo != null) {
                                    CouponStatsReporter reporter = ActInfoController.getCallback(ActInfoController.this);
                                    long activityId = getActInfoResponse.mDialogCouponActInfo.activityId;
                                    boolean isLogin = actInfoParams.isLogin;
                                    Object[] objArr2 = {new Long(activityId), Byte.valueOf(isLogin ? (byte) 1 : (byte) 0)};
                                    ChangeQuickRedirect changeQuickRedirect2 = CouponStatsReporter.redirectInfo;
                                    if (PatchProxy.isSupport(objArr2, reporter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr2, reporter, changeQuickRedirect2, false, "");
                                        return;
                                    }
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("", Integer.valueOf(isLogin ? 1 : 0));
                                    map.put("", Integer.valueOf(activityId == 1 ? 1 : 0));
                                    JudasLogger.clickEvent("").withParams(map).withTag("").send();
                                }
                            }
                        };
                        onDismissBuilder.statsCallback = this.callback;
                        // The Dialog is kept so the not-showing check blocks another coupon popup
                        // until this one is dismissed.
                        this.dialog = onDismissBuilder.show();
                        // Show statistics follow show(): reportShow with the ad count, activity
                        // id, login state and coupon list, then view events carrying is_login and
                        // is_new, where is_new is 1 only for activityId 1.
                        if (getActInfoResponse.mDialogCouponActInfo != null) {
                            CouponStatsReporter couponStatsReporter = this.callback;
                            int adNum = getActInfoResponse.adNum;
                            long activityId = getActInfoResponse.mDialogCouponActInfo.activityId;
                            boolean isLogin = actInfoParams.isLogin;
                            List<ActInfoCoupon> newCouponInfoList = getActInfoResponse.mDialogCouponActInfo.newCouponInfoList;
                            Object[] objArr4 = {Integer.valueOf(adNum), new Long(activityId), Byte.valueOf(isLogin ? (byte) 1 : (byte) 0), newCouponInfoList};
                            ChangeQuickRedirect changeQuickRedirect4 = CouponStatsReporter.redirectInfo;
                            if (PatchProxy.isSupport(objArr4, couponStatsReporter, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr4, couponStatsReporter, changeQuickRedirect4, false, "");
                            } else {
                                couponStatsReporter.reportShow(adNum, activityId, isLogin, newCouponInfoList);
                                Map<String, Object> map = new HashMap<>();
                                map.put("is_login", Integer.valueOf(isLogin ? 1 : 0));
                                map.put("is_new", Integer.valueOf(activityId == 1 ? 1 : 0));
                                JudasLogger.viewEvent("").withParams(map).withTag("").send();
                                JudasLogger.viewEvent("").withParams(map).withTag("").send();
                                JudasLogger.viewEvent("").withTag("").send();
                            }
                        }
                    }
                }
            }
            // Tells onNext the coupon path handled the response, even when the popup was skipped
            // because one was already showing.
            return true;
        }
        // Reached when no popup applies; couponResultCode 1 with no coupon list still marks the
        // coupon result as failed.
        if (getActInfoResponse.couponResultCode == 1 && (getActInfoResponse.mDialogCouponActInfo == null
                || CollectionUtils2.isEmpty(getActInfoResponse.mDialogCouponActInfo.newCouponInfoList))
                && this.callback != null) {
            this.callback.setCouponResult(false);
        }
        // A code other than 1 with a toast message shows the toast, reports an empty result and
        // counts as handled; e.g. couponResultCode 2 with a toast returns true, and without one it
        // returns false.
        if (getActInfoResponse.couponResultCode != 1 && !TextUtils.isEmpty(getActInfoResponse.toast)) {
            ToastUtils.show(this.activity, getActInfoResponse.toast);
            this.callback.reportEmpty(0, actInfoParams.isLogin);
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null response whose coupon activity info has a non-empty
     * newCouponInfoList.
     */
    private boolean hasCouponInfo(GetActInfoResponse getActInfoResponse) {
        Object[] objArr = {getActInfoResponse};
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return (getActInfoResponse == null || getActInfoResponse.mDialogCouponActInfo == null || CollectionUtils2.isEmpty(getActInfoResponse.mDialogCouponActInfo.newCouponInfoList)) ? false : true;
    }

    /**
     * True only when the style and both its type and config are non-null; a style with a type but
     * no config does not count.
     */
    private boolean hasStyleInfo(GetActInfoResponse getActInfoResponse) {
        Object[] objArr = {getActInfoResponse};
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return getActInfoResponse != null && getActInfoResponse.style != null && getActInfoResponse.style.type != null && getActInfoResponse.style.config != null;
    }

    /**
     * Used by ActInfoDismissListener to drop the held dialog; the second argument is ignored and
     * the result is always null.
     */
    public static Dialog clearDialog(ActInfoController actInfoController, Dialog dialog2) {
        actInfoController.dialog = null;
        return null;
    }

    /**
     * Static accessors let the listener classes and the anonymous callbacks read the controller's
     * builder, reporter and activity.
     */
    public static SkyFallCouponDialogBuilder getCouponBuilder(ActInfoController actInfoController) {
        return actInfoController.couponDialogBuilder;
    }

    public static CouponStatsReporter getCallback(ActInfoController actInfoController) {
        return actInfoController.callback;
    }

    public static Activity getActivity(ActInfoController actInfoController) {
        return actInfoController.activity;
    }

    /**
     * Closes the held dialog through DialogUtils2.dismissSafely, then also dismisses the builder
     * while a dialog reference is still held.
     */
    public final void dismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        DialogUtils2.dismissSafely(this.dialog);
        if (this.dialog != null && this.couponDialogBuilder != null) {
            this.couponDialogBuilder.dismiss();
        }
    }

    /**
     * Saves the show flag read by the constructor and showActInfo; turning it on lets later
     * controllers set allowShow and keeps showActInfo from clearing allowShow after the first
     * request.
     */
    public static void saveFlag(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = redirectInfo;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
            return;
        }
        SharedPrefs.setShowEnabled(z);
    }

    /**
     * Caller-supplied check whose answer is passed to the coupon builder; without one the value
     * used is false.
     */
    public interface ShowCondition {
        boolean shouldShow();
    }

    /**
     * Per-call options for showActInfo; as an inner class it must be created through a controller
     * instance, and its hasCoupon, isLogin, condition and dismissListener fields feed the request,
     * the reports and click forwarding.
     */
    public final class ActInfoParams {
        public ShowCondition condition = null;
        public String toast;
        public boolean isLogin;
        public CouponStatsReporter.CouponActionListener statsParams;
        public SkyFallCouponDialogBuilder.CouponClickCallback dismissListener;
        /**
         * Receives login dismissals forwarded by ActInfoLoginDismissListener.
         */
        public SkyFallCouponDialogBuilder.LoginDismissCallback listener;
        public boolean autoShow;
        public boolean hasCoupon;

        public ActInfoParams() {
        }
    }
}
