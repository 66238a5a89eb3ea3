package com.sankuai.waimai.addrsdk.mvp.model;

/**
 * Result of an address request. A failure arrives as a message or a Throwable and reaches
 * onError as text.
 */
public abstract class Callback2<T> {

    public abstract void onSuccess(T data);

    public void onError(String error) {
    }

    public void onFailure(Object error) {
        onError(error instanceof Throwable ? ((Throwable) error).getMessage() : (error == null ? null : String.valueOf(error)));
    }
}
