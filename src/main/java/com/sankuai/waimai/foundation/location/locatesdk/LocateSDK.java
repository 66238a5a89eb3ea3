/*
 * Marker annotation that is retained only in source, so it is unavailable at runtime.
 */
package com.sankuai.waimai.foundation.location.locatesdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LocateSDK {
}
