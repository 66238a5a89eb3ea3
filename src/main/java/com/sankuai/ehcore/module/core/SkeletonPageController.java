/*
 * Drives what the user sees while a web page in an Activity loads: either a placeholder skeleton
 * view built from per-URL config, or, when no skeleton is built, a hidden content layout that
 * slides in later. init starts the show by reporting, arming a 5 second force timer, checking the
 * network, and then either sending an asynchronous remote skeleton request or building the
 * skeleton locally. onPause ends the show once at least 400 ms of skeleton time has passed, and
 * the WeakCallbackHandler timers force an end if onPause is late; the closed flag makes only the
 * first end in finishShow take effect. onEvent and onEventResult run forward and back page
 * transitions through the ModuleDelegate, snapshotting the content before the move and animating
 * or restoring it afterwards. skeletonEnabled, animationEnabled and skeletonView are shared by
 * init, the network callback and finishShow, so init has to run before onPause or any timer
 * message.
 */
package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.meituan.android.paybase.utils.GsonUtils;
import com.meituan.metrics.traffic.reflection.OkHttp2Wrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.horn.HornConfigCache;
import com.sankuai.ehcore.skeleton.SkeletonUtils;
import com.sankuai.ehcore.skeleton.view.SkeletonView;
import com.sankuai.ehcore.tools.EhLogger;
import com.sankuai.ehcore.tools.ModuleRegistry;
import com.sankuai.ehcore.tools.RequestUtils;
import com.sankuai.ehcore.tools.StatisticsReporter;
import com.sankuai.ehcore.tools.WeakCallbackHandler;
import com.sankuai.ehcore.util.AppUtils;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.ehwebview.util.DigestUtils;
import com.sankuai.ehcore.util.NetworkUtils;
import com.sankuai.ehcore.util.UiUtils;
import com.sankuai.ehcore.util.UrlUtils;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * SkeletonPageController 核心机制
 */
public final class SkeletonPageController extends WebModule implements Handler.Callback {

    /**
     * Each method here except getDelegate first asks PatchProxy.isSupport with this field; when it
     * matches, PatchProxy.accessDispatch runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key looked up in the global config to get the status bar color applied when the enter
     * animation ends.
     */
    private static final String STATUS_COLOR_CONFIG = "statuscolor";
    /**
     * Slide-in animation loaded in the constructor; finishShow plays it on the content layout only
     * on the path where no skeleton was shown.
     */
    private Animation enterAnimation;
    /**
     * Owns the contentView and snapshotView that onEvent and onEventResult swap, and is handed to
     * SkeletonUtils.createBuilder so the skeleton is laid over the same content.
     */
    private ModuleDelegate transition;
    /**
     * Constructor argument. UiUtils.supportsTransition on it decides whether the
     * hide-then-slide-in path may run, and the values 102 and 103 also get a transparent theme on
     * that path.
     */
    private int transitionType;
    /**
     * Holds this controller weakly and delivers the timer messages to handleMessage.
     */
    private WeakCallbackHandler<SkeletonPageController> handler;
    /**
     * Timeout message that forces the end of the show. init sends it with 5000 ms, and it is
     * re-sent with the config forceTime once a skeleton is built.
     */
    private static final int MESSAGE_FORCE_POINT = 102;
    /**
     * Message sent from onPause so that the show ends once the skeleton has been visible for 400
     * ms.
     */
    private static final int MESSAGE_END_POINT = 103;
    // 标记是否已经完成展示
    private boolean closed;
    // 骨架屏展示开关
    private boolean skeletonEnabled;
    // 动画开关
    private boolean animationEnabled;
    // 骨架屏视图
    private SkeletonView skeletonView;
    // 记录开始时间
    private long lastShowTime;

