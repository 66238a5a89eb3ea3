/*
 * Reports exposures by registering one ExposeEntity per tag and link id with the shared
 * ExposeManager. Each later call refreshes that entity's link id and params, so repeated binds of
 * the same item reuse a single registration.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.dot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;

import java.util.HashMap;
import java.util.Map;

public final class ExposeDotReporter extends BaseDotReporter {

  public static ChangeQuickRedirect exposeRedirect;

  /**
   * Keyed by tag followed by linkID, so tag "goods" with linkID "42" gives "goods42"; a null
   * linkID becomes the text null in the key.
   */
  private Map<String, ExposeEntity> entityCache;

  public ExposeDotReporter(@NonNull Context context, String pageName) {
    super(context, pageName);
    if (PatchProxy.isSupport(new Object[]{context, pageName}, this, exposeRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[]{context, pageName}, this, exposeRedirect, false, "");
      return;
    }
    entityCache = new HashMap<>();
  }

  @Override
  public final void trackWithView(@NonNull String tag, @NonNull Map<String, Object> data, View view,
      String linkID) {
    if (PatchProxy.isSupport(new Object[]{tag, data, view, linkID}, this, exposeRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{tag, data, view, linkID}, this, exposeRedirect, false, "");
      return;
    }
    // one exposure entity per tag and link id, registered only on first use
    ExposeEntity entity = entityCache.get(tag + linkID);
    if (entity == null) {
      entity = new ExposeEntity(tag, view);
      entityCache.put(tag + linkID, entity);
      // context must be an SCBaseActivity, or this cast throws ClassCastException.
      ExposeManager.getInstance()
          .register((SCBaseActivity) context, entity);
    }
    // Only the view from the first call is bound to the entity; later calls update the link id and
    // params but keep that view.
    entity.linkId = linkID;
    entity.setParams(data);
  }
}
