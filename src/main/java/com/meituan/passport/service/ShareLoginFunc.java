/*
 * Binds ShareLoginService to a two-string RxJava function, so each call forwards its ticket and
 * request code to shareLogin2.
 */
package com.meituan.passport.service;

import rx.functions.Func2;

public final class ShareLoginFunc implements Func2 {

    private final ShareLoginService service;

    public ShareLoginFunc(final ShareLoginService service) {
        this.service = service;
    }

    @Override
    public Object call(final Object first, final Object second) {
        return service.shareLogin2((String) first, (String) second);
    }
}
