package com.sankuai.waimai.bussiness.order.comment.rn;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The native comment editor of the comment page: its hint and the foods the user can pick to
 * write about.
 */
public class CommentEditViewManager extends SimpleViewManager<OrderCommentEditView> {

    @Override
    public String getName() {
        return "WMCommentEditView";
    }

    @Override
    protected OrderCommentEditView createViewInstance(ThemedReactContext reactContext) {
        return new OrderCommentEditView(reactContext, reactContext.getCurrentActivity());
    }

    @ReactProp(name = "hint")
    public void setHint(OrderCommentEditView view, String hint) {
        view.setHintText(hint);
    }

    @ReactProp(name = "foodNameList")
    public void setFoodNameList(OrderCommentEditView view, ReadableArray foodNames) {
        view.setFoodNameList(foodNames);
    }
}
