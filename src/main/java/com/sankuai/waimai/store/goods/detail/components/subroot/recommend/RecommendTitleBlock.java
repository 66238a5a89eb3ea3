/*
 * Inflates the recommendation title layout without attaching it to the container. Once the view
 * exists, it looks up the title TextView and exposes it through a public field. titleView stays
 * null until onViewCreated has run.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.recommend;

import com.meituan.robust.ChangeQuickRedirect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;

public final class RecommendTitleBlock extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;

    public TextView titleView;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.wm_sc_view_block_detail_recommend_title, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        // The base class must handle the view first, because findView below looks the title up
        // inside it.
        super.onViewCreated(view);
        titleView = (TextView) findView(R.id.wm_sc_txt_title);
    }


}
