package com.sankuai.waimai.mach.manager.download.update;

import java.util.List;

/**
 * The update check's answer: the bundles to have.
 */
public final class UpdateResponse {
    public Body body;

    public static final class Body {
        public List<BundleInfo> bundles;

        public List<BundleInfo> getBundleList() {
            return bundles;
        }
    }
}
