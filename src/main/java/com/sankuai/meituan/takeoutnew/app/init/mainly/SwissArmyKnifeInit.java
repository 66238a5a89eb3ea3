/*
 * Startup step tagged "SwissArmyKnife"; its init body is empty, so running it has no effect.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.sankuai.waimai.foundation.core.init.AbsInit;

public final class SwissArmyKnifeInit extends AbsInit {
    @Override
    public final void init(Application application) {
    }

    @Override
    public final String tag() {
        return "SwissArmyKnife";
    }
}
