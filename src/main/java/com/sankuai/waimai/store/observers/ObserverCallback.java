package com.sankuai.waimai.store.observers;

/**
 * Told when the store cart changes. The one event goes to every name the observers use for it
 * (onOrderChanged, onShopCartChanged, onDataChanged, onRefresh, refreshHolders); each has a default that does
 * nothing.
 */
public interface ObserverCallback {

    default void onCartChanged() {
        onOrderChanged();
        onShopCartChanged();
        onDataChanged();
        onRefresh();
        refreshHolders();
    }

    default void onOrderChanged() {
    }

    default void onShopCartChanged() {
    }

    default void onDataChanged() {
    }

    default void onRefresh() {
    }

    default void refreshHolders() {
    }

    /**
     * The name the observer is registered under.
     */
    default String getObserverTag() {
        return getClass().getName();
    }
}
