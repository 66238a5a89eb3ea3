package com.meituan.android.mrn.debug;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The round red mark laid over a page whose script failed.
 */
public class CircleErrorView extends TextView {

    public CircleErrorView(Context context) {
        super(context);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.RED);
        setBackground(circle);
        setText("!");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
    }
}
