// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// ServiceLoader: implementations of an interface, each under a key, read at init from every
// "router/services.txt" on the class path (lines "interface key implementation [singleton]",
// key "-" for none, "" for the empty key) or added with register. Instances are made with the constructor matching the
// arguments given (or by its static @RouterProvider method); singletons are made once.
package com.sankuai.waimai.router.service;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServiceLoader<T> {

    public static final String SERVICES_FILE = "router/services.txt";

    public interface OnErrorListener {
        void onError(Throwable t);
    }

    private static final Map<String, ServiceLoader<?>> LOADERS = new LinkedHashMap<>();
    private static final Map<String, Object> SINGLETONS = new LinkedHashMap<>();
    private static volatile boolean inited;
    private static OnErrorListener errorListener;

    private final String interfaceName;
    private final Map<String, Object[]> impls = new LinkedHashMap<>();

    private ServiceLoader(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public static synchronized void init(Context context, OnErrorListener listener) {
        if (listener != null) {
            errorListener = listener;
        }
        if (inited) {
            return;
        }
        inited = true;
        try {
            Enumeration<URL> files = ServiceLoader.class.getClassLoader().getResources(SERVICES_FILE);
            while (files.hasMoreElements()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length < 3 || parts[0].startsWith("#")) {
                        continue;
                    }
                    entries(parts[0]).impls.put("-".equals(parts[1]) ? parts[2] : "\"\"".equals(parts[1]) ? "" : parts[1],
                            new Object[]{parts[2], parts.length > 3 && "singleton".equals(parts[3])});
                }
                reader.close();
            }
        } catch (Exception e) {
            fail(e);
        }
    }

    public static boolean isInited() {
        return inited;
    }

    public static boolean isInitialized() {
        return inited;
    }

    /** Adds an implementation (a Class, or an instance kept as it is) under the key. */
    public static synchronized void register(Class<?> type, String key, Object impl) {
        entries(type.getName()).impls.put(key == null ? String.valueOf(impl) : key, new Object[]{impl, Boolean.FALSE});
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ServiceLoader<T> load(Class<T> type) {
        return (ServiceLoader<T>) entries(type.getName());
    }

    /** The implementations registered under the key. */
    public static <T> List<T> load(Class<T> type, String key) {
        T one = load(type).get(key);
        return one == null ? Collections.<T>emptyList() : Collections.singletonList(one);
    }

    private static ServiceLoader<?> entries(String interfaceName) {
        ServiceLoader<?> loader = LOADERS.get(interfaceName);
        if (loader == null) {
            loader = new ServiceLoader<>(interfaceName);
            LOADERS.put(interfaceName, loader);
        }
        return loader;
    }

    private static void fail(Throwable t) {
        if (errorListener != null) {
            errorListener.onError(t);
        }
    }

    public synchronized Set<String> getKeys() {
        return new java.util.LinkedHashSet<>(impls.keySet());
    }

    /** The implementation under the key, made with the given constructor arguments, or null. */
    public synchronized <S extends T> S get(String key, Object... args) {
        Object[] entry = impls.get(key);
        return entry == null ? null : this.<S>make(entry, args);
    }

    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (Object[] entry : impls.values()) {
            T one = make(entry, new Object[0]);
            if (one != null) {
                all.add(one);
            }
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    private <S> S make(Object[] entry, Object[] args) {
        Object impl = entry[0];
        if (!(impl instanceof String) && !(impl instanceof Class)) {
            return (S) impl;
        }
        try {
            Class<?> cls = impl instanceof Class ? (Class<?>) impl : Class.forName((String) impl);
            boolean singleton = Boolean.TRUE.equals(entry[1]);
            if (singleton && SINGLETONS.containsKey(cls.getName())) {
                return (S) SINGLETONS.get(cls.getName());
            }
            Object made = null;
            if (args.length == 0) {
                for (java.lang.reflect.Method provider : cls.getDeclaredMethods()) {
                    if (provider.isAnnotationPresent(com.sankuai.waimai.router.annotation.RouterProvider.class)
                            && java.lang.reflect.Modifier.isStatic(provider.getModifiers()) && provider.getParameterTypes().length == 0) {
                        provider.setAccessible(true);
                        made = provider.invoke(null);
                    }
                }
            }
            for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
                if (made == null && fits(constructor.getParameterTypes(), args)) {
                    constructor.setAccessible(true);
                    made = constructor.newInstance(args);
                    break;
                }
            }
            if (made == null) {
                throw new NoSuchMethodException(cls.getName() + ": no constructor for the arguments");
            }
            if (singleton) {
                SINGLETONS.put(cls.getName(), made);
            }
            return (S) made;
        } catch (Exception | LinkageError e) {
            fail(e);
            return null;
        }
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int k = 0; k < types.length; k++) {
            if (args[k] != null && !types[k].isPrimitive() && !types[k].isInstance(args[k])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "ServiceLoader(" + interfaceName + ")";
    }
}
