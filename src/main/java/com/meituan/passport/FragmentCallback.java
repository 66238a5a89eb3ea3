package com.meituan.passport;

/** A page that keeps results for the pages inside it until they are ready to show them. */
public interface FragmentCallback {
    void register(Object who, ResultStore.ResultListener listener);

    void unregister(Object who);
}
