package com.sankuai.waimai.bussiness.order.confirm.pgablock.actionbar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.meituan.android.cube.pga.block.ViewBlock;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;

/**
 * The checkout's title bar: a back button and the title.
 */
public final class ActionBarBlock extends ViewBlock {
    private TextView titleText;

    public ActionBarBlock(OrderConfirmPage page, ViewStub viewStub) {
        super(page, viewStub);
    }

    @Override
    public final BlockView createView() {
        return new BlockView(getContext()) {
            @Override
            public int getLayoutId() {
                return R.layout.wm_order_confirm_action_bar_layout;
            }
        };
    }

    @Override
    public final BlockViewModel createViewModel() {
        return new BlockViewModel<ActionBarInfo>();
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        this.titleText = (TextView) this.view.findViewById(R.id.txt_action_bar_title);
        this.view.findViewById(R.id.img_action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    @Override
    public final void refreshView() {
        super.refreshView();
        ActionBarInfo info = (ActionBarInfo) getViewModel().getData();
        if (info != null && this.titleText != null && !TextUtils.isEmpty(info.title)) {
            this.titleText.setText(info.title);
        }
    }
}
