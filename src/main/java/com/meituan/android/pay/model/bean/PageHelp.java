package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * What an SMS page offers when the code doesn't arrive: its text, and the help it opens.
 */
@JsonBean
public class PageHelp implements Serializable {

    private static final long serialVersionUID = 837401002863875187L;

    @SerializedName("help_text")
    private String helpText;
    @SerializedName("help_info")
    private HelpInfo helpInfo;

    public String getHelpText() {
        return helpText;
    }

    public HelpInfo getHelpInfo() {
        return helpInfo;
    }
}
