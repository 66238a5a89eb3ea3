// Stand-in for the maker's service mesh (outside code): the services a module offers, by name.
package com.sankuai.mesh.core;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry {

    private static final Map<String, Class<?>> SERVICES = new HashMap<>();

    private ServiceRegistry() {
    }

    public static synchronized void register(String name, Class<?> service) {
        SERVICES.put(name, service);
    }

    public static synchronized Class<?> get(String name) {
        return SERVICES.get(name);
    }
}
