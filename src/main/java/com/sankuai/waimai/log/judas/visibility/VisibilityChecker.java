package com.sankuai.waimai.log.judas.visibility;

/**
 * Tells whether a tracked list's item counts as seen, for its exposure report.
 */
public interface VisibilityChecker {
    boolean isItemVisible(int position);
}
