package com.meituan.android.legwork.net.subscriber;

import com.meituan.android.legwork.net.response.BaseEntity;
import com.meituan.android.legwork.utils.LogUtils3;

import rx.Subscriber;

/**
 * Takes an errand API answer: code 0 gives its data to onSuccess; an error code, and a failed
 * request (code -1), go to onFailure with whether the server answered with the error.
 */
public abstract class ApiSubscriber<T> extends Subscriber<BaseEntity<T>> {
    private static final String TAG = "ApiSubscriber";

    public abstract void onSuccess(T data);

    /** By default the failure goes to {@link #onError(boolean, int, String)}. */
    public void onFailure(boolean openApiError, int code, String msg) {
        onError(openApiError, code, msg);
    }

    public void onError(boolean openApiError, int code, String msg) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity == null) {
            onFailure(false, -1, null);
        } else if (entity.code == 0) {
            onSuccess(entity.data);
        } else {
            onFailure(true, entity.code, entity.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils3.error(TAG, e);
        onFailure(false, -1, e == null ? null : e.getMessage());
    }

    @Override
    public void onCompleted() {
    }
}
