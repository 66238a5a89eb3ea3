package com.sankuai.waimai.business.page.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A grid whose rows hold different numbers of cells: the RowSpanCalculator gives each row's cell
 * count for the adapter's item count, and the adapter makes each cell, filled row by row. Cells of
 * a row share its width equally.
 */
public class AutoGridView extends LinearLayout {

    /** The cells of the grid. */
    public interface Adapter {
        View createItemView(ViewGroup parentView, int rowIndex, int itemIndex, int colIndex,
                            int rowSpan, int width, int height);

        int getCount();
    }

    /** How many cells each row holds, for a number of items. */
    public interface RowSpanCalculator {
        int[] getRowSpans(int itemCount);
    }

    private RowSpanCalculator rowSpanCalculator;

    public AutoGridView(Context context) {
        this(context, null);
    }

    public AutoGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRowSpanCalculator(RowSpanCalculator calculator) {
        this.rowSpanCalculator = calculator;
    }

    /** Makes the grid's cells anew from the adapter. */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        if (adapter == null || rowSpanCalculator == null) {
            return;
        }
        int count = adapter.getCount();
        int[] spans = rowSpanCalculator.getRowSpans(count);
        int itemIndex = 0;
        for (int rowIndex = 0; rowIndex < spans.length && itemIndex < count; rowIndex++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            int span = spans[rowIndex];
            int cellWidth = span > 0 ? getMeasuredWidth() / span : 0;
            for (int colIndex = 0; colIndex < span && itemIndex < count; colIndex++, itemIndex++) {
                View cell = adapter.createItemView(row, rowIndex, itemIndex, colIndex, span, cellWidth, 0);
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
