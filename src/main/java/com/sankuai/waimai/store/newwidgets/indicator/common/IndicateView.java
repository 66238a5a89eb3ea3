// The store's tab indicator (no first-commit file is in this package): a pill behind
// a TabLayout's selected tab, follows the pager's scrolling between two tabs
// and tells its listener how far the move has gone, so the tabs' text colours can blend.
package com.sankuai.waimai.store.newwidgets.indicator.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class IndicateView extends View {

    /**
     * How far the indicator has moved from the start tab to the end tab (0 to 1).
     */
    public interface OnPercentageListener {
        void onPercentageChanged(float percentage, int startPosition, int endPosition);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TabLayout tabLayout;
    private OnPercentageListener percentageListener;
    private int indicatorHeight;
    private int indicatorWidth;
    private int position;
    private float offset;

    public IndicateView(Context context) {
        this(context, null);
    }

    public IndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setOnPercentageListener(OnPercentageListener listener) {
        this.percentageListener = listener;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /**
     * The width of all the tabs side by side.
     */
    public int getInnerMeasureWidth() {
        if (tabLayout == null || tabLayout.getChildCount() == 0) {
            return 0;
        }
        View strip = tabLayout.getChildAt(0);
        return strip instanceof ViewGroup && ((ViewGroup) strip).getChildCount() > 0 ? strip.getMeasuredWidth() : 0;
    }

    /**
     * The pager scrolled: after a tab tap the indicator jumps, else it slides along.
     */
    public void syncScroll(boolean fromTabClick, float positionOffset, int position) {
        if (fromTabClick) {
            return;
        }
        this.position = position;
        this.offset = positionOffset;
        if (percentageListener != null && positionOffset > 0) {
            percentageListener.onPercentageChanged(positionOffset, position, position + 1);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = centreOf(position);
        float end = centreOf(position + 1);
        float centre = end < 0 ? start : start + (end - start) * offset;
        if (centre < 0) {
            return;
        }
        float half = indicatorWidth > 0 ? indicatorWidth / 2f : 20 * getResources().getDisplayMetrics().density;
        float top = (getHeight() - indicatorHeight) / 2f;
        canvas.drawRoundRect(new RectF(centre - half, top, centre + half, top + indicatorHeight), indicatorHeight / 2f,
                indicatorHeight / 2f, paint);
    }

    private float centreOf(int index) {
        if (tabLayout == null || tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
            return -1;
        }
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        if (index < 0 || index >= strip.getChildCount()) {
            return -1;
        }
        View tab = strip.getChildAt(index);
        return tab.getLeft() + tab.getWidth() / 2f - tabLayout.getScrollX();
    }
}
