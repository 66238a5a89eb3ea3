package com.sankuai.waimai.business.page.home.model;

import java.io.Serializable;

/**
 * A tab of the home's dynamic tab list (DynamicTabListInfoResponse); nothing reads its fields yet.
 */
public class DynamicTabInfo implements Serializable {
}
