// Stand-in for React Native's JSBundleLoader: one script bundle that an engine was given, known by
// its source url. No script runs here.
package com.facebook.react.bridge;

public class JSBundleLoader {
    private final String sourceUrl;

    public JSBundleLoader(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
