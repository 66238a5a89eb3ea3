/*
 * Declares what a global cart screen must offer to callers: loading, error, retry and empty
 * states, expand and collapse, edit mode, footer and tips visibility, cross-store price and entry
 * prompts, store notices, and binding a cart into a TextView.
 */
package com.sankuai.waimai.globalcart.biz;

import android.widget.TextView;

import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.globalcart.model.GlobalCartCrossPoiPriceInfo;
import com.sankuai.waimai.globalcart.model.GlobalCartCrossPoiUnBalanceTips;
import com.sankuai.waimai.globalcart.model.PromptMessage;

public interface GlobalCartView {
    void bindCartItem(GlobalCart globalCart, TextView textView, String str);

    void clearSelection();

    void collapse();

    void dismissTips();

    void expand();

    void hideFooter();

    void hideLoading();

    /**
     * isExpanded and isPoiSelectable are the only queries here; every other member returns void.
     */
    boolean isExpanded();

    boolean isPoiSelectable();

    void notifyDataChanged();

    void onSubmit();

    void resetView();

    void scrollToTop();

    void setButtonState(boolean z, boolean z2);

    void setEditMode(boolean z);

    void setVisible(boolean z);

    void showNonDeliveryList();

    void updateNonDeliveryState();

    void showCrossPoiEntry(PromptMessage promptMessage);

    void showCrossPoiPrice(GlobalCartCrossPoiPriceInfo galobalCartCrossPoiPriceInfo, GlobalCartCrossPoiUnBalanceTips unbalanceTips, boolean z);

    void showEmpty();

    void showError();

    void showFooter();

    void showLoading();

    void showPoiNotice(long j, String str, long j2, String str2);

    void showRetry();
}
