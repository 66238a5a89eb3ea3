package com.meituan.android.common.candy;

import java.net.URI;

/**
 * Picks the signature version for a request address; null leaves the default.
 */
public interface IWhiteListFilter {

    CandyVersion filter(URI uri);
}
