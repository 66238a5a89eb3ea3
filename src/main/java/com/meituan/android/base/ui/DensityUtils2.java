package com.meituan.android.base.ui;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DensityUtils2 {
    public static ChangeQuickRedirect patchRedirect;

    // Converts the dp argument to pixels for the context's display density.
    public static int dpToPx(Context context, float dp) {
        Object[] objArr = {context, Float.valueOf(dp)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the patch proxy reports support, the result comes from the dispatched call and the
        // local computation below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c4a1861bbceed0d83f4e342a08e9a7c7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c4a1861bbceed0d83f4e342a08e9a7c7")).intValue();
        }
        // Adding 0.5 before the int cast rounds to nearest: for 5dp, density 1.5 gives 7.5 + 0.5 = 8 px,
        // density 2.0 gives 10 px.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }
}