    /**
     * Starts with closed false and both switches on, wraps contentChild in a ModuleDelegate, and
     * loads the slide-in animation whose end callback recolors the status bar.
     */
    public SkeletonPageController(Activity activity, View contentChild, WebView webView,
                                  int transition) {
        super(activity, webView);
        if (PatchProxy.isSupport(
                new Object[]{activity, contentChild, webView, transition},
                this, changeQuickRedirect,
                false, "68df98052608e61eb1e83c8d5c1dd94f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(
                    new Object[]{activity, contentChild, webView, transition},
                    this, changeQuickRedirect, false, "68df98052608e61eb1e83c8d5c1dd94f");
            return;
        }
        closed = false; // 关闭标签
        skeletonEnabled = true; // 骨架屏是否展示
        animationEnabled = true;  // 动画是否启用
        // Created before init runs, so init can post its timer messages right away.
        handler = new WeakCallbackHandler<>(this);
        this.transitionType = transition;
        this.transition = new ModuleDelegate(this.activity, contentChild);
        /*
         * 动画加载
         */
        enterAnimation = UiUtils.loadAnimation(activity, R.anim.in_from_right, new UiUtils.AnimationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this,
                        changeQuickRedirect,
                        false, "83e901ddfd7b4f8bb8ba87a051ff8f42", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this,
                            changeQuickRedirect, false, "83e901ddfd7b4f8bb8ba87a051ff8f42");
                    return;
                }
                // Window.setStatusBarColor only exists from API 21, hence the guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Apply the configured status bar color
                    String livingColor = JsonUtils.getString(JsonUtils.getElement(
                            HornConfigCache.getInstance().getGlobal(), STATUS_COLOR_CONFIG), "");
                    // An empty or missing config value leaves the status bar untouched;
                    // UiUtils.parseColor receives white as its fallback.
                    if (!TextUtils.isEmpty(livingColor)) {
                        SkeletonPageController.this.activity.getWindow()
                                .setStatusBarColor(UiUtils.parseColor(livingColor, Color.WHITE));
                    }
                }
            }

            @Override
            public final void onAnimationStart(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this,
                        changeQuickRedirect,
                        false, "87f554c08c33caffc5a291b87ba81f84", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this,
                            changeQuickRedirect, false, "87f554c08c33caffc5a291b87ba81f84");
                    return;
                }
            }
        });
    }

    /**
     * Runs the start of the show; its outcome depends on the network, the per-URL rule "eh"
     * (default true), the checkable state, and whether a skeleton view can be built.
     */
    @Override
    public final void init() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect,
                false, "63522450f4ac034c75f943b1bd680a63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "63522450f4ac034c75f943b1bd680a63");
            return;
        }

        // Starts the "time_show" timing that finishShow and unregisterReceiver2 later report under
        // the same key.
        EhLogger.TimingTracker.mark("time_show");
        reportEvent("eh open打点",
                new EhLogger.LogBuilder().put("name", "eh.page.open").params, false);
        HashMap<String, Object> labclicks = new HashMap<>();
        // The page URL goes through UrlUtils.format before it is added to the statistics map.
        labclicks.put("url", UrlUtils.format(ModuleRegistry.getState(this).url));
        StatisticsReporter.reportWithMap(pageKey, "b_yueg8usz", labclicks, "c_tq4wzwxe");
        // Safety net: if neither onPause nor a rescheduled timer ends the show within 5 seconds,
        // handleMessage forces it.
        handler.sendEmptyMessageDelayed(MESSAGE_FORCE_POINT, 5000L);

        // content is the skeleton config matched to this URL, and params is the rule map for the
        // URL; "eh", "noanim", "content" and "forceTime" are read from them below.
        Map content = HornConfigCache.getInstance()
                .getMatchedSkeleton(ModuleRegistry.getState(this).url);
        Map<String, JsonElement> params = HornConfigCache.getInstance()
                .getRuleByKey(ModuleRegistry.getState(this).url);

        // 动画控制
        animationEnabled = JsonUtils.getBoolean(params.get("eh"), true);

        // 检查当前网络是否已连接
        Context context = this.activity;
        // Connected only when an active network exists, reports isConnected, and is in state
        // CONNECTED; a missing ConnectivityManager counts as offline.
        boolean networkConnected;
        if (PatchProxy.isSupport(new Object[]{context}, null, NetworkUtils.changeQuickRedirect,
                true, "47f4918a8cc4c45924b2e96f7566dd28", 4611686018427387904L)) {
            networkConnected = (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null,
                    NetworkUtils.changeQuickRedirect, true, "47f4918a8cc4c45924b2e96f7566dd28");
        } else {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                networkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected()
                        && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
            } else {
                networkConnected = false;
            }
        }

        // When offline, or when the rule turns animation off, nothing is shown and skeletonView
        // stays null, so onPause ends the show at once.
        if (networkConnected && animationEnabled) {
            // Checkable pages fetch the skeleton from the server instead. The view is built later
            // in the callback, and neither logSkeleton nor the transparent-window path runs for
            // them.
            if (ModuleRegistry.getState(this).checkable) {
                EhLogger.info("核心路径: ", "配置主动请求数据");
                requestRemoteSkeleton();
                return;
            }
            EhLogger.TimingTracker.mark("time_skele_show");
            SkeletonView.Builder viewBuilder = SkeletonUtils.createBuilder(transition)
                    .setData((JsonElement) content.get("content"));
            // hasNoTitleBar merges the per-skeleton, global and state flags; see its comment for
            // the precedence.
            viewBuilder.titleHidden = hasNoTitleBar(content);
            // The rule "noanim" defaults to false, so the skeleton animates unless the rule sets
            // it.
            viewBuilder.animated = !JsonUtils.getBoolean(params.get("noanim"), false);
            viewBuilder.titleSpaceHeight = ModuleRegistry.getState(this).getMaxPages();
            viewBuilder.enabled = skeletonEnabled;
            skeletonView = viewBuilder.build();
            // build can return null. Turning skeletonEnabled off then moves this page onto the
            // hidden-layout path below, and also keeps finishShow from calling hideSkeleton.
            if (skeletonView == null) {
                skeletonEnabled = false;
            } else {
                // Replaces the 5 second timer with the config forceTime, 10000 ms when absent; for
                // example, a forceTime of 8000 forces the end 8 s after the build.
                handler.removeMessages(MESSAGE_FORCE_POINT);
                handler.sendEmptyMessageDelayed(MESSAGE_FORCE_POINT,
                        JsonUtils.getInt((JsonElement) content.get("forceTime"), 10000));
            }

            logSkeleton(content);
            // Start point for the 400 ms minimum display time checked in onPause.
            lastShowTime = System.currentTimeMillis();
            // Only when no skeleton was built: the window turns transparent and the content is
            // hidden, so that finishShow can later slide it in.
            boolean needTransitionAni = animationEnabled && !skeletonEnabled &&
                    UiUtils.supportsTransition(transitionType);
            if (needTransitionAni) {
                // Types 102 and 103 also make the activity theme transparent, using a different
                // UiUtils call before API 21.
                if (transitionType == 103 || transitionType == 102) {
                    Activity target = this.activity;
                    if (PatchProxy.isSupport(new Object[]{target}, null, UiUtils.changeQuickRedirect,
                            true, "cf4f6fd645a43f266fa4eeaeddabd4f6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{target}, null, UiUtils.changeQuickRedirect,
                                true, "cf4f6fd645a43f266fa4eeaeddabd4f6");
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        UiUtils.applyTransparentTheme(target);
                    } else {
                        UiUtils.applyTransparentThemeCompat(target);
                    }
                }
                // Zero animation resources suppress the system window transition, so only
                // enterAnimation is seen when the content appears.
                this.activity.overridePendingTransition(0, 0);
                this.activity
                        .getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                ViewGroup decorView = (ViewGroup) this.activity.
                        getWindow()
                        .getDecorView();
                // The decor view's first child is hidden here, and finishShow shows the same child
                // again before it starts enterAnimation.
                ViewGroup layout = (ViewGroup) decorView.getChildAt(0);
                // 先隐藏内容布局，结束展示时再播放进入动画
                layout.setVisibility(View.INVISIBLE);
                // The progress indicator stays until finishShow calls hideProgress.
                showProgress();
            }
        }
    }

    /**
     * Only the first call does anything: it sets ready, which finishShow also reads to choose the
     * "autoshow" value it reports.
     */
    @Override
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect,
                false, "577ca995560402191076f8a185db855e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "577ca995560402191076f8a185db855e");
            return;
        }

        if (!this.ready) {
            EhLogger.info("核心路径: EH Show 调起", "");
            this.ready = true;
            if (skeletonView != null) {
                // Example: with the skeleton shown 150 ms ago, delta is 150 and MESSAGE_END_POINT
                // is posted 250 ms later; at a delta of 600 the show ends now.
                long delta = System.currentTimeMillis() - lastShowTime;
                final int limit = 400;
                if (delta >= limit) {
                    // 骨架屏已展示满 400 毫秒，直接结束展示
                    finishShow(false);
                } else {
                    // 不足 400 毫秒，延迟到满 400 毫秒再结束展示
                    handler.sendEmptyMessageDelayed(MESSAGE_END_POINT, 400 - delta);
                }
            } else {
                // With no skeleton view there is no minimum time to wait.
                finishShow(false);
            }
        }
    }

    /**
     * 结束展示，不同场景下上报了很多条埋点信息
     *
     * @param force 是否为超时强制展示
     */
    private void finishShow(boolean force) {
        if (PatchProxy.isSupport(new Object[]{force ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect,
                false, "742f7d7181a80497e09f2ba734bf1b7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{force ? (byte) 1 : (byte) 0}, this,
                    changeQuickRedirect, false, "742f7d7181a80497e09f2ba734bf1b7e");
            return;
        }

        // Whichever of onPause, MESSAGE_END_POINT or MESSAGE_FORCE_POINT arrives first ends the
        // show; every later call returns here.
        if (this.closed) {
            return;
        }
        closed = true;
        // Clears both pending timers so that none fires after the show has ended.
        if (handler != null) {
            handler.removeMessages(MESSAGE_FORCE_POINT);
            handler.removeMessages(MESSAGE_END_POINT);
        }
        if (force) {
            closing = true;
            // For hidden pages a local broadcast tells listeners the outcome: "force" here, "show"
            // on the normal end, and "cancel" from unregisterReceiver2.
            if (ModuleRegistry.getState(this).hidden) {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(
                        new Intent("pay.eh.open.force"));
            }
            // A forced end is reported only after onPause has set ready; the CodeLog report below
            // runs in either case.
            if (ready) {
                reportEvent("time_show", new EhLogger.LogBuilder()
                                .put("name", "eh.page.show")
                                .put("event", "force")
                                .put("autoshow", "false")
                                .put("targetURL", getUrl())
                                .params,
                        false);
            }
            com.dianping.codelog.CodeLog.report(this.getClass(), "android eh open force",
                    "open force " +
                            ModuleRegistry.getState(this).url);
        } else {
            if (ModuleRegistry.getState(this).hidden) {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(
                        new Intent("pay.eh.open.show"));
            }
            // autoshow is "false" when onPause had already set ready, and "true" otherwise.
            if (ready) {
                reportEvent("time_show", new EhLogger.LogBuilder()
                        .put("name", "eh.page.show")
                        .put("event", "success")
                        .put("autoshow", "false")
                        .put("targetURL", getUrl())
                        .params, true);
            } else {
                reportEvent("time_show", new EhLogger.LogBuilder()
                        .put("name", "eh.page.show")
                        .put("event", "success")
                        .put("autoshow", "true")
                        .put("targetURL", getUrl())
                        .params, true);
            }
        }
        StatisticsReporter.report(pageKey, "b_sh4vugrm", "c_tq4wzwxe");
        // The same condition as in init, so the content layout is revealed on the path where init
        // hid it.
        boolean needTransitionAni = animationEnabled && !skeletonEnabled &&
                UiUtils.supportsTransition(transitionType);
        if (needTransitionAni) {
            hideProgress();
            ViewGroup decorView = (ViewGroup) this.activity.getWindow()
                    .getDecorView();
            ViewGroup layout = (ViewGroup)
                    decorView.getChildAt(0);
            layout.setVisibility(View.VISIBLE);
            layout.startAnimation(enterAnimation);
        } else if (animationEnabled && skeletonEnabled) {
            SkeletonUtils.hideSkeleton(skeletonView);
        }
    }

    /**
     * A positive action moves forward and a negative one moves back; the delegate's closing
     * counter keeps the running sum.
     */
    @Override
    public final void onEvent(int action) {
        if (PatchProxy.isSupport(new Object[]{action}, this,
                changeQuickRedirect,
                false, "213184e10be6abaa32c423222c6c499e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{action}, this,
                    changeQuickRedirect, false, "213184e10be6abaa32c423222c6c499e");
            return;
        }

        // Does nothing unless isMemoryAvailable reports true, and then no timing mark or report is
        // made either.
        if (!isMemoryAvailable()) {
            return;
        }
        EhLogger.TimingTracker.mark("time_trans");
        StatisticsReporter.report(pageKey, "b_mw3qu2nv", "c_tq4wzwxe");
        // 不可返回直接退出
        if (action < 0 && transition.closing + action < 0) {
            this.activity.finish();
            return;
        }
        ModuleDelegate delegate = this.transition;
        if (PatchProxy.isSupport(new Object[]{action}, delegate,
                ModuleDelegate.changeQuickRedirect,
                false, "5ce89c90d522fc7c4fe8f74a4c2d4d18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{action}, delegate,
                    ModuleDelegate.changeQuickRedirect, false, "5ce89c90d522fc7c4fe8f74a4c2d4d18");
            return;
        }
        // The counter is updated before the snapshot, so the finish check above always sees the
        // value from before this move.
        delegate.closing += action;
        if (action > 0) {
            // The current content is captured into the snapshot view, and the content is hidden
            // below until onEventResult decides how to finish.
            delegate.snapshotView.setImageBitmap(delegate.captureBitmap(delegate.contentView));
            delegate.snapshotView.setVisibility(View.VISIBLE);
        } else if (action < 0) {
            delegate.snapshotView.setImageBitmap(delegate.captureBitmap(delegate.contentView));
            delegate.snapshotView.setVisibility(View.VISIBLE);
            // Going back puts the snapshot above the content so that its backward animation can
            // play over it.
            delegate.snapshotView.bringToFront();
        }
        delegate.contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onEventResult(int action, boolean success) {
        if (PatchProxy.isSupport(new Object[]{action, success ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect,
                false, "84687130c4fa3ef57ce73213c9fc823b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{action, success ? (byte) 1 : (byte) 0}, this,
                    changeQuickRedirect, false, "84687130c4fa3ef57ce73213c9fc823b");
            return;
        }

        if (!isMemoryAvailable()) {
            return;
        }
        ModuleDelegate delegate = this.transition;
        if (PatchProxy.isSupport(new Object[]{action, success ? (byte) 1 : (byte) 0}, delegate,
                ModuleDelegate.changeQuickRedirect,
                false, "dec1d5d48f3f35f82014b2ac88a115b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{action, success ? (byte) 1 : (byte) 0}, delegate,
                    ModuleDelegate.changeQuickRedirect, false, "dec1d5d48f3f35f82014b2ac88a115b1");
        } else if (action > 0) {
            if (success) {
                delegate.contentView.startAnimation(delegate.forwardAnimation);
            } else {
                delegate.contentView.setVisibility(View.VISIBLE);
                delegate.snapshotView.setVisibility(View.INVISIBLE);
            }
        } else if (action < 0) {
            if (success) {
                delegate.snapshotView.startAnimation(delegate.backwardAnimation);
            } else {
                delegate.contentView.setVisibility(View.VISIBLE);
                delegate.snapshotView.setVisibility(View.INVISIBLE);
                delegate.contentView.bringToFront();
            }
        }
        // Both results are reported; the event field carries "success" or "fail".
        StatisticsReporter.report(pageKey, "b_czhw1z6k", "c_tq4wzwxe");

        reportEvent("time_trans",
                new EhLogger.LogBuilder().put("name", "eh.page.trans").put("event", success ? "success" : "fail")
                        .params,
                true);
    }

    @Override
    public final ModuleDelegate getDelegate() {
        return transition;
    }

    /**
     * Ignores messages once the activity is null or finishing, and always returns false.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this,
                changeQuickRedirect,
                false, "3e3fd1ba3df349e3c26ed3c5cb10885c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{msg}, this,
                    changeQuickRedirect, false,
                    "3e3fd1ba3df349e3c26ed3c5cb10885c");
        }

        if (activity == null || activity.isFinishing()) {
            return false;
        }
        switch (msg.what) {
            case MESSAGE_FORCE_POINT:
                finishShow(true);
            case MESSAGE_END_POINT:
                finishShow(false);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void unregisterReceiver2() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect,
                false, "495fa2f201dc734bba05a2d8044e6cf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "495fa2f201dc734bba05a2d8044e6cf6");
            return;
        }

        super.unregisterReceiver2();
        if (!this.closed) {
            if (ModuleRegistry.getState(this).hidden) {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(
                        new Intent("pay.eh.open.cancel"));
            }
            reportEvent("time_show", new EhLogger.LogBuilder().put("name", "eh.page.show")
                    .put("event", "cancel").put("targetURL", getUrl()).params, true);
        }
    }

    /**
     * Reports skeleton outcomes only while both switches are on and content is non-null. A config
     * with "content" counts as opened and counts as shown only if the view was built; a config
     * without it is reported as invalid, and the URL and JSON dump are sent to CodeLog.
     */
    private void logSkeleton(Map<String, JsonElement> content) {
        if (PatchProxy.isSupport(new Object[]{content}, this,
                changeQuickRedirect,
                false, "61b698957cd852537b001cf724671ddf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this,
                    changeQuickRedirect, false, "61b698957cd852537b001cf724671ddf");
            return;
        }

        if (animationEnabled && skeletonEnabled && content != null) {
            if (content.get("content") != null) {
                reportEvent("skele_open", new EhLogger.LogBuilder().put("name", "eh.fcp.open")
                        .params, false);
                // 仅在配置正常且视图创建成功时上报渲染成功
                if (skeletonView != null) {
                    reportEvent("time_skele_show",
                            new EhLogger.LogBuilder().put("name", "eh.fcp.show")
                                    .put("event", "success")
                                    .params, true);
                    EhLogger.info("核心路径: 骨架屏视图创建正常", "");
                }
            } else {
                reportEvent("skele_show",
                        new EhLogger.LogBuilder().put("name", "eh.fcp.show")
                                .put("event", "config invalid").params, false);
                com.dianping.codelog.CodeLog.report(this.getClass(), "android eh fcp render failed",
                        ModuleRegistry.getState(this).url + "\n" + GsonUtils.getGson()
                                .toJson(content));
                EhLogger.info("核心路径: 骨架屏视图创建失败", "loading方式启动");
            }
        }
    }

    /**
     * Builds the query map, then asks the server for a skeleton config; the callback builds the
     * view the same way init does. Any exception while the request is being set up is swallowed,
     * so the show then ends through the timers or onPause.
     */
    private void requestRemoteSkeleton() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect,
                false, "74e8fd2f691c0147496da33a3577848f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "74e8fd2f691c0147496da33a3577848f");
            return;
        }

        try {
            HashMap<String, String> params = new HashMap<>();
            // key and ehdebug are put first, so a page query parameter with the same name
            // overwrites them, while os, ehVersion, appVersion and packageName are put afterwards
            // and override page parameters.
            params.put("key", DigestUtils.hashUrl(ModuleRegistry.getState(this).url));
            params.put("ehdebug", "1");
            // 开启了开关意味着是测试用户
            boolean testUser = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("enable_horn_debug", false);
            for (String key : Uri.parse(ModuleRegistry.getState(this).url).getQueryParameterNames()) {
                params.put(key,
                        Uri.parse(ModuleRegistry.getState(this).url).getQueryParameter(key));
            }
            params.put("os", testUser ? "android_test" : "android");
            params.put("ehVersion", "EH/2.7.0");
            params.put("appVersion", AppUtils.getVersionName(activity));
            params.put("packageName", AppUtils.getPackageName(activity));

            Uri.Builder builder = Uri.parse(ModuleRegistry.getState(this).url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            RequestUtils requestUtils;
            if (PatchProxy.isSupport(new Object[0], null, RequestUtils.changeQuickRedirect,
                    true, "2ee83b6922dda9d05896603688e19e75", 4611686018427387904L)) {
                requestUtils = (RequestUtils) PatchProxy.accessDispatch(new Object[0], null,
                        RequestUtils.changeQuickRedirect, true, "2ee83b6922dda9d05896603688e19e75");
            } else {
                requestUtils = RequestUtils.RequestUtilsHolder.getInstance();
            }
            // Parses the body into a JSON map and builds the skeleton with animation always on. If
            // the view is built, it reschedules the force timer to forceTime, 10000 ms by default;
            // a parse or build failure is only logged and leaves skeletonView null.
            Callback<ResponseBody> callback = new Callback<ResponseBody>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (PatchProxy.isSupport(new Object[]{call, response}, this,
                            changeQuickRedirect,
                            false, "ac2d420e1b340759d2bd6c42589a5cbd",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this,
                                changeQuickRedirect, false, "ac2d420e1b340759d2bd6c42589a5cbd");
                        return;
                    }
                    String rawJson = null;
                    try {
                        EhLogger.info("主动请求链接", call.request().url());
                        rawJson = response.body().string();
                        EhLogger.info("主动请求下载完成", rawJson);
                        Map<String, JsonElement> content = JsonUtils.toMap(
                                JsonUtils.getParser()
                                        .parse(rawJson));
                        SkeletonView.Builder viewBuilder = SkeletonUtils
                                .createBuilder(transition)
                                .setData(content.get("content"));
                        viewBuilder.titleHidden = hasNoTitleBar(content);
                        viewBuilder.animated = true;
                        viewBuilder.titleSpaceHeight =
                                ModuleRegistry.getState(SkeletonPageController.this).getMaxPages();
                        viewBuilder.enabled = skeletonEnabled;
                        skeletonView = viewBuilder.build();
                        if (skeletonView != null) {
                            handler.removeMessages(MESSAGE_FORCE_POINT);
                            handler.sendEmptyMessageDelayed(MESSAGE_FORCE_POINT,
                                    JsonUtils.getInt(content.get("forceTime"),
                                            10000));
                        }
                    } catch (Exception e) {
                        EhLogger.info("主动请求响应数据有误", rawJson);
                    }
                }

                @Override
                public final void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (PatchProxy.isSupport(new Object[]{call, t}, this,
                            changeQuickRedirect,
                            false, "f2a13ee1154aba8a9edc5c3190413b8b",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, t}, this,
                                changeQuickRedirect, false, "f2a13ee1154aba8a9edc5c3190413b8b");
                        return;
                    }
                    // On failure only the URL and message are logged; the show is then ended by
                    // the timers or by onPause.
                    EhLogger.info("主动请求链接", call.request().url());
                    EhLogger.info("哎呀！主动请求下载失败了，快看看原因", t.getMessage());
                }
            };
            // The Retrofit instance is created lazily on first use and stored on the provider, so
            // later requests reuse it and its client.
            if (PatchProxy.isSupport(new Object[]{params, callback}, requestUtils,
                    RequestUtils.changeQuickRedirect, false, "ff2c649753cb0b09cf80502eeece6504",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params, callback}, requestUtils,
                        RequestUtils.changeQuickRedirect, false, "ff2c649753cb0b09cf80502eeece6504");
            } else {
                RequestUtils.RetrofitHolder provider;
                if (PatchProxy.isSupport(new Object[0], null,
                        RequestUtils.RetrofitHolder.changeQuickRedirect, true,
                        "90e76cc4d18403a33aa6e49ce8132e6b", 4611686018427387904L)) {
                    provider = (RequestUtils.RetrofitHolder) PatchProxy.accessDispatch(new Object[0], null,
                            RequestUtils.RetrofitHolder.changeQuickRedirect, true,
                            "90e76cc4d18403a33aa6e49ce8132e6b");
                } else {
                    provider = RequestUtils.RetrofitHolder.HolderInstance.getInstance();
                }
                Retrofit retrofit;
                if (PatchProxy.isSupport(new Object[0], provider,
                        RequestUtils.RetrofitHolder.changeQuickRedirect, false,
                        "af81e7b985aee3e8d3563fe0e9df7cab", 4611686018427387904L)) {
                    retrofit = (Retrofit) PatchProxy.accessDispatch(new Object[0], provider,
                            RequestUtils.RetrofitHolder.changeQuickRedirect, false,
                            "af81e7b985aee3e8d3563fe0e9df7cab");
                } else {
                    // 首次使用时创建 Retrofit 实例
                    if (provider.retrofit == null) {
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                                .baseUrl("https://eh-api.example/eh/api/");
                        RawCall.Factory factory;
                        if (PatchProxy.isSupport(new Object[0], provider,
                                RequestUtils.RetrofitHolder.changeQuickRedirect, false,
                                "bc53fcc647b373e7c3820f7d2586dcdc", 4611686018427387904L)) {
                            factory = (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], provider,
                                    RequestUtils.RetrofitHolder.changeQuickRedirect, false,
                                    "bc53fcc647b373e7c3820f7d2586dcdc");
                        } else {
                            // The client gets both interceptors before it is wrapped, and 3 second
                            // connect, read and write timeouts, so a slow server fails long before
                            // the 5 second force timer.
                            OkHttpClient client = new OkHttpClient();
                            InjectionHelper.addOkHttp2Interceptor(client);
                            OkHttp2Wrapper.addInterceptorToClient(client);
                            client.setConnectTimeout(3L, TimeUnit.SECONDS);
                            client.setReadTimeout(3L, TimeUnit.SECONDS);
                            client.setWriteTimeout(3L, TimeUnit.SECONDS);
                            factory = OkHttpCallFactory.create(client);
                        }
                        provider.retrofit = retrofitBuilder.callFactory(factory).build();
                    }
                    retrofit = provider.retrofit;
                }
                // enqueue is asynchronous, so init returns before the skeleton exists.
                retrofit.create(RequestUtils.RequestService.class).toResponse(params).enqueue(callback);
            }
        } catch (Exception ex) {
            // 请求异常时忽略
        }
    }

    // 查看是否不展示标题导航条
    private boolean hasNoTitleBar(Map<String, JsonElement> content) {
        // The state flag visible or the global "notitlebar" always hides the title bar. Otherwise
        // the per-skeleton "notitlebar" decides, and without it the result is false.
        if (PatchProxy.isSupport(new Object[]{content}, this,
                changeQuickRedirect,
                false, "5c829bf0a4d6fe2d3ad22dbbcdf2d71a",
                4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{content}, this,
                    changeQuickRedirect, false, "5c829bf0a4d6fe2d3ad22dbbcdf2d71a");
        }

        boolean hideTitleBar = ModuleRegistry.getState(this).visible || JsonUtils.getBoolean(JsonUtils.getElement(
                HornConfigCache.getInstance().getGlobal(), "notitlebar"), false);
        if (content.get("notitlebar") != null) {
            hideTitleBar = JsonUtils.getBoolean(content.get("notitlebar"), false);
        }
        if (JsonUtils.getBoolean(JsonUtils.getElement(
                HornConfigCache.getInstance().getGlobal(), "notitlebar"), false)) {
            hideTitleBar = true;
        }
        if (ModuleRegistry.getState(this).visible) {
            hideTitleBar = true;
        }
        return hideTitleBar;
    }

}
