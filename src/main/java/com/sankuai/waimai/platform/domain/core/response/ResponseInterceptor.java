package com.sankuai.waimai.platform.domain.core.response;

import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the first response whose code is one of the given blocking codes; its message then
 * stands for every later request.
 */
public class ResponseInterceptor {
    public boolean intercepted;
    private String message;
    private final Set<Integer> blockingCodes = new HashSet<>();

    public ResponseInterceptor(int... blockingCodes) {
        for (int code : blockingCodes) {
            this.blockingCodes.add(code);
        }
    }

    /** True when the response has a blocking code; it is then remembered. */
    public boolean intercept(BaseResponse response) {
        if (!intercepted && response != null && blockingCodes.contains(response.code)) {
            intercepted = true;
            message = response.msg;
        }
        return intercepted;
    }

    public String getMessage() {
        return message;
    }
}
