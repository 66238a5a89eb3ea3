package com.sankuai.waimai.store.share.model;

import java.io.Serializable;

public class ShareData implements Serializable {

}
