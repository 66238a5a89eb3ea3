package com.sankuai.waimai.business.im.group.model;

import java.io.Serializable;

/**
 * A group chat's information, as GroupInfoHolder carries it; no file reads a member of it.
 */
public class GroupInfo implements Serializable {
}
