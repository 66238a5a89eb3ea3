/*
 * Response converter that forwards each error back to the RiskVerifyService given at construction,
 * so that service decides how a risk error is handled.
 */
package com.meituan.passport.service;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;

public final class RiskErrorHandler implements ResponseConverter {

    private final RiskVerifyService service;

    public RiskErrorHandler(final RiskVerifyService service) {
        this.service = service;
    }

    @Override
    public boolean handleError(PassportException exception, boolean isUseThisHandler) {
        // The boolean comes straight from handleResponseError: true when no ticket could be read,
        // false when a ticket was recovered and delivered.
        return service.handleResponseError(exception, isUseThisHandler);
    }
}
