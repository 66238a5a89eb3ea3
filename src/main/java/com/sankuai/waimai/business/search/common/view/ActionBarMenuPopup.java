/*
 * Gives a host View rounded corners and an optional stroked border, reading border width, border
 * color, corner radius and a ratio from styled attributes in init. On Lollipop and later the view
 * is clipped through a ViewOutlineProvider that reads the current radius. On older releases
 * beginDraw opens an offscreen layer and endDraw erases everything outside a rounded-rect path
 * before restoring it. The host must call init before drawing, and must call beginDraw and endDraw
 * in pairs on the same canvas. endDraw draws the border last, over the clipped content.
 */
package com.sankuai.waimai.business.search.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class ActionBarMenuPopup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Evaluated once per process, so every instance takes the same branch: outline clipping, or
     * layer masking with the path and clipPaint.
     */
    private static final boolean canUseOutline = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /**
     * Float pixels from getDimension; the outline provider reads it through getCornerRadius at
     * outline time, so later setCornerRadius values take effect.
     */
    private float cornerRadius;
    private View view;
    /**
     * Set from the ratio attribute, 0 when the attribute is absent; nothing in this class reads
     * it.
     */
    public float ratio;
    private int borderColor;
    private int borderWidth;
    private Paint borderPaint;
    /**
     * clipPaint and path are created only on the pre-Lollipop branch of init and stay null
     * otherwise; only endDraw uses them, on that same branch.
     */
    private Paint clipPaint;
    private Path path;

    public static float getCornerRadius(ActionBarMenuPopup actionBarMenuPopup) {
        return actionBarMenuPopup.cornerRadius;
    }

    public ActionBarMenuPopup(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a registered replacement, the replacement runs and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37ea21d127ae884371b168c1a6e7500c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37ea21d127ae884371b168c1a6e7500c");
            return;
        }
        this.view = view;
    }

    public final void init(Context context, AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ec281468b9e43e59d44d09306ca1a4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ec281468b9e43e59d44d09306ca1a4b");
            return;
        }
        // TypedArray indices follow this array's order: 0 borderWidth, 1 borderColor, 2
        // cornerRadius, 3 ratio.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.borderWidth, R.attr.borderColor, R.attr.cornerRadius, R.attr.ratio});
        this.cornerRadius = obtainStyledAttributes.getDimension(2, 0.0f);
        this.borderColor = obtainStyledAttributes.getColor(1, 0);
        // Rounded to whole pixels, unlike the float radius.
        this.borderWidth = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        this.ratio = obtainStyledAttributes.getFloat(3, 0.0f);
        obtainStyledAttributes.recycle();
        // Makes the view's own draw pass run, which the border and mask drawing depend on.
        this.view.setWillNotDraw(false);
        if (canUseOutline) {
            this.view.setClipToOutline(true);
            this.view.setOutlineProvider(new ViewOutlineProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void getOutline(View view, Outline outline) {
                    Object[] objArr2 = {view, outline};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "52388d244bf52034ec030efe8a7f692d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "52388d244bf52034ec030efe8a7f692d");
                        return;
                    }
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ActionBarMenuPopup.getCornerRadius(ActionBarMenuPopup.this));
                }
            });
        } else {
            // Without outline clipping, corners are cut by erasing the saved layer outside the rounded path with DST_OUT
            this.path = new Path();
            // Flag 1 is ANTI_ALIAS_FLAG, which smooths the masked arc edges.
            this.clipPaint = new Paint(1);
            this.clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        // Uses the same check as endDraw, so borderPaint is never used while null.
        if (hasBorder()) {
            this.borderPaint = new Paint(1);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeWidth(this.borderWidth);
            this.borderPaint.setColor(this.borderColor);
        }
    }

    private boolean hasBorder() {
        // Both values must be nonzero; for example, width 2 with color 0 (fully transparent) gives
        // no border.
        return (this.borderWidth == 0 || this.borderColor == 0) ? false : true;
    }

    /**
     * On Lollipop and later the outline has to be recomputed to pick up the new radius; invalidate
     * then redraws the mask and border with it.
     */
    public final void setCornerRadius(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efc9d4f0f6206536b678e9f58a7c0ac5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "efc9d4f0f6206536b678e9f58a7c0ac5");
            return;
        }
        this.cornerRadius = f;
        if (canUseOutline) {
            this.view.invalidateOutline();
        }
        this.view.invalidate();
    }

    /**
     * Must be followed by endDraw on the same canvas, because endDraw's restore balances this
     * saveLayer. On Lollipop and later it does nothing.
     */
    public final void beginDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "844eac73c047b771bc07fd24e9a6b03b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "844eac73c047b771bc07fd24e9a6b03b");
        } else if (!canUseOutline) {
            // The offscreen layer holds only this view's content, so the later DST_OUT path masks
            // it and nothing beneath it.
            canvas.saveLayer(0.0f, 0.0f, this.view.getWidth(), this.view.getHeight(), null, 31);
        }
    }

    /**
     * On pre-Lollipop, masks and restores the layer from beginDraw; then, on any release, strokes
     * the border over the result.
     */
    public final void endDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11e9313411bb706340a053ec03616dc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "11e9313411bb706340a053ec03616dc6");
            return;
        }
        if (!canUseOutline) {
            Object[] objArr2 = {canvas};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "588b5e491af0a4fcf680b255cc2b142d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "588b5e491af0a4fcf680b255cc2b142d");
            } else if (!canUseOutline) {
                // The path is reused across frames, so it is cleared before being rebuilt at the
                // current size and radius.
                this.path.reset();
                this.path.addRoundRect(new RectF(0.0f, 0.0f, this.view.getWidth(), this.view.getHeight()), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
                // The inverse fill covers everything outside the rounded rect, so DST_OUT clears
                // the corner areas from the layer. For example, a 100x100 view with radius 10
                // loses the four regions beyond its 10px arcs.
                this.path.setFillType(Path.FillType.INVERSE_WINDING);
                canvas.drawPath(this.path, this.clipPaint);
                // Composites the masked layer onto the parent canvas.
                canvas.restore();
            }
        }
        Object[] objArr3 = {canvas};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "53928d9370f17e407b4b869cad0ad2f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "53928d9370f17e407b4b869cad0ad2f1");
        } else if (hasBorder()) {
            // Inset by half the stroke so the border stays inside the view bounds
            float f = this.borderWidth * 0.5f;
            // A stroke is centred on its edge. For example, borderWidth 4 gives f = 2, and on a
            // 100x40 view the rect is (2,2,98,38), so the stroke covers 0 to 4 px inside each
            // edge.
            canvas.drawRoundRect(new RectF(f, f, this.view.getWidth() - f, this.view.getHeight() - f), this.cornerRadius, this.cornerRadius, this.borderPaint);
        }
    }
}
