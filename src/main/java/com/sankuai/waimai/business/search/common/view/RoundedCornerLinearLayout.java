package com.sankuai.waimai.business.search.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A linear layout with rounded corners and an optional border, drawn by its ActionBarMenuPopup
 * helper from the borderWidth, borderColor, cornerRadius and ratio attributes.
 */
public class RoundedCornerLinearLayout extends LinearLayout {
    private final ActionBarMenuPopup delegate;

    public RoundedCornerLinearLayout(Context context) {
        this(context, null);
    }

    public RoundedCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new ActionBarMenuPopup(this);
        delegate.init(context, attrs, 0);
    }

    public ActionBarMenuPopup getDelegate() {
        return delegate;
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.beginDraw(canvas);
        super.draw(canvas);
        delegate.endDraw(canvas);
    }
}
