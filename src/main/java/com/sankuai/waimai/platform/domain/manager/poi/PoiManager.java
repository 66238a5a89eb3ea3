package com.sankuai.waimai.platform.domain.manager.poi;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.foundation.core.service.poi.PoiChangeListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 商家状态的通知中心：领券、兑换、下单等改变了商家信息时，通知打开着的商家页刷新
 */
public final class PoiManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final PoiManager INSTANCE = new PoiManager();

    /** 商家页是否打开着 */
    public boolean restaurantOpened;
    /** 商家页再次展示时要选中的商品分类，按商家 id */
    public final Map<Long, String> selectedSpuTags = new ConcurrentHashMap<>();

    private final CopyOnWriteArraySet<PoiStateListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<PoiChangeListener> changeListeners = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PoiManager() {
    }

    public static PoiManager getInstance() {
        return INSTANCE;
    }

    public void addPoiStateListener(PoiStateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removePoiStateListener(PoiStateListener listener) {
        listeners.remove(listener);
    }

    public void addListener(PoiStateListener listener) {
        addPoiStateListener(listener);
    }

    public void removeListener(PoiStateListener listener) {
        removePoiStateListener(listener);
    }

    public void register(PoiStateListener listener) {
        addPoiStateListener(listener);
    }

    public void unregister(PoiStateListener listener) {
        removePoiStateListener(listener);
    }

    /** 商家页的监听：商家信息变了时回调 onPoiUpdated */
    public void register(PoiChangeListener listener) {
        if (listener != null) {
            changeListeners.add(listener);
        }
    }

    public void unregister(PoiChangeListener listener) {
        changeListeners.remove(listener);
    }

    /**
     * 通知监听者该商家的信息变了（在主线程回调）
     */
    public void notifyPoiChanged(final long poiId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PoiStateListener listener : listeners) {
                    listener.onPoiChanged(poiId);
                }
                for (PoiChangeListener listener : changeListeners) {
                    listener.onPoiUpdated(poiId);
                }
            }
        });
    }

    public void notifyPoiChanged(long poiId, String poiName) {
        notifyPoiChanged(poiId);
    }

    public void refreshPoi(long poiId) {
        notifyPoiChanged(poiId);
    }

    public void loadPoi(long poiId) {
        notifyPoiChanged(poiId);
    }

    public void openPoi(long poiId) {
        notifyPoiChanged(poiId);
    }

    /**
     * 记下商家页要选中的分类，并让商家页刷新
     */
    public void selectSpuTag(long poiId, String spuTagId) {
        if (spuTagId != null) {
            selectedSpuTags.put(poiId, spuTagId);
        }
        notifyPoiChanged(poiId);
    }

    /**
     * 忘掉为该商家记下的状态
     */
    public void clearPoi(long poiId) {
        selectedSpuTags.remove(poiId);
    }
}
