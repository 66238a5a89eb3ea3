/*
 * Keeps one shared registry, created by the nested Holder class the first time Holder.getInstance
 * runs, with a package-visible set of MineObserver entries.
 */
package com.meituan.sankuai.store.mine.module;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Set;

public final class MineObserverRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    Set<MineObserver> observers;

    public static final class Holder {
        private static final MineObserverRegistry instance = new MineObserverRegistry();

        public static MineObserverRegistry getInstance() {
            return instance;
        }
    }

    /**
     * The constructor is private, so Holder's field is the only instance.
     */
    private MineObserverRegistry() {
    }
}
