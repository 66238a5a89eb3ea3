// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// activity.a: a handler that opens the activity of the intent b(request) makes.
package com.sankuai.waimai.router.activity;

import android.content.Intent;

import com.sankuai.waimai.router.components.h;
import com.sankuai.waimai.router.components.i;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.j;

public abstract class a extends com.sankuai.waimai.router.core.h {

    /** The intent to start for the request. */
    public abstract Intent b(j request);

    @Override
    public boolean a(j request) {
        return true;
    }

    @Override
    public void a(j request, g callback) {
        Intent intent = b(request);
        if (intent == null) {
            callback.a(g.CODE_ERROR);
            return;
        }
        intent.setData(request.d_3);
        i.a(intent, request);
        callback.a(h.a(request, intent));
    }
}
