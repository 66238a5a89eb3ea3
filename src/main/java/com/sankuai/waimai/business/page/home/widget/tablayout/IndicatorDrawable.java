/*
 * Draws one solid rectangle inside the drawable's bounds with an anti-aliased Paint. setBounds
 * caches the bounds as a RectF that draw reads, so it has to run before the first draw.
 * setIndicatorWidth sets the intrinsic width and an offset that decides whether draw fills the
 * whole bounds or a narrower horizontal band placed by gravity. setAlpha, setColorFilter and
 * clearColor all act on the same Paint that draw uses.
 */
package com.sankuai.waimai.business.page.home.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IndicatorDrawable extends Drawable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until setBounds is called, so draw dereferences it only after that.
     */
    private RectF bounds;
    private int color;
    /**
     * In draw, 0 places the band at the top, 1 centres it and 2 places it at the bottom; any other
     * value draws no rectangle. It is private and is assigned only in the constructor, to 1, so
     * draw takes the centred branch.
     */
    private int gravity;
    private int offset;
    private Paint paint;
    private int width;

    public IndicatorDrawable(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed1943cdb902a40b11fdedd9666ae380", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed1943cdb902a40b11fdedd9666ae380");
            return;
        }
        this.color = -16777216;
        this.offset = 0;
        this.gravity = 1;
        // 2dp 转 px
        Object[] objArr2 = {context, Float.valueOf(2.0f)};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 3.0, 3.0 * 2 +
        // 0.5 = 6.5, which becomes a width of 6.
        this.width = PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "750771fc4f6360c0886c926047db73eb", 4611686018427387904L)
                ? ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "750771fc4f6360c0886c926047db73eb")).intValue()
                : (int) (context.getResources().getDisplayMetrics().density * 2.0f + 0.5f);
        this.paint = new Paint();
        this.paint.setColor(this.color);
        this.paint.setAntiAlias(true);
    }

    /**
     * i replaces the intrinsic width reported by getIntrinsicWidth, and i2 becomes the offset used
     * by draw. invalidateSelf asks for a redraw so the new offset takes effect.
     */
    public final void setIndicatorWidth(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ad7ca6577a63f26405b54ffb8ea47e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ad7ca6577a63f26405b54ffb8ea47e3");
            return;
        }
        this.width = i;
        // An offset of 0 makes the next draw fill the whole bounds.
        this.offset = i2;
        invalidateSelf();
    }

    /**
     * Sets the paint color to 0 whatever value is passed. The color field keeps its earlier value.
     */
    public final void clearColor(int i) {
        Object[] objArr = {0};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e35011895b0c6923043ce5aebb8df8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e35011895b0c6923043ce5aebb8df8c");
        } else {
            this.paint.setColor(0);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cc074274f9e37f6fa0ac91968e7c139", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cc074274f9e37f6fa0ac91968e7c139");
            return;
        }
        canvas.drawColor(0);
        // This comparison uses bounds.bottom rather than the height. With bounds top 0 and bottom
        // 40, an offset of 40 or more also fills the full rectangle.
        if (this.offset == 0 || ((float) this.offset) >= this.bounds.bottom) {
            canvas.drawRect(this.bounds, this.paint);
            return;
        }
        // The inset is truncated to an int. With bottom 41 and offset 10, (41 - 10) / 2 = 15.5,
        // which becomes 15.
        int inset = (int) ((this.bounds.bottom - ((float) this.offset)) / 2.0f);
        switch (this.gravity) {
            case 0:
                // The band keeps the top edge and drops 2 * inset from the bottom. With bounds 0
                // to 40 and offset 10, it spans 0 to 10.
                canvas.drawRect(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom - ((float) (inset * 2)), this.paint);
                return;
            case 1:
                // The band loses inset from each side. With bounds 0 to 40 and offset 10, the
                // inset is 15 and the band spans 15 to 25.
                canvas.drawRect(this.bounds.left, this.bounds.top + ((float) inset), this.bounds.right, this.bounds.bottom - ((float) inset), this.paint);
                return;
            case 2:
                // The band keeps the bottom edge. With bounds 0 to 40 and offset 10, it spans 30
                // to 40.
                canvas.drawRect(this.bounds.left, this.bounds.top + ((float) (inset * 2)), this.bounds.right, this.bounds.bottom, this.paint);
                return;
            default:
                return;
        }
    }

    @Override
    public final void setAlpha(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdfafe11c39cbce1a2a703c6f628f3cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdfafe11c39cbce1a2a703c6f628f3cb");
            return;
        }
        this.paint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        Object[] objArr = {colorFilter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "421331922481135193bd181990dc62cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "421331922481135193bd181990dc62cb");
        } else {
            this.paint.setColorFilter(colorFilter);
        }
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final int getIntrinsicWidth() {
        // Returns the 2dp default from the constructor until setIndicatorWidth replaces it.
        return this.width;
    }

    @Override
    public final int getIntrinsicHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a99224fe93f0c145d2e5b9511f34418b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a99224fe93f0c145d2e5b9511f34418b")).intValue();
        }
        // Falls back to the Drawable default, which reports no intrinsic height.
        return super.getIntrinsicHeight();
    }

    @Override
    public final void setBounds(int i, int i2, int i3, int i4) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c52863cd0e25c8fb78aa7e58563d219c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c52863cd0e25c8fb78aa7e58563d219c");
            return;
        }
        // The superclass is called first so getBounds stays consistent. A new RectF is then built
        // for draw on every call.
        super.setBounds(i, i2, i3, i4);
        this.bounds = new RectF((float) i, (float) i2, (float) i3, (float) i4);
    }
}
