package com.meituan.android.mrn.engine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One bundle an engine runs: its name, version, type (base, common or business), where it lies,
 * its fonts (family to path in the bundle) and the bundles it depends on. An installed bundle is a
 * folder that holds its script (index.js) and these fields as JSON (meta.json); bundleType is 1
 * for an entry bundle, 0 for a library.
 */
public class EngineBundleInfo {

    /** A bundle this one needs, by name and version. */
    public static class DependencyInfo {
        public String name;
        public String version;
    }

    public String name;
    public String version;
    public String type;
    public String location;
    public String bundlePath;
    public Map<String, String> fonts;
    public List<DependencyInfo> dependencies = new ArrayList<>();
    public String biz;
    public String entry;
    public int bundleType;
    public boolean manualStopLoading;
    public transient boolean locked;
    public transient long timestamp;
    public transient File dir;
    public transient String bundleDir;
}
