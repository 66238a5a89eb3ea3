/*
 * Hosts the kingkong banner Mach template. The constructor builds its AdExposeReporter, and after
 * each successful render it waits for the next pre-draw to tell an OnReadyListener the template is
 * ready. configMachBuilder passes the banner's category to the template, and setExposeTimes loads
 * the reporter's timing. The expose methods send "platinum_expose_event" while keeping exposed and
 * exposeCount in step. The exposed flag is set by each report and cleared by resetExpose and
 * onHide; nothing here reads it.
 */
package com.sankuai.waimai.business.page.home.head.mach;

import android.app.Activity;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.kingkong.expose.KingKongExposeConstants;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.MachRenderListener;

import java.util.HashMap;

public final class KingkongMach extends BaseHeadMach {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called from the pre-draw hook once the template is ready; when it is null, readiness is not
     * announced.
     */
    private OnReadyListener listener;
    /**
     * Reporter with cid c_i5kxn8l and bid b_gu7hjsyw; it is both the event listener and the target
     * of setExposeTimes.
     */
    public AdExposeReporter kingkongExposer;
    /**
     * Read only when the Mach builder is configured, so it must be set before that for category
     * data to reach the template.
     */
    public KingkongInfo kingkongInfo;
    /** Where the banner shows: 3 is the category channel page. */
    public int scene;
    /** The key the channel's template goes by: its category type and code. */
    public String templateKey;
    /** The part of the screen below the action bar that the banner counts as shown in. */
    public Rect visibleRect;
    /** Whether the banner was reported shown since the last reset. */
    public boolean exposed;

    /**
     * Told at most once per successful render, on the next pre-draw, if the template is ready by
     * then.
     */
    public interface OnReadyListener {
        void onReady();
    }

