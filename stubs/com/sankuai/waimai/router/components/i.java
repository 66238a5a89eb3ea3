// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// components.i: copies a request's extras, flags and request code fields into its intent.
package com.sankuai.waimai.router.components;

import android.content.Intent;
import android.os.Bundle;

import com.sankuai.waimai.router.core.j;

public final class i {

    public static final String FIELD_INTENT_EXTRA = "com.sankuai.waimai.router.activity.intent_extra";
    public static final String FIELD_INTENT_FLAGS = "com.sankuai.waimai.router.activity.flags";
    public static final String FIELD_REQUEST_CODE = "com.sankuai.waimai.router.activity.request_code";
    public static final String FIELD_LIMIT_PACKAGE = "com.sankuai.waimai.router.activity.limit_package";

    private i() {
    }

    public static void a(Intent intent, j request) {
        Bundle extras = request.getField(Bundle.class, FIELD_INTENT_EXTRA);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Integer flags = request.getField(Integer.class, FIELD_INTENT_FLAGS);
        if (flags != null) {
            intent.addFlags(flags);
        }
    }
}
