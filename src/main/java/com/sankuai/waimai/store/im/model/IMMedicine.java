package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMMedicine implements Serializable {

}