    public KingkongMach(Activity activity, OnReadyListener onReadyListener, String machId) {
        super(activity, machId);
        Object[] args = {activity, onReadyListener, machId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cca076dc613420e8e16c666df83c5e3d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cca076dc613420e8e16c666df83c5e3d");
            return;
        }
        this.listener = onReadyListener;
        ExposeParams exposeParams = new ExposeParams("c_i5kxn8l", "b_gu7hjsyw");
        this.kingkongExposer = new AdExposeReporter(activity, getVideoInfoProvider());
        this.kingkongExposer.setExposeParams(exposeParams);
        addRenderListener(new MachRenderListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void success() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "f7384e286f0652c1f0eb73aee99354d6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "f7384e286f0652c1f0eb73aee99354d6");
                    return;
                }
                // With no container view there is no pre-draw hook, so onReady is skipped for that
                // render.
                if (KingkongMach.this.getContainerView() != null) {
                    final ViewTreeObserver viewTreeObserver = KingkongMach.this.getContainerView().getViewTreeObserver();
                    // Notify the listener once, on the first draw after rendering
                    viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final boolean onPreDraw() {
                            Object[] args = new Object[0];
                            ChangeQuickRedirect redirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(args, this, redirect, false, "6cafc71ed97903e98c9c080e6fb4d1f2", 4611686018427387904L)) {
                                return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "6cafc71ed97903e98c9c080e6fb4d1f2");
                            }
                            // The container's observer may have been replaced since the hook was
                            // added, so the listener is removed from the current one, falling back
                            // to the captured one. isAlive is checked because removing from a dead
                            // observer throws.
                            ViewTreeObserver currentObserver = KingkongMach.this.getContainerView() != null
                                    ? KingkongMach.this.getContainerView().getViewTreeObserver() : viewTreeObserver;
                            if (currentObserver.isAlive()) {
                                currentObserver.removeOnPreDrawListener(this);
                            }
                            // Removal happens first, so onReady fires at most once per render; if
                            // isReady is false at that moment, it is not retried.
                            if (KingkongMach.this.isReady() && KingkongMach.this.listener != null) {
                                KingkongMach.this.listener.onReady();
                            }
                            // Returning true lets the pending draw go ahead.
                            return true;
                        }
                    });
                }
            }

            @Override
            public final void onViewAttached() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "55741a40744a43e54f0a4d2ff4cfa6e3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "55741a40744a43e54f0a4d2ff4cfa6e3");
                    return;
                }
                super.onViewAttached();
                // rendered is set when the view attaches, not on render success.
                KingkongMach.this.rendered = true;
            }
        });
    }

    @Override
    public final void configMachBuilder(Mach.Builder builder) {
        Object[] args = {builder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a89b440d2bbd3a50563e954a2a0ea36f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a89b440d2bbd3a50563e954a2a0ea36f");
            return;
        }
        super.configMachBuilder(builder);
        HashMap hashMap = new HashMap();
        // Example: with kingkongInfo set, the map holds position "kingkong" plus category_code and
        // fst_cate_id (both categoryCode), sec_cate_id and category_text; without it, the map
        // holds only position.
        hashMap.put("position", "kingkong");
        if (this.kingkongInfo != null) {
            hashMap.put("category_code", this.kingkongInfo.categoryCode);
            hashMap.put("fst_cate_id", this.kingkongInfo.categoryCode);
            hashMap.put("sec_cate_id", this.kingkongInfo.secondCategoryId);
            hashMap.put("category_text", this.kingkongInfo.categoryText);
        }
        // Assigning replaces any extraData the base class put on the builder.
        builder.extraData = hashMap;
    }

    @Override
    public final EventListener getEventListener() {
        return this.kingkongExposer;
    }

    /**
     * Hands the map to the reporter and, when the reporter says it has times, copies the three
     * values out.
     */
    public final void setExposeTimes(ArrayMap<String, Long> exposeTimes) {
        Object[] args = {exposeTimes};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c3aaf583d014e1a603c61c9d1d8e0387", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c3aaf583d014e1a603c61c9d1d8e0387");
            return;
        }
        AdExposeReporter adExposeReporter = this.kingkongExposer;
        Object[] innerArgs = {exposeTimes};
        ChangeQuickRedirect innerRedirect = AdExposeReporter.patchRedirect;
        if (PatchProxy.isSupport(innerArgs, adExposeReporter, innerRedirect, false, "69529928fbbdffb4fba3d14a97d371cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(innerArgs, adExposeReporter, innerRedirect, false, "69529928fbbdffb4fba3d14a97d371cc");
            return;
        }
        // The map itself is stored, so later changes to it are visible through the reporter.
        adExposeReporter.exposeTimeMap = exposeTimes;
        if (adExposeReporter.hasExposeTimes()) {
            // Each of the three keys must be present when hasExposeTimes() is true, because a
            // missing entry unboxes null.
            adExposeReporter.exposeStartTime = exposeTimes.get(KingKongExposeConstants.KEY_MAIN_ID).longValue();
            adExposeReporter.exposeEndTime = exposeTimes.get(KingKongExposeConstants.KEY_SUB_ID).longValue();
            adExposeReporter.exposeDuration = exposeTimes.get(KingKongExposeConstants.KEY_EXTRA_ID).longValue();
        }
    }

    /** A rendered banner is reported each time its page shows it. */
    public final boolean needExpose() {
        return isReady();
    }

    public final void resetExpose() {
        // Only the flag is cleared; exposeCount keeps its total.
        this.exposed = false;
    }

    /** Reports the banner shown: the template hears "platinum_expose_event". */
    public final void performExpose() {
        // Example: starting from exposeCount 0, two calls leave it at 2 with exposed true; the
        // template gets the event with no data.
        this.exposed = true;
        this.exposeCount++;
        sendEvent("platinum_expose_event", null);
    }

    /** Reports the banner shown on the page with this cid. */
    public final void reportExpose(String cid) {
        // Same bookkeeping as performExpose, but the event carries {"cid": cid}; a null cid is
        // still put in the map.
        HashMap<String, Object> data = new HashMap<>();
        data.put("cid", cid);
        this.exposed = true;
        this.exposeCount++;
        sendEvent("platinum_expose_event", data);
    }

    /** Tells the template whether its page is in front (1) or behind another page (2). */
    public final void updateState(int state) {
        HashMap<String, Object> data = new HashMap<>();
        // Example: updateState(2) sends "platinum_state_event" with {"state": 2}, the value boxed
        // as an Integer.
        data.put("state", state);
        sendEvent("platinum_state_event", data);
    }

    /** The banner left the screen: it is reported again when it comes back. */
    public final void onHide() {
        // Same effect as resetExpose.
        this.exposed = false;
    }
}
