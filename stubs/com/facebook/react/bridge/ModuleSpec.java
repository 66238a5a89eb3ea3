// Stand-in for React Native's ModuleSpec: a native module that a package makes only when the engine
// asks for it.
package com.facebook.react.bridge;

public class ModuleSpec {

    public interface Provider<T> {
        T get();
    }

    private final Provider<? extends NativeModule> mProvider;

    public ModuleSpec(Provider<? extends NativeModule> provider) {
        mProvider = provider;
    }

    public Provider<? extends NativeModule> getProvider() {
        return mProvider;
    }
}
