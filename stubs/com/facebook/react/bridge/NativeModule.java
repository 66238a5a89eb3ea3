// Stand-in for React Native's NativeModule: a Java module that JavaScript calls by its name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
