package com.sankuai.waimai.business.page.home.head.mach.config;

/**
 * The "mach" Horn configuration as the app receives it (read as JSON; it names no fields yet).
 */
public final class MachHornConfig {
}
