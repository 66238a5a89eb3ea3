package com.meituan.android.mrn.config;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * React packages registered in code for one business and module.
 */
public final class MRNPackageConfig {

    private static final Map<String, List<ReactPackage>> PACKAGES = new HashMap<>();

    private MRNPackageConfig() {
    }

    public static synchronized void register(String biz, String module, List<ReactPackage> packages) {
        PACKAGES.put(biz + "_" + module, new ArrayList<>(packages));
    }

    /** The packages of this business and module, or null when none were registered. */
    public static synchronized List<ReactPackage> getPackages(String biz, String module) {
        List<ReactPackage> list = PACKAGES.get(biz + "_" + module);
        return list == null ? null : new ArrayList<>(list);
    }
}
