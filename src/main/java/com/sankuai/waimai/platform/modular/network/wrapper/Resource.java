package com.sankuai.waimai.platform.modular.network.wrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.modular.network.error.ApiException;

/**
 * One state of a request's answer, as AbsHttpModel hands it to its observers: loading, success
 * with the data, an error with its exception, or dropped (a stream that was given up).
 */
public class Resource<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum Status {
        LOADING, SUCCESS, ERROR, DROP
    }

    public final Status status;
    public final T data;
    public final ApiException message;

    public Resource(Status status, T data, ApiException message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(ApiException message, T data) {
        return new Resource<>(Status.ERROR, data, message);
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    public boolean isError() {
        return status == Status.ERROR;
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", data=" + data + ", message=" + message + "}";
    }
}
