package com.sankuai.waimai.store.expose.v2.entity;

import android.graphics.Rect;
import android.view.View;

import com.sankuai.waimai.store.manager.judas.JudasTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * One thing whose exposure is counted: a view and the event (bid) sent the first time at least
 * half of it shows on screen. Its key tells entities apart so that each is sent once per page.
 */
public class ExposeEntity {
    public String position;
    public String bid;
    public String exposeKey;
    public String key;
    public String id;
    public String exposeId;
    public String uniqueId;
    public String uniqueKey;
    public String dataKey;
    public String elementId;
    public String source;
    public String tag;
    public String linkId;
    public String group;
    public boolean exposed;
    public final Map<String, Object> params = new HashMap<>();
    public final Map<String, Object> exposeExtra = new HashMap<>();
    private WeakReference<View> viewReference;

    public ExposeEntity(String bid, View view) {
        this(bid, view, null);
    }

    public ExposeEntity(String bid, String exposeKey, View view) {
        this(bid, view, exposeKey);
    }

    public ExposeEntity(String bid, View view, String exposeKey) {
        this(null, exposeKey, view, bid);
    }

    public ExposeEntity(String position, String viewKey, View view, String bid) {
        this.position = position;
        this.exposeKey = viewKey;
        this.bid = bid;
        setView(view);
    }

    /**
     * The kind of view exposed (a list's rows name theirs).
     */
    public String getExposeView() {
        return exposeKey;
    }

    public void setView(View view) {
        this.viewReference = view == null ? null : new WeakReference<>(view);
    }

    public View getView() {
        return viewReference == null ? null : viewReference.get();
    }

    /**
     * The key that tells this entity apart on its page: the first of its keys that is set.
     */
    public String getKey() {
        for (String k : new String[]{key, exposeKey, id, exposeId, uniqueId, uniqueKey, dataKey, elementId, source, tag}) {
            if (k != null && !k.isEmpty()) {
                return k;
            }
        }
        return bid + "@" + System.identityHashCode(this);
    }

    public ExposeEntity putExtra(String name, Object value) {
        exposeExtra.put(name, value);
        return this;
    }

    public ExposeEntity addExtra(String name, Object value) {
        return putExtra(name, value);
    }

    public void putExtras(Map<String, Object> extras) {
        if (extras != null) {
            exposeExtra.putAll(extras);
        }
    }

    /**
     * The key that tells this exposure apart from others of the same view kind.
     */
    public ExposeEntity setKey(String exposeKey) {
        this.key = exposeKey;
        return this;
    }

    public ExposeEntity addParam(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public ExposeEntity put(String name, Object value) {
        return addParam(name, value);
    }

    public ExposeEntity putParam(String name, Object value) {
        return addParam(name, value);
    }

    public ExposeEntity putParams(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    /**
     * Replaces the params with these.
     */
    public ExposeEntity setParams(Map<String, ?> map) {
        params.clear();
        return putParams(map);
    }

    public ExposeEntity updateParams(Map<?, ?> map) {
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                params.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return this;
    }

    /**
     * Counts the entity again: the next check may send it once more.
     */
    public void reset() {
        exposed = false;
    }

    public void release() {
        viewReference = null;
        exposed = false;
    }

    /**
     * At least half of the view is on screen.
     */
    public boolean isVisible() {
        View view = getView();
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return (long) rect.width() * rect.height() * 2 >= (long) view.getWidth() * view.getHeight();
    }

    /**
     * Sends the exposure event, once until reset.
     */
    public void expose(Object page) {
        if (exposed) {
            return;
        }
        exposed = true;
        Map<String, Object> values = new HashMap<>(params);
        values.putAll(exposeExtra);
        JudasTracker.expose(page, bid).putAll(values).send();
    }
}
