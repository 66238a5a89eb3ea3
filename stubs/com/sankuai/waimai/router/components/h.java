// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// components.h: starts the intent of a request (for a result when it has a request code and an
// activity context); answers 200, or 404 when no activity takes it.
package com.sankuai.waimai.router.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.sankuai.waimai.router.core.d;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.j;

public final class h {

    private h() {
    }

    public static int a(j request, Intent intent) {
        Context context = request.c;
        if (context == null || intent == null) {
            return g.CODE_BAD_REQUEST;
        }
        Boolean limitPackage = request.getField(Boolean.class, i.FIELD_LIMIT_PACKAGE);
        if (intent.getComponent() == null && (limitPackage == null || limitPackage)) {
            intent.setPackage(context.getPackageName());
        }
        if (intent.getComponent() == null && intent.resolveActivity(context.getPackageManager()) == null) {
            return g.CODE_NOT_FOUND;
        }
        Integer requestCode = request.getField(Integer.class, i.FIELD_REQUEST_CODE);
        try {
            if (requestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return g.CODE_SUCCESS;
        } catch (ActivityNotFoundException | SecurityException e) {
            d.a("no activity for %s: %s", request, e);
            return g.CODE_NOT_FOUND;
        }
    }
}
