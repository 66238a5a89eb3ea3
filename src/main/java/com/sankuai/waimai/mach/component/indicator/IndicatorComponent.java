package com.sankuai.waimai.mach.component.indicator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.waimai.mach.component.base.MachComponent;

/**
 * The template tag "indicator", made by IndicatorComponentFactory: a row bound to its node. No
 * first-commit file registers the factory or reads the tag's attributes (see the README).
 */
public final class IndicatorComponent extends MachComponent {

    @Override
    public View createView(Context context) {
        return new LinearLayout(context);
    }
}
