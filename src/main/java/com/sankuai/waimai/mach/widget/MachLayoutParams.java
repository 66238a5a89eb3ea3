package com.sankuai.waimai.mach.widget;

import android.widget.FrameLayout;

/**
 * The layout params of a view the Mach renderer places (the renderer is not in this build, see
 * the README); a copy keeps the size and margins.
 */
public class MachLayoutParams extends FrameLayout.LayoutParams {

    public MachLayoutParams(MachLayoutParams source) {
        super(source);
    }
}
