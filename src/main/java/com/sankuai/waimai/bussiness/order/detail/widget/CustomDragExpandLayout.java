/*
 * Turns BaseDragExpandLayout into a panel that listens to its own expand status: each constructor,
 * after the base class is built, registers the layout as its ExpandStatusChangeListener through
 * initListener, unless a patch takes the call over. A caller sizes the panel with initHeights once
 * the screen and status-bar heights are known, and can then ask isNormal whether the base state is
 * Normal. Touch events go to the base class, but any exception it throws becomes an event reported
 * as unhandled.
 */
package com.sankuai.waimai.bussiness.order.detail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.widget.dragexpandlayout.BaseDragExpandLayout;
import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.ExpandStateManager;
import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.ExpandStatusChangeListener;

public class CustomDragExpandLayout extends BaseDragExpandLayout implements ExpandStatusChangeListener {
    /**
     * Null until something assigns it; every method hands it to PatchProxy.isSupport, and when
     * that returns true the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    public CustomDragExpandLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29852b6106798b88eb42932b5fad7ed9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29852b6106798b88eb42932b5fad7ed9");
            return;
        }
        // Runs after super so the base layout exists before it gets a listener; when the patch
        // check above returns early, no listener is set here.
        initListener();
    }

    public CustomDragExpandLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db309dc6b1f65c95190893223b42ae26", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db309dc6b1f65c95190893223b42ae26");
            return;
        }
        initListener();
    }

    public CustomDragExpandLayout(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e12d52c342a7409295ad9c7f3d56d616", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e12d52c342a7409295ad9c7f3d56d616");
            return;
        }
        initListener();
    }

    private void initListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a91fe0367dda878e4a1ef5d3ace03563", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a91fe0367dda878e4a1ef5d3ace03563");
        } else {
            // The layout passes itself, so expand changes reported by the base class reach
            // onExpandStatusChanged on this same object.
            setExpandStatusChangeListener(this);
        }
    }

    /**
     * Heights for a list under a map (the self-pickup page): collapsed, the content's top stands
     * 318dp above the bottom of the area below the status bar, the line MapZoomControls keeps its
     * zoom buttons on; expanded, it reaches the top of that area.
     */
    public final void initHeights(int statusBarHeight, int screenHeight) {
        // With screenHeight 1920 and statusBarHeight 60 this gives 1860.
        int height = screenHeight - statusBarHeight;
        // If dp2px turns 318dp into 954px, the middle argument is 1860 - 954 = 906; an area
        // shorter than 318dp makes it negative.
        setExpandHeights(null, height - DisplayUtils.dp2px(getContext(), 318.0f), 0);
    }

    public final boolean isNormal() {
        // True only for the Normal state; any other ExpandStateManager.State value gives false.
        return this.expandState == ExpandStateManager.State.Normal;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8b5b73f832f0b3e1b3e4ffb50287373", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8b5b73f832f0b3e1b3e4ffb50287373")).booleanValue();
        }
        // Any Exception from the base handling is swallowed and the event is reported as not
        // consumed; Errors still propagate.
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final void onExpandStatusChanged(boolean expanded) {
    }

    public final void onStatusChanged() {
    }

    /**
     * Returning null gives the base layout no header view.
     */
    @Override
    public View getHeaderView() {
        return null;
    }
}
