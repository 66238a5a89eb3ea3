/*
 * Drives a home-page header banner that a HomeHeadMach layer renders. The construction order is
 * fixed: the constructor builds the view models, the RxBus subscription and the layer.
 * onCreateView inflates the container, binds the layer to it and registers the observers.
 * onBindData then loads a template with its JSON data. Visibility comes in from rect callbacks and
 * from HomePageViewModel live data (show, user-visible and lifecycle events). That input decides
 * when to set a play scene, play video and report. The exposed and pageVisible flags carry state
 * between those callbacks, and ON_DESTROY releases the video controller and the subscription.
 */
package com.sankuai.waimai.business.page.home.head.platinumbanner;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.PgaContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.HomePageViewModel;
import com.sankuai.waimai.business.page.home.head.Dynamiclayout.DynamicTemplate;
import com.sankuai.waimai.business.page.home.head.mach.HomeHeadMach;
import com.sankuai.waimai.foundation.core.lifecycle.AppLifecycleManager;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.mach.utils.JsonUtils;
import com.sankuai.waimai.platform.capacity.network.rxsupport.RxBus;
import com.sankuai.waimai.platform.mach.BaseMachLayer;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;
import com.sankuai.waimai.platform.mach.videoextend.MachVideoController;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@DynamicBinder
public class PlatinumBannerController extends PageComponent {
    /**
     * Redirect passed to PatchProxy.isSupport at the top of nearly every method here. Whenever
     * isSupport answers true, the call goes to PatchProxy.accessDispatch and the method's own body
     * is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * True while the banner view's on-screen rect intersects the last visible rect. Only
     * onVisibleRectChanged changes it. The homeShowEvent observer ANDs it with the show flag
     * before calling setExposed.
     */
    private boolean exposed;
    /**
     * Last value delivered by userVisibleEvent. It starts false in the constructor and is handed
     * to onPageStateChanged on each ON_STOP.
     */
    private boolean pageVisible;

    /**
     * Set only when the constructor takes the non-redirected path, so it can stay null;
     * disposeSubscription checks for that.
     */
    private Subscription subscription;
    private View view;
    private HomePageViewModel homeViewModel;
    private HomeHeadMach machLayer;
    private PlatinumBannerViewModel platinumViewModel;

