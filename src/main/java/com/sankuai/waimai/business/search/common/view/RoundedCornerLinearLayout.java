package com.sankuai.waimai.business.search.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * A linear layout whose content is clipped to rounded corners; the radius is set through its
 * delegate.
 */
public class RoundedCornerLinearLayout extends LinearLayout {
    private final CornerDelegate delegate = new CornerDelegate();

    public RoundedCornerLinearLayout(Context context) {
        this(context, null);
    }

    public RoundedCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(delegate);
        setClipToOutline(true);
    }

    public CornerDelegate getDelegate() {
        return delegate;
    }

    public final class CornerDelegate extends ViewOutlineProvider {
        private float cornerRadius;

        public void setCornerRadius(float radius) {
            this.cornerRadius = radius;
            invalidateOutline();
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
        }
    }
}
