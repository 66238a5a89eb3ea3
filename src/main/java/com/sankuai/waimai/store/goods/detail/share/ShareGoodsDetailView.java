/*
 * Builds a goods-detail share card from the wm_sc_goods_detail_share_template layout on top of
 * ShareTemplate. initView binds the price views and the label image. prepare decides whether a
 * label image must be fetched first, and LabelImageCallback finishes by calling render with the
 * same ShareData. setPrices fills or hides the price block, and the two measure-spec overrides fix
 * the card at 200dp by 160dp. initView has to run before prepare or setPrices, because both paths
 * touch the views it binds.
 */
package com.sankuai.waimai.store.goods.detail.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.newwidgets.StrikeTextView;
import com.sankuai.waimai.store.share.ShareTemplate;
import com.sankuai.waimai.store.share.model.ShareData;
import com.sankuai.waimai.store.util.ImageLoader;

public final class ShareGoodsDetailView extends ShareTemplate {
    /**
     * Each method first asks PatchProxy.isSupport with this static field. When it reports support,
     * PatchProxy.accessDispatch handles the call, and the body below is skipped or its result is
     * returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Shows the loaded label image, then renders the share template.
    public class LabelImageCallback implements ImageConfig.ImageLoadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Kept so the callback renders exactly the data that prepare was given, whichever way the
         * load ends.
         */
        private final ShareData shareData;

        public LabelImageCallback(ShareData shareData) {
            this.shareData = shareData;
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect = LabelImageCallback.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8b89a9dd02fd09bb7feec669862aa7f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8b89a9dd02fd09bb7feec669862aa7f");
                return;
            }
            ShareGoodsDetailView shareGoodsDetailView = ShareGoodsDetailView.this;
            // The bitmap is set before render runs, so the view already holds the label when the
            // card is rendered.
            shareGoodsDetailView.labelImage.setImageBitmap(bitmap);
            shareGoodsDetailView.render(this.shareData);
        }

        /**
         * On failure the card still renders, without the label image.
         */
        @Override
        public final void onLoadFailed() {
            ShareGoodsDetailView.this.render(this.shareData);
        }
    }

    /**
     * Package-private so LabelImageCallback can write to it; it is null until initView binds it.
     */
    ImageView labelImage;
    private RelativeLayout priceLayout;
    private TextView priceText;
    private StrikeTextView originPriceText;

    public ShareGoodsDetailView(Context context, String str, String str2) {
        super(context, R.layout.wm_sc_goods_detail_share_template, str, str2);
        Object[] objArr = {context, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74dd37f01d1c50bf856e1b17636b71af", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74dd37f01d1c50bf856e1b17636b71af");
        }
    }

    @Override
    public final void initView(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee73276230dd019e2e1432eedb8859e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee73276230dd019e2e1432eedb8859e6");
            return;
        }
        // The four lookups rely on these ids existing in the template layout passed to super. A
        // missing id leaves its field null, and a later setPrices call or label load would then
        // fail on it.
        super.initView(view);
        this.priceLayout = (RelativeLayout) view.findViewById(R.id.rl_share_good_detail_price_layout);
        this.priceText = (TextView) view.findViewById(R.id.tv_share_good_detail_price);
        this.originPriceText = (StrikeTextView) view.findViewById(R.id.tv_share_good_detail_origin_price);
        this.labelImage = (ImageView) view.findViewById(R.id.iv_share_label_img);
    }

    @Override
    public final void prepare(ShareData shareData) {
        Object[] objArr = {shareData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef3023fb249931e8aa0d5d666938ce38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef3023fb249931e8aa0d5d666938ce38");
        } else if (!TextUtils.isEmpty(labelImageUrl)) {
            // labelImageUrl and context are inherited from ShareTemplate. With a URL, rendering
            // waits for the asynchronous load and happens in one of the callback methods instead
            // of here.
            ImageConfig.ImageLoadRequest request = ImageLoader.load(labelImageUrl, ImageQualityUtil.getQuality());
            request.context = context;
            request.loadBitmap(new LabelImageCallback(shareData), 1);
        } else {
            // Without a label URL the card renders at once, and labelImage keeps whatever it
            // showed before.
            render(shareData);
        }
    }

    @Override
    public final int getWidthMeasureSpec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // 1073741824 is View.MeasureSpec.EXACTLY, so the card is measured at exactly 200dp wide
        // whatever the parent offers.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "735396fa2345595e01f7976cb599a907", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "735396fa2345595e01f7976cb599a907")).intValue() : View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 200.0f), 1073741824);
    }

    @Override
    public final int getHeightMeasureSpec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Uses the same exact mode as the width, giving a fixed 160dp height, so the card keeps a
        // 5:4 shape.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "854977236df9d70513c0bbdcaa1fed71", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "854977236df9d70513c0bbdcaa1fed71")).intValue() : View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 160.0f), 1073741824);
    }

    /**
     * d is the price shown and d2 the struck-through original price. A zero or negative d hides
     * the whole price block and leaves the original price view as it was.
     */
    public final void setPrices(double d, double d2) {
        Object[] objArr = {Double.valueOf(d), Double.valueOf(d2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "38da0edd0c7105d5d54386686eacac24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "38da0edd0c7105d5d54386686eacac24");
        } else if (d <= 0.0d) {
            this.priceLayout.setVisibility(View.GONE);
        } else {
            this.priceLayout.setVisibility(View.VISIBLE);
            // Both prices go through the same string resource and MathUtils.format, so they always
            // share one format.
            this.priceText.setText(context.getString(R.string.wm_sc_goods_detail_price_no_space, MathUtils.format(d)));
            // Example: setPrices(12.5, 0) shows the block and the formatted 12.5, then hides the
            // struck-through view and returns. setPrices(12.5, 15) shows both prices.
            if (d2 <= 0.0d) {
                this.originPriceText.setVisibility(View.GONE);
                return;
            }
            this.originPriceText.setVisibility(View.VISIBLE);
            this.originPriceText.setText(context.getString(R.string.wm_sc_goods_detail_price_no_space, MathUtils.format(d2)));
        }
    }

    @Override
    public final int getPictureViewId() {
        // Overrides the base hook with the id of the goods picture view in this template layout.
        return R.id.iv_share_good_detail_picture;
    }
}
