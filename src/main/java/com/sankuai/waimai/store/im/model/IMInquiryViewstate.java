package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMInquiryViewstate implements Serializable {
    /**
     * The step's number (the inquiry's status when it is at this step) and its name.
     */
    public int state;
    public String name;
}
