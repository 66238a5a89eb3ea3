/*
 * Draws a row of small rounded bars that show which page of a carousel is current, inside a
 * horizontal LinearLayout meant to sit at the bottom centre of a FrameLayout. The caller adds
 * container to its layout, then calls setCount to rebuild one Dot per page and setCurrentIndex to
 * animate the chosen Dot wide and bright while the others snap back narrow and dim. Each Dot keeps
 * its own width and colour, which activate and deactivate change and onDraw reads on every frame.
 * The visible flag remembers the requested visibility so that setCount can reapply it after a
 * count of one or less has hidden the row.
 */
package com.meituan.android.dynamiclayout.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.dynamiclayout.utils.ValueParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 轮播用的 dot indicator，放在容器底部居中
 * 使用方法:
 * DotIndicator indicator = new DotIndicator(context);
 * container.addView(indicator.container);
 * indicator.setCount(count);
 * indicator.setCurrentIndex(currentIndex);
 */
public final class DotIndicator {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Last value passed to setShown, starting true; setCount reapplies it because a count of one
     * or less forces the row to GONE without changing this flag.
     */
    private boolean visible;
    /**
     * Optional colours copied into every new Dot by createDots; while either one is 0 each Dot
     * keeps its own defaults.
     */
    int inactiveColor,activeColor;
    LinearLayout container;

    /**
     * One indicator mark: a fixed-size view whose rounded rectangle grows from minWidth to
     * maxWidth and fades from inactiveColor to activeColor when activated, always centred in a
     * view that is maxWidth wide.
     */
    public static final class Dot extends View{
        public static ChangeQuickRedirect patchRedirect;
        private RectF rect;
        private Paint paint;
        /**
         * width is the current bar width, between minWidth and maxWidth; onDraw derives the
         * rectangle's left and right edges from it.
         */
        private float width, height;
        int inactiveColor, activeColor;
        /**
         * Colour painted on the next draw; the animation listener and deactivate are what write
         * it.
         */
        private int currentColor;
        private float radius;
        private float minWidth, maxWidth;
        /**
         * True from the start of activate until the next deactivate, including after the animation
         * has finished, so repeated activate calls on an already active dot do not restart it.
         */
        private boolean animating;
        private ValueAnimator animator;

        public Dot(Context context) {
            super(context);
            // When the patch redirect reports that it can handle this call, the dispatched body
            // runs instead and the rest is skipped; every method in this class opens with the same
            // guard.
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "bfb120b2d9f3db191c7806b4ba2bf2c3", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "bfb120b2d9f3db191c7806b4ba2bf2c3");
                return;
            }
            // Defaults are translucent white when inactive and opaque white when active;
            // createDots may overwrite both before the first draw.
            inactiveColor = 0x4dffffff;
            activeColor = 0xffffffff;
            currentColor = inactiveColor;
            radius = ValueParser.angleToPixelsFloat(context, 1.5f);
            minWidth = ValueParser.angleToPixelsFloat(context, 3);
            maxWidth = ValueParser.angleToPixelsFloat(context, 6);
            height = ValueParser.angleToPixelsFloat(context, 3);

