package com.meituan.android.paybase.moduleinterface.picasso.coupondialog;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A dialog that the server lays out itself: its template and data.
 */
@JsonBean
public class DynamicLayout implements Serializable {

    private static final long serialVersionUID = 647303916875468010L;

    private String template;
    private String data;

    public String getTemplate() {
        return template;
    }

    public String getData() {
        return data;
    }
}
