// Stand-in for React Native's CatalystInstanceImpl. No JavaScript runs here: the engine keeps the
// registry of native modules, calls their @ReactMethod methods by module and method name
// (callNativeMethod, as the script would), and records each call that Java makes into JavaScript
// (events, app start) in jsCalls, where a script stand-in or a test reads them.
package com.facebook.react.bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalystInstanceImpl implements CatalystInstance {

    /** One call from Java into JavaScript: module, method and arguments. */
    public static final class JSCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return module + "." + method + Arrays.toString(args);
        }
    }

    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final List<JSCall> jsCalls = Collections.synchronizedList(new ArrayList<JSCall>());
    private final Map<Class<?>, Object> jsModules = new LinkedHashMap<>();
    private final ReactApplicationContext reactContext;
    private boolean destroyed;

    public CatalystInstanceImpl(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    /** Adds modules; a name that is taken stays taken unless the new module may override it. */
    public synchronized void registerNativeModules(Collection<? extends NativeModule> nativeModules) {
        for (NativeModule module : nativeModules) {
            String name = module.getName();
            if (modules.containsKey(name) && !module.canOverrideExistingModule()) {
                throw new IllegalStateException("Native module " + module.getClass().getSimpleName()
                        + " tried to override " + modules.get(name).getClass().getSimpleName()
                        + " for module name " + name + ". If this was your intention, set canOverrideExistingModule=true");
            }
            modules.put(name, module);
            module.initialize();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : modules.values()) {
            if (nativeModuleInterface.isInstance(module)) {
                return (T) module;
            }
        }
        return null;
    }

    @Override
    public synchronized NativeModule getNativeModule(String moduleName) {
        return modules.get(moduleName);
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        return getNativeModule(nativeModuleInterface) != null;
    }

    @Override
    public synchronized Collection<NativeModule> getNativeModules() {
        return new ArrayList<>(modules.values());
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        Object proxy = jsModules.get(jsInterface);
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class[]{jsInterface}, new InvocationHandler() {
                @Override
                public Object invoke(Object p, Method method, Object[] args) {
                    if (method.getDeclaringClass() == Object.class) {
                        if (method.getName().equals("hashCode")) {
                            return System.identityHashCode(p);
                        }
                        return method.getName().equals("equals") ? (Object) (p == args[0]) : jsInterface.getSimpleName();
                    }
                    jsCalls.add(new JSCall(jsInterface.getSimpleName(), method.getName(), args));
                    return null;
                }
            });
            jsModules.put(jsInterface, proxy);
        }
        return (T) proxy;
    }

    @Override
    public void callFunction(String module, String method, NativeArray arguments) {
        jsCalls.add(new JSCall(module, method, arguments == null ? null : arguments.toArrayList().toArray()));
    }

    /** The calls made into JavaScript so far, oldest first. */
    public List<JSCall> getJSCalls() {
        synchronized (jsCalls) {
            return new ArrayList<>(jsCalls);
        }
    }

    /**
     * Calls a module's @ReactMethod as the script would: the arguments are plain values (numbers,
     * strings, booleans, maps, lists) and come in the order of the method's parameters; a trailing
     * Promise or Callback parameter is filled from {@code resolve} and {@code reject}. Returns what
     * a synchronous method returns.
     */
    public Object callNativeMethod(String moduleName, String methodName, List<?> args, Callback resolve, Callback reject) {
        NativeModule module = getNativeModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getAnnotation(ReactMethod.class) == null) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            int arg = 0;
            boolean first = true;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Promise.class) {
                    values[i] = new PromiseImpl(resolve, reject);
                } else if (types[i] == Callback.class) {
                    values[i] = first ? resolve : reject;
                    first = false;
                } else {
                    values[i] = convert(arg < args.size() ? args.get(arg) : null, types[i]);
                    arg++;
                }
            }
            try {
                return method.invoke(module, values);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName);
    }

    static Object convert(Object value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return value == null ? (type == int.class ? 0 : null) : ((Number) value).intValue();
        } else if (type == double.class || type == Double.class) {
            return value == null ? (type == double.class ? 0d : null) : ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            return value == null ? (type == float.class ? 0f : null) : ((Number) value).floatValue();
        } else if (type == long.class || type == Long.class) {
            return value == null ? (type == long.class ? 0L : null) : ((Number) value).longValue();
        } else if (type == boolean.class || type == Boolean.class) {
            return value == null ? (type == boolean.class ? false : null) : value;
        } else if (type == Dynamic.class) {
            return new DynamicValue(Arguments.wrap(value));
        }
        return Arguments.wrap(value);
    }

    @Override
    public synchronized void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        for (NativeModule module : modules.values()) {
            module.onCatalystInstanceDestroy();
        }
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    public ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }
}
