/*
 * Caches the resolved value of a key/value template in a KeyValueStore. The key, value and
 * lifetime come from the tag's cache-key, value and cache-rate attributes, each resolved against
 * the root JSON data. On each call, resolveText decides whether the stored value or a freshly
 * resolved one is used, and removes entries that have expired. cacheValue writes a value only for
 * a DynamicLayoutManager that first registered observers through addListener, then notifies every
 * observer of that manager. Observers sit in weak maps keyed by manager and then by ViewNode, so
 * entries for collected keys drop out on their own.
 */
package com.meituan.android.dynamiclayout.viewmodel;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.KeyValueStore;
import com.meituan.android.dynamiclayout.utils.DynamicLog;
import com.meituan.android.dynamiclayout.utils.VariableUtils;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * 数据缓存节点
 * <p>
 * 支持 Key/Value 形式的缓存
 * <p>rate > 0 表示有效期小时数量级
 * rate < 0 表示永久缓存
 * rate = 0 表示不缓存，总是重新计算 value
 */
public final class CacheTag extends BaseTag {
    /**
     * Weak keys let entries for managers no longer referenced elsewhere disappear without explicit
     * removal; addListener creates the map lazily.
     */
    private WeakHashMap<DynamicLayoutManager, NodeListeners> listenersByNode;    // 对 value 节点的引用，当 value 数据发生变化时通知layout更新

    public static ChangeQuickRedirect redirect3;

    public final String getName() {
        if (PatchProxy.isSupport(new Object[0], this, redirect3, false, "906df53425fab5f77348f806c7f63e3c", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect3, false, "906df53425fab5f77348f806c7f63e3c");
        }
        return getAttribute("name");
    }

    private String getCacheKey(JSONObject _rootData) {
        if (PatchProxy.isSupport(new Object[]{_rootData}, this, redirect3, false, "7936a4b110e790c09ec626c5216ded8f", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{_rootData}, this, redirect3, false, "7936a4b110e790c09ec626c5216ded8f");
        }
        // Resolved from the root data on every call, so one tag can yield different keys for
        // different data.
        return VariableUtils.resolveTemplate(getAttribute("cache-key"), _rootData);
    }

    /**
     * @return 缓存有效时长，单位为小时，负数表示永久
     */
    private int getCacheRate(JSONObject _rootData) {
        if (PatchProxy.isSupport(new Object[]{_rootData}, this, redirect3, false, "ad41ff7510ddee845b91114a0536c460", 6917529027641081856L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{_rootData}, this, redirect3, false, "ad41ff7510ddee845b91114a0536c460");
        }
        // An empty or non-numeric result gives 0, meaning no caching. For example, '24' gives 24
        // hours, '-1' keeps the value forever, and 'abc' or ' 24' is logged and gives 0.
        String v = VariableUtils.resolveTemplate(getAttribute("cache-rate"), _rootData);
        try {
            if (!TextUtils.isEmpty(v)) {
                return Integer.parseInt(v);
            }
        } catch (NumberFormatException ex) {
            DynamicLog.logDebugValues("bad cache rate:", v);
        }

        return 0;
    }

    private String getValueText(JSONObject _rootData) {
        if (PatchProxy.isSupport(new Object[]{_rootData}, this, redirect3, false, "139854970736c8db98e872e716b79170", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{_rootData}, this, redirect3, false, "139854970736c8db98e872e716b79170");
        }
        return VariableUtils.resolveTemplate(getAttribute("value"), _rootData);
    }

    private String getCachedText(JSONObject _rootData, KeyValueStore _store) {
        if (PatchProxy.isSupport(new Object[]{_rootData, _store}, this, redirect3, false, "fbdfccfe497d6fdb2f96ca4d9c175c69", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{_rootData, _store}, this, redirect3, false, "fbdfccfe497d6fdb2f96ca4d9c175c69");
        }
        return _store.getString(getCacheKey(_rootData));
    }

