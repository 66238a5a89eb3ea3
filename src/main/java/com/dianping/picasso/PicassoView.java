// Stand-in for the Picasso dynamic-layout engine (a renderer driven by JavaScript layouts, not
// rebuilt here): the view keeps its input and observer; with no computed view model it shows
// nothing and reports no events.
package com.dianping.picasso;

import android.content.Context;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class PicassoView extends FrameLayout {

    private PicassoInput input;
    private Object observer;

    public PicassoView(Context context) {
        super(context);
    }

    /**
     * 页面对视图事件（点击、曝光埋点）的观察者
     */
    public void setObserver(Object observer) {
        this.observer = observer;
    }

    public void setPicassoInput(PicassoInput input) {
        this.input = input;
    }

    /**
     * 视图模型带的埋点用户信息；没有计算好的视图模型时为 null
     */
    public JSONObject getGaUserInfo() {
        return null;
    }
}
