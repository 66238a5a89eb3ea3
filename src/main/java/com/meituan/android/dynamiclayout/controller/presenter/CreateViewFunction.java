/*
 * Gives a bound DynamicLayoutManager item a root view, as the create step that showItems runs. A
 * view is built only when the manager has none yet, using the presenter's container, width and
 * height. An item that arrives with a view, for example one reused from the per-key cache, goes
 * straight to the success branch. Success sets kind 5 and stores the manager in the presenter's
 * per-key cache. A manager that still has no view marks create_fail in the trace and gets kind -1,
 * so loadItems drops it.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.utils.DynamicLog;

public final class CreateViewFunction implements TemplatePresenter.Function<TemplatePresenter.LoadItem, TemplatePresenter.LoadItem> {
    private final TemplatePresenter presenter;
    private final TemplateData data;

    CreateViewFunction(TemplatePresenter presenter, TemplateData data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public TemplatePresenter.LoadItem apply(TemplatePresenter.LoadItem item) {
        return createView(item);
    }

    private TemplatePresenter.LoadItem createView(TemplatePresenter.LoadItem item) {
        // An item whose payload is not a manager is failed without a trace entry. A null item is
        // returned as null, and finishItem also counts that as a failure.
        if (item != null && item.payload instanceof DynamicLayoutManager) {
            DynamicLayoutManager manager = (DynamicLayoutManager) item.payload;
            if (manager.rootView == null) {
                ViewGroup container = presenter.getContainer();
                int width = presenter.getWidth();
                int height = presenter.getHeight();
                if (manager.viewCreator != null && manager.rootNode != null) {
                    try {
                        manager.rootView = manager.viewCreator.createView(manager, manager.rootNode, width, height, container, false);
                    } catch (Throwable e) {
                        DynamicLog.logDebugWithThrowable("apply to viewContainer failed, error message is : " + e.getMessage(), e);
                    }
                }
            }
            if (manager.rootView != null) {
                item.kind = 5;
                item.payload = manager;
                presenter.getViewCacheByKey().put(item.key, manager);
            } else {
                presenter.getTrace().markFail(item.source, "create_fail", presenter.getFailReason(), data);
                item.kind = -1;
            }
        } else if (item != null) {
            item.kind = -1;
        }
        return item;
    }


}
