package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The server's answer naming a page to open, such as the bind-card page.
 */
@JsonBean
public class GenUrlResponse implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
