package com.sankuai.waimai.business.page.common.view.nested;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sankuai.waimai.business.page.home.poi.foodreunion.NestedScrollListener;

/**
 * The list inside the home's feed pager: its flings keep flingFactor of their velocity, and it
 * tells its NestedScrollListener of scroll states and steps.
 */
public class NestedSmoothRecyclerView extends RecyclerView {

    private float flingFactor = 1.0f;
    private NestedScrollListener nestedScrollListener;

    public NestedSmoothRecyclerView(Context context) {
        this(context, null);
    }

    public NestedSmoothRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (nestedScrollListener != null) {
                    nestedScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (nestedScrollListener != null) {
                    nestedScrollListener.onScrolled(recyclerView, dy);
                }
            }
        });
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    public void setNestedScrollListener(NestedScrollListener listener) {
        this.nestedScrollListener = listener;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * flingFactor), (int) (velocityY * flingFactor));
    }
}
