/*
 * Lazily creates one shared instance with double-checked locking; the volatile field makes the
 * fully built object visible to other threads.
 */
package com.dianping.starman.network;

public class NetworkSingleton {

    private static volatile NetworkSingleton instance = null;

    public static NetworkSingleton getInstance() {
        if (instance == null) {
            synchronized (NetworkSingleton.class) {
                if (instance == null) {
                    instance = new NetworkSingleton();
                }
            }
        }
        return instance;
    }


}
