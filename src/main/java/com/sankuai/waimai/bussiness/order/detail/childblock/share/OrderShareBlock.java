/*
 * Shows a share entry on the order detail page and, once the user picks a channel, shares the
 * order either as a link card or as a rendered poster image. ShareOrderClickListener opens a
 * ShareChannelDialog with a ShareTip from createShareTip, and the dialog reports the picked
 * channel back through onItemSelected. Channel 2 passes the ShareTip straight to ShareUtils.
 * Channel 1 fills a SharePosterView from orderDetail (shop header, foods, price panel, QR code,
 * background) and shares its bitmap when the poster callback runs. onShareStart logs each started
 * share, and onShareResult shows a toast when the result code is 2.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.share.PoiLabelsView;
import com.sankuai.waimai.bussiness.order.detail.share.PosterImageCallback;
import com.sankuai.waimai.bussiness.order.detail.share.ShareCallback;
import com.sankuai.waimai.bussiness.order.detail.share.ShareChannelDialog;
import com.sankuai.waimai.bussiness.order.detail.share.SharePosterView;
import com.sankuai.waimai.bussiness.order.detail.share.ShareViewHolder;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.core.service.share.listener.OnShareListener;
import com.sankuai.waimai.foundation.core.service.share.listener.OnShareStatusListener;
import com.sankuai.waimai.foundation.utils.BitmapUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;
import com.sankuai.waimai.platform.utils.QrCodeUtils;
import com.sankuai.waimai.share.ShareUtils;

/**
 * One instance serves as the dialog's selection listener and as the share listener passed to
 * ShareUtils, so picks and share results both come back here.
 */
