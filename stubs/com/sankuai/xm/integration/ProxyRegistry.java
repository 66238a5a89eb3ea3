// Stand-in for the maker's chat SDK (not served): the optional engines plugged into the chat screens by name (such as
// "Proxy_Speech", speech to text). No such engine is in the app, so there is none to hand out.
package com.sankuai.xm.integration;

public final class ProxyRegistry {
    public static Object getProxy(String name) {
        return null;
    }
}
