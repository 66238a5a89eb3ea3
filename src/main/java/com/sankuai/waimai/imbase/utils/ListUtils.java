/*
 * Treats a null list and an empty list alike as empty, so callers need no separate null check.
 */
package com.sankuai.waimai.imbase.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static <T> boolean isListEmpty(final List<T> t) {
    if (PatchProxy.isSupport(new Object[]{t}, null, ListUtils.changeQuickRedirect, true, "c33c27ea56fc011a581d8742238cf0b4", 4611686018427387904L)) {
      return (Boolean)PatchProxy.accessDispatch(new Object[]{t}, null, ListUtils.changeQuickRedirect, true, "c33c27ea56fc011a581d8742238cf0b4");
    }
    // The null check comes first, so isEmpty is never called on a null reference.
    return t == null || t.isEmpty();
  }
}
