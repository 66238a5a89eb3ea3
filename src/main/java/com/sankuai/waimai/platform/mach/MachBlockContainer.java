package com.sankuai.waimai.platform.mach;

import android.app.Activity;
import android.view.ViewGroup;

import com.sankuai.waimai.mach.container.RenderCallback;
import com.sankuai.waimai.platform.mach.monitor.MonitorConfig;

import java.util.Map;

/**
 * Renders one Mach template with its data into a list row's container. Stand-in: the Mach
 * renderer and its template bundles are not in this build (see the README), so a render finds no
 * template, leaves the container empty and tells no RenderCallback.
 */
public class MachBlockContainer {
    public final Activity activity;
    public final String pageInfoKey;
    public ViewGroup container;
    public String bizName;
    public RenderCallback renderCallback;
    public Object statisticsTracker;
    public MonitorConfig monitorConfig;
    public Map<String, Object> monitorParams;
    /** The template last rendered into the container, once a render is done. */
    public String templateId;

    public MachBlockContainer(Activity activity, String pageInfoKey) {
        this.activity = activity;
        this.pageInfoKey = pageInfoKey;
    }

    public void bindContainer(ViewGroup container, String bizName) {
        this.container = container;
        this.bizName = bizName;
    }

    public void setRenderCallback(RenderCallback callback) {
        this.renderCallback = callback;
    }

    public void setStatisticsTracker(Object tracker) {
        this.statisticsTracker = tracker;
    }

    public void prepareMonitor(MonitorConfig config, Map<String, Object> params) {
        this.monitorConfig = config;
        this.monitorParams = params;
    }

    /** Renders the template with the data; with no renderer, the container stays empty. */
    public void renderTemplate(String templateId, Map<String, Object> data) {
        if (container != null) {
            container.removeAllViews();
        }
    }

    /** A render was shown: the row's statistics may now report it. */
    public void notifyRendered() {
        if (container != null) {
            container.setVisibility(android.view.View.VISIBLE);
        }
    }

    /** Gives up what the container shows, when its row goes out of the list. */
    public void release() {
        if (container != null) {
            container.removeAllViews();
        }
        templateId = null;
    }
}
