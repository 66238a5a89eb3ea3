/*
 * Sends exposure events as immediate Judas view events instead of registering them for visibility
 * tracking, and inherits click reporting unchanged from the base class.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.dot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

import java.util.Map;

public final class JudasDotReporter extends BaseDotReporter {

  public static ChangeQuickRedirect dotRedirect;

  public JudasDotReporter(@NonNull Context context, String pageName) {
    super(context, pageName);
    if (PatchProxy.isSupport(new Object[]{context, pageName}, this, dotRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[]{context, pageName}, this, dotRedirect, false, "");
      return;
    }
  }

  @Override
  public final void trackWithView(@NonNull String tag, @NonNull Map<String, Object> data, View view,
      String linkID) {
    if (PatchProxy.isSupport(new Object[]{tag, data, view, linkID}, this, dotRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{tag, data, view, linkID}, this, dotRedirect, false, "");
      return;
    }
    // view and linkID are ignored here. Every call sends one view event at once under the base's
    // pageName, with a page-info key built from context, so repeated calls report repeatedly.
    JudasTracker.view(pageName, tag).params(data)
        .pageInfoKey(AppUtil.generatePageInfoKey(context)).send();
  }
}
