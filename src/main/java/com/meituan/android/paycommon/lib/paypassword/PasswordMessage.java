package com.meituan.android.paycommon.lib.paypassword;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's word on a pay password step: a title and a message to show.
 */
@JsonBean
public class PasswordMessage implements Serializable {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
