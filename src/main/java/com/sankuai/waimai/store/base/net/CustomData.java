package com.sankuai.waimai.store.base.net;

import java.io.Serializable;

public class CustomData implements Serializable {

}
