// Stand-in for the maker's service loader (not served): finds the app's implementations of an
// interface by key. Implementations are listed in class-path resources
// META-INF/serviceloader/<interface name>, one "key=implementation class" a line, and made with
// their no-argument constructor; register adds one in code.
package com.sankuai.meituan.serviceloader;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceLoader {

    /** Hears failures to load a service. */
    public interface OnErrorListener {
        void onError(Throwable th);
    }

    private static volatile boolean initialized;
    private static volatile OnErrorListener errorListener;
    private static final Map<String, List<String[]>> REGISTERED = new HashMap<>();

    private ServiceLoader() {
    }

    public static void init(Context context, OnErrorListener listener) {
        errorListener = listener;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isInited() {
        return initialized;
    }

    public static synchronized void register(Class<?> iface, String key, Class<?> implementation) {
        List<String[]> list = REGISTERED.get(iface.getName());
        if (list == null) {
            list = new ArrayList<>();
            REGISTERED.put(iface.getName(), list);
        }
        list.add(new String[]{key, implementation.getName()});
    }

    private static List<String[]> entries(Class<?> iface) {
        List<String[]> entries = new ArrayList<>();
        synchronized (ServiceLoader.class) {
            List<String[]> registered = REGISTERED.get(iface.getName());
            if (registered != null) {
                entries.addAll(registered);
            }
        }
        try {
            ClassLoader loader = ServiceLoader.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources("META-INF/serviceloader/" + iface.getName());
            while (urls.hasMoreElements()) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(urls.nextElement().openStream(), "UTF-8"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        int eq = line.indexOf('=');
                        if (eq > 0 && !line.startsWith("#")) {
                            entries.add(new String[]{line.substring(0, eq).trim(), line.substring(eq + 1).trim()});
                        }
                    }
                }
            }
        } catch (IOException e) {
            report(e);
        }
        return entries;
    }

    /** New instances of the implementations of the interface under this key, in listed order. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> load(Class<T> iface, String key) {
        List<T> services = new ArrayList<>();
        for (String[] entry : entries(iface)) {
            if (key == null || key.equals(entry[0])) {
                try {
                    services.add((T) Class.forName(entry[1]).newInstance());
                } catch (Exception e) {
                    report(e);
                }
            }
        }
        return services;
    }

    private static void report(Throwable th) {
        OnErrorListener listener = errorListener;
        if (listener != null) {
            listener.onError(th);
        }
    }
}
