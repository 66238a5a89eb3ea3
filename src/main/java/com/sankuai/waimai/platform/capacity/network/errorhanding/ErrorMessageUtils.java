package com.sankuai.waimai.platform.capacity.network.errorhanding;

/**
 * NetErrorHandler under the name some pages call it by.
 */
public final class ErrorMessageUtils extends NetErrorHandler {

    private ErrorMessageUtils() {
    }
}
