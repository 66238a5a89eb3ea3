package com.sankuai.waimai.mach.node;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;

import java.util.HashMap;
import java.util.Map;

/**
 * One node of a rendered template: the template it comes from, its attributes, the extras that
 * event listeners put on it and the template instance that owns it (its host). Stand-in: the Mach
 * render engine that builds node trees is not in this build (see the README); listeners get nodes
 * only from a renderer.
 */
public class Node {
    public CachedTemplate template;
    public Mach host;
    private final Map<String, Object> attributes = new HashMap<>();
    private final Map<String, Object> extras = new HashMap<>();

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Map<String, Object> getAttrs() {
        return attributes;
    }

    public Mach getOwner() {
        return host;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }
}
