/*
 * Floating image badge. showImage adds this view to the given RelativeLayout at its bottom-right
 * corner, loads the URL with Picasso and starts an endless back-and-forth rotation unless
 * animationDisabled is set. attached records whether the view is in the parent; each showImage
 * first removes it and cancels the running rotation, so repeated calls replace rather than stack.
 * scheduleAutoHide queues autoHideTask after a fixed delay, and taps go to a listener from
 * ClickDismissFactory. The size and margin setters take effect on the next showImage, which builds
 * the layout params.
 */
package com.meituan.android.legwork.ui.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

public class RotateImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long AUTO_HIDE_DELAY_MILLIS = 6000L;//默认6秒

    private static final int DEFAULT_WIDTH = 50;
    private static final int DEFAULT_HEIGHT = 65;

    private RelativeLayout parentLayout;
    private Context context;
    public ObjectAnimator rotateAnimator;
    ObjectAnimator translationAnimator;
    public boolean attached;
    public boolean animationDisabled;
    public Operator operator;

    public Runnable autoHideTask;
    private long hideDelayMillis;
    private int width;
    private int height;
    private int fullPadding;

    private int marginBottom;

    public RotateImageView(Context context, RelativeLayout parentLayout) {
        super(context);
        Object[] args = {context, parentLayout};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bdfebb0febd94248f043f727b44cc183", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bdfebb0febd94248f043f727b44cc183");
            return;
        }
        hideDelayMillis = 6000L;
        // Default sizes are given in dp and converted to pixels here; the setters store their
        // argument unconverted in the same fields, so they take pixels.
        width = DisplayUtils.dp2px(DEFAULT_WIDTH);
        height = DisplayUtils.dp2px(DEFAULT_HEIGHT);
        fullPadding = DisplayUtils.dp2px(9);
        marginBottom = DisplayUtils.dp2px(36);
        autoHideTask = HideTaskFactory.create(this);
        this.context = context;
        this.parentLayout = parentLayout;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public final void showImage(String href) {
        Object[] args = {href};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "70d01c5d2ed2980a995657dbf38ef518", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "70d01c5d2ed2980a995657dbf38ef518");
            return;
        }
        // The view is removed first because adding a view that already has a parent throws
        // IllegalStateException.
        if (attached) {
            parentLayout.removeView(this);
            attached = false;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        // A null or empty URL leaves the view detached, with its rotation cancelled.
        if (TextUtils.isEmpty(href)) {
            return;
        }

        // set scale type
        setScaleType(ScaleType.CENTER_CROP);

        //set on click
        setOnClickListener(ClickDismissFactory.create(this));

        // set layout
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.bottomMargin = marginBottom;
        layoutParams.rightMargin = fullPadding;

        parentLayout.addView(this, layoutParams);

        // set image
        Picasso.with(context).load(href).into(this);
        attached = true;

        // With animations disabled the image stays still, and scheduleAutoHide does nothing
        // either.
        if (animationDisabled) {
            return;
        }

        rotateAnimator = getRotateAnimator();
        rotateAnimator.start();
    }

    public final void scheduleAutoHide() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e8bc5cf525137665eace3e001c7b2d57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e8bc5cf525137665eace3e001c7b2d57");
            return;
        }
        // Removing the pending task before posting restarts the 6-second countdown on each call
        // instead of queuing several hides.
        if (!attached || animationDisabled) return;
        removeCallbacks(autoHideTask);
        postDelayed(autoHideTask, AUTO_HIDE_DELAY_MILLIS);
    }

    /**
     * Builds a new 400 ms slide from the current translationX to a quarter of the view's width
     * plus fullPadding; for example, a view 200 px wide with 27 px padding ends at 77 px.
     */
    ObjectAnimator getTranslationAnimator() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "35dd07652f481a35ee391ec093da4872", 4611686018427387904L)) {
            return (ObjectAnimator) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "35dd07652f481a35ee391ec093da4872");
        }
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(this, "translationX", getTranslationX(), getWidth() / 4 + fullPadding);
        animator.setDuration(400L);
        return animator;
    }

    private ObjectAnimator getRotateAnimator() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b365eb3b4d7450e77aaba202fda3c7c1", 4611686018427387904L)) {
            return (ObjectAnimator) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b365eb3b4d7450e77aaba202fda3c7c1");
        }
        // Swings between -8 and 8 degrees at 150 ms per sweep, reversing until cancelled, which
        // the next showImage call does.
        final float ROTATE = -8.0f;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "rotation", ROTATE, -ROTATE);
        objectAnimator.setDuration(150L);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        return objectAnimator;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setFullPadding(int fullPadding) {
        this.fullPadding = fullPadding;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public interface Operator {
        boolean canShow();

        void onClose();
    }

}
