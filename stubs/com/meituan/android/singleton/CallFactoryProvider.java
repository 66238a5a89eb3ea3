// Stand-in for the maker's singleton library: call factories by name ("oknv", ...); each name
// is served by the one OkHttp 3 backed factory, as no other network stack is here.
package com.meituan.android.singleton;

import com.sankuai.meituan.retrofit2.raw.RawCall;

public class CallFactoryProvider {

    public static RawCall.Factory getCallFactory(String name) {
        return CallFactorySingleton.getInstance();
    }
}
