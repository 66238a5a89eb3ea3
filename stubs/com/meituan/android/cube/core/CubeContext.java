// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): what the blocks of
// one page share: the page's fragment, the blocks bound to it (so that one block finds another by
// the event interface it implements) and data put by key.
package com.meituan.android.cube.core;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CubeContext {
    public final Fragment fragment;
    private final List<f> components = new ArrayList<>();
    private final Map<String, Object> data = new HashMap<>();

    public CubeContext(Fragment fragment) {
        this.fragment = fragment;
    }

    public void register(f component) {
        component.cubeContext = this;
        if (!components.contains(component)) {
            components.add(component);
        }
    }

    public void unregister(f component) {
        components.remove(component);
    }

    /** The first block of the page that implements cls, or null. */
    public <T> T getController(Class<T> cls) {
        for (f component : components) {
            if (cls.isInstance(component)) {
                return cls.cast(component);
            }
        }
        return null;
    }

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }

    /**
     * Binds component to the page: it is created and makes its view for container (a view made
     * with attach false is not added), and it is bound to that view.
     */
    public static View bindComponent(ViewGroup container, CubeContext cubeContext, f component) {
        if (cubeContext != null) {
            cubeContext.register(component);
        }
        component.onCreate(null);
        View view = component.createView(LayoutInflater.from(container.getContext()), container);
        component.a(view != null ? view : container);
        return component.aV_();
    }
}
