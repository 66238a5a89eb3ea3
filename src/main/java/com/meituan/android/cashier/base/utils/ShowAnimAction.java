package com.meituan.android.cashier.base.utils;

import com.meituan.android.paybase.common.utils.anim.AnimItem;
import com.meituan.robust.ChangeQuickRedirect;

/** Once the arc has gone round its last time, the loading ring starts again. */
public class ShowAnimAction implements AnimItem.AnimListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AnimationController controller;

    public ShowAnimAction(AnimationController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimEnd(AnimItem item) {
        controller.show();
    }
}
