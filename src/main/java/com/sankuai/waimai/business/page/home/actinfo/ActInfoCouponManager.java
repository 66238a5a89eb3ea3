/*
 * Builds and controls the home page's sky-fall coupon and act-info dialogs. It does this through
 * one ActInfoController and one shared ActInfoController.ActInfoParams, which the constructor
 * fills with click, login, show-condition and stats callbacks. Callers feed new coupon state
 * through updateCoupon. That call either opens the sky-fall dialog for logged-out users or falls
 * back to controller.showActInfo. A tap on the login path registers a one-shot UserStateListener
 * and starts login; a successful login re-enables the controller and shows act info. Most methods
 * first ask PatchProxy whether a replacement is registered, and if so they hand the call over and
 * skip their own body.
 */
package com.sankuai.waimai.business.page.home.actinfo;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.actinfo.model.ActInfoCoupon;
import com.sankuai.waimai.business.page.home.actinfo.model.WorldCupCouponAct;
import com.sankuai.waimai.business.page.home.head.promotion.PromotionBgViewModel;
import com.sankuai.waimai.foundation.core.service.user.UserObserver;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.utils.sharedpreference.SharedPrefs;

public final class ActInfoCouponManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host activity, used to start login, route coupon links and check availability in
     * setPendingDisplay.
     */
    Activity activity;
    /**
     * Owns the dialog state that updateCoupon, hideDialog and showWorldCupCoupon read and write:
     * enabled, allowShow, dialog and couponDialogBuilder.
     */
    ActInfoController controller;
    /**
     * Single params object reused by every updateCoupon call and by onLogin, so its callbacks are
     * set once and only its flags change later.
     */
    ActInfoController.ActInfoParams displayConfig;
    /**
     * Scope for the PromotionBgViewModel read by showCondition, so it sees the same instance as
     * other code on this fragment.
     */
    PageFragment pageFragment;
    UserStateListener userStateListener;
    private ActInfoController.ShowCondition showCondition;
    private CouponStatsReporter.CouponActionListener couponActionListener;
    private SkyFallCouponDialogBuilder.LoginDismissCallback loginDismissCallback;
    private SkyFallCouponDialogBuilder.CouponClickCallback couponClickCallback;
    private String source;

    /**
     * Login observer that acts only once per registration and forwards a successful login to
     * onLogin.
     */
    public abstract class UserStateListener implements UserObserver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void onLogin();

        UserStateListener() {
            Object[] args = {ActInfoCouponManager.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "6b0a8ab9441610b2183b3de3b7ff8970", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "6b0a8ab9441610b2183b3de3b7ff8970");
            }
        }

        /**
         * User events are ignored; only state changes matter to this listener.
         */
        @Override
        public final void onUserEvent(UserObserver.UserEvent event) {
        }

        @Override
        public final void onUserStateChanged(UserObserver.UserState state) {
            Object[] args = {state};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "efd0e0d2fe67db7d5d16e2ff08a89eb1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "efd0e0d2fe67db7d5d16e2ff08a89eb1");
                return;
            }
            // one-shot listener: unregister before handling the result
            UserManager.getInstance().removeUserListener(this);
            // Any other state, such as a cancelled login, only unregisters the listener, so
            // nothing is shown until loginDismissCallback registers it again.
            if (state == UserObserver.UserState.LOGIN) {
                onLogin();
            }
        }
    }

    /**
     * Creates the callbacks first, then the controller and params, and finally wires the callbacks
     * into the params. The extra argument is not stored.
     */
    public ActInfoCouponManager(Activity hostActivity, PageFragment fragment, String source, String extra) {
        Object[] args = {hostActivity, fragment, source, null};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f387bcbc9be6a0b8043636b170ab69f9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f387bcbc9be6a0b8043636b170ab69f9");
            return;
        }
        this.userStateListener = new UserStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLogin() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "03357c80d5abedd0c78e01f08d5f0fc9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "03357c80d5abedd0c78e01f08d5f0fc9");
                    return;
                }
                // After login the controller may have been disabled by dismissCoupon, so it is
                // re-enabled before showing. The logged-in path goes to showActInfo, not to the
                // sky-fall dialog.
                if (ActInfoCouponManager.this.displayConfig != null) {
                    ActInfoCouponManager.this.controller.enabled = true;
                    ActInfoCouponManager.this.controller.showActInfo(ActInfoCouponManager.this.displayConfig);
                }
            }
        };
        // Login entry from the coupon dialog: it registers the one-shot listener and then opens
        // the login flow.
        this.loginDismissCallback = new SkyFallCouponDialogBuilder.LoginDismissCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLoginDismiss(Dialog dialog) {
                Object[] args = {dialog};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "ace9d6522c38b894df600c67240efb9f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "ace9d6522c38b894df600c67240efb9f");
                    return;
                }
                UserStateListener listener = ActInfoCouponManager.this.userStateListener;
                Activity activity = ActInfoCouponManager.this.activity;
                Object[] loginArgs = {activity};
                ChangeQuickRedirect listenerRedirect = UserStateListener.changeQuickRedirect;
                if (PatchProxy.isSupport(loginArgs, listener, listenerRedirect, false, "6fec84583b60748dd0d978b3b5ca6b01", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(loginArgs, listener, listenerRedirect, false, "6fec84583b60748dd0d978b3b5ca6b01");
                    return;
                }
                // The listener must be added before login starts so that the resulting state
                // change is not missed.
                UserManager.getInstance().addUserListener(listener);
                UserManager.login(activity);
            }
        };
        // Handles a coupon tap by opening its link; the three int arguments are not read here.
        this.couponClickCallback = new SkyFallCouponDialogBuilder.CouponClickCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCouponClick(Dialog dialog, String url, int i, int j, int k) {
                Object[] args = {dialog, url, Integer.valueOf(i), Integer.valueOf(j), Integer.valueOf(k)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "7ed2c27cf3813006e4fd6449937a40c5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "7ed2c27cf3813006e4fd6449937a40c5");
                    return;
                }
                Activity activity = ActInfoCouponManager.this.activity;
                Object[] routeArgs = {activity, url};
                ChangeQuickRedirect routeRedirect = ActInfoCouponManager.changeQuickRedirect;
                // Internal links go through Router.openInternal and others through Router.openUrl.
                // An empty or null url opens nothing.
                if (PatchProxy.isSupport(routeArgs, null, routeRedirect, true, "4aff370f46e1ce98d11d220c3f7caa63", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(routeArgs, null, routeRedirect, true, "4aff370f46e1ce98d11d220c3f7caa63");
                } else if (!TextUtils.isEmpty(url)) {
                    if (Router.isInternal(url)) {
                        Router.openInternal(activity, url);
                    } else {
                        Router.openUrl(activity, Uri.parse(url).toString(), "");
                    }
                }
                // The dialog is closed only when there was a link to follow. The controller is
                // disabled as well, so the sky-fall dialog stays down until onLogin re-enables it.
                if (!TextUtils.isEmpty(url)) {
                    ActInfoCouponManager.this.dismissCoupon();
                }
            }
        };
        // Lets the controller show act info only after a page background is ready.
        this.showCondition = new ActInfoController.ShowCondition() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean shouldShow() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "79c317d6731bec27ccb6b419622c5fef", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "79c317d6731bec27ccb6b419622c5fef")).booleanValue();
                }
                PromotionBgViewModel model = ViewModelProviders.of(ActInfoCouponManager.this.pageFragment, null).get(PromotionBgViewModel.class);
                // True when either flag is set; for example operationBgReady false with
                // promotionBgReady true still allows showing.
                return model.operationBgReady || model.promotionBgReady;
            }
        };
        // Ad stats hooks. Both report only coupons whose chargeInfo is non-empty, so coupons
        // without charge info are never sent to MtwmadLogger.
        this.couponActionListener = new CouponStatsReporter.CouponActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void reportEvent(ActInfoCoupon coupon, String extra, String key) {
                Object[] args = {coupon, extra, key};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "7cede15298e44f874457969bb39f7d4e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "7cede15298e44f874457969bb39f7d4e");
                    return;
                }
                if (!TextUtils.isEmpty(coupon.chargeInfo)) {
                    MtwmadLogger.getInstance().reportEventWithExtra(key, coupon.chargeInfo, extra);
                }
            }

            @Override
            public final void reportDefault(ActInfoCoupon coupon, String extra, String key) {
                Object[] args = {coupon, extra, key};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "6173b05dfb4fe225322a68bf63069f5b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "6173b05dfb4fe225322a68bf63069f5b");
                    return;
                }
                if (!TextUtils.isEmpty(coupon.chargeInfo)) {
                    MtwmadLogger.getInstance().reportDefaultWithExtra(key, "p_homepage-b_skyfallcoupon", coupon, coupon.chargeInfo, 6, extra);
                }
            }
        };
        this.activity = hostActivity;
        this.source = source;
        this.controller = new ActInfoController(hostActivity, null);
        // Params is an inner class of the controller, so it must be created from this controller
        // instance.
        this.displayConfig = this.controller.new ActInfoParams();
        this.pageFragment = fragment;
        // If a redirect claims this step, the constructor returns with displayConfig created but
        // its callbacks and condition not wired.
        Object[] initArgs = new Object[0];
        ChangeQuickRedirect initRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(initArgs, this, initRedirect, false, "1c759fbc3ab6c87d62647bca47b9bc67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(initArgs, this, initRedirect, false, "1c759fbc3ab6c87d62647bca47b9bc67");
            return;
        }
        this.displayConfig.listener = this.loginDismissCallback;
        this.displayConfig.dismissListener = this.couponClickCallback;
        this.displayConfig.condition = this.showCondition;
        // Login state is snapshotted here and refreshed on every updateCoupon, because the user
        // may log in between calls.
        this.displayConfig.isLogin = UserManager.getInstance().isLogin();
        this.displayConfig.statsParams = this.couponActionListener;
    }

    /**
     * The sky-fall branch of updateCoupon only opens while controller.enabled is true.
     */
    public final void setCouponEnabled(boolean enabled) {
        Object[] args = {Byte.valueOf(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5bb6410afe9cac85518ff86d29d71e83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5bb6410afe9cac85518ff86d29d71e83");
            return;
        }
        this.controller.enabled = enabled;
    }

    /**
     * Passes allowShow to the controller only when the activity is usable, the wm_page_is_mt
     * resource is false and SharedPrefs is not restricted. Otherwise the previous value stays in
     * place.
     */
    public final void setPendingDisplay(boolean allowShow) {
        Object[] args = {Byte.valueOf(allowShow ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1639649d57c2b700a78cee69a4b26aeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1639649d57c2b700a78cee69a4b26aeb");
            return;
        }
        Activity activity = this.activity;
        if (!ActivityUtils2.isUnavailable(activity) && !activity.getResources().getBoolean(R.bool.wm_page_is_mt) && !SharedPrefs.isRestricted()) {
            this.controller.allowShow = allowShow;
        }
    }

    public final void dismissCoupon() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5647483e8ddb6727f47bd5022463b728", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5647483e8ddb6727f47bd5022463b728");
            return;
        }
        // Disabling first means a later updateCoupon with a coupon will not reopen the sky-fall
        // dialog until something sets enabled again.
        setCouponEnabled(false);
        this.controller.dismiss();
    }

    /**
     * Hides the last sky-fall dialog built by updateCoupon without dismissing it; does nothing
     * before such a dialog exists.
     */
    public final void hideDialog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "543930cf7bc752dd7df592683d1a1d49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "543930cf7bc752dd7df592683d1a1d49");
            return;
        }
        ActInfoController controller = this.controller;
        Object[] hideArgs = new Object[0];
        ChangeQuickRedirect controllerRedirect = ActInfoController.redirectInfo;
        if (PatchProxy.isSupport(hideArgs, controller, controllerRedirect, false, "cceb8052538c954c1708cb8c729e1f07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(hideArgs, controller, controllerRedirect, false, "cceb8052538c954c1708cb8c729e1f07");
            return;
        }
        if (controller.couponDialogBuilder != null) {
            SkyFallCouponDialogBuilder builder = controller.couponDialogBuilder;
            Object[] builderArgs = new Object[0];
            ChangeQuickRedirect builderRedirect = SkyFallCouponDialogBuilder.redirectInfo;
            if (PatchProxy.isSupport(builderArgs, builder, builderRedirect, false, "e25d14a1749950cc24a5e339f65023c9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(builderArgs, builder, builderRedirect, false, "e25d14a1749950cc24a5e339f65023c9");
                return;
            }
            // skipHide suppresses one hide and is cleared straight away. For example, with
            // skipHide true the first call leaves the dialog visible and a second call hides it.
            if (!builder.skipHide) {
                builder.hide();
            }
            builder.skipHide = false;
        }
    }

    /**
     * autoShow and hasCoupon pick the branch, and toast is the image url for the sky-fall dialog.
     * Example: autoShow=true with hasCoupon=false calls showActInfo; autoShow=false shows nothing.
     */
    public final void updateCoupon(boolean autoShow, boolean hasCoupon, String toast) {
        Object[] args = {Byte.valueOf(autoShow ? (byte) 1 : 0), Byte.valueOf(hasCoupon ? (byte) 1 : 0), toast};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "65854e7fac6b8f86ce414606a66ff8b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "65854e7fac6b8f86ce414606a66ff8b5");
            return;
        }
        // These writes replace the previous call's values on the shared params, so onLogin later
        // shows act info with the latest state.
        this.displayConfig.autoShow = autoShow;
        this.displayConfig.hasCoupon = hasCoupon;
        this.displayConfig.toast = toast;
        this.displayConfig.isLogin = UserManager.getInstance().isLogin();
        ActInfoController controller = this.controller;
        ActInfoController.ActInfoParams params = this.displayConfig;
        Object[] showArgs = {params};
        ChangeQuickRedirect controllerRedirect = ActInfoController.redirectInfo;
        if (PatchProxy.isSupport(showArgs, controller, controllerRedirect, false, "25f63bcab9c15af1d10b94c2770a27d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(showArgs, controller, controllerRedirect, false, "25f63bcab9c15af1d10b94c2770a27d6");
            return;
        }
        // A finishing activity cannot host a dialog, so no dialog is created for it.
        if (controller.activity.isFinishing() || params == null) {
            return;
        }
        // Keeps the stats reporter pointed at the current listener before any dialog can report
        // through it.
        if (controller.callback != null) {
            controller.callback.actionListener = params.statsParams;
        }
        // with a coupon the sky-fall dialog is shown, otherwise the regular act info
        if (params.autoShow && params.hasCoupon) {
            Object[] couponArgs = {params};
            ChangeQuickRedirect couponRedirect = ActInfoController.redirectInfo;
            if (PatchProxy.isSupport(couponArgs, controller, couponRedirect, false, "f834dfe4fcbd2fb280d9555848d598f9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(couponArgs, controller, couponRedirect, false, "f834dfe4fcbd2fb280d9555848d598f9");
                return;
            }
            // Opens only for a logged-out user while the controller is enabled, an image url is
            // present and no controller dialog is showing. Example: logged in with autoShow and
            // hasCoupon true shows nothing at all.
            if (params != null && !params.isLogin && controller.enabled && !TextUtils.isEmpty(params.toast)
                    && (controller.dialog == null || !controller.dialog.isShowing())) {
                // Storing the builder on the controller is what lets hideDialog reach this dialog
                // later.
                controller.couponDialogBuilder = new SkyFallCouponDialogBuilder(controller.activity);
                SkyFallCouponDialogBuilder builder = controller.couponDialogBuilder;
                String imageUrl = params.toast;
                ActInfoLoginDismissListener imageCallback = new ActInfoLoginDismissListener(controller, params);
                Object[] imageArgs = {imageUrl, imageCallback};
                ChangeQuickRedirect builderRedirect = SkyFallCouponDialogBuilder.redirectInfo;
                if (PatchProxy.isSupport(imageArgs, builder, builderRedirect, false, "eeaf31f2139e0e2a1ba90c243b8c9da8", 4611686018427387904L)) {
                    builder = (SkyFallCouponDialogBuilder) PatchProxy.accessDispatch(imageArgs, builder, builderRedirect, false, "eeaf31f2139e0e2a1ba90c243b8c9da8");
                } else if (!builder.isReleased()) {
                    // The image click goes through ActInfoLoginDismissListener, which carries the
                    // params and so reaches loginDismissCallback. A released builder gets no image
                    // or click handler but is still shown.
                    builder.loadImage(imageUrl, builder.new LoginClickListener(imageCallback));
                }
                // ActInfoDismissListener lets the controller react when the dialog closes.
                controller.dialog = builder.setOnDismissListener(new ActInfoDismissListener(controller)).show();
                CouponStatsReporter statistics = controller.callback;
                Object[] statArgs = new Object[0];
                ChangeQuickRedirect statRedirect = CouponStatsReporter.redirectInfo;
                if (PatchProxy.isSupport(statArgs, statistics, statRedirect, false, "2708ad326c0e1a08ae255db5ca03cf43", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(statArgs, statistics, statRedirect, false, "2708ad326c0e1a08ae255db5ca03cf43");
                    return;
                }
                // A view event is written to the Statistics "waimai" channel once per dialog
                // actually shown, after show() returns.
                EventInfo info = new EventInfo();
                info.nm = EventName.MGE;
                info.val_bid = "b_ZZQPc";
                info.event_type = "view";
                info.val_cid = "c_m84bv26";
                Statistics.getChannel("waimai").writeEvent(info);
            }
        } else if (params.autoShow && !params.hasCoupon) {
            controller.showActInfo(params);
        }
    }

    /**
     * Shows a campaign dialog whose image opens the campaign link. It is not stored as
     * couponDialogBuilder, so hideDialog does not affect it.
     */
    public final void showWorldCupCoupon(WorldCupCouponAct act) {
        Object[] args = {act};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4dee33c654ef3bad4af50b0473a68f63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4dee33c654ef3bad4af50b0473a68f63");
            return;
        }
        ActInfoController controller = this.controller;
        Object[] controllerArgs = {act};
        ChangeQuickRedirect controllerRedirect = ActInfoController.redirectInfo;
        if (PatchProxy.isSupport(controllerArgs, controller, controllerRedirect, false, "3848e09c9e9fc1d82cacede74577e10a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(controllerArgs, controller, controllerRedirect, false, "3848e09c9e9fc1d82cacede74577e10a");
            return;
        }
        // Skips entirely while another controller dialog is showing, so at most one of these
        // dialogs is open at a time.
        if (controller.dialog == null || !controller.dialog.isShowing()) {
            SkyFallCouponDialogBuilder builder = new SkyFallCouponDialogBuilder(controller.activity);
            Object[] builderArgs = {act};
            ChangeQuickRedirect builderRedirect = SkyFallCouponDialogBuilder.redirectInfo;
            if (PatchProxy.isSupport(builderArgs, builder, builderRedirect, false, "8ba34a17af578881339bade5e02475c9", 4611686018427387904L)) {
                builder = (SkyFallCouponDialogBuilder) PatchProxy.accessDispatch(builderArgs, builder, builderRedirect, false, "8ba34a17af578881339bade5e02475c9");
            } else if (act != null) {
                String couponActivityImg = act.couponActivityImg;
                String couponActivityLink = act.couponActivityLink;
                // The exposure event is logged before the dialog is shown, once per built dialog.
                JudasLogger.event("b_2c3ycot2").send();
                builder.loadImage(couponActivityImg, builder.new LinkClickListener(couponActivityLink));
                builder.closeAction = builder.new CloseAction();
                // the activity variant swaps the plain close button for its own
                builder.dialog.findViewById(R.id.close).setVisibility(View.GONE);
                builder.dialog.findViewById(R.id.close_activity).setVisibility(View.VISIBLE);
                builder.dialog.findViewById(R.id.close_activity).setOnClickListener(builder.closeClickListener);
                // ReleaseListener runs on dismiss, and a released builder is what updateCoupon
                // checks before loading an image.
                builder.dialog.setOnDismissListener(builder.new ReleaseListener());
            }
            // Becomes the controller's current dialog, so it blocks updateCoupon's sky-fall dialog
            // while showing.
            controller.dialog = builder.show();
        }
    }
}
