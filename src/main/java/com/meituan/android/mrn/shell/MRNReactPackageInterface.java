package com.meituan.android.mrn.shell;

import com.facebook.react.ReactPackage;

import java.util.List;

/**
 * A business's React packages, found through the service loader under the business or module key.
 */
public interface MRNReactPackageInterface {

    List<ReactPackage> getReactPackages();
}
