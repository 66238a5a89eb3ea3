/*
 * Nests a final holder class with one public static ChangeQuickRedirect field, null until some
 * code assigns it.
 */
package com.sankuai.waimai.store.mrn;

import com.meituan.robust.ChangeQuickRedirect;

public interface RedirectRegistry {
    final class RedirectHolder {

        public static ChangeQuickRedirect redirect;
    }
}
