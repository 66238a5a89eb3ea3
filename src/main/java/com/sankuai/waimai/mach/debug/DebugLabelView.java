/*
 * Wraps a rendered Mach view in a frame that overlays a small draggable label showing the
 * environment, template id and template version, and does so only while debug mode is on. attach
 * returns either the view unchanged or a wrapper that takes over the view's layout params, so the
 * caller places the returned view where the original would have gone. A touch that starts on the
 * label, outside its close icon, is consumed to drag the label, and the label's alpha drops while
 * it is held. Other touches are dispatched to the children as usual. The close icon hides the
 * label, and after that every touch passes through.
 */
package com.sankuai.waimai.mach.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.widget.MachLayoutParams;

/**
 * Mach调试标签UI
 */
@SuppressLint("ViewConstructor")
public final class DebugLabelView extends FrameLayout {
    /**
     * Redirect read by each PatchProxy.isSupport guard in this class; when a guard reports
     * support, accessDispatch supplies the outcome and the guarded code is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Background colour that the public attach gives the label.
     */
    public static final int labelColor = Color.parseColor("#E8B339");
    private LinearLayout container;
    private TextView infoText;
    /**
     * True from an ACTION_DOWN on the label until the next ACTION_UP or ACTION_CANCEL; while true,
     * dispatchTouchEvent consumes events to drag the label.
     */
    private boolean labelSelected;
    private View target;
    /**
     * Last pointer position in this view's coordinates, used to turn each ACTION_MOVE into a drag
     * offset.
     */
    public int lastX;
    public int lastY;

