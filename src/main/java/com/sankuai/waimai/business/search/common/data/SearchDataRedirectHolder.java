/*
 * Holds one static ChangeQuickRedirect patch hook, null until it is assigned.
 */
package com.sankuai.waimai.business.search.common.data;

import com.meituan.robust.ChangeQuickRedirect;

public final class SearchDataRedirectHolder {
    public static ChangeQuickRedirect redirectPatch;
}
