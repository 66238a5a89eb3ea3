package com.sankuai.waimai.bussiness.order.crossconfirm.block.remindinfo;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.domain.core.poi.Remind;
import com.sankuai.waimai.platform.widget.dialog.RemindDialog;

import java.util.ArrayList;
import java.util.List;

/** The reminders bar at the top of the checkouts: shown while the page's remind flag is on. */
public class CrossConfirmRemindBlock extends BlockView {
    TextView remindText;

    public CrossConfirmRemindBlock(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_layout_remind_info;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        this.remindText = (TextView) this.rootView.findViewById(R.id.txt_remind_info);
    }

    public void bindRemindInfo(CrossConfirmRemindModel model, boolean show) {
        List<String> texts = new ArrayList<>();
        if (model != null && model.remindInfos != null) {
            for (Remind remind : model.remindInfos) {
                if (remind != null) {
                    texts.add(remind.text);
                }
            }
        }
        RemindDialog.show(texts, this.context instanceof Activity ? (Activity) this.context : null, this.rootView,
                this.remindText, this.rootView.findViewById(R.id.img_remind_close), show);
    }
}
