/*
 * Global holder for one MapiServiceProvider. Setup code assigns the public static field, and
 * getProvider() throws IllegalStateException until it is set.
 */
package com.dianping.dataservice.mapi;

/**
 * @hide
 */
public final class MapiServiceLocator {

    public static MapiServiceProvider provider;

    public static MapiServiceProvider getProvider() {
        if (provider == null)
            throw new IllegalStateException("must config MApiServiceProvider by MApiServiceConfig.config()");

        return provider;
    }

}
