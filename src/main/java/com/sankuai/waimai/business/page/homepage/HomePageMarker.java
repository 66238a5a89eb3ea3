/*
 * Declares an empty interface with no methods or constants to implement.
 */
package com.sankuai.waimai.business.page.homepage;

public interface HomePageMarker {
}
