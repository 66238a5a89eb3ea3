/*
 * Defines the contract for one row in a SKU choice list. Every setter here does nothing, and every
 * getter returns zero or null, so a subclass overrides only the parts it draws. No state is kept,
 * so a value passed to a setter comes back from a getter only if a subclass stores it.
 */
package com.sankuai.waimai.business.restaurant.base.skuchoose;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sankuai.waimai.platform.domain.core.goods.GoodsPromotion;
import com.sankuai.waimai.platform.domain.core.goods.GoodsRemind;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

public abstract class SkuChooseItemView {
    public void setTitle(String title) {
    }
    
    public void setSubtitle(String subtitle) {
    }
    
    public void setTag(String tag) {
    }
    
    public void setOriginalPrice(double originalPrice) {
    }
    
    public void setDiscount(double discount) {
    }
    
    public void setPrice(double price) {
    }
    
    /**
     * The base does not route this through setOriginalPrice and setPrice, so overriding only those
     * two leaves this combined call doing nothing.
     */
    public void setPrices(double originalPrice, double price) {
    }
    
    public void setRatio(float ratio) {
    }
    
    /**
     * The list is annotated nullable, so an override must treat null as well as an empty list as
     * having no reminders.
     */
    public void setReminds(@Nullable List<GoodsRemind> reminds) {
    }
    
    public void setPromotion(
            final GoodsPromotion promotion,
            final TextView pictureTag,
            String tagUrl,
            boolean isCustomizeLogo) {
    }
    
    public void setCount(int count) {
    }
    
    /**
     * Returns 0 unless overridden, whatever was passed to setCount.
     */
    public int getQuantity() {
        return 0;
    }
    
    public void setCountClickListener(int relatedSkuType, View.OnClickListener listener) {
    }
    
    public void setButtons(
            int rightType,
            boolean isActivity,
            int leftType,
            boolean isShowLeft,
            View.OnClickListener rightListener,
            View.OnClickListener leftListener) {
    }
    
    public void setButtonsWithTag(
            int rightType,
            boolean isActivity,
            int leftType,
            boolean isShowLeft,
            View.OnClickListener rightListener,
            View.OnClickListener leftListener,
            String tag) {
    }
    
    public void setClickListeners(View.OnClickListener textClickListener,
                                  View.OnClickListener buttonClickListener) {
    }
    
    /**
     * Also 0 by default, so any positive count already exceeds it.
     */
    public int getMaxCount() {
        return 0;
    }
    
    public void setVisible(boolean visible) {
    }
    
    public void setHint(@Nullable String relatedSkuTag) {
    }
    
    public void setText(String text) {
    }
    
    public void setSelected(boolean selected) {
    }
    
    /**
     * Returns null by default, not the value given to setText, so callers must handle null.
     */
    public String getText() {
        return null;
    }
    
    public void setSpu(GoodsSpu spu) {
    }
    
    public void clear() {
    }
    
    public void setLabelClickListener(String tag, View.OnClickListener listener) {
    }
    
    public void setSubtitleClickListener(String subtitle, View.OnClickListener listener) {
    }
    
    /**
     * Separate from refresh(String), so overriding one does not change what the other does.
     */
    public void refresh() {
    }

    /** Shows the row as sold out, with the text given or the default one. */
    public void refresh(@Nullable String soldOutText) {
    }
}
