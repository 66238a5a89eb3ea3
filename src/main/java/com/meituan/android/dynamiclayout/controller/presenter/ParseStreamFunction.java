/*
 * Parses an item's template stream into a layout model held by a fresh DynamicLayoutManager, as
 * the parse step that parseAndBind runs. A model that parses is also stored in the global
 * ViewModelCache under the item key, so a later createItems call can skip download and parse. The
 * stream is closed whether parsing succeeds or throws. Success sets kind 3 with the manager as
 * payload. Otherwise failReason is set, the trace records parse_fail, and kind -1 drops the item.
 * An item whose payload is not a stream just gets kind -1.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.TemplateCache;
import com.meituan.android.dynamiclayout.controller.cache.ViewModelCache;
import com.meituan.android.dynamiclayout.utils.DynamicLog;
import com.sankuai.common.utils.IOUtils;

import java.io.InputStream;

class ParseStreamFunction implements TemplatePresenter.Function<TemplatePresenter.LoadItem, TemplatePresenter.LoadItem> {

    private final TemplatePresenter presenter;
    private final TemplateData data;

    public ParseStreamFunction(TemplatePresenter presenter, TemplateData data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public TemplatePresenter.LoadItem apply(TemplatePresenter.LoadItem item) {
        return parseStream(item);
    }

    private TemplatePresenter.LoadItem parseStream(TemplatePresenter.LoadItem item) {
        if (item != null && item.payload instanceof InputStream) {
            InputStream stream = (InputStream) item.payload;
            DynamicLayoutManager manager = null;
            try {
                manager = presenter.getViewProvider().createTemplate();
                manager.parseLayout(stream);
                if (manager.layoutModel != null) {
                    ViewModelCache.getInstance().put(item.key, manager.layoutModel);
                } else {
                    // A template that yields no model is evicted from the template cache, so the
                    // next request for it downloads it again instead of rereading the same
                    // content.
                    TemplateCache.getInstance(presenter.getAppContext()).removeCache(item.key);
                    presenter.setFailReason(manager.getTemplateName());
                }
            } catch (Throwable e) {
                presenter.setFailReason("onTemplateLoaded failed Exception " + e.getMessage());
                DynamicLog.logDebugValues(presenter.getFailReason());
            } finally {
                IOUtils.close(stream);
            }
            if (manager != null && manager.layoutModel != null) {
                item.kind = 3;
                item.payload = manager;
            } else {
                presenter.getTrace().markFail(item.source, "parse_fail", presenter.getFailReason(), data);
                item.kind = -1;
            }
        } else if (item != null) {
            item.kind = -1;
        }

        return item;
    }

}
