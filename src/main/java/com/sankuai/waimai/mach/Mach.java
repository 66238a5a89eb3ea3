package com.sankuai.waimai.mach;

import java.util.Map;

/**
 * One Mach template instance, made by its Builder with the data its host adds and the listener
 * that hears the template's events. ConsoleRegistry keys its consoles by it. The render engine's
 * members are still out (see README).
 */
public class Mach {
    public final Map<String, Object> extraData;
    public final EventListener eventListener;

    private Mach(Builder builder) {
        this.extraData = builder.extraData;
        this.eventListener = builder.eventListener;
    }

    public static class Builder {
        public Map<String, Object> extraData;
        public EventListener eventListener;

        public Mach build() {
            return new Mach(this);
        }
    }
}
