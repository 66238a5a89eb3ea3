package com.sankuai.waimai.mach.js.debug;

/**
 * A debug console that a Mach's script output is shown on.
 */
public interface IMachConsole {
}
