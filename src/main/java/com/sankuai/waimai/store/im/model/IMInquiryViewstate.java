package com.sankuai.waimai.store.im.model;

public class IMInquiryViewstate {

}
