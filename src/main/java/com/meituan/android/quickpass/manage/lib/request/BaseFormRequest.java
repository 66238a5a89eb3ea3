/*
 * Adds nothing to BaseParamRequest; subclasses supply getUrl and the response type argument.
 */
package com.meituan.android.quickpass.manage.lib.request;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Post请求基类
 *
 * @param <T> 返回参数
 */
public abstract class BaseFormRequest<T> extends BaseParamRequest<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

}
