// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// Func2: a router function of two arguments.
package com.sankuai.waimai.router.method;

public interface Func2<T1, T2, R> {
    R call(T1 t1, T2 t2);
}
