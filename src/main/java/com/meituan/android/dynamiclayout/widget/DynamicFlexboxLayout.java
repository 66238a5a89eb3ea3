package com.meituan.android.dynamiclayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.android.dynamiclayout.utils.RoundCornerClipper;
import com.meituan.android.dynamiclayout.utils.ValueParser;
import com.meituan.android.dynamiclayout.utils.ViewStyleUtils;
import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;

import java.util.Map;

/**
 * The "Container" tag: a flex box whose direction, wrapping and alignment come from the node's
 * style, and whose children are sized by theirs.
 */
public final class DynamicFlexboxLayout extends FlexboxLayout implements CanvasPainter, NodeContainer, ChildLayoutManager {
    private RoundCornerClipper layoutHelper;

    public DynamicFlexboxLayout(Context context) {
        super(context);
        layoutHelper = new RoundCornerClipper(this);
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams(ViewNode childNode, ViewNode parentNode) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        applyLayoutParams(layoutParams, childNode);
        return layoutParams;
    }

    @Override
    public final void applyLayoutParams(ViewGroup.LayoutParams layoutParams, ViewNode viewNode) {
        if (layoutParams instanceof LayoutParams && viewNode != null) {
            ViewStyleUtils.applyLayoutParams(getContext(), viewNode.attributes, (LayoutParams) layoutParams);
            if (viewNode.attributes != null) {
                ((LayoutParams) layoutParams).setFlexGrow(ValueParser.parsePercentOrFloat(viewNode.attributes.get("flex-grow"), 0f));
            }
        }
    }

    @Override
    public final void refresh() {
        requestLayout();
    }

    @Override
    public final void addChildView(View view) {
        addView(view);
    }

    @Override
    public final void onNodeReady(ViewNode node) {
        layoutHelper.prepare(getContext(), (BaseNode) node);
        Map<String, String> style = node.attributes;
        if (style != null) {
            setFlexDirection(TextUtils.equals("column", style.get("flex-direction")) ? COLUMN : ROW);
            setFlexWrap(TextUtils.equals("wrap", style.get("flex-wrap")) ? 1 : 0);
            setJustifyContent(alignment(style.get("justify-content")));
            setAlignItems(alignment(style.get("align-items")));
        }
    }

    private static int alignment(String value) {
        if (value == null) {
            return FLEX_START;
        }
        switch (value) {
            case "flex-end":
                return FLEX_END;
            case "center":
                return CENTER;
            case "space-between":
                return SPACE_BETWEEN;
            case "space-around":
                return SPACE_AROUND;
            default:
                return FLEX_START;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutHelper.updateBounds(changed, left, top, right, bottom);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        layoutHelper.draw(canvas, getScrollX(), getScrollY());
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
