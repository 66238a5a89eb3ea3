/*
 * Final subtype of ActivityInfo that adds no fields of its own.
 */
package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public final class ActivityInfoSecond extends ActivityInfo  implements Serializable{
}