    /**
     * @return 恢复出上次缓存的值，或新计算的值
     */
    public final String resolveText(JSONObject _rootData, KeyValueStore _store) {
        if (PatchProxy.isSupport(new Object[]{_rootData, _store}, this, redirect3, false, "3bf1082f91cfcaf1270a1a4eda6cb115", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{_rootData, _store}, this, redirect3, false, "3bf1082f91cfcaf1270a1a4eda6cb115");
        }
        // Both the fresh and the cached text are resolved before the branch, although each branch
        // returns only one of them.
        int rate = getCacheRate(_rootData);
        String key = getCacheKey(_rootData);
        // The long stored for the key is taken as the caching time in milliseconds. Zero or less
        // counts as nothing cached, and then the fresh value wins whatever the rate.
        long time = _store.getLong(key);
        long now = System.currentTimeMillis();
        String newValue = getValueText(_rootData);//真值
        String cachedValue = getCachedText(_rootData, _store);//缓存值

        if (rate == 0 || time <= 0) {
            return newValue;
        } else if (rate < 0) {
            return cachedValue;
        } else {
            //缓存过期
            if (now - time > rate * 3600000L) {
                _store.remove(key);
                return newValue;
            }

            return cachedValue;
        }
    }

    /**
     * 缓存 value
     *
     * @param _node     缓存该 key/value 的创建者节点
     * @param _value    值模板
     */
    public final void cacheValue(JSONObject _rootData, DynamicLayoutManager _node, String _value) {
        if (PatchProxy.isSupport(new Object[]{_rootData, _node, _value}, this, redirect3, false, "bca90c48fb576b10bab9ab265136c3b3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{_rootData, _node, _value}, this, redirect3, false, "bca90c48fb576b10bab9ab265136c3b3");
            return;
        }
        // Without a prior addListener call for this manager, nothing is written.
        if (_node == null || listenersByNode == null)
            return;

        NodeListeners listeners = listenersByNode.get(_node);

        if (listeners == null || listeners.listeners == null)
            return;

        KeyValueStore store = _node.keyValueStore;
        int rate = getCacheRate(_rootData);
        String key = getCacheKey(_rootData);

        if (rate == 0) {
            //如果 Rate 设成 0，表示不会被缓存，每次都使用模板重新计算值
            store.remove(key);
            return;
        }
        // If the stored time for the key is positive, the entry is left alone, so this method
        // never overwrites an already cached value.
        if (store.getLong(key) > 0) return;
        // Resolves the passed template _value, not the tag's own value attribute.
        String newValue = VariableUtils.resolveTemplate(_value, _rootData);
        Collection<CacheObserver> ns = listeners.listeners.values();

        store.putString(key, newValue);

        if (ns.size() > 0) {
            // Each observer registered under this manager is notified, with this tag as the
            // source, after the new text is stored.
            for (CacheObserver v : ns) {
                v.onChanged(this);
            }
        }
    }

    /**
     * 注册一个观察者，当该 key 对应的 Value 发生变化时获得通知
     */
    public final void addListener(DynamicLayoutManager _node, ViewNode _v, CacheObserver _observer) {
        if (PatchProxy.isSupport(new Object[]{_node, _v, _observer}, this, redirect3, false, "d9d26dd04f454f25a6836f3ca363ff6c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{_node, _v, _observer}, this, redirect3, false, "d9d26dd04f454f25a6836f3ca363ff6c");
            return;
        }
        // A null manager registers nothing.
        if (_node == null) {
            return;
        }
        if (listenersByNode == null) {
            listenersByNode = new WeakHashMap<DynamicLayoutManager, NodeListeners>();
        }
        NodeListeners listeners = listenersByNode.get(_node);

        if (listeners == null) {
            listeners = new NodeListeners();
            listenersByNode.put(_node, listeners);
        }

        // Registering the same ViewNode again replaces its earlier observer.
        listeners.addListener(_v, _observer);
    }

    /**
     * Callback that receives the tag whose value cacheValue has just stored.
     */
    public interface CacheObserver {
        void onChanged(CacheTag _source);
    }

    /**
     * Observers of one manager, keyed weakly by ViewNode, so each view has at most one observer.
     */
    public static final class NodeListeners {
        public static ChangeQuickRedirect redirect;
        public WeakHashMap<ViewNode, CacheObserver> listeners;

        /**
         * Instances are created only inside CacheTag, by addListener.
         */
        private NodeListeners() {
        }

        public final void addListener(ViewNode _node, CacheObserver _observer) {
            if (PatchProxy.isSupport(new Object[]{_node, _observer}, this, redirect, false, "d93f9aee72e638e99f39150d1d1169e5", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{_node, _observer}, this, redirect, false, "d93f9aee72e638e99f39150d1d1169e5");
                return;
            }
            // A null view or observer is ignored and leaves the map untouched.
            if (_node == null || _observer == null)
                return;

            // Created lazily, which is why cacheValue also checks this field for null.
            if (listeners == null) {
                listeners = new WeakHashMap<ViewNode, CacheObserver>();
            }

            listeners.put(_node, _observer);
        }
    }
}
