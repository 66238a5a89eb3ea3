/*
 * A React package that also reports the name of its bundle.
 */
package com.meituan.android.mrn.config;

public interface BundleNameProvider extends com.facebook.react.ReactPackage {

    String getBundleName();
}
