package com.sankuai.waimai.platform.mach;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.MachRenderListener;
import com.sankuai.waimai.mach.RenderListener;
import com.sankuai.waimai.mach.container.RenderCallback;
import com.sankuai.waimai.mach.js.KNBCallback;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.node.VirtualNode;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A page's Mach container (home head, act-info dialogs, ad heads): it renders one template with
 * its data into a container view, and hands the template's events to its subclass (onReceiveEvent,
 * handleEvent) and the host's events to the template (sendEvent). A template that the
 * TemplateManager holds is given to a Mach, as a list row's is (initWithBundle, render): its script,
 * if it has one, prepares the data, which is bound (expressions, if, for) into its virtual node
 * tree. Stand-in for the rest of the renderer: the tree gets an empty view of its own in the
 * container (nothing is laid out or drawn) and the render listeners, the render callback and the
 * container callback are told it is ready; a template it lacks fails with ERROR_TEMPLATE_MISSING,
 * one that does not parse with ERROR_TEMPLATE_PARSE.
 */
public class BaseMachContainer extends BaseMachLayer {
    public static final int ERROR_TEMPLATE_MISSING = 1;
    public static final int ERROR_TEMPLATE_PARSE = 2;

    /**
     * Hears the template's custom events ("close", ...).
     */
    public interface MachCallback {
        default void handleEvent(@NonNull String event, @Nullable Map<String, Object> data) {
        }
    }

    /**
     * The video that a template's video node plays, for the event logs.
     */
    public interface VideoInfoProvider {
        boolean hasVideo();

        String getVideoId();

        long getVideoTime();
    }

    /** The template of the last render bound to its data; null until one is rendered. */
    public VirtualNode virtualNode;
    /** The view the last render made in the container; null until a template is rendered. */
    public View machView;
    public RenderCallback renderCallback;
    public final List<RenderListener> renderListeners = new ArrayList<>();
    public int width;
    public int height;
    private boolean destroyed;

    public BaseMachContainer(Activity activity, String machKey) {
        super(activity, machKey);
    }

    public String getMachKey() {
        return pageId;
    }

    public ViewGroup getContainerView() {
        return container;
    }

    public void attachView(ViewGroup container, String bizName) {
        attach(container, bizName);
    }

    public void bindView(ViewGroup container, String bizName) {
        attach(container, bizName);
    }

    public void setRenderCallback(RenderCallback callback) {
        this.renderCallback = callback;
    }

    public void addRenderListener(RenderListener listener) {
        if (listener != null && !renderListeners.contains(listener)) {
            renderListeners.add(listener);
        }
    }

    public void reportMonitor(MonitorEvent event, Map<String, Object> data) {
        prepare(event, data);
    }

    public void setMonitorEvent(MonitorEvent event, Map<String, Object> data) {
        prepare(event, data);
    }

    /** The page is alive and the container not destroyed. */
    public boolean isActive() {
        return !destroyed && activity != null && !activity.isFinishing();
    }

    /** A template is rendered and shown. */
    public boolean isReady() {
        return isActive() && machView != null;
    }

    /** Lets a subclass add its data for the template to the builder. */
    public void configMachBuilder(Mach.Builder builder) {
    }

    @Override
    public void configureBuilder(Mach.Builder builder) {
        super.configureBuilder(builder);
        builder.activity = activity;
        configMachBuilder(builder);
    }

    /** Renders the template with the data; addParams is the act-info dialogs' name for it. */
    public void addParams(String templateId, Map<String, Object> data) {
        render(templateId, data);
    }

    public void render(String templateId, Map<String, Object> data, int width, int height) {
        this.width = width;
        this.height = height;
        render(templateId, data);
    }

    @Override
    public void render(String templateId, Map<String, Object> data) {
        if (mach != null) {
            mach.release();
        }
        super.render(templateId, data);
        mach.templateId = templateId;
        machView = null;
        virtualNode = null;
        TemplateManager templateManager = TemplateManager.getInstance();
        final CachedTemplate template = !TextUtils.isEmpty(templateId) && templateManager.isCached(templateId)
                ? templateManager.getTemplate(templateId) : null;
        final Mach rendering = mach;
        rendering.initWithBundle(activity, null, template);
        rendering.addRenderListener(new MachRenderListener() {
            @Override
            public void failed(int errorType, Throwable error) {
                for (RenderListener listener : new ArrayList<>(renderListeners)) {
                    listener.failed(template == null ? ERROR_TEMPLATE_MISSING : ERROR_TEMPLATE_PARSE, error);
                }
            }
        });
        rendering.render(data, new Runnable() {
            @Override
            public void run() {
                if (rendering != mach) {
                    return;
                }
                virtualNode = rendering.virtualNode;
                machView = new FrameLayout(activity);
                if (container != null) {
                    container.addView(machView, new ViewGroup.LayoutParams(
                            width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                            height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                for (RenderListener listener : new ArrayList<>(renderListeners)) {
                    listener.success();
                    listener.onViewAttached();
                }
                if (renderCallback != null) {
                    renderCallback.onRenderFinished();
                }
                if (containerCallback != null) {
                    containerCallback.onCallback();
                }
            }
        });
    }

    /** Renders the last template again with its data. */
    public void refresh() {
        reload();
    }

    /** Told when the container has rendered its template. */
    public void onContainerCallback() {
    }

    /** The stand-in renders no video node. */
    public VideoInfoProvider getVideoInfoProvider() {
        return null;
    }

    /** The web bridge callback the template's script calls; none by default. */
    public KNBCallback getKnbCallback() {
        return null;
    }

    /** A custom event the template sent ("close", ...); subclasses act on the ones they know. */
    public void handleEvent(@NonNull String event, @Nullable Map<String, Object> data) {
    }

    /** A custom event the template sent: handed to handleEvent. */
    public void onReceiveEvent(@NonNull String event, @Nullable Map<String, Object> data) {
        handleEvent(event, data);
    }

    /**
     * Sends an event to the template's script. The stand-in renderer hands the script no events, so
     * nothing hears it.
     */
    public void sendEvent(String event, Map<String, Object> data) {
    }

    /** Asks the template to report its exposure; subclasses send their template's event. */
    public void expose() {
    }

    public void onActivityDestroyed() {
        destroy();
    }

    @Override
    public void destroy() {
        if (mach != null) {
            mach.release();
        }
        super.destroy();
        destroyed = true;
        machView = null;
    }
}