            // Starts narrow, with the rectangle centred on maxWidth / 2, which is the width the
            // view reports in onMeasure.
            width = minWidth;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rect = new RectF(maxWidth / 2 - width / 2, 0, maxWidth / 2 + width / 2, height);
        }

        public final void activate() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "159a6fae0d0f6ff1785f867850e4c694", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "159a6fae0d0f6ff1785f867850e4c694");
                return;
            }
            // An active dot keeps its running animation or its end state; only deactivate clears
            // this flag.
            if (animating) {
                return;
            }

            if (animator != null) {
                animator.cancel();
            }
            animating = true;
            // Steps 0 to 16 over 300 ms; using 16 lets the colour blend below divide by shifting
            // right 4 bits.
            animator = ValueAnimator.ofInt(0, 16);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onAnimationUpdate(ValueAnimator animator) {
                    if (PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "2a7593a7d27a4916df0d269448df5a09", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "2a7593a7d27a4916df0d269448df5a09");
                        return;
                    }
                    int n = (Integer) animator.getAnimatedValue();
                    // Linear width blend: at n = 8 the width is minWidth plus half the difference,
                    // and at n = 16 it equals maxWidth.
                    width = minWidth + n * (maxWidth - minWidth) / 16;

                    // Each channel moves from inactive to active by diff * n / 16, with the
                    // product formed before the shift. With the default alphas 0x4d (77) and 0xff
                    // (255), n = 8 gives 77 + (178 * 8 >> 4) = 77 + 89 = 166, and n = 16 gives
                    // exactly 255.
                    int a = Color.alpha(inactiveColor) + ((Color.alpha(activeColor) - Color.alpha(inactiveColor)) * n >> 4);
                    int r = Color.red(inactiveColor) + ((Color.red(activeColor) - Color.red(inactiveColor)) * n >> 4);
                    int g = Color.green(inactiveColor) + ((Color.green(activeColor) - Color.green(inactiveColor)) * n >> 4);
                    int b = Color.blue(inactiveColor) + ((Color.blue(activeColor) - Color.blue(inactiveColor)) * n >> 4);
                    currentColor = Color.argb(a, r, g, b);
                    // Redraws so onDraw picks up the new width and colour on every frame.
                    invalidate();
                }
            });
            animator.setDuration(300);
            animator.start();
        }

        public final void deactivate() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b017f0494570d1f68e6865e8d45be65b", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b017f0494570d1f68e6865e8d45be65b");
                return;
            }
            // Cancels a running grow animation so its next frame cannot overwrite the reset values
            // below.
            if (animator != null) {
                animator.cancel();
            }
            // Clearing the flag lets a later activate start a fresh animation. Resetting
            // currentColor also applies a new inactiveColor, which createDots relies on after
            // assigning custom colours.
            animating = false;
            width = minWidth;
            currentColor = inactiveColor;
            invalidate();
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "c41dbeae436e73e72cfc6ab63e6b9cd2", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "c41dbeae436e73e72cfc6ab63e6b9cd2");
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Reports a fixed size from the int forms of the same 6 and 3 used for maxWidth and
            // height, whatever the parent offers, so the layout never resizes while the bar
            // animates.
            setMeasuredDimension(ValueParser.angleToPixels(getContext(), 6), ValueParser.angleToPixels(getContext(), 3));
        }

        @Override
        public final void onDraw(Canvas canvas) {
            if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "b069431f9bca1bbc688d0989accbfd08", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "b069431f9bca1bbc688d0989accbfd08");
                return;
            }
            super.onDraw(canvas);

            // Recomputes the horizontal bounds from the current width so the bar grows evenly on
            // both sides of the view's centre.
            rect.left = maxWidth / 2 - width / 2;
            rect.right = maxWidth / 2 + width / 2;

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(currentColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    public DotIndicator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "de11648702566ad897794e2750604067", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "de11648702566ad897794e2750604067");
            return;
        }
        // Shown by default until setShown says otherwise.
        visible = true;
        LinearLayout container = new LinearLayout(context);
        // FrameLayout params place the row at the bottom centre, so the container expects a
        // FrameLayout parent; wrap_content sizes the row to its dots.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        container.setLayoutParams(containerParams);
        container.setOrientation(LinearLayout.HORIZONTAL);

        this.container = container;
    }

    public final void setShown(boolean shown) {
        if (PatchProxy.isSupport(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d32fc96c9557ab57a3f127338bc2327d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d32fc96c9557ab57a3f127338bc2327d");
            return;
        }
        this.visible = shown;
        container.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Activates the child at position index and deactivates every other Dot child; an index
     * outside 0 to childCount - 1 leaves all dots inactive. Calling this before setCount has no
     * effect because the row is still empty.
     */
    public final void setCurrentIndex(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, patchRedirect, false, "df841c51f6d8190bbc2d9d8885bbc241", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, patchRedirect, false, "df841c51f6d8190bbc2d9d8885bbc241");
            return;
        }
        if (container != null) {
            int size = container.getChildCount();
            for (int i = 0; i < size; i++) {
                View view = container.getChildAt(i);
                if (view instanceof Dot) {
                    Dot dot = (Dot) view;
                    if (i == index) {
                        dot.activate();
                    } else {
                        dot.deactivate();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the dots for count pages. A count of one or less empties and hides the row, since a
     * single page needs no indicator. Otherwise the dots are recreated and the remembered
     * visibility is reapplied, undoing any earlier forced GONE. New dots all start inactive, so
     * setCurrentIndex must follow.
     */
    public final void setCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, patchRedirect, false, "79fb1d2f68f1959f1ce1efc7f1f09995", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, patchRedirect, false, "79fb1d2f68f1959f1ce1efc7f1f09995");
            return;
        }
        if (container != null) {
            if (count <= 1) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                return;
            }

            createDots(container, count);
            setShown(visible);
        }
    }

    /**
     * Replaces every child with count fresh Dots, 1 unit apart on each side and 5 units above the
     * bottom. Returns the container, or null when it has no context.
     */
    private View createDots(LinearLayout container, int count) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(count)}, this, patchRedirect, false, "25b6642882319d603932955ec9d5ec1a", 6917529027641081856L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{container, new Integer(count)}, this, patchRedirect, false, "25b6642882319d603932955ec9d5ec1a");
        }
        Context context = container.getContext();
        if (null == context) {
            return null;
        }
        container.removeAllViews();
        int sideMargin = ValueParser.angleToPixels(context, 1);
        int bottomMargin = ValueParser.angleToPixels(context, 5);
        for (int i = 0; i < count; i++) {
            Dot indicatorView = new Dot(context);
            // Custom colours apply only when both are non-zero. deactivate is called after
            // assigning them because the Dot constructor has already copied the default inactive
            // colour into currentColor.
            if (inactiveColor != 0 && activeColor != 0) {
                indicatorView.inactiveColor = inactiveColor;
                indicatorView.activeColor = activeColor;
                indicatorView.deactivate();
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(sideMargin, 0, sideMargin, bottomMargin);
            container.addView(indicatorView, layoutParams);
        }
        return container;
    }
}