    @Override
    public final void onBindData(Object obj) {
        final DynamicTemplate dynamicTemplate = (DynamicTemplate) obj;
        Object[] objArr = {dynamicTemplate};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0eca688562a865c95dd288701d885f2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0eca688562a865c95dd288701d885f2b");
            return;
        }
        // Cleared on every bind, before the emptiness check. isBannerReady therefore answers false
        // even when the banner ends up hidden below.
        machLayer.loaded = false;
        String templateId = dynamicTemplate.templateId;
        String cptBanner = dynamicTemplate.cptBanner;
        // Both fields must be non-empty. For example, a templateId of "a" with a null or ""
        // cptBanner hides the view and loads nothing.
        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(cptBanner)) {
            this.view.setVisibility(View.GONE);
            return;
        }
        this.view.setVisibility(View.VISIBLE);
        // The same parsed map goes to both the monitor event and loadTemplate.
        Map<String, Object> parseMap = JsonUtils.parseMap(cptBanner);
        MonitorEvent.Builder builder = new MonitorEvent.Builder();
        builder.type = "ad_type_1";
        builder.templateId = templateId;
        builder.pageName = "\u9996\u9875_0";
        MonitorEvent monitorEvent = builder.build();
        // The monitor event is attached before loadTemplate, so the layer already holds it when
        // loading starts.
        machLayer.setMonitorEvent(monitorEvent, parseMap);
        machLayer.loadTemplate(templateId, parseMap);
    }

    /**
     * This and the other static helpers give the anonymous observers and the subscriber access to
     * the controller's private fields and methods.
     */
    public static HomeHeadMach getMachLayer(PlatinumBannerController controller) {
        return controller.machLayer;
    }

    /**
     * Stores the flag and returns the same value it was given.
     */
    public static boolean setPageVisible(PlatinumBannerController controller, boolean visible) {
        controller.pageVisible = visible;
        return visible;
    }

    /**
     * Acts only on a change to visible while the layer reports ready. It then sets play scene 1
     * and calls reportExposure, which plays video and reports. A change to hidden does nothing
     * here.
     */
    public static void handleVisibilityChange(PlatinumBannerController controller, boolean visible) {
        Object[] objArr = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, controller, changeQuickRedirect, false, "be3b8b169b708c5d266c2083ad485d7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, controller, changeQuickRedirect, false, "be3b8b169b708c5d266c2083ad485d7a");
            return;
        }
        if (visible && controller.isMachReady()) {
            controller.applyMachState(1);
            controller.reportExposure();
        }
    }

    public static boolean isExposed(PlatinumBannerController controller) {
        return controller.exposed;
    }

    /**
     * Runs on ON_STOP with the stored pageVisible, and only when the layer's video is enabled.
     * state starts at 1. If the activity for this context is stopped, a hidden page gives 2 and a
     * visible page gives -1, which skips the report. If the activity is not stopped, 1 is kept.
     * Example: video enabled, activity stopped, pageVisible false gives setPlayScene(2) followed
     * by reportExposure.
     */
    public static void onPageStateChanged(PlatinumBannerController controller, boolean visible) {
        int state = 1;
        Object[] objArr = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, controller, changeQuickRedirect, false, "914fb593103b204e646d6ca1ff85cfe9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, controller, changeQuickRedirect, false, "914fb593103b204e646d6ca1ff85cfe9");
            return;
        }
        // Any exception from the layer or the lifecycle manager is swallowed, so this lifecycle
        // callback never throws.
        try {
            Object[] objArr1 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect1 = patchRedirect;
            // The video-enabled test has its own redirect. When that redirect applies, its Boolean
            // result replaces isVideoEnabled.
            if (PatchProxy.isSupport(objArr1, controller, changeQuickRedirect1, false, "e2373da9b11aec6537a3851a20bec25c", 4611686018427387904L)
                    ? ((Boolean) PatchProxy.accessDispatch(objArr1, controller, changeQuickRedirect1, false, "e2373da9b11aec6537a3851a20bec25c")).booleanValue()
                    : controller.machLayer.isVideoEnabled()) {
                // The stopped check is keyed by the hashCode of this component's context.
                if (AppLifecycleManager.getInstance().isActivityStopped(controller.context.hashCode())) {
                    // -1 means nothing is reported
                    if (!visible) {
                        state = 2;
                    } else {
                        state = -1;
                    }
                }
                if (state != -1) {
                    controller.applyMachState(state);
                    controller.reportExposure();
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public static boolean isPageVisible(PlatinumBannerController controller) {
        return controller.pageVisible;
    }

    public static void disposeSubscription(PlatinumBannerController controller) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, controller, changeQuickRedirect, false, "5176495087a591189304de50f9851072", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, controller, changeQuickRedirect, false, "5176495087a591189304de50f9851072");
            return;
        }
        // Null when the constructor's redirect skipped subscribing.
        if (controller.subscription != null) {
            controller.subscription.unsubscribe();
        }
    }

    public static PlatinumBannerViewModel getPlatinumViewModel(PlatinumBannerController controller) {
        return controller.platinumViewModel;
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0291f558265b4209f8510deaadf5c1df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0291f558265b4209f8510deaadf5c1df");
        } else if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "08dae31361711a590a4e837f4187e15e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "08dae31361711a590a4e837f4187e15e");
        } else if (this.machLayer != null) {
            this.machLayer.reload();
        }
    }

    /**
     * Reached only through the PgaContext constructor. The view models are taken first, then the
     * RxBus subscription, and machLayer is created last.
     */
    private PlatinumBannerController(PageFragment pageFragment) {
        super(pageFragment);
        Object[] objArr = {pageFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4470f1518b5c7f658b2e7a3b6826c744", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4470f1518b5c7f658b2e7a3b6826c744");
            return;
        }
        this.pageVisible = false;
        // Both view models come from ViewModelProviders scoped to pageFragment. Other callers
        // asking that fragment for the same classes get the same instances.
        this.homeViewModel = ViewModelProviders.of(pageFragment, null).get(HomePageViewModel.class);
        this.platinumViewModel = ViewModelProviders.of(pageFragment, null).get(PlatinumBannerViewModel.class);
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c5b5604ccd41f30f60332e69dc8239e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c5b5604ccd41f30f60332e69dc8239e4");
        } else {
            // Listens for TriggerExposeEvent, buffering events under backpressure. It subscribes
            // on the io scheduler and delivers on the main thread, so refresh and postValue below
            // run on the main thread.
            this.subscription = RxBus.getInstance().toObservable(HomeHeadMach.TriggerExposeEvent.class).onBackpressureBuffer().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(Object obj) {
                    Object[] objArr = {(HomeHeadMach.TriggerExposeEvent) obj};
                    ChangeQuickRedirect redirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "a42e98669acb4d889cd1771f3240e7e8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "a42e98669acb4d889cd1771f3240e7e8");
                        return;
                    }
                    // On each event the layer is reloaded first. Then, unless the model's redirect
                    // applies, true is posted to visibleLiveData.
                    PlatinumBannerController.this.refresh();
                    if (PlatinumBannerController.getPlatinumViewModel(PlatinumBannerController.this) != null) {
                        PlatinumBannerViewModel model = PlatinumBannerController.getPlatinumViewModel(PlatinumBannerController.this);
                        Object[] objArr2 = {(byte) 1};
                        ChangeQuickRedirect modelRedirect = PlatinumBannerViewModel.patchRedirect;
                        if (PatchProxy.isSupport(objArr2, model, modelRedirect, false, "8fd4f1bb4fcd6038f1cb28f07fcc23c8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, model, modelRedirect, false, "8fd4f1bb4fcd6038f1cb28f07fcc23c8");
                            return;
                        }
                        model.visibleLiveData.postValue(Boolean.TRUE);
                    }
                }
            });
        }
        // Built from the fragment's activity and page info. pageType is set to 1 right after
        // construction.
        this.machLayer = new HomeHeadMach(this.fragment.activity, this.fragment.getPageInfo());
        this.machLayer.pageType = 1;
    }

    /**
     * pgaContext.getFragment() must return a PageFragment, or the cast throws.
     */
    public PlatinumBannerController(PgaContext pgaContext) {
        this((PageFragment) pgaContext.getFragment());
        Object[] objArr = {pgaContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d736ae83128e3b2ae9c4c9bbb2f9aef", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d736ae83128e3b2ae9c4c9bbb2f9aef");
        }
    }

    @Override
    public final boolean isExposeEnabled() {
        return true;
    }

    @Override
    public final View onCreateView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdee056bd533b2f67c4ca7ec5cd55bf7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdee056bd533b2f67c4ca7ec5cd55bf7");
        }
        this.view = LayoutInflater.from(this.context).inflate(R.layout.wm_page_main_head_platinum_banner, viewGroup, false);
        this.machLayer.bindContainer((ViewGroup) this.view, "platinum");
        onAttachFragment(this.fragment);
        return this.view;
    }

    @Override
    public final void onAttachFragment(PageFragment pageFragment) {
        Object[] objArr = {pageFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "494f62903375a7263bbb01fe04fde8df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "494f62903375a7263bbb01fe04fde8df");
            return;
        }
        super.onAttachFragment(pageFragment);
        this.homeViewModel.homeShowEvent.observeForever(new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                // A null value is ignored. A true value sends platinum_homepage_appear_event
                // carrying the current clickState, then resets clickState to 0. Both true and
                // false then call setExposed(exposed && shown). A hidden home page therefore marks
                // the layer unexposed even while the rect flag is true.
                Boolean bool = (Boolean) obj;
                Object[] objArr = {bool};
                ChangeQuickRedirect redirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "93fb4c237ef743aef5373764e1bd8ec3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "93fb4c237ef743aef5373764e1bd8ec3");
                } else if (bool != null) {
                    HomeHeadMach mach = PlatinumBannerController.getMachLayer(PlatinumBannerController.this);
                    // Converted to a byte only for the redirect's argument array; the branch tests
                    // it as 0 or not.
                    int booleanValue = bool.booleanValue() ? 1 : 0;
                    Object[] objArr2 = {(byte) booleanValue};
                    ChangeQuickRedirect machRedirect = HomeHeadMach.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, mach, machRedirect, false, "aaf7e18193ef0dc23316c64250684b75", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, mach, machRedirect, false, "aaf7e18193ef0dc23316c64250684b75");
                    } else if (booleanValue != 0) {
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("clickPlatinum", mach.clickState);
                        mach.sendMachEvent("platinum_homepage_appear_event", hashMap);
                        mach.clickState = 0;
                    }
                    PlatinumBannerController.getMachLayer(PlatinumBannerController.this).setExposed(PlatinumBannerController.isExposed(PlatinumBannerController.this) && bool.booleanValue());
                }
            }
        });
        this.homeViewModel.userVisibleEvent.observeForever(new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                Boolean bool = (Boolean) obj;
                Object[] objArr = {bool};
                ChangeQuickRedirect redirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "46901115d9cefb659271065ac5d184d4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "46901115d9cefb659271065ac5d184d4");
                    return;
                }
                if (bool != null) {
                    // pageVisible is stored before handleVisibilityChange runs, so a later ON_STOP
                    // sees the latest value. Null values change nothing.
                    PlatinumBannerController.setPageVisible(PlatinumBannerController.this, bool.booleanValue());
                    PlatinumBannerController.handleVisibilityChange(PlatinumBannerController.this, bool.booleanValue());
                }
            }
        });
        this.homeViewModel.lifecycleEvent.observeForever(new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                Lifecycle.Event event = (Lifecycle.Event) obj;
                Object[] objArr = {event};
                ChangeQuickRedirect redirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "32cc76e7d71c47f4694a37b734c2964e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "32cc76e7d71c47f4694a37b734c2964e");
                } else if (event != null) {
                    switch (event) {
                        case ON_DESTROY:
                            if (PlatinumBannerController.this.getVideoController() != null) {
                                PlatinumBannerController.this.getVideoController().release();
                            }
                            PlatinumBannerController.disposeSubscription(PlatinumBannerController.this);
                            return;
                        case ON_STOP:
                            PlatinumBannerController.onPageStateChanged(PlatinumBannerController.this, PlatinumBannerController.isPageVisible(PlatinumBannerController.this));
                            return;
                        default:
                            return;
                    }
                }
            }
        });
    }

    @Override
    public final void onVisibleRectChanged(Rect rect) {
        Object[] objArr = {rect};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a19126d06fc0e85c318e93e96ba49e89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a19126d06fc0e85c318e93e96ba49e89");
            return;
        }
        // The rect is stored on the layer first, before any of the playback checks that follow.
        this.machLayer.visibleRect = rect;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cd253479373f728150759d5219028178", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cd253479373f728150759d5219028178");
        } else if (isBannerReady() && isMachReady()) {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "78ea1c2ae51c65ec57d1b53b9b19a07e", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "78ea1c2ae51c65ec57d1b53b9b19a07e")).booleanValue() : this.machLayer.isVideoPlaying()) {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4be789bc679119dd74cbadde8645e94f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4be789bc679119dd74cbadde8645e94f");
                } else {
                    this.machLayer.checkVideoPlay();
                }
            } else {
                boolean playable;
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "da40e51175dbb116600fa87f26558ece", 4611686018427387904L)) {
                    playable = (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "da40e51175dbb116600fa87f26558ece");
                } else {
                    BaseMachLayer mach = this.machLayer;
                    ChangeQuickRedirect machRedirect = BaseMachLayer.patchRedirect;
                    // Computes ready ? autoPlay : false. A layer that is not ready always yields
                    // false here.
                    playable = PatchProxy.isSupport(new Object[0], mach, machRedirect, false, "33246f2ae9fd294400f57c0b961a95be", 4611686018427387904L)
                            ? ((Boolean) PatchProxy.accessDispatch(new Object[0], mach, machRedirect, false, "33246f2ae9fd294400f57c0b961a95be")).booleanValue()
                            : mach.isReady() ? mach.videoController.autoPlay : false;
                }
                if (playable) {
                    applyMachState(0);
                    reportExposure();
                }
            }
        }
        // The exposure flag updates only when both rect and view are non-null, and setExposed is
        // called only when the flag actually flips. Rect.intersects needs real overlap. For
        // example, (0,0,1080,600) against a view rect of (0,500,1080,800) counts as exposed, but
        // (0,0,1080,500) against the same view rect does not, because the edges only touch.
        if (rect != null && this.view != null) {
            if (this.view.getWindowVisibility() == View.VISIBLE && Rect.intersects(rect, TextViewUtils.getVisibleRect(this.view))) {
                if (!this.exposed) {
                    this.exposed = true;
                    this.machLayer.setExposed(true);
                }
            } else if (this.exposed) {
                this.exposed = false;
                this.machLayer.setExposed(false);
            }
        }
    }

    @Override
    public final void onExpose(Rect rect) {
        Object[] objArr = {rect};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f474dba39e3c58229582490a32926545", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f474dba39e3c58229582490a32926545");
        } else if (isBannerReady()) {
            this.machLayer.exposing = true;
            this.machLayer.onExpose();
            this.machLayer.checkVideoPlay();
        } else {
            this.machLayer.exposing = false;
        }
    }

    /**
     * Reads the layer's loaded flag, which onBindData clears on every bind.
     */
    private boolean isBannerReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "073cf2a9d83a15b58c2221a7efeed445", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "073cf2a9d83a15b58c2221a7efeed445")).booleanValue();
        }
        return this.machLayer.loaded;
    }

    /**
     * Separate from isBannerReady; onVisibleRectChanged requires both, while
     * handleVisibilityChange requires only this one.
     */
    private boolean isMachReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eced0c548d2e3c58c96556ee9437cc19", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eced0c548d2e3c58c96556ee9437cc19")).booleanValue();
        }
        return this.machLayer.isReady();
    }

    /**
     * The ON_DESTROY handler treats a null result as possible and checks for it.
     */
    public final MachVideoController getVideoController() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31bd4f90f4391d051a77091af7375fad", 4611686018427387904L)) {
            return (MachVideoController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31bd4f90f4391d051a77091af7375fad");
        }
        return this.machLayer.videoController;
    }

    /**
     * The scene values passed in this class are 0 from the autoplay path, 1 from visibility
     * changes and ON_STOP, and 2 from ON_STOP when the page is hidden.
     */
    private void applyMachState(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e670862120110e1a2f4ad0a821e0d7ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e670862120110e1a2f4ad0a821e0d7ef");
        } else {
            this.machLayer.setPlayScene(i);
        }
    }

    /**
     * Always starts video before reporting. The report carries c_m84bv26, the same cid the
     * statistic component logs with.
     */
    public final void reportExposure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee00bca6aa2a308fc376f5dbcd94da97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee00bca6aa2a308fc376f5dbcd94da97");
            return;
        }
        this.machLayer.playVideo();
        reportEvent("c_m84bv26");
    }

    private void reportEvent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c53a5030551f60b4afa54f028b3bc1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c53a5030551f60b4afa54f028b3bc1a");
        } else {
            this.machLayer.reportPlay(str);
        }
    }
}
