package com.meituan.android.mrn.monitor;

/**
 * Reports whether a bundle download succeeded: the bundle is named first, then report(success)
 * sends one value (1 or 0) tagged with it.
 */
public final class MRNDownloadMonitor {
    private static final ThreadLocal<MRNDownloadMonitor> THREAD_INSTANCE = new ThreadLocal<MRNDownloadMonitor>() {
        @Override
        protected MRNDownloadMonitor initialValue() {
            return new MRNDownloadMonitor();
        }
    };

    private String name;
    private String bundleName;
    private String version;

    public static MRNDownloadMonitor getInstance() {
        return THREAD_INSTANCE.get();
    }

    public MRNDownloadMonitor setName(String name) {
        this.name = name;
        return this;
    }

    public MRNDownloadMonitor setBundleName(String bundleName) {
        this.bundleName = bundleName;
        return this;
    }

    public MRNDownloadMonitor setVersion(String version) {
        this.version = version;
        return this;
    }

    public void report(boolean success) {
        MRNMetricsReporter.obtain().withBundleName(bundleName).withComponent(name).withBundleVersion(version)
                .report("MRNBundleDownloadSuccess", success ? 1 : 0);
    }
}
