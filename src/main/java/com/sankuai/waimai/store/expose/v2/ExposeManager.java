package com.sankuai.waimai.store.expose.v2;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the exposure entities of each page (the page object that registered them: an activity,
 * an ExposeTarget or a page key) and sends each once when its view shows on screen. The page's
 * view is watched for layout and scroll changes; refreshExpose checks at once.
 */
public final class ExposeManager {
    private static final ExposeManager INSTANCE = new ExposeManager();

    private final Map<Object, Map<String, ExposeEntity>> pages = new WeakHashMap<>();
    private final Map<Object, ViewTreeObserver.OnPreDrawListener> watchers = new WeakHashMap<>();

    public static ExposeManager getInstance() {
        return INSTANCE;
    }

    private Map<String, ExposeEntity> entities(Object page) {
        Map<String, ExposeEntity> map = pages.get(page);
        if (map == null) {
            map = new LinkedHashMap<>();
            pages.put(page, map);
        }
        return map;
    }

    /**
     * Adds the entity to the page; one with the same key takes its place.
     */
    public void register(Object page, ExposeEntity entity) {
        if (page == null || entity == null) {
            return;
        }
        entities(page).put(entity.getKey(), entity);
        watch(page);
        check(page, entity);
    }

    public void add(Object page, ExposeEntity entity) {
        register(page, entity);
    }

    public void addEntity(Object page, ExposeEntity entity) {
        register(page, entity);
    }

    public void addExpose(Object page, ExposeEntity entity) {
        register(page, entity);
    }

    public void addExposeEntity(Object page, ExposeEntity entity) {
        register(page, entity);
    }

    /**
     * Sends the entity now, if it was not sent on this page yet.
     */
    public void expose(Object page, ExposeEntity entity) {
        if (page != null && entity != null) {
            entities(page).put(entity.getKey(), entity);
            entity.expose(page);
        }
    }

    public ExposeEntity findEntity(Object page, View view) {
        Map<String, ExposeEntity> map = pages.get(page);
        if (map != null) {
            for (ExposeEntity entity : map.values()) {
                if (entity.getView() == view) {
                    return entity;
                }
            }
        }
        return null;
    }

    public ExposeEntity getExposeEntity(Object page, View view) {
        return findEntity(page, view);
    }

    /**
     * Checks every entity of the page against the screen.
     */
    public void refreshExpose(Object page) {
        Map<String, ExposeEntity> map = pages.get(page);
        if (map == null) {
            return;
        }
        for (ExposeEntity entity : new ArrayList<>(map.values())) {
            check(page, entity);
        }
    }

    /**
     * Lets the entities of a group be sent again, as when a list is shown anew.
     */
    public void resetGroup(Object page, String group) {
        Map<String, ExposeEntity> map = pages.get(page);
        if (map == null) {
            return;
        }
        for (ExposeEntity entity : map.values()) {
            if (group == null || group.equals(entity.group)) {
                entity.reset();
            }
        }
    }

    private void check(Object page, ExposeEntity entity) {
        if (!entity.exposed && entity.isVisible()) {
            entity.expose(page);
        }
    }

    private View rootOf(Object page) {
        if (page instanceof ExposeTarget) {
            return ((ExposeTarget) page).getExposeView();
        }
        if (page instanceof Activity && ((Activity) page).getWindow() != null) {
            return ((Activity) page).getWindow().getDecorView();
        }
        return null;
    }

    private void watch(final Object page) {
        if (watchers.containsKey(page)) {
            return;
        }
        View root = rootOf(page);
        if (root == null) {
            return;
        }
        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                refreshExpose(page);
                return true;
            }
        };
        root.getViewTreeObserver().addOnPreDrawListener(listener);
        watchers.put(page, listener);
    }

    public void onPageCreate(Object page) {
    }

    public void onCreate(Object page) {
        onPageCreate(page);
    }

    public void onPageResume(Object page) {
        if (page != null) {
            refreshExpose(page);
        }
    }

    public void onResume(Object page) {
        onPageResume(page);
    }

    public void onStart(Object page) {
    }

    public void onPagePause(Object page) {
    }

    public void onPause(Object page) {
        onPagePause(page);
    }

    public void onPageStop(Object page) {
    }

    public void onStop(Object page) {
        onPageStop(page);
    }

    /**
     * Forgets the page and its entities.
     */
    public void onPageDestroy(Object page) {
        if (page == null) {
            return;
        }
        Map<String, ExposeEntity> map = pages.remove(page);
        if (map != null) {
            for (Iterator<ExposeEntity> it = map.values().iterator(); it.hasNext(); ) {
                it.next().release();
            }
        }
        ViewTreeObserver.OnPreDrawListener listener = watchers.remove(page);
        View root = rootOf(page);
        if (listener != null && root != null) {
            root.getViewTreeObserver().removeOnPreDrawListener(listener);
        }
    }

    public void onDestroy(Object page) {
        onPageDestroy(page);
    }

    public List<ExposeEntity> getEntities(Object page) {
        Map<String, ExposeEntity> map = pages.get(page);
        return map == null ? new ArrayList<ExposeEntity>() : new ArrayList<>(map.values());
    }
}
