/*
 * A plain View that repaints another view's current rendering at its own top-left corner, without
 * scaling. The source is set in the constructor or swapped with setOriginView, which forces a
 * redraw. Otherwise, changes to the source show only when this view is itself redrawn.
 */
package com.meituan.android.dynamiclayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 绘图时将originView的内容绘制到本视图上
 */

public final class MirrorView extends View {
    public static ChangeQuickRedirect patchRedirect;
    private View originView;

    public MirrorView(Context context, View originView) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, originView}, this, patchRedirect, false, "d2d39b7f72728061071957cfaafb6be0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, originView}, this, patchRedirect, false, "d2d39b7f72728061071957cfaafb6be0");
        } else {
            this.originView = originView;
        }
    }

    /**
     * A null view clears the mirror, and invalidate makes the swap visible on the next frame.
     */
    public final void setOriginView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e7c311cda79d5572ab01cf9a3bd32629", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e7c311cda79d5572ab01cf9a3bd32629");
            return;
        }
        originView = view;
        invalidate();
    }

    /**
     * The source draws itself into this view's canvas at its own size rather than this view's,
     * limited to whatever clip the canvas carries.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "ef1140261f61f97501179c847daf1be2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "ef1140261f61f97501179c847daf1be2");
            return;
        }
        super.onDraw(canvas);
        if (originView != null) {
            originView.draw(canvas);
        }
    }
}
