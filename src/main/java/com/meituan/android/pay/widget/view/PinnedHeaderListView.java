package com.meituan.android.pay.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.pay.adapter.BankListAdapter;
import com.sankuai.meituan.flashbuy.R;

/** A list that keeps the title of the section at its top pinned while the rows scroll under it. */
public class PinnedHeaderListView extends ListView {

    private final TextView header;
    private boolean headerVisible;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        header.setPadding(padding, padding, padding, padding);
        header.setTextColor(ContextCompat.getColor(context, R.color.paybase__black3));
        header.setBackgroundColor(ContextCompat.getColor(context, R.color.paybase__bg_gray));
    }

    /** The list scrolled: the header shows the title of the section of the first row shown. */
    public void handleScroll(AbsListView view, BankListAdapter adapter, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String title = totalItemCount == 0 || firstVisibleItem == 0 ? null : adapter.getSectionTitle(firstVisibleItem);
        headerVisible = title != null;
        if (headerVisible) {
            header.setText(title);
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, getWidth(), header.getMeasuredHeight());
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, header, getDrawingTime());
        }
    }
}
