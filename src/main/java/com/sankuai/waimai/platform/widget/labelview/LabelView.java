package com.sankuai.waimai.platform.widget.labelview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text label on a rounded frame: the text, border and fill each take a colour for the normal,
 * pressed, selected and disabled states (null: the normal one).
 */
public class LabelView extends AppCompatTextView {

    /** The four state colours of one part of the label; setting them redraws the label. */
    public final class Colors {
        Integer normal;
        Integer pressed;
        Integer selected;
        Integer disabled;

        public void setColors(Integer normal, Integer pressed, Integer selected, Integer disabled) {
            this.normal = normal;
            this.pressed = pressed;
            this.selected = selected;
            this.disabled = disabled;
            updateBackground();
        }

        int of(Integer value) {
            return value != null ? value : normal != null ? normal : 0;
        }
    }

    private final Colors borderColors = new Colors();
    private final Colors solidColors = new Colors();
    private int borderWidth;
    private float radius;

    public LabelView(Context context) {
        this(context, null);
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

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        updateBackground();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        updateBackground();
    }

    public void setTextColors(Integer normal, Integer pressed, Integer selected, Integer disabled) {
        if (normal == null) {
            return;
        }
        int n = normal;
        setTextColor(new ColorStateList(new int[][]{
                {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {-android.R.attr.state_enabled}, {}},
                new int[]{pressed != null ? pressed : n, selected != null ? selected : n, disabled != null ? disabled : n, n}));
    }

    private GradientDrawable shape(Integer solid, Integer border) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(solidColors.of(solid));
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, borderColors.of(border));
        }
        return drawable;
    }

    void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(solidColors.pressed, borderColors.pressed));
        background.addState(new int[]{android.R.attr.state_selected}, shape(solidColors.selected, borderColors.selected));
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(solidColors.disabled, borderColors.disabled));
        background.addState(new int[]{}, shape(solidColors.normal, borderColors.normal));
        setBackground(background);
    }
}
