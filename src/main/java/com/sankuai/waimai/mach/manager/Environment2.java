package com.sankuai.waimai.mach.manager;

/**
 * Which template environment bundles are checked, downloaded and cached for.
 */
public enum Environment2 {
    TEST,
    PROD
}
