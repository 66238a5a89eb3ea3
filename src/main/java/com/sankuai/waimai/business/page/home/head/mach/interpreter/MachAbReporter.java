/*
 * Records timing checkpoints: reportAbTiming builds a "mach/ab/"-prefixed path from a string value
 * and hands it to ErrorCodeMapper.recordTime together with the type and the current
 * elapsed-realtime clock.
 */
package com.sankuai.waimai.business.page.home.head.mach.interpreter;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;

public final class MachAbReporter {
    public static ChangeQuickRedirect patchRedirect;

    public static void reportAbTiming(final int type, final Object value) {
        Object[] objArr = {Integer.valueOf(type), value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "99e1fdf0d9282960c765f7fd42bf94b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "99e1fdf0d9282960c765f7fd42bf94b5");
        } else if (value instanceof String) {
            final String path = "mach/ab/" + value;
            ErrorCodeMapper.getInstance().recordTime(type, path, SystemClock.elapsedRealtime());
        }
    }
}
