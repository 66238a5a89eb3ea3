package com.dianping.titans.js.jshandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the link in the call's "url" argument with the app's own link handling.
 */
public class OpenSchemeJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String url = jsBean().argsJson.optString("url");
        if (TextUtils.isEmpty(url)) {
            jsCallbackError(-1, "url is empty");
            return;
        }
        Context context = jsHost().getActivity() != null ? jsHost().getActivity() : jsHost().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            jsCallback();
        } catch (android.content.ActivityNotFoundException e) {
            jsCallbackError(-1, "no page for " + url);
        }
    }
}
