// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): one HTTP exchange made
// by a network stack; its Factory is what a Retrofit is built with.
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public interface RawCall {

    Request request();

    RawResponse execute() throws IOException;

    void cancel();

    interface Factory {
        RawCall get(Request request);
    }
}