public class OrderShareBlock extends ActivityBlock<GetOrderDetailResponse> implements ShareChannelDialog.ShareItemSelectedListener, OnShareListener, OnShareStatusListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Source data for the link card, the poster and the share logs; onShareStart checks it for
     * null before use.
     */
    public GetOrderDetailResponse orderDetail;
    public TextView shareTextView;

    @Override
    public final void onBindView(View view) {
        // Each method first asks PatchProxy.isSupport; when it reports a redirect, the arguments
        // go to PatchProxy.accessDispatch and the method's own body is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        } else {
            super.onBindView(view);
            // The text view comes from the layout that getLayoutId supplies, so the two must stay
            // in step.
            this.shareTextView = (TextView) view.findViewById(R.id.txt_share_order);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_share_icon;
    }

    /**
     * Copies the server's share fields into a ShareTip; the card image and card link are each
     * written twice, on the tip and on its nested ShareInfo, so both places carry the same values.
     */
    private ShareTip createShareTip(@NonNull GetOrderDetailResponse.ShareOrderInfo shareOrderInfo) {
        if (PatchProxy.isSupport(new Object[]{shareOrderInfo}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (ShareTip) PatchProxy.accessDispatch(new Object[]{shareOrderInfo}, this, patchRedirect, false, "");
        }
        ShareTip shareTip = new ShareTip();
        shareTip.channels = shareOrderInfo.channels;
        shareTip.setIcon(shareOrderInfo.shareWxCardImage);
        shareTip.miniProgramId = shareOrderInfo.miniProgramId;
        // ShareInfo is an inner class, so it must be created from the ShareTip instance before its
        // fields are filled.
        shareTip.shareInfo = shareTip.new ShareInfo();
        shareTip.shareInfo.icon = shareOrderInfo.shareWxCardImage;
        shareTip.shareInfo.weixinUrl = shareOrderInfo.shareWxCardLink;
        shareTip.setWeixinUrl(shareOrderInfo.shareWxCardLink);
        shareTip.setContent(shareOrderInfo.shareWxContent);
        shareTip.setUrl(shareOrderInfo.shareWxUrl);
        shareTip.setTitle(shareOrderInfo.shareTitle);
        shareTip.setCid("");
        return shareTip;
    }

    @Override
    public final void onShareStart(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i}, this, patchRedirect, false, "");
        } else if (this.orderDetail != null && this.orderDetail.orderId > 0) {
            JudasLogger.click("").put("", this.orderDetail.orderId).put("", i).send();
        }
    }

    @Override
    public final void onShareResult(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{i, i2}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i, i2}, this, patchRedirect, false, "");
        } else if (i2 == 2) {
            ToastUtils.show(getActivity(), this.context.getString(R.string.wm_order_detail_share_fail));
        }
    }

    @Override
    public final void onItemSelected(final int i, final int i2) {
        if (PatchProxy.isSupport(new Object[]{i, i2}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i, i2}, this, patchRedirect, false, "");
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            if (i == 2) {
                // The share is started first, and only then is the start logged with the channel
                // value.
                ShareUtils.share(getActivity(), createShareTip(this.orderDetail.shareOrderInfo), 2, this, null);
                onShareStart(i);
                return;
            } else if (i == 1) {
                // The progress indicator stays visible while the poster is assembled and is hidden
                // again in the poster callback.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showProgress();
                }
                final SharePosterView sharePosterView = new SharePosterView(getActivity());
                // The callback is attached before the poster is filled and captures i for the log
                // and i2 as the sub-channel handed to ShareUtils.
                sharePosterView.foodList = new ShareCallback() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onShare() {
                        Bitmap bitmap = null;
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                            return;
                        }
                        // getClickActivity and getDialogActivity both return getActivity, so the
                        // type check and the cast act on the same activity.
                        if (OrderShareBlock.getClickActivity(OrderShareBlock.this) instanceof BaseActivity) {
                            ((BaseActivity) OrderShareBlock.getDialogActivity(OrderShareBlock.this)).hideProgress();
                        }
                        Activity activity = OrderShareBlock.getShareActivity(OrderShareBlock.this);
                        SharePosterView sharePosterView2 = sharePosterView;
                        if (PatchProxy.isSupport(new Object[0], sharePosterView2, SharePosterView.quickRedirect, false, "", 4611686018427387904L)) {
                            bitmap = (Bitmap) PatchProxy.accessDispatch(new Object[0], sharePosterView2, SharePosterView.quickRedirect, false, "");
                        } else {
                            // Lay the poster out at a fixed width of 375dp and capture it as a bitmap
                            sharePosterView2.rootView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.dp2px(sharePosterView2.context, 375.0f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            // Laying the view out at the origin with its measured size gives it
                            // real bounds; a view that has only been measured still has zero size
                            // and would render blank.
                            sharePosterView2.rootView.layout(0, 0, sharePosterView2.rootView.getMeasuredWidth(), sharePosterView2.rootView.getMeasuredHeight());
                            bitmap = BitmapUtils.fromView(sharePosterView2.rootView, 0);
                        }
                        // The bitmap is shared with type 1 and the sub-channel i2 picked in the
                        // dialog, with this block as the result listener.
                        ShareUtils.share(activity, bitmap, 1, i2, OrderShareBlock.this, "");
                        OrderShareBlock.this.onShareStart(i);
                    }
                };
                GetOrderDetailResponse getOrderDetailResponse = this.orderDetail;
                if (PatchProxy.isSupport(new Object[]{getOrderDetailResponse}, sharePosterView, SharePosterView.quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{getOrderDetailResponse}, sharePosterView, SharePosterView.quickRedirect, false, "");
                    // A redirect here skips all of the poster filling below.
                    return;
                }
                // With a null response the poster is left unfilled.
                if (getOrderDetailResponse != null) {
                    PoiLabelsView poiLabelsView = sharePosterView.poiView;
                    if (PatchProxy.isSupport(new Object[]{getOrderDetailResponse}, poiLabelsView, PoiLabelsView.quickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{getOrderDetailResponse}, poiLabelsView, PoiLabelsView.quickRedirect, false, "");
                    } else {
                        poiLabelsView.titleView.setText(getOrderDetailResponse.poiName);
                        String str = getOrderDetailResponse.poiIcon;
                        if (PatchProxy.isSupport(new Object[]{str}, poiLabelsView, PoiLabelsView.quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{str}, poiLabelsView, PoiLabelsView.quickRedirect, false, "");
                        } else {
                            // The shop logo is requested at 55×40dp and shows the default goods
                            // picture until it loads.
                            ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.newBuilder().resize(DisplayUtils.dp2px(poiLabelsView.context, 55.0f), DisplayUtils.dp2px(poiLabelsView.context, 40.0f));
                            builder.url = str;
                            builder.placeholderResId = R.drawable.wm_restaurant_pic_goods_default;
                            builder.into(poiLabelsView.logo);
                        }
                        poiLabelsView.addLabels(getOrderDetailResponse.poiLabels);
                    }
                    sharePosterView.foodListView.bindFoods(getOrderDetailResponse);
                    ShareViewHolder shareViewHolder = sharePosterView.infoPanel;
                    if (PatchProxy.isSupport(new Object[]{getOrderDetailResponse}, shareViewHolder, ShareViewHolder.quickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{getOrderDetailResponse}, shareViewHolder, ShareViewHolder.quickRedirect, false, "");
                    } else {
                        GetOrderDetailResponse.ShareOrderInfo shareOrderInfo = getOrderDetailResponse.shareOrderInfo;
                        if (shareOrderInfo != null) {
                            // The QR code is an 80×80dp square encoded from wxPosterQrcodeLink;
                            // without shareOrderInfo, neither the QR image nor the badge is set.
                            shareViewHolder.image.setImageBitmap(QrCodeUtils.encodeBitmapWithMode(shareOrderInfo.wxPosterQrcodeLink, BarcodeFormat.QR_CODE, DisplayUtils.dp2px(shareViewHolder.context, 80.0f), DisplayUtils.dp2px(shareViewHolder.context, 80.0f), false));
                            shareViewHolder.badge.setText(shareOrderInfo.wxPosterSlogan);
                        }
                        shareViewHolder.title.setText(NumberUtils.formatPrice(getOrderDetailResponse.actualPrice));
                        // The savings line appears only when the original price is above the paid
                        // price; for example, 30.0 original and 25.5 paid give a saving of 4.5,
                        // and both 4.5 and 30.0 are formatted into their strings.
                        if (getOrderDetailResponse.originalPrice - getOrderDetailResponse.actualPrice > 0.0) {
                            shareViewHolder.subtitle.setText(shareViewHolder.context.getString(R.string.wm_order_detail_share_save_fee, NumberUtils.formatPrice(getOrderDetailResponse.originalPrice - getOrderDetailResponse.actualPrice)));
                            shareViewHolder.price.setText(shareViewHolder.context.getString(R.string.wm_order_detail_share_original_fee, NumberUtils.formatPrice(getOrderDetailResponse.originalPrice)));
                        } else {
                            // When the prices are equal, or the paid price is higher, the savings
                            // and original-price lines are hidden.
                            shareViewHolder.subtitle.setVisibility(View.GONE);
                            shareViewHolder.price.setVisibility(View.GONE);
                        }
                    }
                    if (PatchProxy.isSupport(new Object[]{getOrderDetailResponse}, sharePosterView, SharePosterView.quickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{getOrderDetailResponse}, sharePosterView, SharePosterView.quickRedirect, false, "");
                        return;
                    }
                    GetOrderDetailResponse.ShareOrderInfo shareOrderInfo2 = getOrderDetailResponse.shareOrderInfo;
                    if (shareOrderInfo2 != null) {
                        // The background image is loaded with loadType 1 into a
                        // PosterImageCallback that wraps the same poster view.
                        ImageConfig.ImageLoadRequest backgroundBuilder = ImageLoaderFactory.newBuilder();
                        backgroundBuilder.context = sharePosterView.context;
                        backgroundBuilder.loadType = 1;
                        backgroundBuilder.url = shareOrderInfo2.wxPosterBackgroundImage;
                        backgroundBuilder.into(new PosterImageCallback(sharePosterView));
                    }
                }
            }
        }
    }

    // Static accessors used from the click listener and the poster callback
    public static ShareTip buildShareTip(OrderShareBlock orderShareBlock, GetOrderDetailResponse.ShareOrderInfo shareOrderInfo) {
        return orderShareBlock.createShareTip(shareOrderInfo);
    }

    public static Activity getChannelActivity(OrderShareBlock orderShareBlock) {
        return orderShareBlock.getActivity();
    }

    public static Activity getClickActivity(OrderShareBlock orderShareBlock) {
        return orderShareBlock.getActivity();
    }

    public static Activity getDialogActivity(OrderShareBlock orderShareBlock) {
        return orderShareBlock.getActivity();
    }

    /**
     * Returns the field unchanged, which may be null.
     */
    public static GetOrderDetailResponse getOrderDetail(OrderShareBlock orderShareBlock) {
        return orderShareBlock.orderDetail;
    }

    public static Activity getShareActivity(OrderShareBlock orderShareBlock) {
        return orderShareBlock.getActivity();
    }
}
