/*
 * Marker interface with no methods, and MineObserverRegistry stores its implementations in a set.
 */
package com.meituan.sankuai.store.mine.module;

public interface MineObserver {
}
