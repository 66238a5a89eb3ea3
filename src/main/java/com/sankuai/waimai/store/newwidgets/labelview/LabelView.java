package com.sankuai.waimai.store.newwidgets.labelview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A small label: its text, border and fill each have a colour (the first of the colours given is
 * the one shown); the border has a width, the corners a radius (2 dp unless set).
 */
public class LabelView extends AppCompatTextView {

    /**
     * The colours of one part of the label; the normal one is drawn.
     */
    public final class Colors {
        private Integer normal;

        public void setColors(Integer normal, Integer pressed, Integer selected, Integer disabled) {
            this.normal = normal;
            updateBackground();
        }
    }

    private final Colors borderColors = new Colors();
    private final Colors solidColors = new Colors();
    private int borderWidth;
    private float radius = -1;

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Colors getBorderColors() {
        return borderColors;
    }

    public Colors getSolidColors() {
        return solidColors;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        updateBackground();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        updateBackground();
    }

    public void setTextColors(Integer normal, Integer pressed, Integer selected, Integer disabled) {
        if (normal != null) {
            setTextColor(normal);
        }
    }

    private void updateBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(solidColors.normal == null ? 0 : solidColors.normal);
        if (borderColors.normal != null) {
            background.setStroke(borderWidth, borderColors.normal);
        }
        background.setCornerRadius(radius >= 0 ? radius : getResources().getDisplayMetrics().density * 2);
        setBackground(background);
    }
}
