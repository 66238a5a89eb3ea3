package com.sankuai.waimai.globalcart.model;

import java.io.Serializable;

/**
 * CartNode、CartNodeGroup、BaseViewTypeItem结合，以树的结构表示整个页面的view
 *
 */
public class CartNode implements Serializable {


}
