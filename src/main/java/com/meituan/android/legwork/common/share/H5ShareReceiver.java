package com.meituan.android.legwork.common.share;

import com.meituan.robust.ChangeQuickRedirect;

import rx.functions.Action1;

/**
 * 网页发起的分享的结果：把分享组件回报的渠道和结果整理成 H5ShareResultBean 交给网页的回调。
 * 分享组件先报渠道（1 微信好友、2 朋友圈），再报结果（1 成功、2 失败、3 取消）。
 */
public class H5ShareReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Action1<H5ShareResultBean> callback;

    public H5ShareReceiver(Action1<H5ShareResultBean> callback) {
        this.callback = callback;
    }

    public void handleShareResult(int channel, int result) {
        H5ShareResultBean resultBean = new H5ShareResultBean();
        resultBean.success = result == 1;
        resultBean.canceled = result == 3;
        resultBean.sharedTo = new H5ShareChannel();
        resultBean.sharedTo.channel = String.valueOf(channel);
        callback.call(resultBean);
    }
}
