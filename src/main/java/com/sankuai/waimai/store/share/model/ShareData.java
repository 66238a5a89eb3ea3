package com.sankuai.waimai.store.share.model;

public class ShareData {

}
