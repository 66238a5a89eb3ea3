package com.sankuai.ehcore.module.core;

/**
 * The page's button events that a WebModuleReceiver hands on; the receiver only looks whether a
 * listener is set.
 */
public interface ButtonEvents {
}
