/*
 * Holds one static ChangeQuickRedirect field and has no other behaviour.
 */
package com.dianping.picassocontroller.debug;

import com.meituan.robust.ChangeQuickRedirect;

public final class DebugPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
