package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A help dialog: title, text and button.
 */
@JsonBean
public class HelpInfo implements Serializable {

    private static final long serialVersionUID = 33992732410763309L;

    private String title;
    private String text;
    private String button;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getButton() {
        return button;
    }
}
