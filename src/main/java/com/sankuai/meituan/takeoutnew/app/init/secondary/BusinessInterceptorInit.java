/*
 * Registers the app's business response interceptor on the shared ResponseInterceptorManager
 * singleton, replacing any interceptor assigned before. Responses with status code 410 or 411 go
 * to a StatusCodeInterceptorTask, which is run at once. The intercept method returns true only
 * when that task ran, and false otherwise. Each method first asks PatchProxy whether a patch
 * applies and, if so, runs the patch instead of its own body.
 */
package com.sankuai.meituan.takeoutnew.app.init.secondary;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.takeoutnew.ui.interceptortask.BaseInterceptorTask;
import com.sankuai.meituan.takeoutnew.ui.interceptortask.StatusCodeInterceptorTask;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.platform.capacity.network.interceptor.ResponseInterceptorManager;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/**
 * 业务拦截器初始化
 */
public final class BusinessInterceptorInit extends AbsInit {

    public static ChangeQuickRedirect patch$Redirect;

    @Override
    public final String tag() {
        return "BusinessInterceptorInit";
    }


    @Override
    public final void init(final Application application) {
        // When a patch is present, it takes the place of the registration below.
        if (PatchProxy.isSupport(new Object[]{application}, this, patch$Redirect, false, "4b7c9e5da24a1d7415e5878b9f1b3515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, patch$Redirect, false, "4b7c9e5da24a1d7415e5878b9f1b3515");
        } else {
            // 状态码 410/411 的响应交给业务拦截任务处理
            ResponseInterceptorManager.getInstance().businessInterceptor = new ResponseInterceptorManager.BusinessInterceptor() {
                public static ChangeQuickRedirect patch$Redirect;

                @Override
                public final boolean intercept(Context context, Request request, BaseResponse baseResponse) {
                    // The patched result is unboxed and returned as this call's answer.
                    if (PatchProxy.isSupport(new Object[]{context, request, baseResponse}, this, patch$Redirect, false, "5112e07bb46fc30c18a06b69c29c4ed0", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, request, baseResponse}, this, patch$Redirect, false, "5112e07bb46fc30c18a06b69c29c4ed0")).booleanValue();
                    }
                    // A null response is never intercepted.
                    if (baseResponse == null) {
                        return false;
                    }
                    // Stays null for any code other than 410 or 411, which leads to the false
                    // return.
                    BaseInterceptorTask baseInterceptorTask = null;
                    try {
                        // For example, code 410 builds a task, runs it and returns true, while
                        // code 200 matches no case and falls through to false.
                        switch (baseResponse.code) {
                            case 410:
                            case 411:
                                baseInterceptorTask = new StatusCodeInterceptorTask(context, request, baseResponse);
                                break;
                        }
                        if (baseInterceptorTask != null) {
                            baseInterceptorTask.execute();
                            return true;
                        }
                    } catch (Exception e) {
                    }
                    // Reached for unmatched codes, or when building or running the task throws,
                    // since the empty catch swallows the exception.
                    return false;
                }
            };
        }
    }
}
