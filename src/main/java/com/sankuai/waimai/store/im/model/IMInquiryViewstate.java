package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMInquiryViewstate implements Serializable {

}
