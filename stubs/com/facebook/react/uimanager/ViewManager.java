// Stand-in for React Native's ViewManager: makes the native view for one JavaScript component and
// sets its properties through the @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.CatalystInstanceImplAccess;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public abstract C createShadowNodeInstance();

    public abstract Class<? extends C> getShadowNodeClass();

    public abstract void updateExtraData(T root, Object extraData);

    public final T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        addEventEmitters(reactContext, view);
        return view;
    }

    /** Calls the @ReactProp setter of each property given; a null value sets the setter's default. */
    public void updateProperties(T viewToUpdate, ReadableMap props) {
        ReadableMapKeySetIterator it = props.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            Method setter = findSetter(key);
            if (setter == null) {
                continue;
            }
            ReactProp prop = setter.getAnnotation(ReactProp.class);
            Object value = props.isNull(key) ? null : props.toHashMap().get(key);
            Class<?> type = setter.getParameterTypes()[1];
            Object arg;
            if (value == null && type == boolean.class) {
                arg = prop.defaultBoolean();
            } else if (value == null && type == int.class) {
                arg = prop.defaultInt();
            } else if (value == null && type == float.class) {
                arg = prop.defaultFloat();
            } else if (value == null && type == double.class) {
                arg = prop.defaultDouble();
            } else if (type == Integer.class && value != null) {
                arg = ((Number) value).intValue();
            } else {
                arg = CatalystInstanceImplAccess.convert(value, type);
            }
            try {
                setter.invoke(this, viewToUpdate, arg);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        onAfterUpdateTransaction(viewToUpdate);
    }

    private Method findSetter(String name) {
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null && prop.name().equals(name) && method.getParameterTypes().length == 2) {
                return method;
            }
        }
        return null;
    }

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    protected void onAfterUpdateTransaction(T view) {
    }

    public void onDropViewInstance(T view) {
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedViewConstants() {
        return null;
    }
}
