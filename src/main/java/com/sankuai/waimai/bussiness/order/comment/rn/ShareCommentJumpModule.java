package com.sankuai.waimai.bussiness.order.comment.rn;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the comment page go on to sharing the comment just written.
 */
public class ShareCommentJumpModule extends ReactContextBaseJavaModule {

    public ShareCommentJumpModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "WMShareCommentJump";
    }

    @ReactMethod
    public void jumpToShareComment(String commentId) {
        Activity activity = getReactApplicationContext().getCurrentActivity();
        if (activity == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        Router.open(activity, PageUris.shareOrderComment, params);
    }
}
