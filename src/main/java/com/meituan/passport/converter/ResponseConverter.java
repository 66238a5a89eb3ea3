package com.meituan.passport.converter;

import com.meituan.passport.exception.PassportException;

/**
 * A page's say in how a failed request is shown: answers true to let the request's own handling
 * (a toast of the message) go on, false when the page has shown the error itself.
 */
public interface ResponseConverter {
    boolean handleError(PassportException exception, boolean silent);
}
