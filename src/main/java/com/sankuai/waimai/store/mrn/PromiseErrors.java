package com.sankuai.waimai.store.mrn;

import com.facebook.react.bridge.Promise;

/**
 * Ends a React Native call that failed: the page's promise is rejected with the error.
 */
final class PromiseErrors {

    private PromiseErrors() {
    }

    static void reject(Promise promise, Throwable e) {
        if (promise != null) {
            promise.reject(e);
        }
    }
}
