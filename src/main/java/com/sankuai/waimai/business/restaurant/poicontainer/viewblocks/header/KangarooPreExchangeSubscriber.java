/*
 * Handles the pre-exchange response, the first step of the exchange flow, and turns it into a
 * confirmation dialog. Both callbacks dismiss the constructor's dialog before anything else. On
 * success the response's KangarooBeanPreExchange fills a title, description and remote icon in an
 * inflated layout, and a non-cancelable CustomDialog is shown. Its cancel and confirm buttons hand
 * control to ExchangeDialogCancelListener and ExchangeDialogConfirmListener. Failures go through
 * NetworkErrorHandler on the header's context.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadRequest;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.kangaroobean.KangarooBeanPreExchange;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetworkErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

public final class KangarooPreExchangeSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final CouponHeaderView.KangarooCouponHolder holder;
    /**
     * Kept as a field because ExchangeDialogCancelListener dismisses it again through this
     * subscriber.
     */
    public final Dialog dialog;

    public KangarooPreExchangeSubscriber(CouponHeaderView.KangarooCouponHolder kangarooCouponHolder, Dialog dialog) {
        this.holder = kangarooCouponHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = new Object[]{baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        DialogUtils2.dismissSafely(this.dialog);
        // Null and unsuccessful responses share the error path; only a non-null response with code
        // 2 also sends a layout_type 0 view log, as KangarooExchangeSubscriber does.
        if (baseResponse == null || !baseResponse.isSuccess()) {
            if (baseResponse != null && baseResponse.code == 2) {
                JudasLogger.view("").setEventId("").addParam("layout_type", 0).send();
            }
            NetworkErrorHandler.showResponseError((Activity) this.holder.header.context, baseResponse);
            return;
        }
        KangarooBeanPreExchange kangarooBeanPreExchange = (KangarooBeanPreExchange) baseResponse.data;
        // Inflated without a parent; the view is attached only when it is handed to the
        // CustomDialog builder below.
        View dialogView = LayoutInflater.from(this.holder.header.context).inflate(R.layout.wm_restaurant_kangaroo_bean_icon_layout, null, false);
        TextView titleView = (TextView) dialogView.findViewById(R.id.kangaroo_bean_main_title);
        TextView descView = (TextView) dialogView.findViewById(R.id.kangaroo_bean_sub_title);
        ImageView iconView = (ImageView) dialogView.findViewById(R.id.kangaroo_bean_icon);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.btn_exchange_kangaroo_cancel);
        TextView confirmButton = (TextView) dialogView.findViewById(R.id.btn_exchange_kangaroo_confirm);
        // A null or empty title or description is replaced by the fallback literal, so setText
        // never receives null.
        titleView.setText(TextUtils.isEmpty(kangarooBeanPreExchange.mTitle) ? "" : kangarooBeanPreExchange.mTitle);
        descView.setText(TextUtils.isEmpty(kangarooBeanPreExchange.mDesc) ? "" : kangarooBeanPreExchange.mDesc);
        // The placeholder drawable shows in the icon view until the image at mExchangePic loads.
        ImageLoadRequest request = ImageLoaderFactory.newRequest();
        request.context = this.holder.header.context;
        request.loadMode = 1;
        request.placeholderResId = R.drawable.wm_restaurant_kangaroo_bean_icon;
        request.quality = ImageQualityUtil.getQuality(2);
        request.url = kangarooBeanPreExchange.mExchangePic;
        request.into(iconView);
        // Made non-cancelable, so the two buttons wired below are the expected ways to close it.
        CustomDialog exchangeDialog = new CustomDialog.Builder(this.holder.header.context).setView(dialogView).setCancelable(false).create();
        // Both listeners get this subscriber: cancel reaches the original dialog through it, and
        // confirm reaches the holder for the exchange request.
        cancelButton.setOnClickListener(new ExchangeDialogCancelListener(this, exchangeDialog));
        confirmButton.setOnClickListener(new ExchangeDialogConfirmListener(this, exchangeDialog));
        // The exposure log is sent only after the dialog is shown.
        exchangeDialog.show();
        JudasLogger.view("").setEventId("").send();
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = new Object[]{th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // A network error also dismisses the original dialog first, then shows the network error
        // on the header's context.
        DialogUtils2.dismissSafely(this.dialog);
        NetworkErrorHandler.showNetworkError((Activity) this.holder.header.context);
    }
}
