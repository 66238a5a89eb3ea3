/*
 * Keeps a single public static Logger slot that any code can read or replace.
 */
package com.sankuai.shangou.stone.util.environment;

public final class LogHolder {

    public static Logger logger;
}
