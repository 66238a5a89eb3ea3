package com.meituan.android.common.candy;

import java.net.URI;

/**
 * What a request's signature is made from: its address as sent.
 */
public interface CandyOriginalMaterial {

    URI getOriginalUri();
}
