package com.sankuai.waimai.store.im.wm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.model.PoiImInfo;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;

import java.util.List;

/**
 * The store chat's buttons above the input, one per button the shop offers; a tap hands the
 * button's state to the chat.
 */
public class WMSGIMSendPanelAdapter implements ISendPanelAdapter {
    private final Context context;
    private final long poiId;
    private final SGIMOrderCallback callback;
    private final List<PoiImInfo.ButtonInfo> buttonInfos;

    public WMSGIMSendPanelAdapter(Context context, long poiId, SGIMOrderCallback callback, List<PoiImInfo.ButtonInfo> buttonInfos) {
        this.context = context;
        this.poiId = poiId;
        this.callback = callback;
        this.buttonInfos = buttonInfos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout panel = new LinearLayout(this.context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        int padding = this.context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_10);
        panel.setPadding(padding, padding, padding, 0);
        for (final PoiImInfo.ButtonInfo buttonInfo : this.buttonInfos) {
            TextView button = new TextView(this.context);
            button.setText(buttonInfo.text);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onPanelButtonClick(buttonInfo.state);
                }
            });
            panel.addView(button);
        }
        return panel;
    }
}
