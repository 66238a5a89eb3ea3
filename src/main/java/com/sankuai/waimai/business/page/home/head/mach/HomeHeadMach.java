/*
 * Drives the home page's head Mach template. It forwards recommendation request state from RxBus
 * to the template, records clicks, turns the template's trigger-expose event into an RxBus
 * TriggerExposeEvent, and handles login requests from its JS bridge. The constructor wires things
 * in order: the RxBus subscription, then the AdExposeReporter returned as the event listener, then
 * a render listener. The subscription lives until onActivityDestroyed unsubscribes it. Each method
 * first asks PatchProxy whether a patch replaces it; if so, it dispatches there and skips its own
 * body.
 */
package com.sankuai.waimai.business.page.home.head.mach;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.HomePageFragment;
import com.sankuai.waimai.business.page.home.head.Dynamiclayout.spuviewextend.SpuViewExtendHelper;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.ClickInterceptor;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.MachRenderListener;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.mach.js.KNBCallback;
import com.sankuai.waimai.platform.capacity.network.rxsupport.RxBus;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class HomeHeadMach extends BaseHeadMach {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by registerRcmdEvent and released in onActivityDestroyed; stays null if a patch replaced
     * the constructor before registration.
     */
    private Subscription subscription;
    /**
     * Starts at 0 after construction and is set to 1 by the click interceptor on any template
     * click; nothing here clears it.
     */
    public int clickState;
    /**
     * Reports exposure for the template with cid c_m84bv26 and bid b_3lrl7mj9; getEventListener
     * returns it.
     */
    private AdExposeReporter exposeHelper;
    /**
     * Gates handleRendered in the render listener. It starts true, so a successful render calls
     * handleRendered only after something sets it back to false.
     */
    public boolean loaded;

    /**
     * Empty marker posted on RxBus when the template sends "platinum_trigger_expose_event";
     * subscribers react to its type alone.
     */
    public static class TriggerExposeEvent {
    }

    public HomeHeadMach(Activity activity, String machId) {
        super(activity, machId);
        Object[] args = {activity, machId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "46ea93a8c3797c1e50980325e466e51d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "46ea93a8c3797c1e50980325e466e51d");
            // A patched constructor returns here, so none of the wiring below runs, and
            // subscription and exposeHelper stay null.
            return;
        }
        this.loaded = true;
        this.clickState = 0;
        registerRcmdEvent();
        this.exposeHelper = new AdExposeReporter(activity, getVideoInfoProvider());
        this.exposeHelper.monitorTag = "首页_0";
        this.exposeHelper.setExposeParams(new ExposeParams("c_m84bv26", "b_3lrl7mj9"));
        addRenderListener(new MachRenderListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void success() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "1f6f47cd10aee2cfec72d9caa70003bc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "1f6f47cd10aee2cfec72d9caa70003bc");
                    return;
                }
                // super.success() runs first, so the base container finishes its own render
                // handling before the head is marked.
                super.success();
                // After handleRendered, loaded goes true, so repeat renders skip it until loaded
                // is cleared again.
                if (!HomeHeadMach.this.loaded) {
                    HomeHeadMach.this.handleRendered();
                    HomeHeadMach.this.loaded = true;
                }
            }
        });
    }

    private void registerRcmdEvent() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2cdf7cc04b4e4eb3bb5d0bae3338458e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2cdf7cc04b4e4eb3bb5d0bae3338458e");
            return;
        }
        // Events are buffered under backpressure and observed on the main thread, so sendEvent
        // runs on the UI thread whatever thread posted the event.
        this.subscription = RxBus.getInstance().toObservable(HomePageFragment.RcmdStateEvent.class).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                boolean requesting;
                HomePageFragment.RcmdStateEvent event = (HomePageFragment.RcmdStateEvent) obj;
                Object[] args = {event};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "c6a77d64eef6c6f91a46b57047028d98", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "c6a77d64eef6c6f91a46b57047028d98");
                    return;
                }
                HomeHeadMach homeHeadMach = HomeHeadMach.this;
                // Only state 2 counts as requesting; any other state value sends 0. For example,
                // state 2 gives {"requesting": 1} and state 0 gives {"requesting": 0}.
                if (event.state == 2) {
                    requesting = true;
                } else {
                    requesting = false;
                }
                // A second patch check, keyed on the outer class, can replace the send for this
                // event; the boolean travels as a byte, 1 or 0.
                Object[] innerArgs = {Byte.valueOf(requesting ? (byte) 1 : 0)};
                ChangeQuickRedirect innerRedirect = HomeHeadMach.changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, homeHeadMach, innerRedirect, false, "9fc8cb548c566afd6cce60754884e515", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, homeHeadMach, innerRedirect, false, "9fc8cb548c566afd6cce60754884e515");
                    return;
                }
                HashMap hashMap = new HashMap();
                hashMap.put("requesting", Integer.valueOf(requesting ? 1 : 0));
                // Each RcmdStateEvent yields one event to the template, even when the state
                // repeats.
                homeHeadMach.sendEvent("platinum_homepage_rcmd_event", hashMap);
            }
        });
    }

    @Override
    public final void configMachBuilder(Mach.Builder builder) {
        Object[] args = {builder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "edb6c0a30bbbbc79377f4521262b7438", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "edb6c0a30bbbbc79377f4521262b7438");
            return;
        }
        // super runs first and extraData is assigned afterwards, so this map replaces any
        // extraData the base set on the builder.
        super.configMachBuilder(builder);
        HashMap hashMap = new HashMap();
        hashMap.put("position", "homepage");
        builder.extraData = hashMap;
        builder.clickInterceptor = new ClickInterceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean intercept(String action, View view, Node node) {
                Object[] args = {action, view, node};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "e4a433a73ec17874d361a6add4571643", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "e4a433a73ec17874d361a6add4571643");
                }
                // Every click, whatever its action, only sets clickState to 1, and the return
                // value is false for all clicks.
                HomeHeadMach.this.clickState = 1;
                return false;
            }
        };
    }

    /** The first render after a load: the head counts as rendered. */
    public final void handleRendered() {
        this.rendered = true;
    }

    @Override
    public final EventListener getEventListener() {
        // Returns the reporter built in the constructor; it is null if the constructor was
        // patched.
        return this.exposeHelper;
    }

    @Override
    public final void onReceiveEvent(@NonNull String eventName, @Nullable Map<String, Object> map) {
        Object[] args = {eventName, map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Only "platinum_trigger_expose_event" is handled here. TextUtils.equals treats a null
        // name as no match, so every other name, including null, goes to the base class.
        if (!PatchProxy.isSupport(args, this, redirect, false, "0e65df73de281ec245073d271355f9df", 4611686018427387904L)) {
            String triggerEvent = "platinum_trigger_expose_event";
            if (!TextUtils.equals(triggerEvent, eventName)) {
                super.onReceiveEvent(eventName, map);
                return;
            }
            Object[] innerArgs = new Object[0];
            ChangeQuickRedirect innerRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "17a048689808b1d8953689e7c8924ed4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "17a048689808b1d8953689e7c8924ed4");
                return;
            } else {
                // Each trigger posts a fresh TriggerExposeEvent, so subscribers see one event per
                // trigger.
                RxBus.getInstance().post(new TriggerExposeEvent());
                return;
            }
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "0e65df73de281ec245073d271355f9df");
    }

    @Override
    public final KNBCallback getKnbCallback() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7f7115fe5332cb55c1ca91f6bd10c7bc", 4611686018427387904L)) {
            return (KNBCallback) PatchProxy.accessDispatch(args, this, redirect, false, "7f7115fe5332cb55c1ca91f6bd10c7bc");
        }
        // A new callback object is built on each call; it holds no state of its own.
        return new KNBCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void callback(String action) {
                Object[] args = {action};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "e8f1d04b930ced42cde065bd8cb2b9b0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "e8f1d04b930ced42cde065bd8cb2b9b0");
                    return;
                }
                // "login" only sets the shared loginTriggered flag on SpuViewExtendHelper.
                // "getUserInfo" starts login with this container's activity, but only when no user
                // is logged in. Any other action is ignored.
                if ("login".equals(action)) {
                    SpuViewExtendHelper.getInstance().loginTriggered = true;
                } else if ("getUserInfo".equals(action) && !UserManager.getInstance().isLogin()) {
                    UserManager.login(HomeHeadMach.this.activity);
                }
            }
        };
    }

    @Override
    public final void expose() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4c60a502609231860d60254bb8af9aa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4c60a502609231860d60254bb8af9aa8");
        } else {
            // Sent with a null map, so the template gets the event name and no data.
            sendEvent("platinum_expose_event", null);
        }
    }

    @Override
    public final void onActivityDestroyed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c4fdea3f3c3affc1cbfdb21355ed804e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c4fdea3f3c3affc1cbfdb21355ed804e");
            return;
        }
        // The base teardown runs before the subscription is released, and a patch on the second
        // check can skip the release.
        super.onActivityDestroyed();
        Object[] innerArgs = new Object[0];
        ChangeQuickRedirect innerRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "f414e5a6f6eb381d6f4d2266bd70ef1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "f414e5a6f6eb381d6f4d2266bd70ef1e");
            return;
        }
        // The null check covers a constructor that returned before registerRcmdEvent ran.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
    }
}
