/*
 * Draws a looping loading animation into an offscreen square bitmap. An endlessly repeating
 * ValueAnimator only calls invalidate() on each frame. onDraw then wipes the bitmap, lets each
 * AnimItem in the AnimationController's list paint onto it in list order, and copies the result
 * onto the view. onLayout must run with a nonzero size before the first draw, because it creates
 * the bitmap that onDraw uses. startLoading fills the controller's list, pause and resume switch
 * the trailing item to a hide or show action, and stopLoading ends the frame ticker. Detaching
 * also recycles the bitmap. Each method first asks PatchProxy.isSupport; when that is true, the
 * call goes to accessDispatch and the body is skipped.
 */
package com.meituan.android.cashier.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.cashier.base.utils.AnimationController;
import com.meituan.android.cashier.base.utils.HideAnimAction;
import com.meituan.android.cashier.base.utils.ShowAnimAction;
import com.meituan.android.paybase.common.utils.anim.AnimItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingAnimView extends View {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays 4 only when the constructor's PatchProxy branch returns early; otherwise it is
     * replaced by the dimension resource before the paints are built with it.
     */
    private float strokeWidth = 4;
    /**
     * Its animated 0..1 value is never read; it serves purely as a per-frame tick that keeps
     * invalidating the view.
     */
    public ValueAnimator animator;
    /**
     * Smaller of the view's width and height, so the drawing area is always a square anchored at
     * the top-left corner.
     */
    private float viewSize;
    private RectF outerRect;
    private RectF innerRect;
    //在bitmap上画图
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Paint fillPaint;
    /**
     * Uses PorterDuff CLEAR, so every pixel it covers becomes fully transparent whatever its color
     * is; onDraw uses it to erase the previous frame.
     */
    private Paint clearPaint;
    /**
     * Owns the list of AnimItems drawn each frame; startLoading, pauseLoading and resumeLoading
     * all edit that list or its items.
     */
    public AnimationController animHelper;

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "");
            return;
        } else {
            // The width must be read before the paints below are created, since both paints take
            // it as their stroke width.
            strokeWidth = context.getResources().getDimension(com.sankuai.meituan.flashbuy.R.dimen.cashier__flash_pay_loading_width);
            init();
        }

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            // The canvas has no bitmap yet; onLayout attaches one, so nothing may be drawn to it
            // before the first layout with a nonzero size.
            bitmapCanvas = new Canvas();
            fillPaint = new Paint();
            fillPaint.setColor(getResources().getColor(com.sankuai.meituan.flashbuy.R.color.cashier__flash_pay_loading));
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setStrokeWidth(strokeWidth);
            fillPaint.setAntiAlias(true);

            clearPaint = new Paint();
            clearPaint.setAntiAlias(true);
            clearPaint.setStyle(Paint.Style.FILL);
            clearPaint.setStrokeWidth(strokeWidth);
            clearPaint.setColor(getResources().getColor(com.sankuai.meituan.flashbuy.R.color.cashier__transparent));
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "");
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, patchRedirect, false, "");
        } else {
            super.onLayout(changed, left, top, right, bottom);

            // Bitmap.createBitmap rejects a width or height of zero, so a collapsed view keeps its
            // old bitmap and rectangles.
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }

            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            } else {
                // Example: a 300 by 200 view gives viewSize 200, both rectangles span 0..200, and
                // a 200 by 200 bitmap is drawn at the top-left, leaving 100 pixels on the right
                // unused.
                viewSize = getWidth() < getHeight() ? getWidth() : getHeight();
                outerRect.set(0, 0, viewSize, viewSize);
                int size = (int) viewSize;
                innerRect.set(0, 0, size, size);
                // Each layout pass with a nonzero size allocates a fresh bitmap and points
                // bitmapCanvas at it, so the drawing area follows size changes.
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                bitmapCanvas.setBitmap(bitmap);
            }
        }

    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            setBackgroundColor(getResources().getColor(com.sankuai.meituan.flashbuy.R.color.cashier__transparent));
            outerRect = new RectF();
            innerRect = new RectF();

            animator = ValueAnimator.ofFloat(0, 1);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // The listener only forces a redraw; all motion comes from the AnimItems, which onDraw
            // asks to draw on every frame.
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, "");
                    } else {
                        invalidate();
                    }
                }
            });

            animHelper = new AnimationController(this);

        }

    }

    public final void startLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // The ticker is started only when it is not already running, so repeated calls do not
        // restart it.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }

        if (animHelper != null) {
            if (PatchProxy.isSupport(new Object[0], animHelper, AnimationController.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], animHelper, AnimationController.patchRedirect, false, "");
            } else {
                // List order is drawing order, so the base item is drawn first and the follow item
                // last, on top.
                animHelper.anims.clear();
                animHelper.anims.add(animHelper.animSource.getBaseAnim());
                animHelper.anims.add(animHelper.animSource.getLeadAnim());
                // A repeat count of -1 makes the follow item loop until pause or resume sets its
                // repeat count to 1.
                AnimItem followAnim = animHelper.animSource.getFollowAnim().setRepeatCount(-1);
                // the follow animation starts from the lead animation's current progress
                followAnim.progress = animHelper.animSource.getLeadAnim().getProgress();
                animHelper.anims.add(followAnim);
                animHelper.playAll();
            }
        }
    }

    public final void pauseLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // The ticker is started here too, because without invalidate() calls the hide animation
        // would never be drawn.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }

        if (animHelper != null) {
            if (PatchProxy.isSupport(new Object[0], animHelper, AnimationController.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], animHelper, AnimationController.patchRedirect, false, "");
            } else if (animHelper.anims != null && animHelper.anims.contains(animHelper.animSource.getFollowAnim())) {
                AnimItem followAnim = animHelper.animSource.getFollowAnim();
                // The listener comes from HideAnimAction's static redirect when one is supported;
                // otherwise a new HideAnimAction bound to the controller is used.
                followAnim.setAnimListener(PatchProxy.isSupport(new Object[]{animHelper}, null, HideAnimAction.patchRedirect, true, "", 4611686018427387904L)
                        ? (AnimItem.AnimListener) PatchProxy.accessDispatch(new Object[]{animHelper}, null, HideAnimAction.patchRedirect, true, "")
                        : new HideAnimAction(animHelper));
                animHelper.animSource.getFollowAnim().setRepeatCount(1);
            } else {
                animHelper.hide();
            }

        }
    }

    public final void resumeLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }

        if (animHelper != null) {
            if (PatchProxy.isSupport(new Object[0], animHelper, AnimationController.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], animHelper, AnimationController.patchRedirect, false, "");
            } else if (animHelper.anims != null && animHelper.anims.contains(animHelper.animSource.getFollowAnim())) {
                AnimItem followAnim = animHelper.animSource.getFollowAnim();
                followAnim.setAnimListener(PatchProxy.isSupport(new Object[]{animHelper}, null, ShowAnimAction.patchRedirect, true, "", 4611686018427387904L)
                        ? (AnimItem.AnimListener) PatchProxy.accessDispatch(new Object[]{animHelper}, null, ShowAnimAction.patchRedirect, true, "")
                        : new ShowAnimAction(animHelper));
                animHelper.animSource.getFollowAnim().setRepeatCount(1);
            } else {
                animHelper.show();
            }

        }
    }

    public final void stopLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // Only the frame ticker is cancelled; the controller's list is left as it is, so the last
        // drawn frame stays on screen until something else invalidates the view.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "");
        } else {
            super.onDraw(canvas);
            // Wiping the whole square first keeps the strokes of earlier frames from piling up in
            // the reused bitmap.
            bitmapCanvas.drawRect(innerRect, clearPaint);

            if (animHelper != null) {
                if (PatchProxy.isSupport(new Object[]{bitmapCanvas}, animHelper, AnimationController.patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bitmapCanvas}, animHelper, AnimationController.patchRedirect, false, "");
                } else {
                    for (AnimItem anim : animHelper.anims) {
                        anim.draw(bitmapCanvas);
                    }
                }
            }

            canvas.drawBitmap(bitmap, 0, 0, fillPaint);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            // The ticker is stopped before the bitmap is recycled, so no further frame is
            // requested for a recycled bitmap.
            stopLoading();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            super.onDetachedFromWindow();
        }

    }
}
