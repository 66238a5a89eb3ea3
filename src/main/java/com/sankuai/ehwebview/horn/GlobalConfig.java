package com.sankuai.ehwebview.horn;

/**
 * The settings for every enhanced page in the Horn configuration ("global"); nothing reads one yet.
 */
public final class GlobalConfig {
}
