// Stand-in for React Native's UIManagerModule: the engine's view side. It keeps the view managers
// by name, creates views for JavaScript's components through them (no layout engine: views keep
// the size their parent gives them), finds views by tag and carries the event dispatcher.
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UIManagerModule extends ReactContextBaseJavaModule {

    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private final NativeViewHierarchyManager hierarchy = new NativeViewHierarchyManager();
    private final Map<Integer, ViewManager> managerOfTag = new LinkedHashMap<>();
    private final EventDispatcher eventDispatcher;

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagerList) {
        super(reactContext);
        eventDispatcher = new EventDispatcher(reactContext);
        addViewManagers(viewManagerList);
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    /** Adds view managers; a later one of the same name takes the name. */
    public void addViewManagers(List<ViewManager> list) {
        if (list == null) {
            return;
        }
        for (ViewManager manager : list) {
            viewManagers.put(manager.getName(), manager);
        }
    }

    public ViewManager getViewManager(String name) {
        return viewManagers.get(name);
    }

    public Map<String, ViewManager> getViewManagers() {
        return viewManagers;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    /** Creates the view of component {@code className} under {@code tag}, with its properties. */
    @SuppressWarnings("unchecked")
    public View createView(int tag, String className, ThemedReactContext context, ReadableMap props) {
        ViewManager manager = viewManagers.get(className);
        if (manager == null) {
            throw new IllegalViewOperationException("No ViewManager defined for class " + className);
        }
        View view = manager.createView(context);
        view.setId(tag);
        if (props != null) {
            manager.updateProperties(view, props);
        }
        hierarchy.addView(tag, view);
        managerOfTag.put(tag, manager);
        return view;
    }

    /** Registers a view made elsewhere (such as a root view) under its tag. */
    public void addView(int tag, View view) {
        hierarchy.addView(tag, view);
    }

    @SuppressWarnings("unchecked")
    public void updateView(int tag, ReadableMap props) {
        ViewManager manager = managerOfTag.get(tag);
        if (manager == null) {
            throw new IllegalViewOperationException("Trying to update view with tag " + tag + " which doesn't exist");
        }
        manager.updateProperties(hierarchy.resolveView(tag), props);
    }

    /** Appends the views of {@code childTags} to the view of {@code parentTag}, in order. */
    @SuppressWarnings("unchecked")
    public void setChildren(int parentTag, int... childTags) {
        View parent = hierarchy.resolveView(parentTag);
        ViewManager manager = managerOfTag.get(parentTag);
        for (int childTag : childTags) {
            View child = hierarchy.resolveView(childTag);
            if (manager instanceof ViewGroupManager) {
                ViewGroupManager groupManager = (ViewGroupManager) manager;
                groupManager.addView((ViewGroup) parent, child, groupManager.getChildCount((ViewGroup) parent));
            } else {
                ((ViewGroup) parent).addView(child);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void dropView(int tag) {
        ViewManager manager = managerOfTag.remove(tag);
        if (manager != null) {
            manager.onDropViewInstance(hierarchy.resolveView(tag));
        }
        hierarchy.dropView(tag);
    }

    public View resolveView(int tag) {
        return hierarchy.resolveView(tag);
    }

    public void addUIBlock(final UIBlock block) {
        getReactApplicationContext().runOnUiQueueThread(new Runnable() {
            @Override
            public void run() {
                block.execute(hierarchy);
            }
        });
    }

    public void prependUIBlock(UIBlock block) {
        addUIBlock(block);
    }
}
