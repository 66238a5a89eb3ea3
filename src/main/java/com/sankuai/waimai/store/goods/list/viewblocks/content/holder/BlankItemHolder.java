/*
 * Renders a blank spacer row in the goods list: initView looks up a white view and a gray view,
 * and bindData makes one visible and hides the other based on the floor model's subType. initView
 * must run before bindData, which uses both views without a null check.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.holder;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.repository.model.FloorModel;

/**
 * 主内容 - Holder - 空白底图
 */
public final class BlankItemHolder extends BaseListHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private View whiteView;
    private View grayView;

    @Override
    public final void bindData(final Object item, final int index) {
        // When PatchProxy reports a replacement through changeQuickRedirect, the call goes to
        // accessDispatch and the body below is skipped; initView opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{item, new Integer(index)}, this, changeQuickRedirect, false, "8912346365406acfc3a1d10b5027308d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(index)}, this, changeQuickRedirect, false, "8912346365406acfc3a1d10b5027308d");
            return;
        }
        // The item is cast to FloorModel. subType 1 shows the white view and 2 shows the gray
        // one.
        FloorModel model = (FloorModel) item;
        // A subType other than 1 or 2 changes neither view, so a reused holder keeps whatever
        // visibility its last bind left.
        if (model.subType == 1) {
            whiteView.setVisibility(View.VISIBLE);
            grayView.setVisibility(View.GONE);

        } else if (model.subType == 2) {
            whiteView.setVisibility(View.GONE);
            grayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_st_goods_list_layout_main_blank_item;
    }

    @Override
    public final void initView(@NonNull final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d6a48f145a2b622f526e9d0be20ab506", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d6a48f145a2b622f526e9d0be20ab506");
            return;
        }

        whiteView = view.findViewById(R.id.white_view);
        grayView = view.findViewById(R.id.ll_gray_view);
    }
}
