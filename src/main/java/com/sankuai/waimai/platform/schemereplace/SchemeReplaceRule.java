package com.sankuai.waimai.platform.schemereplace;

import android.net.Uri;

import com.sankuai.waimai.router.core.j;

/**
 * A rule that sends a link elsewhere: a module registers it as a router service; the first rule
 * that takes a link changes the request's URI.
 */
public interface SchemeReplaceRule {

    boolean shouldReplace(Uri uri);

    void schemeReplace(j request);
}
