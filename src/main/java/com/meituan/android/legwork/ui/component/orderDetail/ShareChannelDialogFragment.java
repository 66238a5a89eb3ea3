package com.meituan.android.legwork.ui.component.orderDetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.legwork.common.share.PtBaseShare;
import com.meituan.android.legwork.common.share.PtShareBean;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import rx.Subscription;

/**
 * 分享渠道弹窗：微信好友、朋友圈；分享成功后关闭并告知页面
 */
public class ShareChannelDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    public final String logTag = "ShareChannelDialogFragment";
    public PtShareBean friendShareData;
    public PtShareBean momentsShareData;
    public String source;
    public ShareCallback shareListener;
    public PtBaseShare.OnShareListener shareResultListener = new ShareResultListener(this);
    public Subscription posterSubscription;
    public boolean shareSucceeded;
    /**
     * 朋友圈分享先下载这一单的海报（幸运红包）
     */
    public boolean shareWithPoster;
    public String orderId;

    public interface ShareCallback {
        void onShareResult(int type, int result);

        void onShareConfirmed();
    }

    public static ShareChannelDialogFragment newInstance(@NonNull PtShareBean shareBean) {
        return newInstance(shareBean, null);
    }

    public static ShareChannelDialogFragment newInstance(@NonNull PtShareBean shareBean, String source) {
        ShareChannelDialogFragment fragment = new ShareChannelDialogFragment();
        fragment.friendShareData = shareBean;
        fragment.momentsShareData = shareBean;
        fragment.source = source;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.legwork_dialog_share_channel, container, false);
        root.findViewById(R.id.legwork_share_friend).setOnClickListener(ShareChannelClickListener.create(this));
        root.findViewById(R.id.legwork_share_moments).setOnClickListener(
                PosterShareClickListener.create(this, shareWithPoster, orderId));
        root.findViewById(R.id.legwork_share_cancel).setOnClickListener(ShareDismissClickListener.create(this));
        return root;
    }

    @Override
    public void onDestroy() {
        if (posterSubscription != null) {
            posterSubscription.unsubscribe();
        }
        if (shareSucceeded && shareListener != null) {
            shareListener.onShareConfirmed();
        }
        super.onDestroy();
    }
}
