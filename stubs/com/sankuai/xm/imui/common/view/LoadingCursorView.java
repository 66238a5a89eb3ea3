// Stand-in for the maker's chat SDK (not served): the thin bar under the conversation list's header that sweeps
// across while the connection is being made, and fades out once it is done.
package com.sankuai.xm.imui.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

public class LoadingCursorView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int screenWidth;
    public ValueAnimator progressAnimator;
    public ValueAnimator fadeAnimator;
    public boolean pendingHide;
    int position;
    private final Paint paint = new Paint();

    public LoadingCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.xm_sdk_loading_cursor));
    }

    /**
     * Back to its start: no sweep, hidden, full opacity.
     */
    public void reset() {
        position = 0;
        pendingHide = false;
        setAlpha(1.0f);
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = Math.max(1, screenWidth / 4);
        canvas.drawRect(position - width, 0, position, getHeight(), paint);
    }
}
