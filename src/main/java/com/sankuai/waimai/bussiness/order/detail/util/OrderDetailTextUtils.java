/*
 * Text and condition helpers for the order detail page. buildClickableText yields a fixed
 * HTML-formatted prompt followed by a clickable link; tapping the link calls the listener's
 * onConfirmed, dismisses the given dialog and sends a click event. The three has… methods check an
 * order response's addressModifyInfo to decide which address action applies. Editable needs a
 * modifiable order and button text, cancelable needs a pending change and button text, and record
 * needs a finished change. Each returns false for a null response or null addressModifyInfo.
 */
package com.sankuai.waimai.bussiness.order.detail.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public final class OrderDetailTextUtils {
    public static ChangeQuickRedirect quickRedirect;

    public interface ActionClickListener {
        void onConfirmed();

        void onDismissed();
    }

    /**
     * linkText must not be null, since both the SpannableString and linkText.length() use it;
     * customDialog and actionClickListener may be null, and eventId names the click event sent on
     * each tap.
     */
    public static SpannableStringBuilder buildClickableText(final Context context, final CustomDialog customDialog, String linkText, final ActionClickListener actionClickListener, final String eventId) {
        Object[] objArr = {context, customDialog, linkText, actionClickListener, eventId};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "3c1784b7095b003622c2ecc572c5d28b", 4611686018427387904L)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "3c1784b7095b003622c2ecc572c5d28b");
        }
        // The span covers the whole link text, from 0 to its length, so a tap anywhere on it
        // reaches onClick.
        SpannableString spannableString = new SpannableString(linkText);
        spannableString.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                Object[] objArr = {textPaint};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e75d0c3efdc373a956ddece8f4ce94d6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e75d0c3efdc373a956ddece8f4ce94d6");
                    return;
                }
                // The default link style is applied first; then the color is replaced with the
                // address-modify color and the underline is removed.
                super.updateDrawState(textPaint);
                textPaint.setColor(context.getResources().getColor(R.color.wm_order_detail_modify_address));
                textPaint.setUnderlineText(false);
            }

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "947710e11e4e94e0f9e5641475263262", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "947710e11e4e94e0f9e5641475263262");
                    return;
                }
                // The listener runs before the dialog is dismissed, and the click log is sent
                // last, even when both listener and dialog are null.
                if (actionClickListener != null) {
                    actionClickListener.onConfirmed();
                }
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                JudasLogger.click(eventId).setCid("c_hgowsqb").send();
            }
        }, 0, linkText.length(), 17);
        // The result of Html.fromHtml is cast to a builder so the link can be appended after the
        // prompt. For example, prompt P with link X gives "PX", and only X is clickable.
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) Html.fromHtml(context.getString(R.string.wm_order_status_or_you_want));
        spannableStringBuilder.append(spannableString);
        return spannableStringBuilder;
    }

    public static boolean hasEditableAddress(OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "c18db33a97f1f1894e5364802b3a0640", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "c18db33a97f1f1894e5364802b3a0640")).booleanValue();
        }
        // Both conditions are needed: a modifiable order with empty modifyBtnContent gives false,
        // and button text on an order that cannot be modified also gives false.
        return orderDetailResponse != null && orderDetailResponse.addressModifyInfo != null && orderDetailResponse.addressModifyInfo.canModifyOrder() && !TextUtils.isEmpty(orderDetailResponse.addressModifyInfo.modifyBtnContent);
    }

    public static boolean hasCancelableAddress(OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "79f9d3f79ddf7d8d6a56982ec48bc36b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "79f9d3f79ddf7d8d6a56982ec48bc36b")).booleanValue();
        }
        // Same button-text requirement as hasEditableAddress, but keyed on isStatusPending instead
        // of canModifyOrder.
        return orderDetailResponse != null && orderDetailResponse.addressModifyInfo != null && orderDetailResponse.addressModifyInfo.isStatusPending() && !TextUtils.isEmpty(orderDetailResponse.addressModifyInfo.modifyBtnContent);
    }

    public static boolean hasAddressRecord(OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "54955450d39e8d8235f754b30c0f54fc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "54955450d39e8d8235f754b30c0f54fc")).booleanValue();
        }
        // No button-text check here: a finished status alone is enough.
        return orderDetailResponse != null && orderDetailResponse.addressModifyInfo != null && orderDetailResponse.addressModifyInfo.isStatusDone();
    }
}
