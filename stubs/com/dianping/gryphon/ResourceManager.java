// Stand-in for the Gryphon resource library (not in the first commit): one client a resource kind.
package com.dianping.gryphon;

import java.util.EnumMap;

public final class ResourceManager {

    private static final EnumMap<ResourceType, ResourceClient> clients = new EnumMap<>(ResourceType.class);

    public static synchronized ResourceClient getClient(ResourceType type) {
        ResourceClient client = clients.get(type);
        if (client == null) {
            client = new ResourceClient(type);
            clients.put(type, client);
        }
        return client;
    }
}
