package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An entry the server adds to the pay settings page: its title and the page it opens.
 */
@JsonBean
public class AdditionalSetting implements Serializable {
    private static final long serialVersionUID = 5148003391729360114L;

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
