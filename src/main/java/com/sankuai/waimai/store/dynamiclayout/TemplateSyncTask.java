/*
 * Background job that turns a JSON template array into cached files. runInBackground builds an
 * empty list and map, lets DynamicLayoutManager.parseResponses fill both, then passes them to
 * prepareDownloads.
 */
package com.sankuai.waimai.store.dynamiclayout;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.log.SmLogger;
import com.sankuai.waimai.store.dynamiclayout.model.TemplateResponse;
import com.sankuai.waimai.store.util.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class TemplateSyncTask extends AsyncTaskRunner.AsyncCallback {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final DynamicLayoutManager manager;
  private final JSONArray array;
  private final Context context;

  public TemplateSyncTask(final DynamicLayoutManager manager, final JSONArray array, final Context context) {
    super();
    this.manager = manager;
    this.array = array;
    this.context = context;
  }

  @Override
  public final void runInBackground() {
    final Object[] objArr = {};
    final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9c246b7abd37d5b0e1621bd38523aae",
            4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9c246b7abd37d5b0e1621bd38523aae");
      return;
    }
    // New collections are created on every run, so separate tasks do not share them.
    // prepareDownloads removes already-cached entries from this list.
    final List<TemplateResponse> templates = new ArrayList<>();
    final Map<String, TemplateResponse> urlToResponseMap = new HashMap<>();
    // Any exception from parsing or downloading is caught here and sent to both LogUtil2 and
    // SmLogger; an exception out of parseResponses skips prepareDownloads.
    try {
      manager.parseResponses(array, templates, urlToResponseMap);
      manager.prepareDownloads(context, templates, urlToResponseMap);
    } catch (final Exception e) {
      LogUtil2.logException(e);
      SmLogger.log(e);
    }
  }

}
