/*
 * Holds only a static patchRedirect field for the geo package and declares no methods.
 */
package com.sankuai.waimai.platform.domain.manager.location.geo;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public final class GeoPatchHolder {
    public static ChangeQuickRedirect patchRedirect;
}
