/*
 * Handles the reply to the pre-exchange request started by CouponExchanger. It first closes the
 * loading dialog, then either reports the failure or builds a confirm dialog from the
 * KangarooBeanPreExchange data, showing its title, description and picture. The cancel and confirm
 * buttons get DismissClickListener and ExchangeClickListener. Both receive this subscriber so they
 * can reach the exchanger and the loading dialog.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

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
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.kangaroobean.KangarooBeanPreExchange;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetworkErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

public final class PreExchangeSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final CouponExchanger exchanger;
    /**
     * The loading dialog shown by CouponExchanger.exchangeCoupon, closed here on every reply and
     * on every error.
     */
    public final Dialog dialog;

    public PreExchangeSubscriber(CouponExchanger couponExchanger, Dialog dialog) {
        this.exchanger = couponExchanger;
        this.dialog = dialog;
    }

    @Override // rx.Observer
    public final void onNext(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        Object[] args = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Dismissed before branching, so the spinner is closed whether the reply succeeds, fails
        // or is null.
        DialogUtils2.dismissLoading(this.dialog);
        // A null response also goes to NetworkErrorHandler, but only a non-null response with code
        // 2 adds the layout_type 0 view log.
        if (baseResponse == null || !baseResponse.isSuccess()) {
            if (baseResponse != null && baseResponse.code == 2) {
                JudasLogger.view("").setCid("").putLab("layout_type", 0).send();
            }
            NetworkErrorHandler.handleResponseError((Activity) this.exchanger.context, baseResponse);
            return;
        }
        // Relies on a successful reply carrying a KangarooBeanPreExchange in data.
        KangarooBeanPreExchange kangarooBeanPreExchange = (KangarooBeanPreExchange) baseResponse.data;
        View contentView = LayoutInflater.from(this.exchanger.context).inflate(R.layout.wm_restaurant_kangaroo_bean_icon_layout, null, false);
        TextView titleView = (TextView) contentView.findViewById(R.id.kangaroo_bean_main_title);
        TextView subTitleView = (TextView) contentView.findViewById(R.id.kangaroo_bean_sub_title);
        ImageView iconView = (ImageView) contentView.findViewById(R.id.kangaroo_bean_icon);
        TextView cancelButton = (TextView) contentView.findViewById(R.id.btn_exchange_kangaroo_cancel);
        TextView confirmButton = (TextView) contentView.findViewById(R.id.btn_exchange_kangaroo_confirm);
        // text starts empty and is reused. It is the fallback for the title, then it is replaced
        // by the description when one is present, so a missing title or description shows as
        // blank.
        String text = "";
        titleView.setText(TextUtils.isEmpty(kangarooBeanPreExchange.mTitle) ? text : kangarooBeanPreExchange.mTitle);
        if (!TextUtils.isEmpty(kangarooBeanPreExchange.mDesc)) {
            text = kangarooBeanPreExchange.mDesc;
        }
        subTitleView.setText(text);
        // The bundled kangaroo bean drawable is shown as a placeholder until mExchangePic loads.
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
        request.context = this.exchanger.context;
        request.loadType = 1;
        request.placeholderResId = R.drawable.wm_restaurant_kangaroo_bean_icon;
        request.quality = ImageQualityUtil.getQuality(2);
        request.url = kangarooBeanPreExchange.mExchangePic;
        request.into(iconView);
        // Built with setCancelable(false), so closing the dialog is left to the two buttons below.
        CustomDialog customDialog = new CustomDialog.Builder(this.exchanger.context).setView(contentView).setCancelable(false).create();
        // Both listeners get the same dialog to dismiss. Cancel also dismisses the loading dialog,
        // while confirm goes on to the exchange request.
        cancelButton.setOnClickListener(new DismissClickListener(this, customDialog));
        confirmButton.setOnClickListener(new ExchangeClickListener(this, customDialog));
        customDialog.show();
        // The view log is sent only after the dialog is shown.
        JudasLogger.view("").setCid("").send();
    }

    @Override
    public final void onError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // A transport error closes the loading dialog and shows a generic network error, and no
        // confirm dialog appears.
        DialogUtils2.dismissLoading(this.dialog);
        NetworkErrorHandler.handleNetworkError((Activity) this.exchanger.context);
    }
}
