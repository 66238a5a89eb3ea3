// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): where an answer may come
// from (an @Origin parameter). This stand-in keeps no cache, so every answer comes from the network.
package com.sankuai.meituan.retrofit2;

public enum CacheOrigin {
    NETWORK
}
