/*
 * Shows a floor's title text: initView looks up the title TextView once, and each bindData casts
 * the item to FloorModel and copies its title into that view.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.repository.model.FloorModel;

public final class GuessLikeTitleHolder extends BaseListHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.wm_st_goods_list_layout_main_guess_title;
    }

    @Override
    public void bindData(Object data, int pos) {
        FloorModel floorModel = (FloorModel) data;
        // titleView is only assigned in initView, so that must run first; data that is not a
        // FloorModel makes the cast throw ClassCastException.
        titleView.setText(floorModel.title);
    }

    @Override
    public void initView(@NonNull View itemView) {
        titleView = (TextView) itemView.findViewById(R.id.wm_sc_tv_floor_title);
    }
}
