// The store's pager dots (no first-commit file is in this package): one dot per
// page, the current one drawn dark; it follows the pager it listens to.
package com.sankuai.waimai.store.newwidgets.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ScSimplePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int current;
    private int dotSize;
    private boolean hideSinglePage = true;

    public ScSimplePageIndicator(Context context) {
        this(context, null);
    }

    public ScSimplePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(3, true);
    }

    /**
     * dotDp: a dot's size in dp (the gap between dots is the same); showSinglePage: whether one
     * page still shows its dot.
     */
    public void initStyle(int dotDp, boolean showSinglePage) {
        this.dotSize = Math.round(dotDp * getResources().getDisplayMetrics().density);
        this.hideSinglePage = !showSinglePage;
        requestLayout();
    }

    public void setPages(int count, int currentPage) {
        this.pageCount = count;
        this.current = currentPage;
        requestLayout();
        invalidate();
    }

    public int getCurrentPage() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageCount <= 0 ? 0 : pageCount * dotSize * 2 - dotSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(dotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 0 || (pageCount == 1 && hideSinglePage)) {
            return;
        }
        float start = (getWidth() - (pageCount * dotSize * 2 - dotSize)) / 2f;
        float radius = dotSize / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == current ? 0xff333333 : 0xffcccccc);
            canvas.drawCircle(start + i * dotSize * 2 + radius, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setPages(pageCount, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
