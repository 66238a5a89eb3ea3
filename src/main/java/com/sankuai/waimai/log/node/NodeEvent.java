package com.sankuai.waimai.log.node;

/**
 * An event handed down a tree of log nodes: reset the exposure cache, expose, refresh, switch tab
 * or resume; with recursive set it reaches the node's children too, with force it is handled
 * even where nothing changed, with immediate at once rather than after layout.
 */
public final class NodeEvent {

    public enum EventType {
        RESET_CACHE, EXPOSE, REFRESH, SWITCH_TAB, ON_RESUME
    }

    /** The event types under their other name. */
    public static final class Type {
        public static final EventType RESET_CACHE = EventType.RESET_CACHE;
        public static final EventType EXPOSE = EventType.EXPOSE;
        public static final EventType REFRESH = EventType.REFRESH;
        public static final EventType SWITCH_TAB = EventType.SWITCH_TAB;
        public static final EventType ON_RESUME = EventType.ON_RESUME;

        private Type() {
        }
    }

    public final EventType type;
    public final boolean recursive;
    public final boolean force;
    public final boolean immediate;

    private NodeEvent(Builder builder) {
        this.type = builder.type;
        this.recursive = builder.recursive;
        this.force = builder.force;
        this.immediate = builder.immediate;
    }

    public static final class Builder {
        public EventType type;
        public boolean recursive;
        public boolean force;
        public boolean immediate;

        public Builder(EventType type) {
            this.type = type;
        }

        public NodeEvent build() {
            return new NodeEvent(this);
        }
    }
}
