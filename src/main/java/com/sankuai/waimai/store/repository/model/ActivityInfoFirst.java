/*
 * Final subtype of ActivityInfo that adds no fields of its own.
 */
package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public final class ActivityInfoFirst extends ActivityInfo implements Serializable{
}
