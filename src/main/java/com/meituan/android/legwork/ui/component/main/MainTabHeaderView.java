/*
 * Cell contract for a header with left and right click targets, a page-change listener hook,
 * binding of a pager to tab titles, and a processing-order count. The titles list must be
 * non-null.
 */
package com.meituan.android.legwork.ui.component.main;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meituan.android.legwork.ui.abbase.Cell;
import com.meituan.android.legwork.ui.view.LegworkViewPager;

import java.util.List;

public interface MainTabHeaderView extends Cell {

    void setOnLeftClick(View.OnClickListener listener);

    void setOnRightClick(View.OnClickListener listener);

    void setPageChangeListener(ViewPager.OnPageChangeListener listener);

    void bindViewPager(LegworkViewPager viewPager, @NonNull List<String> tabTitles);

    void setProcessingOrderCount(int orderCount);

}
