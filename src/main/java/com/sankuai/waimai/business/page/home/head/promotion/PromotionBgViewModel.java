package com.sankuai.waimai.business.page.home.head.promotion;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * Whether the home page shows a promotion background behind its header, shared by the blocks of
 * one page (the weather card, cards, banner and coupon dialog colour or hold themselves by it).
 */
public class PromotionBgViewModel extends ViewModel {
    public final MutableLiveData<Boolean> promotionBgShown = new MutableLiveData<>();
    /** The promotion or the operation background has loaded. */
    public boolean promotionBgReady;
    public boolean operationBgReady;
    public boolean promotionBgVisible;

    public boolean isPromotionBgShown() {
        return promotionBgShown.getValue() == Boolean.TRUE;
    }

    public boolean hasPromotionBg() {
        return isPromotionBgShown();
    }
}
