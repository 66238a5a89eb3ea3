package com.sankuai.waimai.bussiness.order.detail.childblock.newrecommendproduct;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The recommended products' card under the status card; a tap on its head folds or unfolds it. */
public class NewRecommendProductLayout extends LinearLayout {
    public boolean expanded = true;
    private RecommendStateListener stateListener;

    /** Told when the card folds or unfolds. */
    public interface RecommendStateListener {
        void onExpandStateChanged(boolean isExpanding, boolean animated);
    }

    public NewRecommendProductLayout(Context context) {
        this(context, null);
    }

    public NewRecommendProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRecommendStateListener(RecommendStateListener listener) {
        this.stateListener = listener;
    }

    public void setExpanded(boolean expanded, boolean animated) {
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        if (this.stateListener != null) {
            this.stateListener.onExpandStateChanged(expanded, animated);
        }
    }
}
