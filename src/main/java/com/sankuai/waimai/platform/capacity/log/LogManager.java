package com.sankuai.waimai.platform.capacity.log;

import com.sankuai.waimai.platform.capacity.log.base.BaseLogConfig;

/**
 * The app's business logs: a record's config names its log by a tag.
 */
public final class LogManager {

    private LogManager() {
    }

    /** A log record whose module is the log's tag. */
    public abstract static class LogConfig extends BaseLogConfig {

        public abstract String getLogTag();

        @Override
        public String getLogModuleName() {
            return getLogTag();
        }
    }
}
