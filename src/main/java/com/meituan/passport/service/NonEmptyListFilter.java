/*
 * Stateless singleton RxJava predicate that passes a value only when it is a non-null List holding
 * at least one element; a non-List value fails the cast.
 */
package com.meituan.passport.service;

import java.util.List;

import rx.functions.Func1;

public final class NonEmptyListFilter implements Func1 {

    private static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    @Override
    public Object call(final Object o) {
        List list = (List) o;
        return list != null && list.size() > 0;
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
