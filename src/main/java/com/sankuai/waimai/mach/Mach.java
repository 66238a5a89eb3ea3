package com.sankuai.waimai.mach;

import android.app.Activity;

import com.sankuai.waimai.mach.manager.cache.CachedTemplate;

import java.util.Map;

/**
 * One Mach template instance, made by its Builder with the page it shows on, the data its host
 * adds and the listeners that hear the template. ConsoleRegistry keys its consoles by it; the nodes
 * of its tree name it as their owner. The render engine's members are still out (see README).
 */
public class Mach {
    public final Activity activity;
    public final Map<String, Object> extraData;
    public final EventListener eventListener;
    public final EventHandler eventHandler;
    public final RenderListener renderListener;
    public final TypefaceProvider typefaceProvider;
    public final ImageBinder imageBinder;
    /** The template it shows, once its container has found it. */
    public CachedTemplate template;
    public String templateId;

    private Mach(Builder builder) {
        this.activity = builder.activity;
        this.extraData = builder.extraData;
        this.eventListener = builder.eventListener;
        this.eventHandler = builder.eventHandler;
        this.renderListener = builder.renderListener;
        this.typefaceProvider = builder.typefaceProvider;
        this.imageBinder = builder.imageBinder;
        this.templateId = builder.templateId;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getTemplateId() {
        return template != null ? template.getTemplateId() : templateId;
    }

    /** A value the host added for the template's handlers, or null. */
    public Object getExtra(String key) {
        return extraData == null ? null : extraData.get(key);
    }

    public static class Builder {
        public Activity activity;
        public String templateId;
        public Map<String, Object> extraData;
        public EventListener eventListener;
        public EventHandler eventHandler;
        public RenderListener renderListener;
        public TypefaceProvider typefaceProvider;
        public ImageBinder imageBinder;

        public Mach build() {
            return new Mach(this);
        }
    }
}
