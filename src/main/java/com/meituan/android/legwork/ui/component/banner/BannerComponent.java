/*
 * Contract for the home banner cell. BannerComponentImpl implements initPager to bind the items
 * and a BannerActionListener, start and stop to toggle the pager's auto paging, and resetPosition
 * to return to the first page.
 */
package com.meituan.android.legwork.ui.component.banner;

import android.support.annotation.DrawableRes;

import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.ui.abbase.Cell;

import java.util.List;

public interface BannerComponent extends Cell {

    void initPager(List<BannerItem> list, BannerActionListener bannerActionListener);

    void resetPosition();

    void setPlaceHolder(@DrawableRes int i);

    void start();

    void stop();

    interface BannerActionListener {
        void onBannerClicked(BannerItem bannerItem);

        void onBannerSelected(BannerItem bannerItem);
    }
}
