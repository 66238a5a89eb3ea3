package com.meituan.android.legwork.ui.component.orderDetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.legwork.common.share.ShareUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.ToastUtil;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.retrofit2.ResponseBody;

import rx.Subscriber;

/**
 * 朋友圈海报下载：图片解码后放进朋友圈分享数据，回到主线程分享；下载失败时提示
 */
public final class ShareChannelDialogFragment$1 extends Subscriber<ResponseBody> {
    private final ShareChannelDialogFragment fragment;

    public ShareChannelDialogFragment$1(ShareChannelDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(ResponseBody body) {
        Bitmap poster = BitmapFactory.decodeStream(body.source());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (poster == null || fragment.getActivity() == null) {
                onError(new IllegalStateException("poster"));
                return;
            }
            fragment.momentsShareData.bmp = poster;
            ShareUtils.share(fragment.getActivity(), 2, fragment.momentsShareData, fragment.shareResultListener);
        });
    }

    @Override
    public final void onError(Throwable e) {
        LogUtils3.info(fragment.logTag, "海报下载失败:" + e.getMessage());
        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show(R.string.legwork_share_poster_failed));
    }

    @Override
    public final void onCompleted() {
    }
}
