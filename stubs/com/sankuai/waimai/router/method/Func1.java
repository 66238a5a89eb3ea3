// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// Func1: a router function of one argument.
package com.sankuai.waimai.router.method;

public interface Func1<T, R> {
    R call(T t);
}
