/*
 * Holds only a static patch redirect field, with no methods or other state.
 */
package com.meituan.android.neohybrid.hybrid;

import com.meituan.robust.ChangeQuickRedirect;

public final class HybridPatchHolder {

    public static ChangeQuickRedirect redirect;

}
