package com.sankuai.waimai.store.goods.list.templet.market.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tab text in a border (its background), with a red point at its top right corner while the
 * cart holds goods of the tab.
 */
public class BorderTextView extends TextView {
    private final Paint redPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean redPoint;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        redPointPaint.setColor(Color.RED);
    }

    public void setRedPointStatus(boolean show) {
        if (redPoint != show) {
            redPoint = show;
            invalidate();
        }
    }

    public boolean getRedPointStatus() {
        return redPoint;
    }

    public void setInText(String text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redPoint) {
            float radius = 3 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - radius, radius, radius, redPointPaint);
        }
    }
}
