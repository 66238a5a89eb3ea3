/*
 * Holds a single static patchRedirect field and nothing else.
 */
package com.sankuai.meituan.takeoutnew.provider.push;

import com.meituan.robust.ChangeQuickRedirect;

public final class PushRedirectHolder {
    public static ChangeQuickRedirect patchRedirect;
}
