/*
 * Hosts a cover flipper with a transparent expand view layered over it, records which page the
 * flipper shows, and forwards each change through the script engine. The three-argument
 * constructor builds both children, and addView stops at two children, so nothing else joins them.
 * The flipper calls onIndexChanged, which stores the index and, when jsEngine is set, passes it on
 * using the function name held in the CoverConfig. With autoControl on, detaching stops the
 * flipper and reattaching restarts it if started is true, so both flags must be set before the
 * window events arrive.
 */
package com.sankuai.waimai.mach.component.cover;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.component.base.MachBaseViewContainer;
import com.sankuai.waimai.mach.component.cover.expand.CoverExpand;
import com.sankuai.waimai.mach.component.cover.flipper.CoverFlipper;
import com.sankuai.waimai.mach.js.base.IJSEngine;
import com.sankuai.waimai.mach.utils.MachUtils;
import com.sankuai.waimai.mach.utils.ViewUtils;

public class CoverContainer extends MachBaseViewContainer implements CoverFlipper.OnIndexChangedListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created in the constructor. It stays null if that setup is redirected, and the attach and
     * detach checks allow for that.
     */
    CoverFlipper flipper;
    CoverExpand expand;
    /**
     * Read only in onAttachedToWindow, and not assigned anywhere in this class. A reattach
     * restarts the flipper only while this is true.
     */
    boolean started;
    private boolean autoControl;
    int currentIndex;
    IJSEngine jsEngine;
    com.sankuai.waimai.mach.component.cover.flipper.CoverFlipperAdapter flipperCallback;

    public static CoverFlipper getFlipper(CoverContainer coverContainer) {
        return coverContainer.flipper;
    }

    public static CoverExpand getExpand(CoverContainer coverContainer) {
        return coverContainer.expand;
    }

    public CoverContainer(@NonNull Context context) {
        // Chains to the two-argument constructor, which passes a null attribute set and a defStyle
        // of -1 to the three-argument one. The children therefore already exist when this
        // PatchProxy check runs.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c41c187cb08a7f6d2002dce6a80df7f8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c41c187cb08a7f6d2002dce6a80df7f8");
        }
    }

    private CoverContainer(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, null, -1);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7731d149300fb35ea835113c192f8c76", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7731d149300fb35ea835113c192f8c76");
        }
    }

    public CoverContainer(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ccb30268fcb4cdb2f74c85216296eb1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ccb30268fcb4cdb2f74c85216296eb1");
            return;
        }
        // A second PatchProxy check guards only the child setup. If it is redirected, neither
        // child is created, and flipper and expand stay null.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c8d8937117f20598d5ff44f8f6bc60f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c8d8937117f20598d5ff44f8f6bc60f6");
            return;
        }
        // Removes any children already present, so the flipper and expand view become children 0
        // and 1, which the two-child limit in addView depends on.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        this.flipper = new CoverFlipper(getContext());
        this.flipper.setIndexChangedListener(this);
        this.expand = new CoverExpand(getContext());
        // Colour 0 is fully transparent, so the flipper stays visible beneath the expand view.
        this.expand.setBackgroundColor(0);
        // Added in this order, the flipper is drawn first and the expand view over it. Both calls
        // pass the addView limit because the count is 0 and then 1.
        addView(this.flipper);
        addView(this.expand);
    }

    // Only the flipper and the expand view may be added as children.
    @Override // android.view.ViewGroup
    public void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        Object[] objArr = {view, Integer.valueOf(i), layoutParams};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c962a5e7a19e0331d64c6378eadbb5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c962a5e7a19e0331d64c6378eadbb5c");
        } else if (getChildCount() <= 1) {
            super.addView(view, i, layoutParams);
        }
    }

    @Override // com.sankuai.waimai.mach.component.cover.flipper.CoverFlipper.OnIndexChangedListener
    public final void onIndexChanged(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b31f29ad1c90472e21679f97e7f29225", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b31f29ad1c90472e21679f97e7f29225");
            return;
        }
        // Stored before the engine check, so getCurrIndex stays current even when no engine is
        // set.
        this.currentIndex = i;
        // config must hold a CoverConfig here, or the cast below throws ClassCastException.
        if (this.jsEngine != null) {
            // The new index is passed to the script's "@cover-change" function.
            MachUtils.setValue(this.jsEngine, "defaultObject", ((CoverConfig) this.config).coverChange, i);
        }
    }

    public int getCurrIndex() {
        return this.currentIndex;
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d323ed9ab995b6af60e3c99113dcfd26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d323ed9ab995b6af60e3c99113dcfd26");
            return;
        }
        super.onAttachedToWindow();
        // The flipper restarts only when all of these hold: autoControl and started are set, the
        // flipper exists and is itself attached, and its state is not RUNNING. A repeated attach
        // therefore does not start a running flipper again.
        if (this.autoControl && this.flipper != null && ViewUtils.isAttached(this.flipper) && this.started && this.flipper.getState() != CoverFlipper.State.RUNNING) {
            this.flipper.start();
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b0105527a994fe53e0d62bacef39ace", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b0105527a994fe53e0d62bacef39ace");
            return;
        }
        super.onDetachedFromWindow();
        // Under autoControl, every detach stops the flipper, whether or not started was set.
        if (this.autoControl && this.flipper != null) {
            this.flipper.stop();
        }
    }

    /**
     * Takes effect at the next attach or detach; it does not start or stop the flipper itself.
     */
    public void setAutoControl(boolean z) {
        this.autoControl = z;
    }
}
