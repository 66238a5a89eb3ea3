/*
 * Base class for the page's analytics reporters. It holds the context and page name, and it sends
 * click events itself; each subclass decides how view-bound exposure events go out. The three
 * click-style methods all lead to track, which posts a Judas click under pageName with a page-info
 * key built from context. The three exposure-style methods all lead to the abstract trackWithView.
 * The public fields are set once, in the constructor.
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

public abstract class BaseDotReporter {

  public static ChangeQuickRedirect quickRedirect;
  public static ChangeQuickRedirect patchRedirect;

  @NonNull
  public Context context;
  @NonNull
  public String pageName;
  /** The page's context and name under the names the category list uses. */
  @NonNull
  public Context pageHost;
  @NonNull
  public String pageTag;

  public BaseDotReporter(@NonNull Context context, @NonNull String pageName) {
    // Each method begins with the same PatchProxy guard. When it reports a redirect for this call,
    // the call is dispatched there and the rest of the body is skipped.
    if (PatchProxy.isSupport(new Object[]{context, pageName}, this, quickRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[]{context, pageName}, this, quickRedirect, false, "");
      return;
    }
    this.context = context;
    this.pageName = pageName;
    // pageHost and pageTag point to the same context and name objects, so assigning one field
    // later does not update its twin.
    this.pageHost = context;
    this.pageTag = pageName;
  }

  public abstract void trackWithView(@NonNull String tag, @NonNull Map<String, Object> data, View view,
      String linkID);

  public final void track(@NonNull String tag, @NonNull Map<String, Object> data) {
    if (PatchProxy.isSupport(new Object[]{tag, data}, this, quickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{tag, data}, this, quickRedirect, false, "");
      return;
    }
    JudasTracker.click(pageName, tag).params(data)
        .pageInfoKey(AppUtil.generatePageInfoKey(context)).send();
  }

  public final void click(@NonNull String tag, @NonNull Map<String, Object> data) {
    track(tag, data);
  }

  public final void report(@NonNull String tag, @NonNull Map<String, Object> data) {
    track(tag, data);
  }

  public final void expose(@NonNull String tag, @NonNull Map<String, Object> data, View view, String linkID) {
    trackWithView(tag, data, view, linkID);
  }

  public final void bindExposure(@NonNull String tag, @NonNull Map<String, Object> data, View view, String linkID) {
    trackWithView(tag, data, view, linkID);
  }

  public final void reportExposure(@NonNull String tag, @NonNull Map<String, Object> data, View view, String linkID) {
    trackWithView(tag, data, view, linkID);
  }
}