    /**
     * Private, so attach is the only way to build one; the target is added before the label so
     * that the label draws on top of it.
     */
    private DebugLabelView(@NonNull Context context, @NonNull View machView, int backgroundColor,
                           final CachedTemplate cachedTemplate) {
        super(context);
        Object[] objArr = {context, machView, Integer.valueOf(backgroundColor),
                cachedTemplate};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c95638f11527cff24ab8ee3731ba32f7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c95638f11527cff24ab8ee3731ba32f7");
            return;
        }
        this.labelSelected = false;
        // Keeps a label dragged past the edge from drawing outside this frame.
        setClipChildren(true);
        this.target = machView;
        View targetView = this.target;
        Object[] objArr1 = {targetView};
        ChangeQuickRedirect changeQuickRedirect1 = patchRedirect;
        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "7ec5ba7ce8a39ac3d211c9dfa3a075b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "7ec5ba7ce8a39ac3d211c9dfa3a075b1");
        } else {
            // Wrap the target: it keeps a copy of its Mach params, and this view takes over its original params
            ViewGroup.LayoutParams originalParams = targetView.getLayoutParams();
            // machView must not have a parent yet, since ViewGroup.addView throws
            // IllegalStateException for a child that already has one; params that are not
            // MachLayoutParams are replaced with match-parent.
            addView(targetView, originalParams instanceof MachLayoutParams
                    ? new MachLayoutParams((MachLayoutParams) originalParams)
                    : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // With no original params, the wrapper gets default params from whatever parent it is
            // later added to.
            if (originalParams != null) {
                setLayoutParams(originalParams);
            }
        }
        Object[] objArr2 = {context, cachedTemplate, Integer.valueOf(backgroundColor)};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "dc27364c58f8ccc695f2be3c2dc5ee12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "dc27364c58f8ccc695f2be3c2dc5ee12");
            return;
        }
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.container.setBackgroundColor(backgroundColor);
        this.container.setGravity(Gravity.CENTER_VERTICAL);
        this.container.setClipChildren(true);
        // Padding is 2dp on the left and right and 1dp on the top and bottom, which matters for
        // the 14dp close-icon exclusion in dispatchTouchEvent.
        int horizontalPadding = com.sankuai.waimai.mach.utils.DensityUtils2.dp2px(2.0f);
        int verticalPadding = com.sankuai.waimai.mach.utils.DensityUtils2.dp2px(1.0f);
        this.container.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.infoText = new TextView(context);
        this.infoText.setTextSize(8.0f);
        this.infoText.setTextColor(-1);
        // For example, a test build showing template "home" at version "3" reads
        // "[test]-[home]-[3]".
        this.infoText.setText(String.format("[%s]-[%s]-[%s]", DebugUtil.getEnvironmentName(),
                cachedTemplate.getTemplateId(), cachedTemplate.entry.version));
        this.infoText.setMaxLines(4);
        this.container.addView(this.infoText);
        ImageView imageView = new ImageView(context);
        // The close icon is a 10dp square with a 2dp gap before it, so it adds 12dp to the label's
        // width.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(com.sankuai.waimai.mach.utils.DensityUtils2.dp2px(10.0f), com.sankuai.waimai.mach.utils.DensityUtils2.dp2px(10.0f));
        layoutParams.leftMargin = com.sankuai.waimai.mach.utils.DensityUtils2.dp2px(2.0f);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect redirect;

            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = redirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05d57fb44a3c9d1263ba27f75c193992", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05d57fb44a3c9d1263ba27f75c193992");
                    return;
                }
                // Hiding with GONE rather than removing the label also makes the visibility check
                // in dispatchTouchEvent fail, so no later touch can select it; nothing in this
                // class shows it again.
                DebugLabelView.this.container.setVisibility(View.GONE);
            }
        });
        // If the system icon cannot be set, the icon is hidden and the label shows text only.
        try {
            imageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        } catch (Exception e) {
            imageView.setVisibility(View.GONE);
        }
        this.container.addView(imageView);
        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The label starts centred along the top edge.
        containerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // FrameLayout draws children in the order they were added, so this label, added after the
        // target, paints over it.
        addView(this.container, containerParams);
    }

    /**
     * Entry point for callers: uses the default label colour and returns the view that should go
     * into the layout in place of machView.
     */
    public static View attach(View machView, Context context, CachedTemplate cachedTemplate) {
        Object[] objArr = {machView, context, cachedTemplate};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2465b62c5700e2fc1189b378333d3f48", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2465b62c5700e2fc1189b378333d3f48");
        }
        return attach(machView, context, labelColor, cachedTemplate);
    }

    private static View attach(View view, Context context, int color, CachedTemplate cachedTemplate) {
        Object[] objArr = {view, context, Integer.valueOf(color), cachedTemplate};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a3a33dac067428673a6c57cd56e87a00", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a3a33dac067428673a6c57cd56e87a00");
        } else if (context == null || !DebugUtil.isDebugEnabled() || view == null) {
            return view;
        } else {
            return new DebugLabelView(context, view, color, cachedTemplate);
        }
    }

    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6ef04352b3a47f5234df05f9a799d6a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6ef04352b3a47f5234df05f9a799d6a")).booleanValue();
        }
        // These are coordinates relative to this frame; the container's bounds below already
        // include any drag offsets, so the hit test follows the label as it moves.
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        Object[] objArr2 = {Integer.valueOf(x), Integer.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // Touch on the label, excluding the close button area
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b886958f57f7cab3f541baceaf528c29", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b886958f57f7cab3f541baceaf528c29")).booleanValue() : this.container.getVisibility() == View.VISIBLE && this.container.getLeft() <= x && x <= this.container.getRight() - com.sankuai.waimai.mach.utils.DensityUtils2.dp2px(14.0f) && this.container.getTop() <= y && y <= this.container.getBottom()) {
            // Only an ACTION_DOWN inside the label starts a drag; a move that slides onto the
            // label from elsewhere does not.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                setLabelSelected(true);
            }
        }
        // This runs before the branch below, so the ending ACTION_UP or ACTION_CANCEL is not
        // consumed here and is passed to super.
        if (this.labelSelected && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
            setLabelSelected(false);
        }
        if (this.labelSelected) {
            // Asks ancestors, such as scrolling parents, not to intercept while the label is being
            // dragged.
            requestDisallowInterceptTouchEvent(true);
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastX = x;
                    this.lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.container.offsetLeftAndRight(x - this.lastX);
                    this.container.offsetTopAndBottom(y - this.lastY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: with lastX at 100, a move to x = 112 shifts the label 12px right
                    // and stores 112; the offset changes its bounds directly, so a later layout
                    // pass of this frame puts it back at top centre.
                    this.container.offsetLeftAndRight(x - this.lastX);
                    this.container.offsetTopAndBottom(y - this.lastY);
                    this.lastX = x;
                    this.lastY = y;
                    break;
                default:
                    break;
            }
            // Consuming the event keeps the wrapped view from seeing any part of the drag.
            return true;
        }
        // Clears the earlier disallow request once no drag is active, so ancestors may intercept
        // again.
        requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Changes state and alpha only when the value actually changes: 0.8 while held, 1.0 otherwise.
     */
    private void setLabelSelected(boolean selected) {
        Object[] objArr = {Byte.valueOf(selected ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e348ea06fcbaf3edc35d28364abd8ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e348ea06fcbaf3edc35d28364abd8ca3");
        } else if (this.labelSelected != selected) {
            this.labelSelected = selected;
            this.container.setAlpha(this.labelSelected ? 0.8f : 1.0f);
        }
    }
}
