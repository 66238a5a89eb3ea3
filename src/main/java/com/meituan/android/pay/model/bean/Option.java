package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/** A choice of a bank form field (such as the kind of identity card: 1 the mainland's, 8 Taiwan's) and how the field shows with it. */
@JsonBean
public class Option implements Serializable {

    private static final long serialVersionUID = 8129624019453950129L;

    @SerializedName("option_value")
    private int optionValue;
    private Display display;

    public int getOptionValue() {
        return optionValue;
    }

    public Display getDisplay() {
        return display;
    }

    @Override
    public String toString() {
        return display == null ? String.valueOf(optionValue) : display.getFactorName();
    }
}
