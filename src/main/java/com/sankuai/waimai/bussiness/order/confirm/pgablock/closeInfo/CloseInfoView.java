/*
 * Renders the close-info area of the order confirm page from the layout that getLayoutId returns.
 * onViewCreated binds the layout, time and content widgets and hides the layout. CloseInfoBlock
 * then writes those package-private fields directly for the countdown and calls
 * showCityDeliveryTip or showCloseTip for the tip displays, so onViewCreated must run before any
 * refresh. Both tip methods put the tip text on the content view with a left icon, either a
 * bundled drawable or one loaded from the tip's icon URL, then hide the time and show the layout.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.closeInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageLoadConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.bussiness.order.confirm.image.CompressionBitmapTransformation;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.closeinfo.CloseInfoModel;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.utils.time.CountDownTimer2;

public final class CloseInfoView extends BlockView {
    public static ChangeQuickRedirect patchRedirect;
    TextView closeContent;
    ViewGroup closeLayout;
    TextView closeTime;
    /**
     * The countdown currently updating closeTime, or null when none runs; the block cancels it and
     * clears it before each new display.
     */
    CountDownTimer2 countDownTimer;

    public CloseInfoView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d8e5121084dd6221028374d04f9176ac", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d8e5121084dd6221028374d04f9176ac");
        }
    }

    @Override
    public final void onViewCreated() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a7fb41d99590f387b9cdb78986c19fbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a7fb41d99590f387b9cdb78986c19fbe");
            return;
        }
        super.onViewCreated();
        this.closeLayout = (ViewGroup) rootView.findViewById(R.id.order_confirm_close_layout);
        this.closeTime = (TextView) rootView.findViewById(R.id.order_confirm_close_time);
        this.closeContent = (TextView) rootView.findViewById(R.id.order_confirm_close_content);
        // Starts hidden, so nothing shows until a refresh picks a display.
        this.closeLayout.setVisibility(View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_close;
    }

    /**
     * Shows the preview tip for template type 1. The block calls it only when previewTip is
     * non-null and its text is non-empty.
     */
    void showCityDeliveryTip(final CloseInfoModel model) {
        Object[] args = {model};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e4c736548b1209e1c1b81499b1e4c062", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e4c736548b1209e1c1b81499b1e4c062");
            return;
        }
        this.closeContent.setVisibility(View.VISIBLE);
        // Without an icon URL, the bundled rider icon is set at once; with one, the icon is set
        // later by the loader callbacks.
        if (TextUtils.isEmpty(model.previewTip.iconUrl)) {
            this.closeContent.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.wm_order_confirm_city_delivery_rider_icon), null, null, null);
        } else {
            // One pixel size, taken from 16 dp, is used for the resize, the compression
            // transformation and the drawable bounds.
            final int size = DisplayUtils.dp2px(this.context, 16.0f);
            ImageLoadConfig.ImageLoadRequest request = ImageLoader.newRequest();
            request.context = this.context;
            request.url = model.previewTip.iconUrl;
            request.resize(size, size).transform(new BitmapTransformation[]{new CompressionBitmapTransformation(size)}).load(new ImageLoadConfig.ImageLoadCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    Object[] successArgs = {bitmap};
                    ChangeQuickRedirect successRedirect = patchRedirect;
                    if (PatchProxy.isSupport(successArgs, this, successRedirect, false, "e17b34c7e651811bc59a295dbcc0bc56", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(successArgs, this, successRedirect, false, "e17b34c7e651811bc59a295dbcc0bc56");
                        return;
                    }
                    // The text and visibility below are set whatever the load's outcome, so the
                    // tip can show before this callback adds the loaded icon.
                    Drawable bitmapDrawable = new BitmapDrawable(CloseInfoView.this.context.getResources(), bitmap);
                    bitmapDrawable.setBounds(0, 0, size, size);
                    CloseInfoView.this.closeContent.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable, null, null, null);
                }

                @Override
                public final void onFailure() {
                    Object[] failureArgs = new Object[0];
                    ChangeQuickRedirect failureRedirect = patchRedirect;
                    if (PatchProxy.isSupport(failureArgs, this, failureRedirect, false, "151e85a79889adf69ddca9bb7eec4b9f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(failureArgs, this, failureRedirect, false, "151e85a79889adf69ddca9bb7eec4b9f");
                        return;
                    }
                    // A failed load falls back to the same rider icon that is used when no URL is
                    // given.
                    CloseInfoView.this.closeContent.setCompoundDrawablesWithIntrinsicBounds(CloseInfoView.this.context.getResources().getDrawable(R.drawable.wm_order_confirm_city_delivery_rider_icon), null, null, null);
                }
            });
        }
        // These steps run once the load has been started, not in its callbacks, so the text and
        // layout do not wait on the image.
        this.closeContent.setText(model.previewTip.text);
        // The time view belongs to the countdown display and is hidden for tips.
        this.closeTime.setVisibility(View.GONE);
        this.closeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same steps as showCityDeliveryTip but uses the close-tip icon as its default and
     * fallback. The block calls it when no countdown applies and the preview tip has text.
     */
    void showCloseTip(final CloseInfoModel model) {
        Object[] args = {model};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "77bd2587037ce4c45a8a95b3d9ed7b07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "77bd2587037ce4c45a8a95b3d9ed7b07");
            return;
        }
        this.closeContent.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(model.previewTip.iconUrl)) {
            this.closeContent.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.wm_order_confirm_img_close_tip), null, null, null);
        } else {
            final int size = DisplayUtils.dp2px(this.context, 16.0f);
            ImageLoadConfig.ImageLoadRequest request = ImageLoader.newRequest();
            request.context = this.context;
            request.url = model.previewTip.iconUrl;
            request.resize(size, size).transform(new BitmapTransformation[]{new CompressionBitmapTransformation(size)}).load(new ImageLoadConfig.ImageLoadCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    Object[] successArgs = {bitmap};
                    ChangeQuickRedirect successRedirect = patchRedirect;
                    if (PatchProxy.isSupport(successArgs, this, successRedirect, false, "63b8e5ce305c424027135b837b00d277", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(successArgs, this, successRedirect, false, "63b8e5ce305c424027135b837b00d277");
                        return;
                    }
                    Drawable bitmapDrawable = new BitmapDrawable(CloseInfoView.this.context.getResources(), bitmap);
                    bitmapDrawable.setBounds(0, 0, size, size);
                    CloseInfoView.this.closeContent.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable, null, null, null);
                }

                @Override
                public final void onFailure() {
                    Object[] failureArgs = new Object[0];
                    ChangeQuickRedirect failureRedirect = patchRedirect;
                    if (PatchProxy.isSupport(failureArgs, this, failureRedirect, false, "1c7907b46fb405efe876cc8c504b8ceb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(failureArgs, this, failureRedirect, false, "1c7907b46fb405efe876cc8c504b8ceb");
                        return;
                    }
                    // Failure falls back to the bundled close-tip icon.
                    CloseInfoView.this.closeContent.setCompoundDrawablesWithIntrinsicBounds(CloseInfoView.this.context.getResources().getDrawable(R.drawable.wm_order_confirm_img_close_tip), null, null, null);
                }
            });
        }
        this.closeContent.setText(model.previewTip.text);
        this.closeTime.setVisibility(View.GONE);
        this.closeLayout.setVisibility(View.VISIBLE);
    }
}
