package com.sankuai.waimai.store.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.domain.core.goods.GoodsRemind;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.List;

/**
 * Click on "not on sale now": shows the goods' reminders (when it is sold, limits) in a dialog.
 */
public class RemindClickListener implements View.OnClickListener {
    private final Context context;
    private final List<GoodsRemind> reminds;

    public RemindClickListener(Context context, List<GoodsRemind> reminds) {
        this.context = context;
        this.reminds = reminds;
    }

    @Override
    public void onClick(View v) {
        if (reminds == null || reminds.isEmpty()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (GoodsRemind remind : reminds) {
            if (remind == null) {
                continue;
            }
            if (message.length() > 0) {
                message.append('\n');
            }
            if (!TextUtils.isEmpty(remind.title)) {
                message.append(remind.title).append(' ');
            }
            message.append(remind.content == null ? "" : remind.content);
        }
        new CustomDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.wm_sc_common_ok, null)
                .show();
    }
}
