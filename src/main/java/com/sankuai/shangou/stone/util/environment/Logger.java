package com.sankuai.shangou.stone.util.environment;

/**
 * The logger a host may put in {@link LogHolder}; no caller logs through it yet.
 */
public interface Logger {
}
