package com.sankuai.waimai.business.page.home.model;

import java.io.Serializable;

/**
 * A bubble over a tab of the home's dynamic tab list; nothing reads its fields yet.
 */
public class TabBubbleInfo implements Serializable {
}
