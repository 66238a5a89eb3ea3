/*
 * Tests two floats for near-equality, letting a PatchProxy redirect supply the answer instead when
 * it reports support for this call.
 */
package com.sankuai.waimai.store.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonEvents {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean floatEquals(float f1, float f2) {
        Object[] args = {Float.valueOf(f1), Float.valueOf(f2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4c8d63e1838d2ff24fb59b7ffca3d9ed", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4c8d63e1838d2ff24fb59b7ffca3d9ed")).booleanValue();
        } else if (Float.isNaN(f1) || Float.isNaN(f2)) {
            // Two NaN values are treated as equal
            return Float.isNaN(f1) && Float.isNaN(f2);
        } else {
            // The tolerance is absolute, not relative: 1.0f and 1.000009f compare equal because
            // their gap is below 0.00001, while 1.0f and 1.00002f do not.
            return Math.abs(f2 - f1) < 1.0E-5f;
        }
    }
}
