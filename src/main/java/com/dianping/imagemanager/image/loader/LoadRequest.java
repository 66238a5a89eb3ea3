package com.dianping.imagemanager.image.loader;

import android.os.Handler;

import com.dianping.imagemanager.utils.downloadphoto.DownloadedPhoto;

/**
 * 一个加载请求：请求的图片、结果，以及接收结果的 Handler（what 为 2 进度、3 成功、4 失败，obj 为本请求）
 */
public final class LoadRequest<R> {
    public final R imageRequest;
    public final Handler target;
    public DownloadedPhoto result;

    public LoadRequest(R imageRequest, Handler target) {
        this.imageRequest = imageRequest;
        this.target = target;
    }
}
