package com.sankuai.meituan.takeoutnew.ui.interceptortask;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/**
 * The server's status codes 410 and 411 (see BusinessInterceptorInit) carry a message for the
 * user: it is shown.
 */
public class StatusCodeInterceptorTask extends BaseInterceptorTask {

    public StatusCodeInterceptorTask(Context context, Request request, BaseResponse baseResponse) {
        super(context, request, baseResponse);
    }

    @Override
    public void execute() throws Exception {
        if (context != null && response != null && !TextUtils.isEmpty(response.msg)) {
            Toast.makeText(context, response.msg, Toast.LENGTH_LONG).show();
        }
    }
}
