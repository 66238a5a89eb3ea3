/*
 * Adds no members; it is LocateSdkCore under a separate service type.
 */
package com.sankuai.waimai.foundation.location.locatesdk;

public interface LocateSdkService extends LocateSdkCore{
}
