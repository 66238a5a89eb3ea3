package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A reason the user can give for closing password-free pay.
 */
@JsonBean
public class FeedbackItem implements Serializable {
    private static final long serialVersionUID = 7319025542148270031L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
