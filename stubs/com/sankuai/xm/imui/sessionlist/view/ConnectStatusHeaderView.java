// Stand-in for the maker's chat SDK (not served): the conversation list's header that tells when the connection is
// down or being made.
package com.sankuai.xm.imui.sessionlist.view;

import android.content.Context;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.im.connection.ConnectStatus;

public class ConnectStatusHeaderView extends TextView {
    public ConnectStatusHeaderView(Context context) {
        super(context);
        setPadding(24, 16, 24, 16);
        setBackgroundResource(R.color.xm_sdk_connect_status_bg);
        setVisibility(GONE);
    }

    public void setConnectStatus(ConnectStatus status) {
        if (status == ConnectStatus.CONNECTED) {
            setVisibility(GONE);
            return;
        }
        setText(status == ConnectStatus.CONNECTING ? R.string.xm_sdk_connect_status_connecting : R.string.xm_sdk_connect_status_disconnected);
        setVisibility(VISIBLE);
    }
}
