/*
 * Handles the share path that uses a ShareChannelDialogFragment's momentsShareData, carrying
 * whether a poster is wanted and the order id. After two patch checks, onClick shares at once
 * through ShareUtils with channel code 2 when the fragment already holds usable data. Otherwise it
 * cancels any poster request still pending and fetches a new one for the order on an IO thread,
 * handing the result to ShareChannelDialogFragment$1. The fragment's momentsShareData and
 * posterSubscription are the shared state read and written here.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.android.legwork.common.share.ShareUtils;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class PosterShareClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final ShareChannelDialogFragment fragment;

    private final boolean shareWithPoster;

    private final String orderId;

    private PosterShareClickListener(ShareChannelDialogFragment fragment, boolean shareWithPoster, String orderId) {
        this.fragment = fragment;
        this.shareWithPoster = shareWithPoster;
        this.orderId = orderId;
    }

    public static View.OnClickListener create(ShareChannelDialogFragment fragment, boolean shareWithPoster, String orderId) {
        // The boolean reaches the patch as a byte, 1 for true and 0 for false, matching how the
        // instance call below packs it.
        if (PatchProxy.isSupport(new Object[]{fragment, shareWithPoster ? (byte) 1 : (byte) 0, orderId}, null, patchRedirect, true, "8dd1c71f3774d62e68fe57f2c96797d7", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, shareWithPoster ? (byte) 1 : (byte) 0, orderId}, null, patchRedirect, true, "8dd1c71f3774d62e68fe57f2c96797d7");
        }

        return new PosterShareClickListener(fragment, shareWithPoster, orderId);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "c71aea450e492069abcc88798e37a20d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "c71aea450e492069abcc88798e37a20d");
            return;
        }

        ShareChannelDialogFragment fragment = this.fragment;
        boolean shareWithPoster = this.shareWithPoster;
        String orderId = this.orderId;
        // Same byte packing for the flag, with the clicked view as the last argument.
        Object[] fragmentArgs = {shareWithPoster ? (byte) 1 : (byte) 0, orderId, v};
        if (PatchProxy.isSupport(fragmentArgs, fragment, ShareChannelDialogFragment.patchRedirect, false, "cebc89261c9cb0f230dc725db2fc60ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, fragment, ShareChannelDialogFragment.patchRedirect, false, "cebc89261c9cb0f230dc725db2fc60ad");
            return;
        }

        // Logged before the branch, so both paths record the poster flag and order id under the
        // fragment's tag.
        LogUtils3.info(fragment.logTag,
                String.format("\u662f\u5426\u9700\u8981\u4e0b\u8f7d\u670b\u53cb\u5708\u6d77\u62a5:%b, orderId:%s",
                        Boolean.valueOf(shareWithPoster), orderId));
        // Share right away when the needed share data (and poster bitmap, if required) is already at hand
        if (shareWithPoster && fragment.momentsShareData != null && fragment.momentsShareData.bmp != null && !fragment.momentsShareData.bmp.isRecycled()
                || !shareWithPoster && fragment.momentsShareData != null) {
            // Two cases arrive here: with a poster, the data and its bitmap are present and not
            // recycled; without one, the data alone is present. For example, poster wanted with
            // data present but bmp recycled falls through and fetches the poster again.
            LogUtils3.info(fragment.logTag, "\u76f4\u63a5\u5206\u4eab");
            // This path passes channel code 2 with momentsShareData, while
            // ShareChannelClickListener passes 1 with friendShareData.
            ShareUtils.share(fragment.getActivity(), 2, fragment.momentsShareData, fragment.shareResultListener);
            return;
        }
        // Cancelling the earlier request first keeps a repeated tap from leaving two poster
        // downloads that both deliver to the fragment.
        if (fragment.posterSubscription != null) {
            fragment.posterSubscription.unsubscribe();
        }
        LogUtils3.info(fragment.logTag, "\u4e0b\u8f7d\u6d77\u62a5");
        // Both subscribeOn and observeOn use the IO scheduler, so the result callback also runs on
        // an IO thread, not the main thread.
        Observable posterObservable = ServiceManager.getInstance().create(CommonAPIService.class).getLuckyPoster(orderId)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        // Stored on the fragment so the next click through this listener can cancel it.
        fragment.posterSubscription = posterObservable.subscribe(new ShareChannelDialogFragment$1(fragment));
    }
}
