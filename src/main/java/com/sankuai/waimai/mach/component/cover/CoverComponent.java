/*
 * Builds and drives a Mach cover component that shows its node's children one at a time in a
 * flipping container, or in an expanding layout. parseAttributes resets one CoverConfig to its
 * defaults and then overrides it from the node's string attributes. bindView copies the JS engine
 * into that config and hands the same config object and node to the container. The container then
 * either plays the expand animation or starts flipping. createView builds the container once and
 * returns it on every later call.
 */
package com.sankuai.waimai.mach.component.cover;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.component.base.MachComponent;
import com.sankuai.waimai.mach.component.cover.expand.CoverExpand;
import com.sankuai.waimai.mach.component.cover.flipper.CoverFlipper;
import com.sankuai.waimai.mach.component.cover.flipper.CoverFlipperAdapter;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.mach.utils.MachUtils;

public final class CoverComponent extends MachComponent {
    /**
     * When this is set and PatchProxy reports support for a method's signature, each method below
     * forwards its call through PatchProxy and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private CoverContainer coverContainer;
    private CoverConfig config;

    public CoverComponent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "849de782e439f3933655a5df5ebc7f70", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "849de782e439f3933655a5df5ebc7f70");
        } else {
            // Created once here; parseAttributes resets this same instance in place, and bindView
            // passes the reference on, so the container reads whatever the latest parse wrote.
            this.config = new CoverConfig();
        }
    }

    @Override
    public final View createView(Context context) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6ef4dd8240d63f312734c461c2d362aa", 4611686018427387904L)) {
            return (CoverContainer) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6ef4dd8240d63f312734c461c2d362aa");
        }
        // Lazily built on the first call only; later calls return the same container even if a
        // different context is passed.
        if (this.coverContainer == null) {
            this.coverContainer = new CoverContainer(context);
        }
        return this.coverContainer;
    }

    @Override
    @TargetApi(21)
    public final void bindView(View view) {
        boolean running;
        final CoverContainer container = (CoverContainer) view;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, false, "c50a3a3fc2bcd90fa4e30bd5e9e47079", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, false, "c50a3a3fc2bcd90fa4e30bd5e9e47079");
            return;
        }
        super.bindView(container);
        // Requires this.node to have an owner. The engine must be on the config before the
        // hand-off, because the container takes its jsEngine from the config.
        this.config.jsEngine = this.node.getOwner().getJSEngine();
        CoverConfig coverConfig = this.config;
        Node node = this.node;
        // Apply the config and node to the container
        ChangeQuickRedirect containerRedirect = CoverContainer.quickRedirect;
        // Inlined container setup, guarded by the container's own redirect; when that redirect
        // handles the call, none of the steps below run.
        if (PatchProxy.isSupport(new Object[]{coverConfig, node}, container, containerRedirect, false, "51ae3927d637a22f1fd807a9fe3b64e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coverConfig, node}, container, containerRedirect, false, "51ae3927d637a22f1fd807a9fe3b64e6");
        } else if (!MachUtils.isNull(node) || coverConfig != null) {
            container.node = node;
            container.config = coverConfig;
            container.jsEngine = ((CoverConfig) container.config).jsEngine;
            // Each bind resets started from autoPlay, so a rebind with auto-play off leaves the
            // flipper unstarted.
            container.started = ((CoverConfig) container.config).autoPlay;
            container.flipper.setConfig((CoverConfig) container.config);
            // The adapter is built on the first bind only; later binds swap its public node list
            // instead of creating a new one. In expand mode the adapter is not attached to the
            // flipper.
            if (container.flipperCallback == null) {
                container.flipperCallback = new CoverFlipperAdapter(node.getChildren(), node.getOwner().getRenderEngine());
                if (!((CoverConfig) container.config).expandAnim) {
                    container.flipper.setAdapter(container.flipperCallback);
                }
            } else {
                container.flipperCallback.nodes = node.getChildren();
            }
            if (((CoverConfig) container.config).expandAnim) {
                // Flipping is stopped so the flipper does not cycle while the expand view is in
                // use.
                container.flipper.stopFlip();
                CoverExpand coverExpand = container.expand;
                CoverFlipperAdapter coverFlipperAdapter = container.flipperCallback;
                int i = container.currentIndex;
                ChangeQuickRedirect expandRedirect = CoverExpand.patchRedirect;
                if (PatchProxy.isSupport(new Object[]{coverFlipperAdapter, Integer.valueOf(i)}, coverExpand, expandRedirect, false, "a139ef090105b530a7141357f1774ec6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{coverFlipperAdapter, Integer.valueOf(i)}, coverExpand, expandRedirect, false, "a139ef090105b530a7141357f1774ec6");
                } else {
                    coverExpand.adapter = coverFlipperAdapter;
                    // Children are created only when the expand view is empty, starting at the
                    // container's current index, so a rebind keeps the children that already
                    // exist.
                    if (coverExpand.getChildCount() == 0) {
                        coverExpand.populate(i);
                    }
                }
                // The entry animation runs 1000 ms after binding and uses coverDuration from the
                // config, 400 ms by default. It is skipped if the expand view has no current child
                // by then.
                container.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (container.expand.getCurrentChild() != null) {
                            CoverTransitions.animateIn(container, container.expand.getCurrentChild(), false, ((CoverConfig) container.config).coverDuration);
                        }
                    }
                }, 1000L);
            } else {
                // Flip mode: transition names are assigned before the immediate animate-in, which
                // is given a duration of 0.
                CoverTransitions.assignTransitionNames(container.flipper);
                CoverTransitions.animateIn(container, container.flipper, true, 0);
                // If the flipper is already running, it is stopped before startFlip, so startFlip
                // always begins from a stopped flipper.
                if (container.started) {
                    if (container.flipper.getState() == CoverFlipper.State.RUNNING) {
                        running = true;
                    } else {
                        running = false;
                    }
                    if (running) {
                        container.flipper.stopFlip();
                    }
                    container.flipper.startFlip();
                }
            }
        }
    }

    @Override
    public final void parseAttributes() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d6c2ddbbdf45a51351c01231d47ce2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d6c2ddbbdf45a51351c01231d47ce2e");
            return;
        }
        // Reset the config to its defaults
        CoverConfig coverConfig = this.config;
        ChangeQuickRedirect configRedirect = CoverConfig.patchRedirect;
        if (PatchProxy.isSupport(new Object[0], coverConfig, configRedirect, false, "147b045b51fc0892d78bf13995f5c00c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], coverConfig, configRedirect, false, "147b045b51fc0892d78bf13995f5c00c");
        } else {
            // These defaults apply whenever an attribute is missing or empty. For example, with
            // only cover-duration="600" set, the result is coverDuration 600, fadeInterval 2000,
            // autoPlay true and expandAnim false.
            coverConfig.autoPlay = true;
            coverConfig.expandAnim = false;
            coverConfig.fadeInterval = 2000;
            coverConfig.coverDuration = 400;
            coverConfig.scaleOffset = 0.8F;
            coverConfig.childOffset = 5;
            coverConfig.fadeOffset = 55;
        }
        String coverDuration = getAttribute("cover-duration");
        String fadeInterval = getAttribute("fade-interval");
        String autoPlay = getAttribute("auto-play");
        String childOffset = getAttribute("child-offset");
        String fadeOffset = getAttribute("fade-offset");
        String layoutDirection = getAttribute("layout-direction");
        String scaleOffset = getAttribute("scale-offset");
        String expandAnim = getAttribute("expand-anim");
        String coverChange = getAttribute("@cover-change");
        String expandDuration = getAttribute("expand-duration");
        if (!TextUtils.isEmpty(coverDuration)) {
            this.config.coverDuration = parseInt(coverDuration);
        }
        if (!TextUtils.isEmpty(fadeOffset)) {
            this.config.fadeOffset = parseInt(fadeOffset);
        }
        if (!TextUtils.isEmpty(autoPlay)) {
            this.config.autoPlay = parseBoolean(autoPlay);
        }
        if (!TextUtils.isEmpty(fadeInterval)) {
            this.config.fadeInterval = parseInt(fadeInterval);
        }
        if (!TextUtils.isEmpty(childOffset)) {
            this.config.childOffset = parseInt(childOffset);
        }
        // Unlike the guarded fields, layoutDirection and coverChange are assigned as read. A
        // missing attribute therefore overwrites the previous value instead of keeping a default.
        this.config.layoutDirection = layoutDirection;
        if (!TextUtils.isEmpty(scaleOffset)) {
            this.config.scaleOffset = parseFloat(scaleOffset);
        }
        if (!TextUtils.isEmpty(expandAnim)) {
            this.config.expandAnim = parseBoolean(expandAnim);
        }
        this.config.coverChange = coverChange;
        // expandDuration has no emptiness check and no default above, so a missing attribute gets
        // whatever parseInt returns for it.
        this.config.expandDuration = parseInt(expandDuration);
    }

    @Override
    public final boolean isReusable() {
        return false;
    }
}
