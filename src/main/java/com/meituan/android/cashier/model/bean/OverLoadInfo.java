package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The server is overloaded: a message, and how long (ms) paying stays suspended.
 */
@JsonBean
public class OverLoadInfo implements Serializable {

    private static final long serialVersionUID = 734196313076329391L;

    private boolean status;
    private String message;
    private long timeout;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getTimeout() {
        return timeout;
    }
}
