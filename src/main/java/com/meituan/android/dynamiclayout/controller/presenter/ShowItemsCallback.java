/*
 * Final step of a request: places the created root views in the presenter's container, records
 * timing and blank-view results in the trace, and reports success if a listener is set. The
 * container's showing-view tag holds the comma-joined keys of what is on screen. When those keys
 * match and every root view already sits in the container, the views are left as they are. Both
 * callbacks end by calling presenter.onEmpty, so the next queued request can start.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.trace.SpanTrace;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShowItemsCallback implements TemplatePresenter.LoadCallback<TemplatePresenter.LoadItem> {
    private final TemplatePresenter presenter;
    private final TemplateData data;

    public ShowItemsCallback(TemplatePresenter presenter, TemplateData data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void onLoaded(List<TemplatePresenter.LoadItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            onEmpty();
            return;
        }
        String lastModuleNames = presenter.joinModuleNames(items);
        // isSame is true only when the container tag equals the joined keys and no root view has
        // another parent. Its negation becomes the second argument of onSuccess.
        boolean isSame = !presenter.isStale(items, lastModuleNames);
        if (!isSame) {
            presenter.getContainer().removeAllViews();
            List<DynamicLayoutManager> newViews = new ArrayList<>();
            for (TemplatePresenter.LoadItem item : items) {
                if (item.payload instanceof DynamicLayoutManager) {
                    View newView = ((DynamicLayoutManager) item.payload).rootView;
                    if (newView != null) {
                        // In Android a view can have only one parent, so a reused root view that
                        // is still attached elsewhere must be detached before it is added.
                        ViewParent parent = newView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(newView);
                        }
                        newView.setTag(R.id.dynamic_layout_view_key, item.key);
                        presenter.getContainer().addView(newView);
                        newViews.add((DynamicLayoutManager) item.payload);
                    }
                }
            }

            // Recording the joined keys lets a later request for the same templates skip the
            // rebuild.
            presenter.getContainer().setTag(R.id.dynamic_layout_showing_view, lastModuleNames);
            presenter.setViews(newViews);
        }
        SpanTrace trace = presenter.getTrace();
        // stage durations, only gathered once every stage has a start time
        if (trace.loadStart > 0L && trace.parseStart > 0L && trace.bindStart > 0L && trace.createStart > 0L && trace.reporter != null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            Map<String, Object> metrics = new HashMap<>();
            // Each stage time is the larger of the gap to the next stage's start and the stage's
            // own recorded cost, clamped at zero. For example, loadStart 100, parseStart 150 and
            // loadCost 30 give 50.
            long loadTime = Math.max(trace.parseStart - trace.loadStart, trace.loadCost);
            metrics.put("layout_load_time", loadTime <= 0L ? 0L : loadTime);
            long parseTime = Math.max(trace.bindStart - trace.parseStart, trace.parseCost);
            metrics.put("layout_parse_time", parseTime <= 0L ? 0L : parseTime);
            long bindTime = Math.max(trace.createStart - trace.bindStart, trace.bindCost);
            metrics.put("layout_bind_data_time", bindTime <= 0L ? 0L : bindTime);
            long createTime = Math.max(uptimeMillis - trace.createStart, trace.createCost);
            metrics.put("layout_create_time", createTime <= 0L ? 0L : createTime);
            // Parse-to-show time runs from parseStart to now, so it covers parse, bind and create
            // together.
            long showTime = uptimeMillis - trace.parseStart;
            metrics.put("layout_parse_show_time", showTime <= 0L ? 0L : showTime);
            metrics.put("module_name", trace.moduleName);
            metrics.put("business_name", trace.getBusinessName());
        }
        if (trace.blankDetector != null) {
            trace.detectBlank();
        }
        if (presenter.getTrace().blank) {
            presenter.getTrace().markFailWithData("view_blank", data.templates.toString(), "view_blank_fail", presenter.getFailReason(), data.jsonData);
        } else {
            presenter.getTrace().markStage("view_blank");
        }
        SystemClock.uptimeMillis();
        presenter.setCurrentData(data);
        if (presenter.getListener() != null) {
            presenter.getListener().onSuccess(data, !isSame);
        }
        // Starts the next pending request, or clears busy when nothing is queued.
        presenter.onEmpty();
    }

    @Override
    public void onEmpty() {
        // Clearing the tag makes the next non-empty result count as changed, so it rebuilds the
        // container.
        presenter.getContainer().removeAllViews();
        presenter.getContainer().setTag(R.id.dynamic_layout_showing_view, null);
        presenter.onEmpty();
        presenter.notifyFailure(data);
    }
}
