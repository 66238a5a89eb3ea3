/*
 * Shares a PtShareBean to one of two channels. share maps the caller's channel code, builds a
 * ShareBean, wraps the OnShareListener in a ShareResultAdapter and passes them to g.a. When the
 * bean has an image URL but lacks a title or URL, the image is first loaded through Picasso into
 * an anonymous Target, and the loaded Bitmap is passed on instead. Each method first asks
 * PatchProxy.isSupport whether its call is redirected; if so, PatchProxy.accessDispatch runs in
 * its place and the body is skipped.
 */
package com.meituan.android.legwork.common.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.kit.share.bean.ShareBean;
import com.sankuai.waimai.kit.share.listener.b;
import com.sankuai.waimai.kit.share.util.g;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class ChannelShare implements PtBaseShare {
    /**
     * Redirect handle checked by share's PatchProxy guard; ShareResultAdapter also reads it before
     * notifying its listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void share(@NonNull final Activity activity, int channelCode, @NonNull PtShareBean bean, @NonNull final OnShareListener callback) {
        Object[] shareArgs = {activity, channelCode, bean, callback};
        ChangeQuickRedirect shareRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(shareArgs, this, shareRedirect, false, "ceb99967f39e0a6620706b0dd5642340", 4611686018427387904L)) {
            PatchProxy.accessDispatch(shareArgs, this, shareRedirect, false, "ceb99967f39e0a6620706b0dd5642340");
            return;
        }
        // Map the caller's channel code to the share kit's channel
        int channel;
        // Only codes 1 and 2 are supported: 1 becomes 2 and 2 becomes 4, while any other code,
        // e.g. 3, leaves channel at 0.
        switch(channelCode){
            case 1:
                channel = 2;
                break;
            case 2:
                channel = 4;
                break;
            default:
                channel = 0;
        }
        // An unmatched code reports result 4 to the callback under the original code and logs it,
        // without calling g.
        if(channel == 0){
            callback.onShareResult(channelCode, 4);
            LogUtils3.log("PtShare", "No match channel! channel=", channelCode);
            return;
        }
        ShareBean shareBean = new ShareBean(bean.title, bean.content, bean.url, bean.imgUrl);
        // Mini program id and path are set only when non-empty, so null or empty values are never
        // passed to the setters.
        if(!TextUtils.isEmpty(bean.miniProgramId)){
            shareBean.setMiniProgramId(bean.miniProgramId);
        }
        if(!TextUtils.isEmpty(bean.miniProgramPath)){
            shareBean.setMiniProgramPath(bean.miniProgramPath);
        }
        // The adapter receives channelCode, not the mapped channel, so results come back under the
        // caller's code, e.g. 1 rather than 2.
        Object[] adapterArgs = {callback, channelCode};
        ChangeQuickRedirect adapterRedirect = ShareResultAdapter.changeQuickRedirect;
        final b shareCallback;
        if (PatchProxy.isSupport(adapterArgs, null, adapterRedirect, true, "8a783d51c3346566617e6c9da7bebe82", 4611686018427387904L)) {
            shareCallback = (b) PatchProxy.accessDispatch(adapterArgs, null, adapterRedirect, true, "8a783d51c3346566617e6c9da7bebe82");
        } else {
            shareCallback = new ShareResultAdapter(callback, channelCode);
        }
        // The share runs directly when there is no image URL, or when title and URL are both
        // present; e.g. title "T" with an empty url and a set imgUrl falls through to the image
        // load below. A ready bean.bmp takes precedence over shareBean.
        if(TextUtils.isEmpty(bean.imgUrl) || (!TextUtils.isEmpty(bean.title) && !TextUtils.isEmpty(bean.url))){
            if(bean.bmp != null){
                g.a(activity, channel, 0, bean.bmp, shareCallback);
            }else{
                g.a(activity, channel, shareBean, shareCallback);
            }
            return;
        }
        // Only an image is shareable: load it first, then share the bitmap
        Target img_cb = new Target() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Object[] loadArgs = {bitmap, from};
                ChangeQuickRedirect loadRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(loadArgs, this, loadRedirect, false, "7dc86cb1ed1e592435148a7075d4ca90", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(loadArgs, this, loadRedirect, false, "7dc86cb1ed1e592435148a7075d4ca90");
                    return;
                }
                // Nothing is shared or reported when the bitmap is null or the activity is
                // finishing.
                if(bitmap != null && activity != null && !activity.isFinishing()){
                    Bitmap mBitmap = bitmap;
                    // A recycled bitmap counts as a load failure, so the user sees the toast and
                    // the callback gets FAILED.
                    if(mBitmap.isRecycled()){
                        onBitmapFailed(null);
                        return;
                    }
                    g.a(activity, channel, 0, mBitmap, shareCallback);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Object[] failArgs = {errorDrawable};
                ChangeQuickRedirect failRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(failArgs, this, failRedirect, false, "049bb97ce02694564e57d9796a119b2e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(failArgs, this, failRedirect, false, "049bb97ce02694564e57d9796a119b2e");
                    return;
                }
                // The toast appears only while the activity is not finishing, but FAILED is
                // reported either way, and ShareResultAdapter turns it into 2.
                if(activity != null && !activity.isFinishing()){
                    ToastUtil.show(R.string.legwork_share_failed);
                }
                if(shareCallback != null){
                    shareCallback.a(null, b.a.FAILED);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Loading starts here; the Target callbacks above finish the share.
        Picasso.with(activity).load(bean.imgUrl).into(img_cb);
    }
}
