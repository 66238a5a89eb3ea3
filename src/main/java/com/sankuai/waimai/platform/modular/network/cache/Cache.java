/*
 * Keyed cache contract: load answers through an Observable, save stores a value, clearAll empties
 * everything.
 */
package com.sankuai.waimai.platform.modular.network.cache;

import rx.Observable;

public interface Cache<T> {
    Observable<T> load(String str);

    void clearAll();

    void save(String str, T t);
}
