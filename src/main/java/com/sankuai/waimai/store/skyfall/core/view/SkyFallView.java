package com.sankuai.waimai.store.skyfall.core.view;

import android.content.Context;

import com.sankuai.waimai.store.skyfall.core.model.entity.TianJiangCouponEntity;

import java.util.List;

/**
 * The red-packet dialog as its presenter fills it.
 */
public interface SkyFallView {

    /**
     * What the dialog shows: everything, the coupons without the bottom button, only the
     * background picture, or nothing.
     */
    enum ShowMode {
        ALL,
        NO_SUBMIT,
        ONLY_BG,
        NONE
    }

    Context getContext();

    void dismiss();

    void setShowMode(ShowMode mode);

    void setBottomButtonColors(int backgroundColor, int textColor);

    void setBottomButtonText(String text);

    void setBackground(int color);

    void setBackground(String picUrl);

    void setGoUseColors(int backgroundColor, int textColor);

    void setCoupons(List<TianJiangCouponEntity> coupons, boolean removeHead);

    void setHeadPic(String picUrl);
}
