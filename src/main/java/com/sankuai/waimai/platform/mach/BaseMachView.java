package com.sankuai.waimai.platform.mach;

import android.app.Activity;
import android.view.ViewGroup;

import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.container.ContainerCallback;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;

import java.util.Map;

/**
 * A view that shows one Mach template (the ad banners) in a container, with the data and event
 * listener its subclass gives the template's builder. Stand-in: the Mach renderer is not in this
 * build (see the README), so a render builds the template instance and keeps its data but draws
 * nothing: the container stays empty and the container callback is not told it is ready.
 */
public class BaseMachView {
    public final Activity activity;
    public final String pageId;
    public ViewGroup container;
    public String bizName;
    public ContainerCallback containerCallback;
    public MonitorEvent monitorEvent;
    public String templateId;
    public Map<String, Object> templateData;
    /** The template instance of the last render. */
    public Mach mach;

    public BaseMachView(Activity activity, String pageId) {
        this.activity = activity;
        this.pageId = pageId;
    }

    /** The listener that hears the template's events (clicks, views); none by default. */
    public EventListener getEventListener() {
        return null;
    }

    public void configureBuilder(Mach.Builder builder) {
        builder.eventListener = getEventListener();
    }

    public void setContainerCallback(ContainerCallback callback) {
        this.containerCallback = callback;
    }

    public void attach(ViewGroup container, String bizName) {
        this.container = container;
        this.bizName = bizName;
    }

    /** Keeps the monitor event and data that a show of the template is reported with. */
    public void prepare(MonitorEvent event, Map<String, Object> data) {
        this.monitorEvent = event;
        this.templateData = data;
    }

    public void render(String templateId, Map<String, Object> data) {
        this.templateId = templateId;
        this.templateData = data;
        Mach.Builder builder = new Mach.Builder();
        configureBuilder(builder);
        this.mach = builder.build();
        if (container != null) {
            container.removeAllViews();
        }
    }

    /** Renders the last template again with its data. */
    public void reload() {
        if (templateId != null) {
            render(templateId, templateData);
        }
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
        mach = null;
    }
}
