package com.sankuai.waimai.business.page.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mask over the home page that shows and hides with its filter bar (FilterBarPresenter).
 */
public class CustomMaskView extends View {
    public CustomMaskView(Context context) {
        super(context);
    }

    public CustomMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
