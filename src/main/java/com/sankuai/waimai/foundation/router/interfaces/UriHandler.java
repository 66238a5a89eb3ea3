/*
 * Declares one check, canHandle, whose uri argument may be null.
 */
package com.sankuai.waimai.foundation.router.interfaces;

import android.net.Uri;
import android.support.annotation.Nullable;

public abstract class UriHandler {
    public abstract boolean canHandle(@Nullable Uri uri);
}
