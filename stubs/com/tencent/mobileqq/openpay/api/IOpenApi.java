// Stand-in for the QQ wallet open-pay SDK (a pay channel that can't be had here).
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public interface IOpenApi {
    boolean isMobileQQInstalled();

    boolean isMobileQQSupportApi(String api);

    /** Starts QQ with the request; false when it could not be started. */
    boolean execApi(PayApi api);
}
