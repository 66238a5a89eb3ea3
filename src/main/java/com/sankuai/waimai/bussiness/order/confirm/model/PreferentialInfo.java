package com.sankuai.waimai.bussiness.order.confirm.model;

import java.io.Serializable;

/** A price advantage shown on the checkout. */
public class PreferentialInfo implements Serializable {
}
