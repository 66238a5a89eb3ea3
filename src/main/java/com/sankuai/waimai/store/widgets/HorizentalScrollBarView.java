/*
 * Draws a horizontal scroll indicator as one rounded rectangle, the thumb, which spans the full
 * height of the view. The thumb's horizontal position and width come from the public thumbLeft and
 * thumbWidth fields, measured in pixels from the left edge, and onDraw reads them on every pass.
 * Both constructors run initView to prepare the paint and the corner radius before any drawing
 * happens.
 */
package com.sankuai.waimai.store.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class HorizentalScrollBarView extends View {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Anti-aliased paint created in initView and used only to fill the thumb.
     */
    public Paint paint;
    public int thumbLeft;
    public int thumbWidth;
    public int scrollRange;
    private int cornerRadius;

    public HorizentalScrollBarView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is registered for this constructor it runs in place of initView, so paint
        // and cornerRadius are then set only by the patch.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "317ebf537a943aca2568bcf7dad42c19", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "317ebf537a943aca2568bcf7dad42c19");
        } else {
            initView();
        }
    }

    public HorizentalScrollBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "edc62050e4356437e8f83aa82e041c8f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "edc62050e4356437e8f83aa82e041c8f");
        } else {
            initView();
        }
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9d400290ecf6495889a9c5685b8684a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9d400290ecf6495889a9c5685b8684a");
            return;
        }
        // Clears the will-not-draw flag so that the framework calls onDraw for this view.
        setWillNotDraw(false);
        // Read once as a pixel offset, which means the dimension is converted to pixels and
        // truncated to an int.
        cornerRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26b116e62e2a9a5a5e0d0fc5212e5065", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26b116e62e2a9a5a5e0d0fc5212e5065");
        } else {
            // For example, with thumbLeft 40, thumbWidth 60 and a height of 4, the thumb covers x
            // from 40 to 100 and y from 0 to 4, and both corner radii equal cornerRadius.
            canvas.drawRoundRect(thumbLeft, 0, thumbLeft + thumbWidth, getHeight(), cornerRadius, cornerRadius, paint);
        }
    }
}
